package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

/**
 * Stand-in for the wallet backend: an in-memory server on 127.0.0.1 answering the WalletApi paths
 * (prefix v1|v2/merchant_wallets) from the state loaded out of seed.json. Every answer is computed
 * from the request and that state; nothing is written to disk.
 * Seed users (country code 62): 81200000001 (two cards, e-vouchers, ambassador), 81200000002 (one card,
 * single-card mode), 81200000003 (pending e-mail review), 81200000004 (locked by support); any other number registers as a new user.
 * The OTP of a request is printed as "[backend] SMS to +62...: your code is N" and read by lastOtp().
 */
class BackendServer(private val port: Int = 0, private val seedPath: String = defaultSeedPath()) {
    private var server: HttpServer? = null
    internal val state: State by lazy { State.load(File(seedPath).readText()) }
    // one route list per area (priority: access, wallet home, card detail, then the rest);
    // literal segments win over placeholders: notification/read/all before notification/read/{id}
    private val routes by lazy {
        listOf(::accessRoutes, ::walletRoutes, ::cardRoutes, ::moreRoutes, ::commerceRoutes, ::programRoutes, ::mapsRoutes, ::webPaymentRoutes).flatMap { it(state) }.sortedBy { it.holes }
    }

    /** Binds 127.0.0.1 only and returns the bound port. */
    @Synchronized fun start(): Int {
        server?.let { return it.address.port }
        routes.size
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
        s.createContext("/") { handle(it) }
        s.start(); server = s
        return s.address.port
    }

    @Synchronized fun stop() {
        server?.let { it.stop(0); (it.executor as? ExecutorService)?.shutdownNow() }
        server = null
    }

    fun port(): Int = server?.address?.port ?: error("not started")
    fun baseUrl(): String = "http://127.0.0.1:${port()}/"

    /** The OTP last issued for a phone (any formatting): for tests only, a real server sends it by SMS. */
    fun lastOtp(phone: String): String? = state.lastOtp(phone)

    /** For tests: switches the status object to STATUS=ONLINE (which the app reads as maintenance) or back. */
    fun setMaintenance(on: Boolean) = synchronized(state) {
        state.settings = state.settings.with("status" to (state.settings.o("status") ?: obj()).with("maintenance" to on))
    }

    /** For tests: how long (ms) the answer to a request path is held back, as on a slow network. */
    @Volatile var answerDelay: (String) -> Long = { 0 }

