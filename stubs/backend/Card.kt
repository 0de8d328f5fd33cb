package stubs.backend

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

// Card detail: detail, banners, PIN, external-purchase claims, stores, history, perks, a card's e-vouchers.

fun State.level(p: JsonObject, xp: Double): JsonObject? = p.objs("levels").lastOrNull { (it.dbl("experience") ?: 0.0) <= xp }

fun State.levelView(l: JsonObject) = obj(
    "id" to l.int("id"), "levelId" to l.int("id"), "name" to l.str("name"), "experience" to l.dbl("experience"),
    "minimumExperience" to l.dbl("experience"), "maxExperience" to l.dbl("maxExperience"), "color" to l.str("color"),
    "iconColor" to l.str("color"), "position" to l.int("position"), "orderPosition" to l.int("position"),
    "description" to l.str("description"), "cardImageUrl" to null, "icon" to null, "iconUrl" to null, "ignoreCycle" to true
)

fun State.distributor(st: JsonObject) = obj("id" to st.int("distributorId"), "name" to st.str("distributorName"),
    "code" to st.str("sId"), "brand" to st.str("distributorName"), "MerchantId" to st.int("merchantId"), "active" to true)

/** A card in the CardDetailResponse shape, seen by user [uid] (the owner, or anyone for an unowned card). */
fun State.cardDetail(c: JsonObject, uid: Int?): JsonObject {
    val p = program(c); val m = merchant(p)
    val owner = c.int("userId")?.let { byId("users", it) }
    val xp = c.dbl("experience") ?: 0.0
    val lvl = level(p, xp)
    val point = isPoint(p)
    val stores = rows("stores").filter { it.int("merchantId") == m.int("id") }
    val dists = stores.map { distributor(it) }.distinctBy { it.int("id") }
    val cust = c.o("customer") ?: owner?.let { u -> obj("id" to u.int("id"), "name" to u.str("name"), "phone" to u.str("phone"),
        "email" to u.str("email"), "birthday" to u.str("birthday"), "sex" to u.str("sex")) }
    val balanceList = if (c.str("expiredAt") != null) listOf(obj("amount" to (c.dbl("balance") ?: 0.0), "expiredDate" to c.str("expiredAt"),
        "isExpired" to expired(c.str("expiredAt")))) else emptyList()
    val visual = visual(p)
    return obj(
        "card" to obj("cardId" to c.str("id"), "id" to c.int("id"), "walletId" to c.long("walletId"), "number" to c.str("no"),
            "cardNumber" to c.str("no"), "cardNo" to c.str("no"), "barcode" to c.str("no"), "barcodeNumber" to c.str("no"),
            "name" to p.str("programName"), "cardName" to p.str("programName"), "issuer" to m.str("brand"), "image" to p.str("imageUrl"),
            "status" to c.str("status"), "isDefault" to true, "isVisible" to (c.bool("hidden") != true), "hidden" to (c.bool("hidden") == true),
            "expiredAt" to c.str("expiredAt"), "isExpired" to expired(c.str("expiredAt")), "distributionId" to c.str("no"),
            "hasPin" to (c.str("pin") != null), "requiresGlobalId" to false),
        "user" to owner?.let { obj("id" to it.str("id"), "name" to it.str("name")) },
        "cardType" to obj("key" to (if (owner == null) c.str("no") else p.str("programId")), "name" to p.str("programName"), "requireGlobalId" to false),
        "cardAlias" to c.str("alias")?.let { obj("name" to it) },
        "distributorName" to m.str("brand"),
        "balance" to obj("amount" to (c.dbl("balance") ?: 0.0), "hasExpiredDate" to (c.str("expiredAt") != null), "expiredDate" to c.str("expiredAt")),
        "balanceList" to balanceList,
        "program" to obj("id" to p.int("id"), "programId" to p.str("programId"), "slug" to p.str("programId"), "programName" to p.str("programName"),
            "name" to p.str("programName"), "description" to p.str("description"), "type" to "single", "productType" to p.str("productType"),
            "balanceType" to p.str("balanceType"), "isPoint" to point, "conversionPoint" to (p.dbl("pointRate") ?: 1.0),
            "conversionRate" to (p.dbl("pointRate") ?: 1.0), "rate" to (p.dbl("pointRate") ?: 1.0), "isDormant" to false,
            "merchantId" to m.int("id"), "allowRedeem" to true, "isRedeem" to true, "redeemable" to true, "isOpen" to true,
            "isPrivate" to false, "isPromoted" to false, "hasLoyalty" to p.objs("levels").isNotEmpty(), "stampCount" to 0,
            "requiresCustomerData" to false, "missionEnabled" to false, "isBuybackEnabled" to false, "limit" to null,
            "profile" to obj("title" to p.str("programName"), "subtitle" to m.str("brand"), "visualAttributes" to visual, "menus" to JsonArray(emptyList())),
            "giftcardRule" to obj("checkBalances" to dists, "activates" to JsonArray(emptyList()), "redeems" to dists,
                "topups" to JsonArray(emptyList()), "walletRedemptions" to JsonArray(emptyList()), "walletTopups" to JsonArray(emptyList()))),
        "loyalty" to obj("customer" to cust, "experience" to xp, "level" to lvl?.let { levelView(it) },
            "levels" to p.objs("levels").map { levelView(it) }, "isEmailVerified" to true, "waitUntil" to null, "wallets" to JsonArray(emptyList())),
        "merchant" to obj("id" to m.int("id"), "merchantId" to m.int("id"), "slug" to m.str("slug"), "name" to m.str("brand"), "tag" to null,
            "phone" to m.str("phone"), "email" to m.str("email"), "website" to m.str("website"), "contact" to m.str("phone"),
            "country" to "ID", "decimalPlaces" to 0,
            "currency" to obj("code" to m.str("currency"), "symbol" to m.str("currencySymbol"), "scale" to 0)),
        "authorized" to (uid != null && c.int("userId") == uid), "isActivated" to (c.str("status") == "active"),
        "isClosed" to false, "isGiftcard" to !point, "isPointCard" to point, "isStampCard" to false, "canTopUp" to false,
        "isAllowed" to (c.str("status") == "active"), "isLocked" to false, "hasLeadGeneration" to false,
        "leadGenerations" to JsonArray(emptyList()), "ambassadors" to JsonArray(emptyList()), "subscriptions" to JsonArray(emptyList()),
        "cardSubscription" to null, "buyback" to null, "customer" to obj("isCorporate" to false), "customerId" to owner?.int("id"),
        "price" to obj("amount" to 0.0), "hasVouchers" to rows("egifts").any { it.str("cardNo") == c.str("no") && it.str("status") == "active" }
    )
}

