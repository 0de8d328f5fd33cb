package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Stand-in for the wallet backend: an in-memory server on 127.0.0.1 that answers the WalletApi paths
 * (prefix v1|v2/merchant_wallets) from the state loaded out of seed.json. Every answer is computed from
 * the request and that state; nothing is persisted.
 */
class BackendServer(
    private val port: Int = 0,
    private val seedPath: String = defaultSeedPath()
) {
    private var server: HttpServer? = null
    internal val state: State by lazy { State.load(File(seedPath).readText()) }
    private val routes: List<Route> by lazy {
        // literal segments win over placeholders: notification/read/all before notification/read/{id}
        (accessRoutes(state) + walletRoutes(state) + cardRoutes(state) + moreRoutes(state)).sortedBy { it.holes }
    }

    /** Binds 127.0.0.1 and returns the bound port. */
    @Synchronized
    fun start(): Int {
        server?.let { return it.address.port }
        routes.size
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
        s.createContext("/") { ex -> handle(ex) }
        s.start()
        server = s
        return s.address.port
    }

    @Synchronized
    fun stop() {
        server?.let { s -> s.stop(0); (s.executor as? java.util.concurrent.ExecutorService)?.shutdownNow() }
        server = null
    }

    fun port(): Int = server?.address?.port ?: error("not started")

    fun baseUrl(): String = "http://127.0.0.1:${port()}/"

    /** The OTP last issued for a phone (country code + number, any formatting): for tests only, a real server sends it by SMS. */
    fun lastOtp(phone: String): String? = state.lastOtp(phone)

    private fun handle(ex: HttpExchange) {
        val reply = try {
            route(ex)
        } catch (e: ApiError) {
            Reply.error(e.code, e.message ?: "error", e.errorCode)
        } catch (e: Throwable) {
            Reply.error(500, "Internal error: ${e.message}", "InternalError")
        }
        val bytes = reply.body.toByteArray()
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    private fun route(ex: HttpExchange): Reply {
        val method = ex.requestMethod.uppercase()
        val rawPath = ex.requestURI.rawPath
        val segs = rawPath.trim('/').split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
        // S3-style object read of the server status file: /<bucket>/env or /env
        if (method == "GET" && segs.isNotEmpty() && segs.last() == "env" && segs.size <= 2) {
            return Reply(200, state.statusFile(), "text/plain")
        }
        if (segs.size < 3 || !segs[0].matches(Regex("v[12]")) || !segs[1].matches(Regex("merchants?_wallets"))) {
            throw ApiError(404, "Not found: $rawPath", "NotFound")
        }
        val rest = segs.drop(2)
        val query = parseQuery(ex.requestURI.rawQuery)
        val text = ex.requestBody.use { it.readBytes().decodeToString() }
        val body: JsonElement = if (text.isBlank()) JsonNull else try {
            Json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiError(400, "Malformed JSON body", "BadRequest")
        }
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
        var pathMatched = false
        for (r in routes) {
            val params = r.match(rest) ?: continue
            pathMatched = true
            if (r.method != method) continue
            val user = when (r.auth) {
                Auth.BEARER -> state.userForToken(bearer(headers)) ?: throw ApiError(401, "Unauthorized", "Unauthorized")
                Auth.BASIC -> {
                    val a = headers["authorization"]
                    if (a != null && !a.startsWith("Basic ", true)) throw ApiError(401, "Unauthorized", "Unauthorized")
                    state.userForToken(bearer(headers))
                }
            }
            val call = Call(method, rest, params, query, headers, body, user)
            return synchronized(state) { r.handler(call) }
        }
        if (pathMatched) throw ApiError(405, "Method $method not allowed", "MethodNotAllowed")
        throw ApiError(404, "Not found: $rawPath", "NotFound")
    }

    private fun bearer(headers: Map<String, String>): String? =
        headers["authorization"]?.takeIf { it.startsWith("Bearer ", true) }?.substring(7)?.trim()

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
            else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
        }

    companion object {
        fun defaultSeedPath(): String {
            val rel = "stubs/backend/seed.json"
            val cwd = File(System.getProperty("user.dir"))
            return listOf(File(cwd, rel), File(cwd.parentFile ?: cwd, rel)).firstOrNull { it.isFile }?.path ?: rel
        }

        fun basic(user: String, password: String): String =
            "Basic " + Base64.getEncoder().encodeToString("$user:$password".toByteArray())
    }
}

enum class Auth { BASIC, BEARER }

class ApiError(val code: Int, message: String, val errorCode: String? = null) : Exception(message)

class Reply(val code: Int, val body: String, val type: String = "application/json") {
    companion object {
        fun json(e: JsonElement, code: Int = 200) = Reply(code, e.toString())
        /** The shape the app's parseErrorResponse decodes into ErrorResponse. */
        fun error(code: Int, message: String, errorCode: String? = null) = Reply(code, buildJsonObject {
            put("message", message)
            put("responseCode", code.toString())
            if (errorCode != null) put("errorCode", errorCode)
        }.toString())
    }
}

class Call(
    val method: String,
    val path: List<String>,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: JsonElement,
    val user: JsonObject?
) {
    val obj: JsonObject get() = body as? JsonObject ?: JsonObject(emptyMap())
    val me: JsonObject get() = user ?: throw ApiError(401, "Unauthorized", "Unauthorized")
    val uid: Int get() = me.int("id")!!
    fun p(name: String): String = params[name]!!
    fun q(name: String): String? = query[name]
}

class Route(val method: String, pattern: String, val auth: Auth, val handler: (Call) -> Reply) {
    private val parts = pattern.trim('/').split('/')
    val holes = parts.count { it.startsWith("{") }
    fun match(segs: List<String>): Map<String, String>? {
        if (segs.size != parts.size) return null
        val out = HashMap<String, String>()
        for (i in parts.indices) {
            val p = parts[i]
            if (p.startsWith("{")) out[p.trim('{', '}')] = segs[i] else if (p != segs[i]) return null
        }
        return out
    }
}

/** Builds routes: GET("cards/{no}") { call -> ... }. */
class Routes {
    val list = ArrayList<Route>()
    fun get(p: String, auth: Auth = Auth.BEARER, h: (Call) -> Reply) { list += Route("GET", p, auth, h) }
    fun post(p: String, auth: Auth = Auth.BEARER, h: (Call) -> Reply) { list += Route("POST", p, auth, h) }
    fun patch(p: String, auth: Auth = Auth.BEARER, h: (Call) -> Reply) { list += Route("PATCH", p, auth, h) }
    fun put(p: String, auth: Auth = Auth.BEARER, h: (Call) -> Reply) { list += Route("PUT", p, auth, h) }
    fun delete(p: String, auth: Auth = Auth.BEARER, h: (Call) -> Reply) { list += Route("DELETE", p, auth, h) }
}

fun routes(block: Routes.() -> Unit): List<Route> = Routes().apply(block).list

/** Manual run: starts on System property tsumoro.backend.port (default 8080) and blocks. */
fun main() {
    val port = System.getProperty("tsumoro.backend.port")?.toIntOrNull() ?: 8080
    val s = BackendServer(port)
    s.start()
    println("stand-in backend on ${s.baseUrl()} (seed ${BackendServer.defaultSeedPath()})")
    Thread.currentThread().join()
}