    private fun handle(ex: HttpExchange) {
        Thread.sleep(answerDelay(ex.requestURI.rawPath))
        if (state.putAttachment(ex)) return
        val r = try { route(ex) } catch (e: ApiError) { Reply.error(e.code, e.message!!, e.errorCode) }
            catch (e: Throwable) { Reply.error(500, "Internal error: $e", "InternalError") }
        val bytes = r.body.toByteArray()
        ex.responseHeaders.add("Content-Type", r.type)
        ex.sendResponseHeaders(r.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    private fun route(ex: HttpExchange): Reply {
        val method = ex.requestMethod.uppercase()
        val segs = ex.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { dec(it) }
        // S3-style read of the server status object: /<bucket>/env (AuthViewModel's TransferUtility download)
        if (method == "GET" && segs.lastOrNull() == "env" && segs.size <= 2) return Reply(200, state.statusFile(), "text/plain")
        // the map web services' stand-in (Maps.kt) answers under /maps/api/, beside the wallet prefix
        val maps = segs.size >= 3 && segs[0] == "maps" && segs[1] == "api"
        // the notification preference service (NotificationApi) at its own base URL, by default this server's root
        val prefs = segs.firstOrNull() == "notification_preferences"
        if (!maps && !prefs && (segs.size < 3 || !segs[0].matches(Regex("v[12]")) || !segs[1].matches(Regex("merchants?_wallets"))))
            fail(404, "Not found: ${ex.requestURI.rawPath}", "NotFound")
        val rest = if (maps) listOf("maps") + segs.drop(2) else if (prefs) segs else segs.drop(2)
        val text = ex.requestBody.use { it.readBytes().decodeToString() }
        val body = if (text.isBlank()) JsonNull else runCatching { Json.parseToJsonElement(text) }.getOrElse { fail(400, "Malformed JSON body", "BadRequest") }
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { dec(it.substringBefore('=')) to dec(it.substringAfter('=', "")) }
        val token = headers["authorization"]?.takeIf { it.startsWith("Bearer ", true) }?.substring(7)?.trim()
        val candidates = routes.mapNotNull { r -> r.match(rest)?.let { r to it } }
        val (r, params) = candidates.firstOrNull { it.first.method == method }
            ?: if (candidates.isEmpty()) fail(404, "Not found: ${ex.requestURI.rawPath}", "NotFound") else fail(405, "Method $method not allowed", "MethodNotAllowed")
        val user = state.userForToken(token)
        // bearer endpoints need a token this server issued; basic ones take any (or no) Basic credential
        if (r.bearer && user == null) fail(401, "Unauthorized", "Unauthorized")
        if (!r.bearer && headers["authorization"]?.let { it.startsWith("Basic ", true) || token != null } == false) fail(401, "Unauthorized", "Unauthorized")
        return synchronized(state) { r.handler(Call(rest, params, query, headers, body, user, ex.remoteAddress?.address?.hostAddress)) }
    }

    private fun dec(s: String) = URLDecoder.decode(s, "UTF-8")

    companion object {
        /** stubs/backend/seed.json under the working directory or its parent. */
        fun defaultSeedPath(): String {
            val rel = "stubs/backend/seed.json"; val cwd = File(System.getProperty("user.dir"))
            return listOf(File(cwd, rel), File(cwd.parentFile ?: cwd, rel)).firstOrNull { it.isFile }?.path ?: rel
        }
        fun basic(user: String, password: String) = "Basic " + Base64.getEncoder().encodeToString("$user:$password".toByteArray())
    }
}

class ApiError(val code: Int, message: String, val errorCode: String?) : Exception(message)

class Reply(val code: Int, val body: String, val type: String = "application/json") {
    companion object {
        /** The shape the app's parseErrorResponse decodes into ErrorResponse. */
        fun error(code: Int, message: String, errorCode: String?) =
            Reply(code, obj("message" to message, "responseCode" to code.toString(), "errorCode" to errorCode).toString())
    }
}

class Call(val path: List<String>, val params: Map<String, String>, val query: Map<String, String>,
           val headers: Map<String, String>, val body: JsonElement, val user: JsonObject?, val remote: String? = null) {
    val obj: JsonObject get() = body as? JsonObject ?: JsonObject(emptyMap())
    val me: JsonObject get() = user ?: fail(401, "Unauthorized", "Unauthorized")
    val uid: Int get() = me.int("id")!!
    fun p(name: String) = params.getValue(name)
    fun q(name: String) = query[name]
    fun qi(name: String) = query[name]?.toIntOrNull()
    fun qd(name: String) = query[name]?.toDoubleOrNull()
    /** A required body field, read under any of its spellings. */
    fun need(vararg keys: String): String = obj.strOf(*keys)?.takeIf { it.isNotBlank() } ?: fail(422, "${keys[0]} is required", "BadRequest")
}

class Route(val method: String, pattern: String, val bearer: Boolean, val handler: (Call) -> Reply) {
    private val parts = pattern.split('/')
    val holes = parts.count { it.startsWith("{") }
    fun match(segs: List<String>): Map<String, String>? {
        if (segs.size != parts.size) return null
        val out = HashMap<String, String>()
        parts.forEachIndexed { i, p -> if (p.startsWith("{")) out[p.trim('{', '}')] = segs[i] else if (p != segs[i]) return null }
        return out
    }
}

/** routes { get("cards/{no}") { call -> ... } }; bearer auth unless basic = true. */
class Routes {
    val list = ArrayList<Route>()
    fun get(p: String, basic: Boolean = false, h: (Call) -> Reply) { list += Route("GET", p, !basic, h) }
    fun post(p: String, basic: Boolean = false, h: (Call) -> Reply) { list += Route("POST", p, !basic, h) }
    fun patch(p: String, h: (Call) -> Reply) { list += Route("PATCH", p, true, h) }
    fun put(p: String, basic: Boolean = false, h: (Call) -> Reply) { list += Route("PUT", p, !basic, h) }
    fun delete(p: String, h: (Call) -> Reply) { list += Route("DELETE", p, true, h) }
}

fun routes(block: Routes.() -> Unit): List<Route> = Routes().apply(block).list

/** Manual run: starts on System property tsumoro.backend.port (default 8080) and blocks. */
fun main() {
    val s = BackendServer(System.getProperty("tsumoro.backend.port")?.toIntOrNull() ?: 8080)
    s.start()
    println("stand-in backend on ${s.baseUrl()} (seed ${BackendServer.defaultSeedPath()})")
    Thread.currentThread().join()
}