fun State.banner(b: JsonObject) = obj("id" to b.int("id"), "title" to b.str("title"), "description" to b.str("description"),
    "imageUrl" to b.str("imageUrl"), "actionUrl" to b.str("actionUrl"), "actionType" to b.str("actionType"))

fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val r = 6371.0; val dLat = Math.toRadians(lat2 - lat1); val dLon = Math.toRadians(lon2 - lon1)
    val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
    return 2 * r * asin(sqrt(a))
}

/** A store in the StoreDetailResponse shape, with distance when the caller's position is known. */
fun State.storeView(st: JsonObject, lat: Double?, lng: Double?) = obj(
    "id" to st.int("id"), "sId" to st.str("sId"), "active" to st.bool("active"), "address" to st.str("address"),
    "location" to st.str("location"), "latitude" to st.str("latitude"), "longitude" to st.str("longitude"),
    "coordinate" to "${st.str("latitude")},${st.str("longitude")}",
    "distance" to if (lat != null && lng != null) distanceKm(lat, lng, st.dbl("latitude")!!, st.dbl("longitude")!!) else null,
    "Distributor" to distributor(st)
)

/** A history row in the CardTransactionResponse shape. */
fun State.trxView(t: JsonObject): JsonObject {
    val card = find("cards") { it.str("no") == t.str("cardNo") }
    val p = card?.let { program(it) }; val st = byId("stores", t.int("storeId"))
    return obj("id" to t.long("id"), "trxNo" to t.str("trxNo"), "trxDate" to t.str("trxDate"), "trxTime" to t.str("trxDate"),
        "trxType" to t.str("trxType"), "trxStatus" to t.str("status"), "trxAmount" to t.dbl("amount"), "balance" to t.dbl("points"),
        "balanceType" to p?.str("balanceType"), "trxAmountType" to if (p != null && isPoint(p)) "point" else "balance",
        "description" to t.str("description"), "cardNo" to t.str("cardNo"), "isPointProgram" to (p?.let { isPoint(it) } ?: false),
        "pointProgramRate" to p?.dbl("pointRate"), "store" to st?.str("location"), "terminal" to st?.str("terminal"),
        "Store" to st?.let { obj("id" to it.int("id"), "location" to it.str("location")) },
        "CardProgram" to p?.let { obj("name" to it.str("programName"), "productType" to it.str("productType")) },
        "Merchant" to p?.let { obj("name" to merchant(it).str("brand")) },
        "StoreRating" to obj("eligible" to (st != null && t.int("rating") == null), "rate" to t.int("rating")))
}

