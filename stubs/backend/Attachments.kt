package stubs.backend

import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.security.MessageDigest

// S3-style upload of a survey attachment (AttachmentUploader's TransferUtility, endpoint tsumoro.s3Endpoint):
//   PUT /<bucket>/attachments/<name>  (path style, as the S3 client uses for an IP endpoint)
// The body may be sent plain or in aws-chunked frames ("<hex size>;chunk-signature=...\r\n<data>\r\n", a
// 0-size frame ends it); the decoded bytes are kept and answered with their MD5 as the ETag, which the S3
// client checks against what it sent. A row in "attachments" records bucket, name, size and md5.

/** Handles the exchange when it is an attachment upload; false leaves it to the API routes. */
internal fun State.putAttachment(ex: HttpExchange): Boolean {
    val segs = ex.requestURI.rawPath.split('/').filter { it.isNotEmpty() }
    if (!ex.requestMethod.equals("PUT", true) || segs.size != 3 || segs[1] != "attachments") return false
    val raw = ex.requestBody.use { it.readBytes() }
    val chunked = ex.requestHeaders.getFirst("x-amz-content-sha256")?.startsWith("STREAMING-") == true ||
        ex.requestHeaders.getFirst("Content-Encoding")?.contains("aws-chunked") == true
    val bytes = if (chunked) decodeAwsChunks(raw.inputStream()) else raw
    val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
    synchronized(this) {
        remove("attachments") { it.str("bucket") == segs[0] && it.str("name") == segs[2] }
        insert("attachments", obj("bucket" to segs[0], "name" to segs[2], "size" to bytes.size, "md5" to md5,
            "contentType" to ex.requestHeaders.getFirst("Content-Type"), "createdAt" to now()))
    }
    ex.responseHeaders.add("ETag", "\"$md5\"")
    ex.sendResponseHeaders(200, -1)
    ex.close()
    return true
}

private fun decodeAwsChunks(input: InputStream): ByteArray {
    val out = ByteArrayOutputStream()
    while (true) {
        val header = readLine(input) ?: break
        val size = header.substringBefore(';').trim().toIntOrNull(16) ?: break
        if (size == 0) break
        out.write(input.readNBytes(size))
        readLine(input)
    }
    return out.toByteArray()
}

private fun readLine(input: InputStream): String? {
    val sb = StringBuilder()
    while (true) {
        val c = input.read()
        if (c < 0) return if (sb.isEmpty()) null else sb.toString()
        if (c == '\n'.code) return sb.toString().trimEnd('\r')
        sb.append(c.toChar())
    }
}

/** The attachment a survey answer names by its URL (".../<bucket>/attachments/<name>"), if uploaded. */
fun State.attachmentOf(url: String) = find("attachments") { url.endsWith("/" + it.str("bucket") + "/attachments/" + it.str("name")) }
