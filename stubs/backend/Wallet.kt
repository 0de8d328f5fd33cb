package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// Wallet home: card and voucher lists (visible or hidden), search, hide/show/remove, add a card,
// notification inbox, app rating.

fun State.subscriptionOf(c: JsonObject) = rows("subscriptions").lastOrNull { it.str("cardNo") == c.str("no") }
fun visual(p: JsonObject) = obj("nameColor" to "#FFFFFF", "showNameOnCard" to true, "showBtnChat" to true, "showBtnShop" to true,
    "showBtnUseCashier" to true, "showScanBarcode" to true, "showDeliveryButton" to (p.o("delivery") != null),
    // partner ordering: the page opens with an SSO token (internalUrl) or as it is (externalUrl)
    "deliveryEnabled" to (p.o("delivery") != null), "deliveryLabel" to p.o("delivery")?.str("code"),
    "internalUrl" to p.o("delivery")?.str("internalUrl"), "externalUrl" to p.o("delivery")?.str("externalUrl"),
    "primaryColor" to p.str("primaryColor"), "secondaryColor" to p.str("secondaryColor"), "themeColor" to p.str("primaryColor"))
private fun group(row: JsonObject) = if (row.bool("hidden") == true) "hidden" else "default"

/** CardListResponse. */
fun State.cardListItem(c: JsonObject): JsonObject {
    val p = program(c); val m = merchant(p)
    return obj("id" to c.long("id"), "walletId" to c.long("walletId"), "no" to c.str("no"), "status" to c.str("status"),
        "expiredAt" to c.str("expiredAt"), "distributionId" to c.str("no"), "balance" to c.dbl("balance"), "GCIUserGiftcard" to obj("id" to c.int("id")),
        "CardProgram" to obj("id" to p.int("id"), "programName" to p.str("programName"), "productType" to p.str("productType"),
            "programType" to p.str("programType"), "paymentType" to p.str("paymentType"), "balanceName" to p.str("balanceName"),
            "isPointProgram" to isPoint(p), "isBalanceHide" to false, "active" to true,
            "Merchant" to obj("CountryName" to m.str("countryName"), "Currency" to m.str("currency"), "id" to m.int("id"), "brand" to m.str("brand"), "active" to true),
            "CardProgramProfile" to obj("visualAttributes" to visual(p), "imageUrl" to p.str("imageUrl"), "iconUrl" to p.str("iconUrl"))),
        "balanceName" to p.str("balanceName"), "balanceType" to p.str("balanceType"), "isBalance" to true, "isRegister" to (c.bool("registered") ?: true),
        "isProgramActive" to true, "isMerchantActive" to true, "has_expiry" to (c.str("expiredAt") != null),
        "Subscription" to subscriptionOf(c)?.let { obj("CardInventoryId" to c.int("id"), "subscriptionNo" to it.str("subscriptionNo"),
            "startAt" to it.str("createdAt"), "endAt" to it.str("endAt"), "status" to it.str("status")) })
}

/** E-gifts of one master grouped as a VoucherListResponse. */
fun State.voucherGroup(list: List<JsonObject>): JsonObject {
    val e = list.first()
    return obj("id" to e.long("id"), "walletId" to e.long("walletId"), "mId" to e.str("mId"), "number" to e.str("number"),
        "expiredAt" to list.mapNotNull { it.str("expiredAt") }.minOrNull(), "status" to e.str("status"), "name" to e.str("name"), "type" to e.str("type"),
        "amount" to e.dbl("amount"), "imageUrl" to e.str("imageUrl"), "maxDiscount" to e.dbl("maxDiscount"), "minTransaction" to e.dbl("minTransaction"),
        "merchantName" to byId("programs", e.int("programId"))?.let { merchant(it).str("brand") }, "totalEgift" to list.size,
        "egiftList" to list.map { obj("walletId" to it.long("walletId"), "number" to it.str("number"), "expiredAt" to it.str("expiredAt"), "status" to it.str("status")) })
}

/** WalletResponse of a card (search results, move_group answers). */
fun State.walletOfCard(c: JsonObject): JsonObject {
    val p = program(c)
    return obj("balance" to c.dbl("balance"), "balance_name" to p.str("balanceName"), "balance_type" to p.str("balanceType"), "brand" to merchant(p).str("brand"),
        "expired_date" to c.str("expiredAt"), "group_name" to group(c), "has_expiry" to (c.str("expiredAt") != null), "image" to p.str("imageUrl"),
        "imageUrl" to p.str("imageUrl"), "isBalance" to true, "isRegister" to true, "m_id" to p.str("programId"), "number" to c.str("no"),
        "point_rate" to p.dbl("pointRate"), "product_type" to p.str("productType"), "program_id" to p.str("programId"),
        "program_name" to p.str("programName"), "status" to c.str("status"), "wallet_id" to c.long("walletId"), "iconUrl" to p.str("iconUrl"))
}