/** A perk in the PerkResponse shape, for card [card]. */
fun State.perkView(pk: JsonObject, card: JsonObject): JsonObject {
    val p = program(card); val m = merchant(p)
    val claim = find("perkClaims") { it.int("perkId") == pk.int("id") && it.str("cardNo") == card.str("no") }
    return obj("perk_id" to pk.int("id"), "card_id" to card.int("id"), "card_no" to card.str("no"), "brand" to m.str("brand"),
        "description" to pk.str("description"), "image" to pk.str("image"), "expired_date" to pk.str("expiredDate"),
        "perk_type" to pk.str("perkType"), "reward_type" to pk.str("rewardType"), "survey_type" to pk.str("surveyType"),
        "survey_subject" to pk.str("title"), "program_id" to p.str("programId"), "program_name" to p.str("programName"),
        "display_type" to pk.str("displayType"), "display_limit_type" to pk.str("displayLimitType"), "display_limit" to (pk.int("displayLimit") ?: 0),
        "priority_no" to pk.int("id"), "PerkCreatedAt" to "2025-01-01T00:00:00Z", "perk_level" to pk["levels"], "perk_category_id" to pk.int("categoryId"),
        "referralLink" to pk.str("referralLink")?.let { "$it?card=${card.str("no")}" }, "referralCaption" to pk.str("referralCaption"),
        "referralRewardedCardProgramId" to p.int("id"),
        "user_perk_id" to (claim?.int("id") ?: 0), "GCIUserPerkCreatedAt" to claim?.str("createdAt"),
        "status" to (claim?.str("status") ?: "available"), "verification" to (claim != null), "survey_question" to pk["questions"])
}

/** E-gifts of one master attached to a card, in the CardVoucherResponse shape. */
fun State.cardVoucher(list: List<JsonObject>): JsonObject {
    val e = list.first(); val p = byId("programs", e.int("programId")); val m = p?.let { merchant(it) } ?: obj()
    return obj("mId" to e.str("mId"), "brand" to m.str("brand"), "programName" to e.str("name"), "image" to e.str("imageUrl"),
        "status" to e.str("status"), "isProgramActive" to true, "isMerchantActive" to true, "egiftMasterId" to e.int("masterId"),
        "egiftMaster" to obj("id" to e.int("masterId"), "egiftName" to e.str("name"), "egiftType" to e.str("type"), "amount" to e.dbl("amount"),
            "minTransaction" to e.dbl("minTransaction"), "maxDiscount" to e.dbl("maxDiscount"), "imageUrl" to e.str("imageUrl"),
            "termCondition" to e.str("terms"), "egiftSourceType" to "Internal", "MerchantId" to m.int("id"), "active" to true),
        "vouchers" to list.map { obj("id" to it.long("id"), "number" to it.str("number"), "code" to it.str("number"), "status" to it.str("status"),
            "expiredDate" to it.str("expiredAt"), "walletId" to it.long("walletId")) },
        "egiftList" to list.map { obj("number" to it.str("number"), "expired_date" to it.str("expiredAt"), "expiredDate" to it.str("expiredAt"),
            "status" to it.str("status"), "wallet_id" to it.long("walletId"), "walletId" to it.long("walletId"), "isReachLimitDailyUsage" to false) })
}

