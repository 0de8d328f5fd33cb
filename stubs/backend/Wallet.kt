package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// Wallet home: card and voucher lists, search, hide/show/remove, add a card, notification inbox, app rating.

fun State.program(card: JsonObject) = byId("programs", card.int("programId")) ?: fail(500, "card ${card.str("no")} has no program")
fun State.merchant(program: JsonObject) = byId("merchants", program.int("merchantId")) ?: obj()
fun State.myCards(uid: Int) = rows("cards").filter { it.int("userId") == uid }
fun State.myEgifts(uid: Int) = rows("egifts").filter { it.int("userId") == uid }

/** A card this user owns, by number: 404 when unknown, 403 when someone else's. */
fun State.ownCard(uid: Int, no: String): JsonObject {
    val card = find("cards") { it.str("no") == no } ?: fail(404, "Card not found", "CardNotFound")
    if (card.int("userId") != uid) fail(403, "This card belongs to another user", "CardNotOwned")
    return card
}

fun isPoint(p: JsonObject) = p.bool("isPointProgram") == true || p.str("balanceType")?.contains("point", true) == true
fun expired(date: String?) = date != null && date < now()

fun State.visual(p: JsonObject) = obj(
    "nameColor" to "#FFFFFF", "showNameOnCard" to true, "showBtnChat" to true, "showBtnShop" to true,
    "showBtnUseCashier" to true, "showScanBarcode" to true, "showDeliveryButton" to false,
    "primaryColor" to p.str("primaryColor"), "secondaryColor" to p.str("secondaryColor"), "themeColor" to p.str("primaryColor")
)

/** A card in the CardListResponse shape. */
fun State.cardListItem(c: JsonObject): JsonObject {
    val p = program(c); val m = merchant(p)
    return obj(
        "id" to c.long("id"), "walletId" to c.long("walletId"), "no" to c.str("no"), "status" to c.str("status"),
        "expiredAt" to c.str("expiredAt"), "distributionId" to c.str("no"), "balance" to c.dbl("balance"),
        "GCIUserGiftcard" to obj("id" to c.int("id")),
        "CardProgram" to obj(
            "id" to p.int("id"), "programName" to p.str("programName"), "productType" to p.str("productType"),
            "programType" to p.str("programType"), "paymentType" to p.str("paymentType"), "balanceName" to p.str("balanceName"),
            "isPointProgram" to isPoint(p), "isBalanceHide" to false, "active" to true,
            "Merchant" to obj("CountryName" to m.str("countryName"), "Currency" to m.str("currency"), "id" to m.int("id"),
                "brand" to m.str("brand"), "active" to (m.bool("active") ?: true)),
            "CardProgramProfile" to obj("visualAttributes" to visual(p), "imageUrl" to p.str("imageUrl"), "iconUrl" to p.str("iconUrl"))
        ),
        "balanceName" to p.str("balanceName"), "balanceType" to p.str("balanceType"), "isBalance" to true,
        "isRegister" to (c.bool("registered") ?: true), "isProgramActive" to true,
        "isMerchantActive" to (m.bool("active") ?: true), "has_expiry" to (c.str("expiredAt") != null)
    )
}

/** E-gifts of one master grouped into the VoucherListResponse shape. */
fun State.voucherGroup(list: List<JsonObject>): JsonObject {
    val e = list.first(); val m = byId("programs", e.int("programId"))?.let { merchant(it) } ?: obj()
    return obj(
        "id" to e.long("id"), "walletId" to e.long("walletId"), "mId" to e.str("mId"), "number" to e.str("number"),
        "expiredAt" to list.mapNotNull { it.str("expiredAt") }.minOrNull(), "usedAt" to e.str("usedAt"), "status" to e.str("status"),
        "name" to e.str("name"), "type" to e.str("type"), "amount" to e.dbl("amount"), "imageUrl" to e.str("imageUrl"),
        "maxDiscount" to e.dbl("maxDiscount"), "minTransaction" to e.dbl("minTransaction"), "merchantName" to m.str("brand"),
        "totalEgift" to list.size,
        "egiftList" to list.map { obj("walletId" to it.long("walletId"), "number" to it.str("number"), "expiredAt" to it.str("expiredAt"), "status" to it.str("status")) }
    )
}

/** A card or a group of e-gifts in the WalletResponse shape (search results, move_group answers). */
fun State.walletOfCard(c: JsonObject): JsonObject {
    val p = program(c); val m = merchant(p)
    return obj(
        "balance" to c.dbl("balance"), "balance_name" to p.str("balanceName"), "balance_type" to p.str("balanceType"),
        "brand" to m.str("brand"), "convert_reward" to false, "expired_date" to c.str("expiredAt"),
        "group_name" to if (c.bool("hidden") == true) "hidden" else "default", "has_expiry" to (c.str("expiredAt") != null),
        "image" to p.str("imageUrl"), "imageUrl" to p.str("imageUrl"), "isBalance" to true, "isBalanceHide" to false,
        "isMerchantActive" to true, "isProgramActive" to true, "isRegister" to true, "m_id" to p.str("programId"),
        "number" to c.str("no"), "pin" to null, "point_rate" to p.dbl("pointRate"), "product_type" to p.str("productType"),
        "program_id" to p.str("programId"), "program_name" to p.str("programName"), "status" to c.str("status"),
        "egiftList" to JsonArray(emptyList()), "wallet_id" to c.long("walletId"), "iconUrl" to p.str("iconUrl")
    )
}

