/*
 * Runs the Retrofit API built by createRetrofitForApp against a JDK HttpServer on a free local
 * port, so the real client code is exercised end to end. The server handler records each request's
 * path and headers in seen, then answers by path. setUp starts the server, loads the network Koin
 * module and builds the API; tearDown undoes this in reverse. Each test writes shared preferences
 * (a JWT, or the dev-mode settings), makes one call through safeNetworkCall, then checks the
 * Resource result and the recorded headers.
 */
package app.wallet.api

import androidx.core.content.edit
import app.bundle.AppModules
import com.eldarel.common.model.network.request.WalletCheckRequest
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.PrefKey
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.context.unloadKoinModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The network layer against a small in-process HTTP server: the marker headers become the real
 * Authorization header, bodies are read with the app's Json, and failures become Resource errors.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    private lateinit var server: HttpServer
    /**
     * One entry per handled request, in arrival order: the path and the first value of each of two
     * headers (null when absent). The tests' single() calls expect exactly one request.
     */
    private val seen = mutableListOf<Pair<String, Map<String, String?>>>()
    private lateinit var app: TadaApp
    private lateinit var api: WalletApi

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back later from server.address; a
        // backlog of 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            seen += ex.requestURI.path to mapOf(
                "Authorization" to ex.requestHeaders.getFirst("Authorization"),
                "auth" to ex.requestHeaders.getFirst("auth")
            )
            // The profile path answers 200 only for the bearer token jwt-1 and 401 with a JSON
            // message for anything else. Unknown paths get 404 with a body that is not JSON.
            val (code, body) = when (ex.requestURI.path) {
                "/v1/merchant_wallets/profile" ->
                    if (ex.requestHeaders.getFirst("Authorization") == "Bearer jwt-1")
                        // The body carries an extra key. The success asserted in the first test
                        // shows that parsing accepts keys it does not know.
                        200 to """{"userId":7,"name":"Member","phone":"0812","unknownKey":1}"""
                    else 401 to """{"message":"Token expired","errorCode":"Unauthorized"}"""
                "/v1/merchant_wallets/otp/request" ->
                    200 to """{"accountStatus":"s3cret","loginMethod":true}"""
                else -> 404 to "not json"
            }
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The response length is given as the byte count, not the character count. The headers
            // must be sent before the body is written.
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        app = RuntimeEnvironment.getApplication() as TadaApp
        loadKoinModules(AppModules.networkModule)
        api = createRetrofitForApp(app, "http://127.0.0.1:${server.address.port}/").createApi()
    }

    @After
    fun tearDown() {
        unloadKoinModules(AppModules.networkModule)
        // Robolectric makes a new TadaApp (which starts Koin) for each test.
        stopKoin()
        // A delay of 0 closes the server at once, without waiting for exchanges in progress.
        server.stop(0)
    }

    @Test
    fun bearerCallSendsTheSavedJwtAndParsesTheBody() = runBlocking {
        // The JWT saved under TokenJWT is the value the server must see in the Bearer header.
        app.sharedPref.edit { putString(PrefKey.TokenJWT.toString(), "jwt-1") }
        val result = safeNetworkCall { api.getUserProfile() }
        assertTrue(result is Resource.Success)
        assertEquals(7, (result as Resource.Success).data.userId)
        val headers = seen.single().second
        assertEquals("Bearer jwt-1", headers["Authorization"])
        // The auth marker header must not reach the server; only the real Authorization header
        // does.
        assertNull(headers["auth"])
    }

    @Test
    fun refusedBearerCallIsAnApiErrorAndEndsTheSession() = runBlocking {
        app.sharedPref.edit { putString(PrefKey.TokenJWT.toString(), "old") }
        val result = safeNetworkCall { api.getUserProfile() }
        assertTrue(result is Resource.Error.Api)
        result as Resource.Error.Api
        assertEquals(401, result.statusCode)
        assertEquals("Token expired", result.errorMessage.message)
        // After the 401, the saved JWT is gone from the preferences.
        assertNull(app.sharedPref.getString(PrefKey.TokenJWT.toString(), null))
    }

    @Test
    fun basicCallUsesTheDeveloperCredentialInDevMode() = runBlocking {
        val url = "http://127.0.0.1:${server.address.port}/"
        app.sharedPref.edit {
            putBoolean(PrefKey.DevMode.toString(), true)
            putString(PrefKey.DevUrl.toString(), url)
            putString(PrefKey.DevBasic.toString(), "dXNlcjpwYXNz")
        }
        // Nothing is expected on port 1, yet the request is recorded by the test server. This
        // shows that in dev mode the saved DevUrl replaces the base URL passed in.
        val devApi = createRetrofitForApp(app, "http://127.0.0.1:1/").createApi()
        val result = safeNetworkCall { devApi.otpRequest(request = WalletCheckRequest("0812", "ID")) }
        assertTrue(result is Resource.Success)
        assertEquals("s3cret", (result as Resource.Success).data.accountStatus)
        assertEquals("Basic dXNlcjpwYXNz", seen.single().second["Authorization"])
    }

    @Test
    fun notJsonErrorBodyFallsBackToTheStatusLine() = runBlocking {
        // The unhandled path reaches the handler's 404 branch. Because its body is not JSON, the
        // status code supplies responseCode.
        val result = safeNetworkCall { api.checkUserLocked(path = "v9/none") }
        assertTrue(result is Resource.Error.Api)
        assertEquals(404, (result as Resource.Error.Api).statusCode)
        assertEquals("404", result.errorMessage.responseCode)
    }
}