/** An e-gift in the EvoucherDetailResponse shape. */
fun State.evoucherDetail(e: JsonObject): JsonObject {
    val p = byId("programs", e.int("programId")); val m = p?.let { merchant(it) } ?: obj()
    val st = e.str("status"); val exp = expired(e.str("expiredAt"))
    val store = e.int("redeemedStore")?.let { byId("stores", it) }
    return obj("egiftId" to e.str("id"), "id" to e.long("id"), "brand" to m.str("brand"), "showBarcode" to true, "walletId" to e.long("walletId"), "number" to e.str("number"),
        "voucherCode" to e.str("number"), "mId" to e.str("mId"), "cardNo" to e.str("cardNo"), "status" to if (exp && st == "active") "expired" else st,
        "expiredDate" to e.str("expiredAt"), "redeemedDate" to e.str("usedAt"), "usedAt" to e.str("usedAt"), "amount" to e.dbl("amount"),
        "isActive" to (st == "active" && !exp), "isRedeemed" to (st == "used"), "isExpired" to exp, "isSuspended" to (st == "suspended"),
        "isDisabled" to (st == "deleted"), "isBalanceExpired" to exp, "isExternal" to false, "isIntegration" to false,
        "isOnlineRedemption" to false, "isOfflineRedemption" to true, "isShowExpiredDate" to true, "redeemUrl" to null, "platform" to "offline",
        "egiftMaster" to obj("id" to e.int("masterId"), "name" to e.str("name"), "egiftName" to e.str("name"), "image" to e.str("imageUrl"),
            "imageUrl" to e.str("imageUrl"), "tnc" to e.str("terms"), "termCondition" to e.str("terms"), "egiftType" to e.str("type"),
            "amount" to e.dbl("amount"), "minTransaction" to e.dbl("minTransaction"), "maxDiscount" to e.dbl("maxDiscount"),
            "sourceType" to "Internal", "egiftSourceType" to "Internal", "isInputAmount" to false, "MerchantId" to m.int("id")),
        "program" to obj("name" to (p?.str("programName") ?: e.str("name")), "description" to e.str("description")),
        "merchant" to obj("id" to m.int("id"), "name" to m.str("brand")),
        "egift" to obj("id" to e.int("masterId"), "egiftName" to e.str("name"), "egiftType" to e.str("type"), "amount" to e.dbl("amount"),
            "minTransaction" to e.dbl("minTransaction"), "maxDiscount" to e.dbl("maxDiscount"), "imageUrl" to e.str("imageUrl"),
            "termCondition" to e.str("terms"), "egiftSourceType" to "Internal", "MerchantId" to m.int("id"), "active" to true),
        "transaction" to e.str("usedTrx")?.let { obj("code" to it, "store" to obj("name" to store?.str("location"))) }, "externals" to JsonArray(emptyList()))
}