fun State.walletOfEgifts(list: List<JsonObject>): JsonObject {
    val e = list.first(); val m = byId("programs", e.int("programId"))?.let { merchant(it) } ?: obj()
    return obj(
        "balance" to e.dbl("amount"), "brand" to "eGift", "merchant" to m.str("brand"), "expired_date" to e.str("expiredAt"),
        "group_name" to if (e.bool("hidden") == true) "hidden" else "default", "has_expiry" to true,
        "image" to e.str("imageUrl"), "imageUrl" to e.str("imageUrl"), "m_id" to e.str("mId"), "number" to e.str("number"),
        "product_type" to "eGift", "program_name" to e.str("name"), "status" to e.str("status"), "egift_master_id" to e.int("masterId"),
        "egiftList" to list.map { obj("expired_date" to it.str("expiredAt"), "number" to it.str("number"), "status" to it.str("status"), "wallet_id" to it.long("walletId")) },
        "wallet_id" to e.long("walletId")
    )
}

/** The first boolean of a list request is its "hidden items" switch (CardListRequest / VoucherListRequest). */
private fun hiddenFlag(b: JsonObject): Boolean =
    b.boolOf("isHidden", "hidden", "isArchived", "archived", "isArchive", "useCache")
        ?: b.values.firstNotNullOfOrNull { (it as? JsonPrimitive)?.takeIf { p -> !p.isString }?.content?.toBooleanStrictOrNull() } ?: false
private fun pageOf(b: JsonObject) = b.intOf("page")
private fun sizeOf(b: JsonObject) = b.intOf("perPage", "per_page", "limit", "pageSize", "size")
private fun idsOf(b: JsonObject): List<Long> = b.longsOf("walletIds", "wallet_ids", "ids", "walletId", "selection")
    .ifEmpty { b.values.filterIsInstance<JsonArray>().firstOrNull()?.mapNotNull { (it as? JsonPrimitive)?.content?.toLongOrNull() }.orEmpty() }