/** WalletResponse of one master's e-gifts. */
fun walletOfEgifts(list: List<JsonObject>): JsonObject {
    val e = list.first()
    return obj("balance" to e.dbl("amount"), "brand" to "eGift", "expired_date" to e.str("expiredAt"), "group_name" to group(e), "has_expiry" to true,
        "image" to e.str("imageUrl"), "imageUrl" to e.str("imageUrl"), "m_id" to e.str("mId"), "number" to e.str("number"), "product_type" to "eGift",
        "program_name" to e.str("name"), "status" to e.str("status"), "egift_master_id" to e.int("masterId"), "wallet_id" to e.long("walletId"),
        "egiftList" to list.map { obj("expired_date" to it.str("expiredAt"), "number" to it.str("number"), "status" to it.str("status"), "wallet_id" to it.long("walletId")) })
}

private fun List<JsonObject>.live() = filter { it.str("status") != "deleted" }
/** The id list of DeleteBulkRequest (ids) / MoveGroupRequest (walletIds). */
private fun ids(c: Call) = ((c.obj["walletIds"] ?: c.obj["ids"]) as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content?.toLongOrNull() }?.toSet().orEmpty()

fun walletRoutes(s: State) = routes {
    // CardListRequest / VoucherListRequest: useCache = true is the archive (hidden items) list
    post("cards/list") { c ->
        val hidden = c.obj.bool("useCache") == true
        okList(s.myCards(c.uid).filter { (it.bool("hidden") == true) == hidden }.sortedByDescending { it.str("createdAt") }
            .page(c.obj.int("page"), c.obj.int("perPage")).map { s.cardListItem(it) })
    }
    post("vouchers/list") { c ->
        val hidden = c.obj.bool("useCache") == true
        okList(s.myEgifts(c.uid).live().filter { (it.bool("hidden") == true) == hidden }.groupBy { it.str("mId") }.values.toList()
            .page(c.obj.int("page"), c.obj.int("perPage")).map { s.voucherGroup(it) })
    }
    // ResponseSearchCard: wallets (cards and vouchers) and open memberships
    get("search") { c ->
        val t = c.q("term")?.trim().orEmpty().ifEmpty { fail(422, "Search term is required", "BadRequest") }
        val cards = s.myCards(c.uid).filter { card -> s.program(card).let { p -> listOf(card.str("no"), p.str("programName"), s.merchant(p).str("brand")) }
            .any { it?.contains(t, true) == true } }.map { s.walletOfCard(it) }
        val vouchers = s.myEgifts(c.uid).live().filter { e -> listOf(e.str("name"), e.str("number")).any { it?.contains(t, true) == true } }
            .groupBy { it.str("mId") }.values.map { walletOfEgifts(it) }
        // open programs (not joined yet) whose name or brand matches, for when no wallet does
        val memberships = s.rows("programs").filter { p -> p.bool("open") == true && listOf(p.str("programName"), s.merchant(p).str("brand")).any { it?.contains(t, true) == true } }
            .map { s.membershipRow(it, c.uid, null, null) }.filter { it.bool("registered") != true }
        ok("wallets" to cards + vouchers, "memberships" to memberships)
    }
    // removing a card gives it back to the pool (it can be added again); an e-gift is deleted
    post("wallets/deassociate") { c ->
        val ids = ids(c).ifEmpty { fail(422, "No wallet selected", "BadRequest") }
        val cards = s.myCards(c.uid).filter { it.long("walletId") in ids }.onEach { s.update("cards", it, "userId" to null, "walletId" to null, "hidden" to false) }
        val egifts = s.myEgifts(c.uid).filter { it.long("walletId") in ids }.onEach { s.update("egifts", it, "status" to "deleted") }
        if (cards.isEmpty() && egifts.isEmpty()) fail(404, "Wallet not found", "WalletNotFound")
        success("${cards.size + egifts.size} wallet(s) removed")
    }
    post("wallets/move_group") { c ->
        val ids = ids(c)
        val hide = c.obj.str("group").equals("hide", true)
        val cards = s.myCards(c.uid).filter { it.long("walletId") in ids }.map { s.update("cards", it, "hidden" to hide) }
        val egifts = s.myEgifts(c.uid).filter { it.long("walletId") in ids }.map { s.update("egifts", it, "hidden" to hide) }
        if (cards.isEmpty() && egifts.isEmpty()) fail(404, "Wallet not found", "WalletNotFound")
        okList(cards.map { s.walletOfCard(it) } + egifts.groupBy { it.str("mId") }.values.map { walletOfEgifts(it) })
    }
    // CreateCardRequest: cardTypeKey names a free card of the pool (by number) or a program (a new card is issued)
    post("cards") { c ->
        val key = c.need("cardTypeKey")
        val free = s.find("cards") { it.str("no") == key && it.int("userId") == null }
        val p = free?.let { s.program(it) } ?: s.programByKey(key) ?: fail(404, "Card type not found", "CardTypeNotFound")
        if (free?.str("status") == "suspended") fail(422, "This card is suspended", "CardSuspended")
        if (s.myCards(c.uid).any { it.int("programId") == p.int("id") }) fail(409, "You already have this card", "CardExists")
        val card = free?.let { s.update("cards", it, "userId" to c.uid, "walletId" to s.newId(), "createdAt" to now()) } ?: s.newCard(c.uid, p.int("id"))
        ok(s.cardDetail(card, c.uid))
    }

    fun inbox(uid: Int) = s.rows("notifications").filter { it.int("userId") == uid }.sortedByDescending { it.str("createdAt") }
    fun note(n: JsonObject) = n.without("userId") + mapOf("isRead" to (n.bool("isRead") == true), "updatedAt" to (n.str("updatedAt") ?: n.str("createdAt")))
    // NotificationsResponse: the page in "data" (and "message", as the inbox's data source reads it)
    get("notification/history") { c ->
        val all = inbox(c.uid); val rows = all.page(c.qi("page"), c.qi("perPage")).map { note(it) }
        ok("data" to rows, "message" to rows, "page" to (c.qi("page") ?: 1), "total" to all.size)
    }
    get("notification/unread") { c -> ok("count" to inbox(c.uid).count { it.bool("isRead") != true }) }
    patch("notification/read/all") { c ->
        val n = inbox(c.uid).filter { it.bool("isRead") != true }.onEach { s.update("notifications", it, "isRead" to true, "updatedAt" to now()) }.size
        success("$n notification(s) marked read")
    }
    patch("notification/read/{id}") { c ->
        val n = inbox(c.uid).firstOrNull { it.str("id") == c.p("id") } ?: fail(404, "Notification not found", "NotFound")
        ok(note(s.update("notifications", n, "isRead" to true, "updatedAt" to now())))
    }
    // per-card notification channels (NotificationApi: at the server's root, Basic auth, status = the card's customer id)
    fun prefs(c: Call) = s.find("notificationPrefs") { it.str("status") == c.p("status") } ?: obj("status" to c.p("status"), "email" to "1", "pushNotification" to "1", "sms" to "0")
    // each channel's value is "1"/"0" or a campaign frequency tag; the card screen reads the tag per kind of message
    val tags = listOf("UNSUBSCRIBE", "MAX_1_PER_WEEK", "MAX_1_PER_DAY", "DEFAULT")
    fun tag(v: String?) = when (v) { "1" -> "DEFAULT"; "0" -> "UNSUBSCRIBE"; else -> v }
    fun withCampaigns(p: JsonObject) = p + listOf("daily" to "email", "weekly" to "pushNotification", "news" to "sms")
        .associate { (kind, k) -> kind to obj("campaign" to obj("channel" to tag(p.str(k)))) }
    get("notification_preferences/{status}", basic = true) { c -> ok(withCampaigns(prefs(c).without("status"))) }
    put("notification_preferences/{status}", basic = true) { c ->
        val cur = prefs(c)
        val new = cur + listOf("email", "pushNotification", "sms").associateWith { k -> c.obj.str(k)?.takeIf { it == "0" || it == "1" || it in tags } ?: cur.str(k) }
        s.remove("notificationPrefs") { it.str("status") == c.p("status") }
        ok(withCampaigns(s.insert("notificationPrefs", new).without("status")))
    }
    post("rating/app") { c ->
        val rating = c.obj.int("rating")?.takeIf { it in 1..5 } ?: fail(422, "rating must be between 1 and 5", "BadRequest")
        s.insert("appRatings", c.obj.with("userId" to c.uid, "rating" to rating, "createdAt" to now()))
        success("Thank you for your feedback")
    }
}