fun cardRoutes(s: State) = routes {
    get("cards/{no}") { c ->
        val no = c.p("no")
        val card = s.find("cards") { it.str("no") == no } ?: fail(404, "Card not found", "CardNotFound")
        val owner = card.int("userId")
        // an unowned card can be looked at (to add it); someone else's card shows only its owner, so the app refuses it
        if (owner != null && owner != c.uid) return@get ok(s.cardDetail(card, c.uid).without("loyalty", "balance", "balanceList") +
            mapOf("loyalty" to obj("experience" to 0, "wallets" to JsonArray(emptyList())), "balance" to null, "balanceList" to JsonArray(emptyList())))
        ok(s.cardDetail(card, c.uid))
    }
    get("cards/{card_no}/banners") { c ->
        val card = s.ownCard(c.uid, c.p("card_no"))
        ok(JsonArray(s.rows("banners").filter { it.int("programId") == card.int("programId") }.map { s.banner(it) }))
    }
    patch("cards/change_pin") { c ->
        val b = c.obj
        val card = s.ownCard(c.uid, b.strOf("cardNumber", "card_number", "cardNo", "number") ?: fail(422, "cardNumber is required", "BadRequest"))
        val pin = b.strOf("pin", "newPin") ?: fail(422, "pin is required", "BadRequest")
        if (!pin.matches(Regex("\\d{6}"))) fail(422, "PIN must be 6 digits", "InvalidPin")
        val u = s.update("cards", card, "pin" to pin, b.strOf("cardName", "card_name")?.let { "alias" to it } ?: ("alias" to card.str("alias")))
        ok(s.cardDetail(u, c.uid)["card"]!!)
    }
    post("cards/{no}/claim_external_transaction") { c ->
        val card = s.ownCard(c.uid, c.p("no"))
        val code = c.obj.strOf("uniqueCode", "unique_code", "code", "transactionNumber", "transaction_number") ?: fail(422, "Transaction code is required", "BadRequest")
        val trxNo = c.obj.strOf("transactionNumber", "transaction_number", "trxNo")
        val r = s.find("receipts") { it.str("code") == code || it.str("code") == trxNo } ?: fail(404, "Transaction is not valid", "TransactionNotFound")
        if (r.int("programId") != card.int("programId")) fail(422, "Transaction is not valid for this card", "WrongProgram")
        if (r.str("usedBy") != null) fail(422, "Transaction has already been used", "AlreadyUsed")
        val p = s.program(card)
        val earned = if (isPoint(p)) (r.dbl("amount")!! / (p.dbl("pointRate") ?: 1.0)).toInt().toDouble() else 0.0
        val u = s.update("cards", card, "balance" to (card.dbl("balance") ?: 0.0) + earned, "experience" to (card.dbl("experience") ?: 0.0) + earned)
        s.update("receipts", r, "usedBy" to card.str("no"))
        val t = s.insert("transactions", obj("id" to s.newId(), "cardNo" to card.str("no"), "trxNo" to (trxNo ?: code), "trxDate" to now(),
            "trxType" to "earn", "amount" to r.dbl("amount"), "points" to earned, "description" to "Claimed purchase $code", "storeId" to r.int("storeId"), "status" to "success"))
        ok("success" to true, "message" to "You earned ${earned.toLong()} ${p.str("balanceName") ?: "points"}", "rewardName" to "${earned.toLong()} ${p.str("balanceName") ?: "points"}",
            "point" to earned, "balance" to u.dbl("balance"), "transactionId" to t.long("id"))
    }
    get("cards/stores") { c ->
        val dist = c.q("distributor_id")?.toIntOrNull()
        val lat = c.q("lat")?.toDoubleOrNull(); val lng = c.q("long")?.toDoubleOrNull()
        val list = s.rows("stores").filter { dist == null || dist == 0 || it.int("distributorId") == dist }.map { s.storeView(it, lat, lng) }
        ok(JsonArray(if (lat != null && lng != null) list.sortedBy { it.dbl("distance") } else list))
    }
    post("cards/transactions") { c ->
        val b = c.obj
        val key = b.strOf("distributionId", "distribution_id", "cardNumber", "cardNo") ?: fail(422, "distributionId is required", "BadRequest")
        val card = s.ownCard(c.uid, key)
        val list = s.rows("transactions").filter { it.str("cardNo") == card.str("no") }.sortedByDescending { it.str("trxDate") }
        ok(JsonArray(list.page(b.intOf("page"), b.intOf("perPage", "per_page", "limit", "size")).map { s.trxView(it) }))
    }
    get("transactions/{id}") { c ->
        val t = s.byId("transactions", c.p("id")) ?: fail(404, "Transaction not found", "NotFound")
        val card = s.ownCard(c.uid, t.str("cardNo")!!)
        val p = s.program(card); val st = s.byId("stores", t.int("storeId"))
        ok(obj("id" to t.long("id"), "merchant" to s.merchant(p).str("brand"), "trxNo" to t.str("trxNo"), "trxAmount" to (t.dbl("amount") ?: 0.0),
            "trxAmountType" to if (isPoint(p)) "point" else "balance", "trxType" to (t.str("trxType") ?: "earn"), "trxTime" to t.str("trxDate"),
            "store" to st?.let { obj("id" to it.int("id"), "location" to it.str("location"), "reviewLink" to null) },
            "StoreRating" to obj("eligible" to (st != null && t.int("rating") == null), "rate" to t.int("rating")),
            "cardNo" to card.str("no"), "points" to t.dbl("points"),
            "cardProgram" to obj("programName" to p.str("programName"), "isPointProgram" to isPoint(p), "pointProgramRate" to (p.dbl("pointRate") ?: 0.0))))
    }
    get("perks") { c ->
        val cardId = c.q("card_id")?.toIntOrNull() ?: fail(422, "card_id is required", "BadRequest")
        val card = s.myCards(c.uid).firstOrNull { it.int("id") == cardId } ?: fail(404, "Card not found", "CardNotFound")
        val cat = c.q("perk_category_id")?.toIntOrNull()
        val lvl = s.level(s.program(card), card.dbl("experience") ?: 0.0)?.str("name")
        ok(JsonArray(s.rows("perks").filter { it.int("programId") == card.int("programId") && (cat == null || it.int("categoryId") == cat) }
            .filter { pk -> lvl == null || (pk["levels"] as? JsonArray)?.any { it.toString().trim('"') == lvl } != false }
            .map { s.perkView(it, card) }))
    }
    get("perks/category") { c ->
        val cardId = c.q("card_id")?.toIntOrNull()
        val card = s.myCards(c.uid).firstOrNull { it.int("id") == cardId } ?: fail(404, "Card not found", "CardNotFound")
        val used = s.rows("perks").filter { it.int("programId") == card.int("programId") }.mapNotNull { it.int("categoryId") }.toSet()
        ok(JsonArray(s.rows("perkCategories").filter { it.int("id") in used }.map { obj("id" to it.int("id"), "name" to it.str("name")) }))
    }
    get("perks/{id}") { c ->
        val pk = s.byId("perks", c.p("id")) ?: fail(404, "Perk not found", "NotFound")
        val cardId = c.q("card_id")?.toIntOrNull()
        // card_id carries a card id or a card program id
        val mine = s.myCards(c.uid)
        val card = mine.firstOrNull { it.int("id") == cardId } ?: mine.firstOrNull { it.int("programId") == pk.int("programId") }
            ?: fail(404, "No card of this perk's program", "CardNotFound")
        ok(s.perkView(pk, card))
    }
    get("cards/egiftlist/{number}") { c ->
        val card = s.ownCard(c.uid, c.p("number"))
        val list = s.myEgifts(c.uid).filter { it.str("cardNo") == card.str("no") && it.str("status") != "deleted" }
        ok(JsonArray(list.groupBy { it.str("mId") }.values.map { s.cardVoucher(it) }))
    }
    get("egifts/{m_id}/{number}") { c ->
        val e = s.myEgifts(c.uid).firstOrNull { it.str("number") == c.p("number") && (it.str("mId") == c.p("m_id") || it.str("masterId") == c.p("m_id")) }
            ?: fail(404, "E-voucher not found", "NotFound")
        ok(s.evoucherDetail(e))
    }
}
