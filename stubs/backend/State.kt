package stubs.backend

import java.security.SecureRandom
import java.time.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

// ---- small JSON toolkit --------------------------------------------------------------------------

fun JsonObject.prim(k: String): JsonPrimitive? = (this[k] as? JsonPrimitive)?.takeUnless { it is JsonNull }
fun JsonObject.str(k: String): String? = prim(k)?.content
fun JsonObject.int(k: String): Int? = prim(k)?.content?.toDoubleOrNull()?.toInt()
fun JsonObject.long(k: String): Long? = prim(k)?.content?.toDoubleOrNull()?.toLong()
fun JsonObject.dbl(k: String): Double? = prim(k)?.content?.toDoubleOrNull()
fun JsonObject.bool(k: String): Boolean? = prim(k)?.content?.toBooleanStrictOrNull()
fun JsonObject.objs(k: String): List<JsonObject> = (this[k] as? JsonArray)?.mapNotNull { it as? JsonObject }.orEmpty()
fun JsonObject.o(k: String): JsonObject? = this[k] as? JsonObject

/** First present key among several spellings (request models are read leniently). */
fun JsonObject.anyOf(vararg keys: String): JsonElement? = keys.firstNotNullOfOrNull { k -> this[k]?.takeUnless { it is JsonNull } }
fun JsonObject.strOf(vararg keys: String): String? = (anyOf(*keys) as? JsonPrimitive)?.content
fun JsonObject.intOf(vararg keys: String): Int? = strOf(*keys)?.toDoubleOrNull()?.toInt()
fun JsonObject.boolOf(vararg keys: String): Boolean? = strOf(*keys)?.toBooleanStrictOrNull()
fun JsonObject.longsOf(vararg keys: String): List<Long> = (anyOf(*keys) as? JsonArray)?.mapNotNull {
    (it as? JsonPrimitive)?.content?.toDoubleOrNull()?.toLong() ?: (it as? JsonObject)?.long("id")
}.orEmpty()

fun j(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to j(it.value) })
    is Iterable<*> -> JsonArray(v.map { j(it) })
    else -> JsonPrimitive(v.toString())
}

fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(linkedMapOf(*pairs).mapValues { j(it.value) })
fun arr(items: Iterable<Any?>): JsonArray = JsonArray(items.map { j(it) })
operator fun JsonObject.plus(pairs: Map<String, Any?>): JsonObject =
    JsonObject(LinkedHashMap<String, JsonElement>(this).apply { for ((k, v) in pairs) put(k, j(v)) })
fun JsonObject.with(vararg pairs: Pair<String, Any?>): JsonObject = this + mapOf(*pairs)
fun JsonObject.without(vararg keys: String): JsonObject = JsonObject(this - keys.toSet())

fun ok(e: JsonElement) = Reply.json(e)
fun ok(vararg pairs: Pair<String, Any?>) = Reply.json(obj(*pairs))
fun fail(code: Int, message: String, errorCode: String? = null): Nothing = throw ApiError(code, message, errorCode)
fun now(): String = Instant.now().toString()

/** Paging of a list by 1-based page and page size. */
fun <T> List<T>.page(page: Int?, size: Int?): List<T> {
    val p = (page ?: 1).coerceAtLeast(1)
    val s = (size ?: 20).coerceAtLeast(1)
    return drop((p - 1) * s).take(s)
}

// ---- the in-memory state -------------------------------------------------------------------------

class State private constructor(seed: JsonObject) {
    val settings: JsonObject = seed.o("settings") ?: JsonObject(emptyMap())
    private val tables = HashMap<String, MutableList<JsonObject>>()
    private val random = SecureRandom()
    private var nextId = 900000L

    init {
        for ((k, v) in seed) if (v is JsonArray) tables[k] = v.jsonArray.map { it.jsonObject }.toMutableList()
    }

    fun rows(table: String): MutableList<JsonObject> = tables.getOrPut(table) { mutableListOf() }
    fun find(table: String, pred: (JsonObject) -> Boolean): JsonObject? = rows(table).firstOrNull(pred)
    fun byId(table: String, id: Any?): JsonObject? = id?.let { v -> find(table) { it.str("id") == v.toString() } }
    fun insert(table: String, row: JsonObject): JsonObject { rows(table).add(row); return row }
    fun newId(): Long = ++nextId
    fun replace(table: String, old: JsonObject, new: JsonObject): JsonObject {
        val l = rows(table); val i = l.indexOf(old); if (i >= 0) l[i] = new else l.add(new); return new
    }
    fun update(table: String, row: JsonObject, vararg pairs: Pair<String, Any?>) = replace(table, row, row.with(*pairs))
    fun remove(table: String, pred: (JsonObject) -> Boolean): Int { val l = rows(table); val n = l.size; l.removeAll(pred); return n - l.size }

    // ---- sessions, OTPs, locks ----
    class Otp(val code: String, val secret: String, val expires: Long)
    private val tokens = HashMap<String, Int>()
    private val otps = HashMap<String, Otp>()
    val failures = HashMap<String, Int>()
    val lockedUntil = HashMap<String, Long>()

    fun token(n: Int = 24): String = buildString { repeat(n) { append("abcdefghijkmnpqrstuvwxyz23456789"[random.nextInt(32)]) } }

    fun issueToken(userId: Int): String = "stub.${token(32)}".also { tokens[it] = userId }
    fun revokeTokens(userId: Int) { tokens.values.removeAll { it == userId } }
    fun userForToken(t: String?): JsonObject? = t?.let { tokens[it] }?.let { byId("users", it) }

    /** Phone key: digits of country code + national number without its leading 0. */
    fun phoneKey(countryCode: String?, phone: String): String {
        val cc = countryCode.orEmpty().filter { it.isDigit() }
        var p = phone.filter { it.isDigit() }
        if (cc.isNotEmpty() && p.startsWith(cc) && p.length > 10) p = p.removePrefix(cc)
        return cc + p.trimStart('0')
    }
    fun phoneKeyOf(user: JsonObject) = phoneKey(user.str("countryCode"), user.str("phone").orEmpty())
    fun userByPhone(key: String): JsonObject? = find("users") { phoneKeyOf(it) == key }

    fun issueOtp(key: String): Otp {
        val code = (0 until 6).map { random.nextInt(10) }.joinToString("")
        // the stand-in's "SMS gateway" is its log
        if (System.getProperty("tsumoro.backend.quiet") == null) println("[backend] SMS to +$key: your code is $code")
        return Otp(code, token(20), System.currentTimeMillis() + 5 * 60_000).also { otps[key] = it }
    }
    fun otp(key: String): Otp? = otps[key]
    fun consumeOtp(key: String) { otps.remove(key) }
    fun lastOtp(phone: String): String? = synchronized(this) {
        val d = phone.filter { it.isDigit() }.trimStart('0')
        otps.entries.firstOrNull { it.key == d || it.key.endsWith(d) }?.value?.code
    }
    fun isLocked(key: String?): Boolean = key != null && (lockedUntil[key] ?: 0) > System.currentTimeMillis()

    /** Text of the S3 status object: the app reads its second line (STATUS=ONLINE / STATUS=OFFLINE). */
    fun statusFile(): String {
        val s = settings.o("status") ?: JsonObject(emptyMap())
        val online = s.bool("maintenance") != true
        return "VERSION=${s.str("minVersion") ?: "1.0.0"}\nSTATUS=${if (online) "ONLINE" else "OFFLINE"}\n"
    }

    companion object {
        fun load(text: String) = State(Json.parseToJsonElement(text).jsonObject)
    }
}