fun walletRoutes(s: State) = routes {
    post("cards/list") { c ->
        val hidden = hiddenFlag(c.obj)
        val list = s.myCards(c.uid).filter { (it.bool("hidden") == true) == hidden }.sortedByDescending { it.str("createdAt") }
        ok(JsonArray(list.page(pageOf(c.obj), sizeOf(c.obj)).map { s.cardListItem(it) }))
    }
    post("vouchers/list") { c ->
        val hidden = hiddenFlag(c.obj)
        val groups = s.myEgifts(c.uid).filter { (it.bool("hidden") == true) == hidden && it.str("status") != "deleted" }
            .groupBy { it.str("mId") }.values.toList()
        ok(JsonArray(groups.page(pageOf(c.obj), sizeOf(c.obj)).map { s.voucherGroup(it) }))
    }
    get("search") { c ->
        val term = (c.q("term") ?: "").trim()
        if (term.isEmpty()) fail(422, "Search term is required", "BadRequest")
        val cards = s.myCards(c.uid).filter { card ->
            val p = s.program(card)
            listOf(card.str("no"), p.str("programName"), s.merchant(p).str("brand")).any { it?.contains(term, true) == true }
        }.map { s.walletOfCard(it) }
        val egifts = s.myEgifts(c.uid).filter { it.str("status") != "deleted" && (it.str("name")?.contains(term, true) == true || it.str("number")?.contains(term, true) == true) }
            .groupBy { it.str("mId") }.values.map { s.walletOfEgifts(it) }
        // ResponseSearchCard: cards / vouchers; "wallets" is the same list in one, as the search screen reads it
        ok("cards" to cards, "vouchers" to egifts, "wallets" to cards + egifts)
    }
    post("wallets/deassociate") { c ->
        val ids = idsOf(c.obj).toSet()
        if (ids.isEmpty()) fail(422, "No wallet selected", "BadRequest")
        var n = 0
        for (card in s.myCards(c.uid).filter { it.long("walletId") in ids }) {
            s.update("cards", card, "userId" to null, "walletId" to null, "hidden" to false); n++
        }
        for (e in s.myEgifts(c.uid).filter { it.long("walletId") in ids }) { s.update("egifts", e, "status" to "deleted"); n++ }
        if (n == 0) fail(404, "Wallet not found", "WalletNotFound")
        ok("success" to true, "message" to "$n wallet(s) removed", "count" to n)
    }
    post("wallets/move_group") { c ->
        val ids = idsOf(c.obj).toSet()
        val type = c.obj.strOf("type", "group", "groupName", "group_name")
            ?: c.obj.values.firstNotNullOfOrNull { (it as? JsonPrimitive)?.takeIf { p -> p.isString }?.content } ?: "default"
        val hide = type.lowercase() in setOf("hide", "hidden", "archive", "archived")
        val cards = s.myCards(c.uid).filter { it.long("walletId") in ids }.map { s.update("cards", it, "hidden" to hide) }
        val egifts = s.myEgifts(c.uid).filter { it.long("walletId") in ids }.map { s.update("egifts", it, "hidden" to hide) }
        if (cards.isEmpty() && egifts.isEmpty()) fail(404, "Wallet not found", "WalletNotFound")
        ok(JsonArray(cards.map { s.walletOfCard(it) } + egifts.groupBy { it.str("mId") }.values.map { s.walletOfEgifts(it) }))
    }
    post("cards") { c ->
        // CreateCardRequest: a new card of the program named by cardTypeKey (a program id or a free card's number)
        val key = c.obj.strOf("cardTypeKey", "card_type_key", "key", "cardNumber", "number") ?: fail(422, "cardTypeKey is required", "BadRequest")
        val free = s.find("cards") { it.str("no") == key && it.int("userId") == null }
        val program = free?.let { s.program(it) } ?: s.find("programs") { it.str("programId") == key || it.str("id") == key }
            ?: fail(404, "Card type not found", "CardTypeNotFound")
        if (free?.str("status") == "suspended") fail(422, "This card is suspended", "CardSuspended")
        if (s.myCards(c.uid).any { it.int("programId") == program.int("id") }) fail(409, "You already have this card", "CardExists")
        val card = if (free != null) s.update("cards", free, "userId" to c.uid, "walletId" to s.newId(), "createdAt" to now())
        else s.insert("cards", obj("id" to s.newId(), "walletId" to s.newId(), "userId" to c.uid, "programId" to program.int("id"),
            "no" to "2042" + (s.newId() * 7919 % 1_000_000_000_000L).toString().padStart(12, '0'), "pin" to null, "status" to "active",
            "balance" to 0, "experience" to 0, "expiredAt" to null, "hidden" to false, "createdAt" to now()))
        c.obj.o("customer")?.let { cust -> s.update("cards", card, "customer" to cust) }
        ok(s.cardDetail(s.find("cards") { it.str("no") == card.str("no") }!!, c.uid))
    }

    fun notification(n: JsonObject) = obj(
        "id" to n.str("id"), "title" to n.str("title"), "body" to n.str("body"), "brand" to n.str("brand"), "page" to n.str("page"),
        "contentUrl" to n.str("contentUrl"), "fallbackUrl" to n.str("fallbackUrl"), "iconUrl" to n.str("iconUrl"),
        "createdAt" to n.str("createdAt"), "updatedAt" to (n.str("updatedAt") ?: n.str("createdAt")), "isRead" to (n.bool("isRead") == true)
    )
    fun mine(uid: Int) = s.rows("notifications").filter { it.int("userId") == uid }.sortedByDescending { it.str("createdAt") }
    get("notification/history") { c ->
        val all = mine(c.uid)
        val page = c.q("page")?.toIntOrNull() ?: 1; val size = c.q("perPage")?.toIntOrNull() ?: 20
        val rows = all.page(page, size).map { notification(it) }
        ok("data" to rows, "message" to rows, "page" to page, "perPage" to size, "total" to all.size)
    }
    get("notification/unread") { c ->
        val n = mine(c.uid).count { it.bool("isRead") != true }
        ok("count" to n)
    }
    patch("notification/read/all") { c ->
        val list = mine(c.uid).filter { it.bool("isRead") != true }
        list.forEach { s.update("notifications", it, "isRead" to true, "updatedAt" to now()) }
        ok("success" to true, "message" to "${list.size} notification(s) marked read", "count" to list.size)
    }
    patch("notification/read/{id}") { c ->
        val n = mine(c.uid).firstOrNull { it.str("id") == c.p("id") } ?: fail(404, "Notification not found", "NotFound")
        ok(notification(s.update("notifications", n, "isRead" to true, "updatedAt" to now())))
    }
    post("rating/app") { c ->
        val rating = c.obj.intOf("rating", "rate", "star") ?: fail(422, "rating is required", "BadRequest")
        if (rating !in 1..5) fail(422, "rating must be between 1 and 5", "BadRequest")
        s.insert("appRatings", obj("userId" to c.uid, "rating" to rating, "description" to c.obj.str("description"),
            "suggestions" to c.obj["suggestions"], "createdAt" to now()))
        ok("success" to true, "message" to "Thank you for your feedback", "rating" to rating)
    }
}
