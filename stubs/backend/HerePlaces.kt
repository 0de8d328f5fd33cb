package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * A small working stand-in for the HERE places suggestion service the perk survey's place-name
 * question asks (HerePlaceNameActivity.HereApi), on localhost, over the place list "herePlaces" of
 * seed.json:
 *   GET /places/v1/autosuggest?q=TEXT&at=LAT,LNG[;r=METRES]&app_id=ID&app_code=CODE
 * answers {"results": [{"title", "vicinity", "category", "position": [lat, lng], "distance"}]}: the
 * places whose title or category contains TEXT (ignoring case), within r metres of the position when
 * r is given, nearest first. Missing keys answer 401, a missing q or at 400. The app reaches it
 * through the system property tsumoro.hereUrl (tests: System.setProperty("tsumoro.hereUrl", server.baseUrl())).
 */
class HerePlacesServer(private val port: Int = 0, seedPath: String = BackendServer.defaultSeedPath()) {
    private var server: HttpServer? = null
    private val places: List<JsonObject> = Json.parseToJsonElement(File(seedPath).readText()).jsonObject["herePlaces"]
        ?.jsonArray?.map { it.jsonObject }.orEmpty()
    /** The queries asked, in order (q, at). */
    val queries = ArrayList<Pair<String, String>>()

    @Synchronized fun start(): HerePlacesServer {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex -> handle(ex) }
        s.start(); server = s
        return this
    }
    @Synchronized fun stop() { server?.stop(0); server = null }
    fun baseUrl(): String = "http://127.0.0.1:${server!!.address.port}/"

    private fun handle(ex: HttpExchange) {
        val (code, body) = try { answer(ex) } catch (e: Exception) { 500 to obj("error" to e.toString()) }
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    private fun answer(ex: HttpExchange): Pair<Int, JsonObject> {
        if (ex.requestMethod != "GET" || ex.requestURI.path.trimEnd('/') != "/places/v1/autosuggest") return 404 to obj("error" to "Not found")
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        if (query["app_id"].isNullOrBlank() || query["app_code"].isNullOrBlank()) return 401 to obj("error" to "app_id and app_code are required")
        val q = query["q"]?.trim().takeUnless { it.isNullOrEmpty() } ?: return 400 to obj("error" to "q is required")
        val at = query["at"] ?: return 400 to obj("error" to "at is required")
        val centre = at.substringBefore(';').split(',').mapNotNull { it.trim().toDoubleOrNull() }
        if (centre.size != 2) return 400 to obj("error" to "at must be lat,lng")
        val radius = at.substringAfter(";r=", "").toDoubleOrNull()
        synchronized(queries) { queries += q to at }
        val results = places.map { it to distanceKm(centre[0], centre[1], it.dbl("latitude")!!, it.dbl("longitude")!!) * 1000 }
            .filter { (p, d) -> (p.str("title").orEmpty().contains(q, true) || p.str("category").orEmpty().contains(q, true)) && (radius == null || d <= radius) }
            .sortedBy { it.second }
            .map { (p, d) -> obj("title" to p.str("title"), "vicinity" to p.str("vicinity"), "category" to p.str("category"),
                "position" to listOf(p.dbl("latitude"), p.dbl("longitude")), "distance" to Math.round(d).toInt()) }
        return 200 to obj("results" to results)
    }
}
