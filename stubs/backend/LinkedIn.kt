/*
 * Serves a LinkedIn look-alike on localhost that keeps codes, tokens, registered uploads and posts
 * in memory. Each request runs through route under one lock on the server. Each step needs the one
 * before it: a code, then a token, then a registered upload URL, then a post naming the uploaded
 * asset.
 */
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * A small working stand-in for the LinkedIn endpoints the perk share uses, on localhost: the OAuth
 * authorization page (answers at once with a redirect carrying a fresh code and the caller's state),
 * the code exchange, the member profile, image register + upload, and UGC posts. State lives in
 * memory: codes are single use, tokens map to one member, uploads must go to a registered URL and
 * a post with an image must name an uploaded asset. The app reaches it through the system property
 * tsumoro.linkedinUrl (tests: System.setProperty("tsumoro.linkedinUrl", server.baseUrl())).
 */
class LinkedInServer(private val port: Int = 0) {
    private var server: HttpServer? = null
    private val codes = HashMap<String, String>()          // code -> member id
    private val tokens = HashMap<String, String>()         // access token -> member id
    private val uploads = HashMap<String, ByteArray?>()    // asset urn -> bytes (null until uploaded)
    private val uploadUrls = HashMap<String, String>()     // upload path token -> asset urn
    /** The posts made, in order (author, commentary, media category, media). */
    val posts = ArrayList<JsonObject>()
    /** The member who signs in on the authorization page. */
    var memberId = "m" + UUID.randomUUID().toString().take(8)

    @Synchronized fun start(): LinkedInServer {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex -> handle(ex) }
        s.start(); server = s
        return this
    }
    @Synchronized fun stop() { server?.stop(0); server = null }
    fun baseUrl(): String = "http://127.0.0.1:${server!!.address.port}/"

    private fun handle(ex: HttpExchange) {
        val (code, body, extra) = try { synchronized(this) { route(ex) } } catch (e: ApiError) {
            Triple(e.code, obj("message" to e.message, "status" to e.code).toString(), emptyMap<String, String>())
        } catch (e: Throwable) { Triple(500, obj("message" to e.toString(), "status" to 500).toString(), emptyMap<String, String>()) }
        extra.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.responseHeaders.add("Content-Type", "application/json")
        val bytes = body.toByteArray()
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    private fun params(s: String?) = s.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

    private fun member(ex: HttpExchange): String {
        val token = ex.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }?.substring(7)
        return tokens[token] ?: fail(401, "Invalid access token")
    }

    private fun route(ex: HttpExchange): Triple<Int, String, Map<String, String>> {
        val path = ex.requestURI.rawPath.trimEnd('/')
        val query = params(ex.requestURI.rawQuery)
        val raw = ex.requestBody.use { it.readBytes() }
        val method = ex.requestMethod.uppercase()
        fun json() = runCatching { Json.parseToJsonElement(raw.decodeToString()).jsonObject }.getOrElse { fail(400, "Malformed JSON body") }
        return when {
            // Unlike LinkedIn, the authorization page shows no sign-in or consent: it redirects at
            // once and signs in memberId.
            method == "GET" && path == "/oauth/v2/authorization" -> {
                val redirect = query["redirect_uri"] ?: fail(400, "redirect_uri is required")
                if (query["response_type"] != "code") fail(400, "response_type must be code")
                val c = UUID.randomUUID().toString()
                codes[c] = memberId
                val sep = if (redirect.contains('?')) "&" else "?"
                Triple(302, "", mapOf("Location" to "$redirect${sep}code=$c&state=${query["state"].orEmpty()}"))
            }
            method == "POST" && path == "/oauth/v2/accessToken" -> {
                val form = params(raw.decodeToString())
                // Only grant_type and code are checked here, whereas LinkedIn also requires
                // client_id, client_secret and the redirect_uri used at authorization.
                if (form["grant_type"] != "authorization_code") fail(400, "unsupported grant_type")
                val who = codes.remove(form["code"] ?: "") ?: fail(400, "invalid authorization code")
                val t = UUID.randomUUID().toString()
                tokens[t] = who
                // The token never expires here, whatever expires_in says.
                Triple(200, obj("access_token" to t, "expires_in" to 5184000).toString(), emptyMap())
            }
            method == "GET" && path == "/v2/me" -> {
                val who = member(ex)
                // The names are fixed text and the member id rather than a real profile.
                Triple(200, obj("id" to who, "localizedFirstName" to "Member", "localizedLastName" to who).toString(), emptyMap())
            }
            method == "POST" && path == "/v2/assets" && query["action"] == "registerUpload" -> {
                val who = member(ex)
                val req = json()["registerUploadRequest"]?.jsonObject ?: fail(422, "registerUploadRequest is required")
                if (req["owner"]?.jsonPrimitive?.content != "urn:li:person:$who") fail(403, "owner is not the member")
                val asset = "urn:li:digitalmediaAsset:" + UUID.randomUUID().toString().take(12)
                val key = UUID.randomUUID().toString()
                uploads[asset] = null; uploadUrls[key] = asset
                val upload = obj("uploadUrl" to "${baseUrl()}upload/$key", "headers" to obj())
                Triple(200, obj("value" to obj("uploadMechanism" to obj("com.linkedin.digitalmedia.uploading.MediaUploadHttpRequest" to upload),
                    "asset" to asset, "mediaArtifact" to "$asset,feedshare")).toString(), emptyMap())
            }
            (method == "POST" || method == "PUT") && path.startsWith("/upload/") -> {
                member(ex)
                val asset = uploadUrls.remove(path.removePrefix("/upload/")) ?: fail(404, "Unknown upload URL")
                if (raw.isEmpty()) fail(400, "Empty upload")
                uploads[asset] = raw
                Triple(201, "", emptyMap())
            }
            method == "POST" && path == "/v2/ugcPosts" -> {
                val who = member(ex)
                val b = json()
                if (b["author"]?.jsonPrimitive?.content != "urn:li:person:$who") fail(403, "author is not the member")
                val share = b["specificContent"]?.jsonObject?.get("com.linkedin.ugc.ShareContent")?.jsonObject ?: fail(422, "specificContent is required")
                val category = (share["shareMediaCategory"] as? JsonPrimitive)?.content ?: "NONE"
                if (category == "IMAGE") share["media"].toString().let { m ->
                    val assets = Regex("urn:li:digitalmediaAsset:[^\"]+").findAll(m).map { it.value }.toList()
                    if (assets.isEmpty() || assets.any { uploads[it] == null }) fail(422, "image asset not uploaded")
                }
                val id = "urn:li:share:" + (7000000000000000000L + posts.size + 1)
                posts += obj("id" to id, "author" to who, "commentary" to share["shareCommentary"], "category" to category, "media" to share["media"])
                Triple(201, obj("id" to id).toString(), mapOf("X-RestLi-Id" to id))
            }
            else -> fail(404, "Not found: $path")
        }
    }
}
