package stubs.backend

import java.security.SecureRandom
import java.time.Instant
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

// ---- small JSON toolkit ----
fun JsonObject.str(k: String): String? = (this[k] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content
fun JsonObject.int(k: String): Int? = str(k)?.toDoubleOrNull()?.toInt()
fun JsonObject.long(k: String): Long? = str(k)?.toDoubleOrNull()?.toLong()
fun JsonObject.dbl(k: String): Double? = str(k)?.toDoubleOrNull()
fun JsonObject.bool(k: String): Boolean? = str(k)?.toBooleanStrictOrNull()
fun JsonObject.objs(k: String): List<JsonObject> = (this[k] as? JsonArray)?.filterIsInstance<JsonObject>().orEmpty()
fun JsonObject.o(k: String): JsonObject? = this[k] as? JsonObject
/** First present key among several spellings (request bodies are read leniently). */
fun JsonObject.strOf(vararg keys: String): String? = keys.firstNotNullOfOrNull { str(it) }
fun JsonObject.intOf(vararg keys: String): Int? = strOf(*keys)?.toDoubleOrNull()?.toInt()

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
fun obj(vararg pairs: Pair<String, Any?>) = JsonObject(linkedMapOf(*pairs).mapValues { j(it.value) })
operator fun JsonObject.plus(pairs: Map<String, Any?>) = JsonObject(LinkedHashMap<String, JsonElement>(this).apply { pairs.forEach { (k, v) -> put(k, j(v)) } })
fun JsonObject.with(vararg pairs: Pair<String, Any?>) = this + mapOf(*pairs)
fun JsonObject.without(vararg keys: String) = JsonObject(this - keys.toSet())

fun ok(e: JsonElement) = Reply(200, e.toString())
fun ok(vararg pairs: Pair<String, Any?>) = ok(obj(*pairs))
fun okList(items: List<Any?>) = ok(j(items))
fun success(message: String) = ok("success" to true, "message" to message)
fun fail(code: Int, message: String, errorCode: String? = null): Nothing = throw ApiError(code, message, errorCode)
/** This moment to the millisecond ("2026-12-14T14:45:34.849Z"): the app's dates read at most three fraction digits (DateConverter). */
fun now(): String = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString()
fun expired(date: String?) = date != null && date < now()
fun <T> List<T>.page(page: Int?, size: Int?): List<T> = drop(((page ?: 1).coerceAtLeast(1) - 1) * (size ?: 20).coerceAtLeast(1)).take((size ?: 20).coerceAtLeast(1))

fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1); val dLon = Math.toRadians(lon2 - lon1)
    return 2 * 6371.0 * asin(sqrt(sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)))
}
/** How far [row] (a store or area) is from lat/lng, in metres (the unit the app reads a store's distance in); null without a position. */
fun distance(row: JsonObject, lat: Double?, lng: Double?) = if (lat == null || lng == null) null else distanceKm(lat, lng, row.dbl("latitude")!!, row.dbl("longitude")!!) * 1000
fun List<JsonObject>.nearest(on: Boolean) = if (on) sortedBy { it.dbl("distance") } else this

// ---- the in-memory state: seed tables of JSON rows, sessions, OTPs, locks ----
class State private constructor(seed: JsonObject) {
    var settings: JsonObject = seed.o("settings") ?: obj()
    private val tables = HashMap<String, MutableList<JsonObject>>()
    private val random = SecureRandom()
    private var nextId = 900000L
    init { seed.forEach { (k, v) -> if (v is JsonArray) tables[k] = v.map { it.jsonObject }.toMutableList() } }

    fun rows(table: String) = tables.getOrPut(table) { mutableListOf() }
    fun find(table: String, pred: (JsonObject) -> Boolean) = rows(table).firstOrNull(pred)
    fun byId(table: String, id: Any?) = id?.let { v -> find(table) { it.str("id") == v.toString() } }
    fun insert(table: String, row: JsonObject) = row.also { rows(table).add(it) }
    fun newId() = ++nextId
    fun replace(table: String, old: JsonObject, new: JsonObject) = new.also { rows(table).run { val i = indexOf(old); if (i >= 0) set(i, new) else add(new) } }
    fun update(table: String, row: JsonObject, vararg pairs: Pair<String, Any?>) = replace(table, row, row.with(*pairs))
    fun remove(table: String, pred: (JsonObject) -> Boolean) = rows(table).run { val n = size; removeAll(pred); n - size }

    class Otp(val code: String, val secret: String, val expires: Long)
    private val tokens = HashMap<String, Int>()
    private val otps = HashMap<String, Otp>()
    val failures = HashMap<String, Int>()
    val lockedUntil = HashMap<String, Long>()

    fun token(n: Int = 24) = buildString { repeat(n) { append("abcdefghijkmnpqrstuvwxyz23456789"[random.nextInt(32)]) } }
    fun issueToken(userId: Int) = "stub.${token(32)}".also { tokens[it] = userId }
    fun userForToken(t: String?) = t?.let { tokens[it] }?.let { byId("users", it) }
    /** For tests: the server ends a session; its token is refused from then on. */
    @Synchronized fun revokeToken(t: String) = tokens.remove(t)

    /** Phone key: the dialling code ("+62", "62" or a region "ID") + the national number without its leading 0. */
    fun phoneKey(countryCode: String?, phone: String): String {
        val cc = dialCode(countryCode)
        var p = phone.filter { it.isDigit() }
        if (cc.isNotEmpty() && p.startsWith(cc) && p.length > 10) p = p.removePrefix(cc)
        return cc + p.trimStart('0')
    }
    fun dialCode(cc: String?) = cc.orEmpty().let { c -> find("countries") { it.str("code").equals(c, true) }?.str("dialCode") ?: c }.filter { it.isDigit() }
    fun phoneKeyOf(user: JsonObject) = phoneKey(user.str("countryCode"), user.str("phone").orEmpty())
    fun userByPhone(key: String) = find("users") { phoneKeyOf(it) == key }

    fun issueOtp(key: String): Otp {
        val code = (0 until 6).map { random.nextInt(10) }.joinToString("")
        // the stand-in's "SMS gateway" is its log
        if (System.getProperty("tsumoro.backend.quiet") == null) println("[backend] SMS to +$key: your code is $code")
        return Otp(code, token(20), System.currentTimeMillis() + 5 * 60_000).also { otps[key] = it }
    }
    fun otp(key: String) = otps[key]
    fun consumeOtp(key: String) { otps.remove(key) }
    fun lastOtp(phone: String): String? = synchronized(this) {
        val d = phone.filter { it.isDigit() }.trimStart('0')
        otps.entries.firstOrNull { it.key == d || it.key.endsWith(d) }?.value?.code
    }
    fun isLocked(key: String?) = key != null && (lockedUntil[key] ?: 0) > System.currentTimeMillis()

    /** The S3 status object: the app reads its second line; STATUS=ONLINE is what it takes for maintenance. */
    fun statusFile(): String {
        val s = settings.o("status") ?: obj()
        return "VERSION=${s.str("minVersion") ?: "1.0.0"}\nSTATUS=${if (s.bool("maintenance") == true) "ONLINE" else "OFFLINE"}\n"
    }

    companion object { fun load(text: String) = State(Json.parseToJsonElement(text).jsonObject) }
}

// ---- domain helpers shared by the areas ----
fun State.program(card: JsonObject) = byId("programs", card.int("programId")) ?: fail(500, "card ${card.str("no")} has no program")
fun State.merchant(program: JsonObject) = byId("merchants", program.int("merchantId")) ?: obj()
fun State.programByKey(key: String?) = key?.let { k -> find("programs") { it.str("programId") == k || it.str("id") == k } }
fun State.myCards(uid: Int) = rows("cards").filter { it.int("userId") == uid }
fun State.myEgifts(uid: Int) = rows("egifts").filter { it.int("userId") == uid }
fun isPoint(p: JsonObject) = p.bool("isPointProgram") == true
fun minPrice(item: JsonObject) = item.objs("variants").minOf { it.dbl("price")!! }

/** A card this user owns, by number: 404 when unknown, 403 when someone else's. */
fun State.ownCard(uid: Int, no: String?): JsonObject {
    val card = find("cards") { it.str("no") == no } ?: fail(404, "Card not found", "CardNotFound")
    if (card.int("userId") != uid) fail(403, "This card belongs to another user", "CardNotOwned")
    return card
}

fun State.newCard(uid: Int, programId: Int?, vararg extra: Pair<String, Any?>) = insert("cards", obj("id" to newId(), "walletId" to newId(),
    "userId" to uid, "programId" to programId, "no" to "2042" + newId().toString().padStart(12, '0'), "status" to "active",
    "balance" to 0, "experience" to 0, "hidden" to false, "createdAt" to now()).with(*extra))

/** A new e-gift for [uid] copied from a master's existing e-gift row (seed egifts double as templates). */
fun State.issueEgift(masterMid: String?, uid: Int, cardNo: String?, vararg extra: Pair<String, Any?>) = find("egifts") { it.str("mId") == masterMid }?.let {
    insert("egifts", it.with("id" to newId(), "walletId" to newId(), "userId" to uid, "cardNo" to cardNo, "number" to "EV${newId()}",
        "status" to "active", "hidden" to false, "usedAt" to null, *extra))
}

/** Adds [points] (may be negative) to a card's balance and writes a history row. */
fun State.book(card: JsonObject, type: String, amount: Double, points: Double, description: String, storeId: Int? = null): JsonObject {
    val bal = (card.dbl("balance") ?: 0.0) + points
    if (bal < 0) fail(422, "Insufficient balance", "InsufficientBalance")
    val xp = (card.dbl("experience") ?: 0.0) + if (type == "earn" && points > 0) points else 0.0
    update("cards", find("cards") { it.str("no") == card.str("no") }!!, "balance" to bal, "experience" to xp)
    return insert("transactions", obj("id" to newId(), "cardNo" to card.str("no"), "trxNo" to "TRX-${newId()}", "trxDate" to now(),
        "trxType" to type, "amount" to amount, "points" to points, "description" to description, "storeId" to storeId, "status" to "success"))
}
