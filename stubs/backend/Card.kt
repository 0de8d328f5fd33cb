package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

// Card detail: detail, banners, PIN, claims of outside purchases, stores, history, perks, a card's e-vouchers.

private val none = JsonArray(emptyList())
fun State.level(p: JsonObject, xp: Double) = p.objs("levels").lastOrNull { (it.dbl("experience") ?: 0.0) <= xp }
fun State.distributor(st: JsonObject) = obj("id" to st.int("distributorId"), "name" to st.str("distributorName"), "code" to st.str("sId"),
    "brand" to st.str("distributorName"), "MerchantId" to st.int("merchantId"), "active" to true)

/** An ISO date as dd/MM/yyyy. */
fun dmy(iso: String?) = iso?.let { java.time.OffsetDateTime.parse(it).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")) }

/** CardDetailResponse of card [c] as seen by user [uid]; someone else's card shows its owner but no balances. */
fun State.cardDetail(c: JsonObject, uid: Int?): JsonObject {
    val p = program(c); val m = merchant(p)
    val owner = c.int("userId")?.let { byId("users", it) }
    val mine = owner != null && owner.int("id") == uid
    val xp = c.dbl("experience") ?: 0.0
    val point = isPoint(p); val active = c.str("status") == "active"
    val dists = rows("stores").filter { it.int("merchantId") == m.int("id") }.map { distributor(it) }.distinctBy { it.int("id") }
    // the merchant's customer of this card: its id is the card's own (notification settings are kept per customer id), not the user's
    val cust = if (!mine) null else (c.o("customer") ?: owner?.let { u -> obj("name" to u.str("name"), "phone" to u.str("phone"),
        "email" to u.str("email"), "birthday" to u.str("birthday"), "sex" to u.str("sex")) })?.with("id" to c.int("id"))
    // a point balance goes out as its worth (points x rate): the app shows amount / conversionPoint (WalletUtils.kt, toBalanceModels)
    val bal = if (mine) (c.dbl("balance") ?: 0.0) * (if (point) p.dbl("pointRate") ?: 1.0 else 1.0) else 0.0
    return obj(
        "card" to obj("id" to c.int("id"), "cardId" to c.str("id"), "number" to c.str("no"), "cardNumber" to c.str("no"), "barcode" to c.str("no"),
            "name" to p.str("programName"), "cardName" to (c.str("alias") ?: p.str("programName")), "issuer" to m.str("brand"), "image" to p.str("imageUrl"),
            "status" to c.str("status"), "activationCode" to (if (mine && !active) c.str("activationCode") else null), "isDefault" to true, "isVisible" to (c.bool("hidden") != true), "isExpired" to expired(c.str("expiredAt"))),
        "user" to owner?.let { obj("id" to it.str("id")) },
        // the merchant's customer code of an active card: the registration (ProcessCardCoroutine) activates only a card without one
        "customer" to obj("code" to c.str("id")?.takeIf { active }),
        "cardType" to obj("key" to (if (owner == null) c.str("no") else p.str("programId")), "requireGlobalId" to false),
        "cardAlias" to c.str("alias")?.let { obj("originalNumber" to c.str("no"), "name" to it) },
        "distributorName" to m.str("brand"),
        // balance expiry dates go out as dd/MM/yyyy, the form the app's balance rows parse (BalanceModel.formatExpiryDate)
        "balance" to obj("amount" to bal, "hasExpiredDate" to (c.str("expiredAt") != null), "expiredDate" to dmy(c.str("expiredAt"))),
        "balanceList" to if (mine && c.str("expiredAt") != null) listOf(obj("amount" to bal, "expiredDate" to dmy(c.str("expiredAt")), "isExpired" to expired(c.str("expiredAt")))) else none,
        "program" to obj("id" to p.int("id"), "programId" to p.str("programId"), "slug" to p.str("programId"), "programName" to p.str("programName"),
            "type" to (if (p.str("programType") == "garmeVio") "garmeVio" else "single"), "balanceType" to p.str("balanceName"), "isPoint" to point, "isDormant" to false, "conversionPoint" to (p.dbl("pointRate") ?: 1.0),
            "allowRedeem" to true, "redeemable" to true, "isOpen" to (p.bool("open") == true), "hasLoyalty" to p.objs("levels").isNotEmpty(), "stampCount" to 0,
            "missionEnabled" to (p.bool("missions") == true), "requiresCustomerData" to false, "isBuybackEnabled" to false,
            // the registration screen builds its fields from a localized program's forms
            "isLocalized" to p.objs("form").isNotEmpty(), "forms" to registrationForms(p),
            "profile" to obj("title" to p.str("programName"), "subtitle" to m.str("brand"), "visualAttributes" to visual(p), "menus" to none),
            "ambassadorPrograms" to ambassadorsOf(c, uid).map { obj("cardProgram" to obj("id" to it.int("id"))) },
            "giftcardRule" to obj("checkBalances" to dists, "redeems" to dists, "walletRedemptions" to dists)),
        "loyalty" to obj("customer" to cust, "experience" to xp, "isEmailVerified" to true, "wallets" to none,
            // the date the experience counts until (the card's expiry), shown as is in the level texts
            "waitUntil" to c.str("expiredAt")?.takeIf { level(p, xp) != null }?.let { java.time.OffsetDateTime.parse(it).format(java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", java.util.Locale.US)) },
            "level" to level(p, xp)?.let { l -> obj("levelId" to l.int("id"), "name" to l.str("name"), "minimumExperience" to l.dbl("experience"),
                "description" to l.str("description"), "color" to l.str("color"), "ignoreCycle" to true) },
            "levels" to p.objs("levels").map { l -> l + mapOf("iconColor" to l.str("color"), "orderPosition" to l.int("position")) }),
        "merchant" to obj("id" to m.int("id"), "slug" to m.str("slug"), "name" to m.str("brand"), "phone" to m.str("phone"), "email" to m.str("email"),
            "website" to m.str("website"), "contact" to m.str("contact"), "country" to "ID", "currency" to obj("code" to m.str("currency"), "symbol" to m.str("currencySymbol"), "scale" to 0)),
        "cardSubscription" to subscriptionOf(c)?.let { obj("subscriptionNo" to it.str("subscriptionNo"), "startAt" to it.str("createdAt"),
            "endAt" to it.str("endAt"), "status" to it.str("status"), "program" to p.o("subscription"),
            "payment" to it.str("paymentType")?.let { t -> obj("provider" to it.str("provider"), "paymentType" to t, "autoRenew" to (it.bool("autoRenew") == true)) }) },
        "ambassadors" to ambassadorsOf(c, uid).map { a -> obj("name" to a.str("name"), "code" to a.str("code"), "image" to a.str("logoUrl"), "title" to a.str("name"), "type" to "franchisee") },
        "hasLeadGeneration" to leadProgramsOf(c, uid).isNotEmpty(), "leadGenerations" to leadProgramsOf(c, uid).map { obj("formId" to it.int("formId"), "title" to it.str("name"), "description" to it.str("description")) },
        "customerId" to owner?.int("id"), "authorized" to mine, "isActivated" to active, "isGiftcard" to !point, "isPointCard" to point,
        "isAllowed" to active, "hasVouchers" to rows("egifts").any { it.str("cardNo") == c.str("no") && it.str("status") == "active" })
}

/** The ambassador (franchisee) programs the card's owner [uid] sells in, for their own card of that program. */
fun State.ambassadorsOf(c: JsonObject, uid: Int?) = rows("ambassadors").filter { uid != null && c.int("userId") == uid && it.int("userId") == uid && it.int("programId") == c.int("programId") }
/** The lead-generation programs of the card's program, for the card's owner. */
fun State.leadProgramsOf(c: JsonObject, uid: Int?) = rows("leadPrograms").filter { uid != null && c.int("userId") == uid && it.int("programId") == c.int("programId") }

/** StoreDetailResponse, with the distance when the caller's position is known. */
fun State.storeView(st: JsonObject, lat: Double?, lng: Double?) = st.without("distributorId", "distributorName", "merchantId", "terminal") +
    mapOf("coordinate" to "${st.str("latitude")},${st.str("longitude")}", "distance" to distance(st, lat, lng), "Distributor" to distributor(st))

/** The name the app knows (TransactionUtils' type map) for a history row's kind: a purchase that earned points is approved, a payment from the card a redemption. */
fun trxTypeName(kind: String?) = when (kind) { "earn" -> "approved"; "redeem" -> "redemption"; else -> kind }

/** CardTransactionResponse of a history row. */
fun State.trxView(t: JsonObject): JsonObject {
    val p = find("cards") { it.str("no") == t.str("cardNo") }?.let { program(it) }; val st = byId("stores", t.int("storeId"))
    return obj("id" to t.long("id"), "trxNo" to t.str("trxNo"), "trxDate" to t.str("trxDate"), "trxTime" to t.str("trxDate"), "trxType" to trxTypeName(t.str("trxType")),
        "trxStatus" to t.str("status"), "trxAmount" to (if (p != null && isPoint(p)) t.dbl("points") else t.dbl("amount")), "balance" to t.dbl("points"), "balanceType" to p?.str("balanceType"),
        "trxAmountType" to if (p != null && isPoint(p)) "point" else "balance", "description" to t.str("description"), "cardNo" to t.str("cardNo"),
        "isPointProgram" to (p?.let { isPoint(it) } ?: false), "pointProgramRate" to p?.dbl("pointRate"), "store" to st?.str("location"),
        "terminal" to st?.str("terminal"), "Store" to st?.let { obj("id" to it.int("id"), "location" to it.str("location")) },
        "CardProgram" to p?.let { obj("name" to it.str("programName"), "productType" to it.str("productType")) },
        "Merchant" to p?.let { obj("name" to merchant(it).str("brand")) }, "StoreRating" to obj("eligible" to (st != null), "rate" to t.int("rating")))
}

/** PerkResponse of perk [pk] for card [card], with this card's claim state. */
fun State.perkView(pk: JsonObject, card: JsonObject): JsonObject {
    val p = program(card)
    val claims = rows("perkClaims").filter { it.int("perkId") == pk.int("id") && it.str("cardNo") == card.str("no") }
    val claim = claims.lastOrNull()
    val link = pk.str("referralLink")?.let { "$it?card=${card.str("no")}" }
    // the reward the perk gives: points (not "cash") to the card's program, or its e-voucher
    val egift = pk.str("rewardEgiftMaster")?.let { m -> find("egifts") { it.str("mId") == m } }
    val reward = obj("rewardAmount" to (pk.int("rewardPoints") ?: 0), "cardProgram" to obj("programId" to p.str("programId"), "programName" to p.str("programName"),
        "balanceName" to p.str("balanceName"), "egift" to egift?.let { obj("name" to it.str("name"), "type" to it.str("type"), "imageUrl" to it.str("imageUrl")) }))
    return obj("perk_id" to pk.int("id"), "card_id" to card.int("id"), "card_no" to card.str("no"), "brand" to merchant(p).str("brand"),
        "description" to pk.str("description"), "image" to pk.str("image"), "expired_date" to pk.str("expiredDate"), "perk_type" to pk.str("perkType"),
        "reward_type" to pk.str("rewardType"), "survey_type" to pk.str("surveyType"), "survey_subject" to pk.str("title"), "program_id" to p.str("programId"),
        // the perk's own name: the list rows, the detail and the confirmation show program_name
        "program_name" to pk.str("title"), "display_type" to pk.str("displayType"), "display_limit_type" to pk.str("displayLimitType"),
        "display_limit" to (pk.int("displayLimit") ?: 0), "priority_no" to pk.int("id"), "perk_level" to levelIds(p, pk), "perk_category_id" to pk.int("categoryId"),
        // the caption is the whole text the app shares (ReferralDetailFragment puts only it into the share), so it carries the link
        "referralLink" to link, "referralCaption" to pk.str("referralCaption")?.let { listOfNotNull(it, link).joinToString(" ") },
        "referralRewardedCardProgramId" to p.int("id"), "user_perk_id" to (claim?.int("id") ?: (card.int("id")!! * 1000 + pk.int("id")!!)), "GCIUserPerkCreatedAt" to claim?.str("createdAt"),
        "status" to claim?.str("status"), "verification" to (claim != null), "rewardDetails" to reward,
        "survey_question" to pk["surveyQuestions"], "survey_answers" to claims.filter { it.objs("answers").isNotEmpty() }.map { answerView(it) })
}

/** The ids of the levels perk [pk] is for (the app compares them with the member's levelId); the seed names them. */
fun levelIds(p: JsonObject, pk: JsonObject) = (pk["levels"] as? JsonArray).orEmpty().mapNotNull { n -> p.objs("levels").find { it.str("name") == n.toString().trim('"') }?.str("id") }

/** PerkResponse.SurveyAnswer of a claim that answered the perk's survey. */
fun answerView(claim: JsonObject) = obj("id" to claim.int("id"), "PerkId" to claim.int("perkId"), "status" to claim.str("status"), "createdAt" to claim.str("createdAt"))

/** EgiftMaster of an e-gift row. */
fun egiftMaster(e: JsonObject) = obj("id" to e.int("masterId"), "egiftName" to e.str("name"), "egiftType" to e.str("type"), "amount" to e.dbl("amount"),
    "minTransaction" to e.dbl("minTransaction"), "maxDiscount" to e.dbl("maxDiscount"), "imageUrl" to e.str("imageUrl"), "termCondition" to e.str("terms"),
    "egiftSourceType" to (e.str("sourceType") ?: "Internal"), "active" to true)

fun isPercent(e: JsonObject) = e.str("type") == "discount"

/** What using e-voucher [e] took off: a percentage one its share of the bill, up to its cap, from [paid] (the bill less that share, as the app sends it); any other its value. */
fun amountOff(e: JsonObject, paid: Double?): Double {
    if (!isPercent(e)) return e.dbl("amount") ?: 0.0
    val share = (paid ?: fail(422, "Enter the transaction amount", "AmountRequired")) * e.dbl("amount")!! / (100 - e.dbl("amount")!!)
    return e.dbl("maxDiscount")?.takeIf { it > 0 }?.let { minOf(share, it) } ?: share
}

/** EvoucherDetailResponse. */
fun State.evoucherDetail(e: JsonObject): JsonObject {
    val p = byId("programs", e.int("programId")); val m = p?.let { merchant(it) } ?: obj()
    val exp = expired(e.str("expiredAt")); val st = if (exp && e.str("status") == "active") "expired" else e.str("status")
    return obj("egiftId" to e.str("id"), "voucherCode" to e.str("number"), "walletId" to e.long("walletId"), "status" to st, "brand" to m.str("brand"),
        "platform" to "offline", "expiredDate" to e.str("expiredAt"), "redeemedDate" to e.str("usedAt"), "isActive" to (st == "active"),
        "isRedeemed" to (st == "used"), "isExpired" to exp, "isSuspended" to (st == "suspended"), "isDisabled" to (st == "deleted"), "isBalanceExpired" to exp,
        "isShowExpiredDate" to true, "isOfflineRedemption" to true, "showBarcode" to true, "egift" to egiftMaster(e),
        // one with a redeem page is used online too: the app then asks how
        "redeemUrl" to e.str("redeemUrl"), "isOnlineRedemption" to (e.str("redeemUrl") != null),
        // an External e-voucher's codes: in the detail once used (the app lists them from there first) and from egifts/external_pair;
        // an Integration one is used on its vendor's page, issued when redeemed
        "isExternal" to (e.str("sourceType") == "External"), "isIntegration" to (e.str("sourceType") == "Integration"),
        "egiftIntegrationVendor" to e.o("vendor")?.takeIf { st == "used" }?.let { it.with("url" to "${it.str("url")}?voucher=${e.str("number")}") },
        "externalUrl" to e.str("externalUrl"), "externals" to e["externals"]?.takeIf { st == "used" },
        // a percentage ("discount") e-voucher asks the cashier sheet for the bill: its share of it, up to its cap, on bills of at least its minimum
        "egiftMaster" to obj("id" to e.int("masterId"), "name" to e.str("name"), "image" to e.str("imageUrl"), "tnc" to e.str("terms"), "sourceType" to (e.str("sourceType") ?: "Internal"),
            "isInputAmount" to isPercent(e), "isDiscount" to isPercent(e), "discount" to e.dbl("amount")?.takeIf { isPercent(e) }, "maxDiscount" to e.dbl("maxDiscount"),
            "minimumTransaction" to e.dbl("minTransaction"), "isMinimumTransaction" to ((e.dbl("minTransaction") ?: 0.0) > 0)),
        "transaction" to e.str("usedTrx")?.let { obj("code" to it, "store" to obj("name" to byId("stores", e.int("redeemedStore"))?.str("location"))) },
        "program" to obj("name" to (p?.str("programName") ?: e.str("name")), "description" to e.str("description"), "programId" to p?.str("programId")), "merchant" to obj("id" to m.int("id"), "name" to m.str("brand")))
}

fun cardRoutes(s: State) = routes {
    get("cards/{no}") { c -> ok(s.cardDetail(s.find("cards") { it.str("no") == c.p("no") } ?: fail(404, "Card not found", "CardNotFound"), c.uid)) }
    get("cards/{card_no}/banners") { c ->
        val card = s.ownCard(c.uid, c.p("card_no"))
        okList(s.rows("banners").filter { it.int("programId") == card.int("programId") }.map { it.without("programId") })
    }
    // ChangePinRequest -> CardDetailResponse.Card
    patch("cards/change_pin") { c ->
        val card = s.ownCard(c.uid, c.need("cardNumber"))
        val pin = c.need("pin").takeIf { it.matches(Regex("\\d{6}")) } ?: fail(422, "PIN must be 6 digits", "InvalidPin")
        ok(s.cardDetail(s.update("cards", card, "pin" to pin, "alias" to (c.obj.str("cardName") ?: card.str("alias"))), c.uid)["card"]!!)
    }
    // RequestGetReward: a purchase made outside the app, known to the merchant by its receipt code and the receipt's unique code
    post("cards/{no}/claim_external_transaction") { c ->
        val card = s.ownCard(c.uid, c.p("no"))
        val code = c.need("transactionNumber")
        val r = s.find("receipts") { it.str("code") == code && it.str("uniqueCode") == c.obj.str("uniqueCode") } ?: fail(404, "Transaction is not valid", "TransactionNotFound")
        if (r.int("programId") != card.int("programId")) fail(422, "Transaction is not valid for this card", "WrongProgram")
        if (r.str("usedBy") != null) fail(422, "Transaction has already been used", "AlreadyUsed")
        val p = s.program(card)
        val pts = if (isPoint(p)) (r.dbl("amount")!! / (p.dbl("pointRate") ?: 1.0)).toInt().toDouble() else 0.0
        s.book(card, "earn", r.dbl("amount")!!, pts, "Claimed purchase $code", r.int("storeId"))
        s.update("receipts", r, "usedBy" to card.str("no"))
        ok("success" to true, "message" to "You earned ${pts.toLong()} ${p.str("balanceName")}", "rewardName" to "${pts.toLong()} ${p.str("balanceName")}")
    }
    get("cards/stores") { c ->
        val d = c.qi("distributor_id"); val lat = c.qd("lat"); val lng = c.qd("long")
        okList(s.rows("stores").filter { d == null || d == 0 || it.int("distributorId") == d }.map { s.storeView(it, lat, lng) }.nearest(lat != null && lng != null))
    }
    // CardTransactionRequest: distributionId is the card number (CardListResponse.distributionId)
    post("cards/transactions") { c ->
        val card = s.ownCard(c.uid, c.need("distributionId"))
        // an e-voucher used at a store is booked there (its store can be rated) but lists in the e-voucher history, not here
        val voucherUses = s.rows("egiftHistory").mapNotNull { it.long("id") }.toSet()
        okList(s.rows("transactions").filter { it.str("cardNo") == card.str("no") && it.long("id") !in voucherUses }.sortedByDescending { it.str("trxDate") }
            .page(c.obj.int("page"), c.obj.int("perPage")).map { s.trxView(it) })
    }
    get("transactions/{id}") { c ->
        val t = s.byId("transactions", c.p("id")) ?: fail(404, "Transaction not found", "NotFound")
        val p = s.program(s.ownCard(c.uid, t.str("cardNo")))
        ok(s.trxView(t).without("store", "Store", "CardProgram", "Merchant") + mapOf("merchant" to s.merchant(p).str("brand"), "trxType" to trxTypeName(t.str("trxType") ?: "earn"),
            "trxAmount" to ((if (isPoint(p)) t.dbl("points") else t.dbl("amount")) ?: 0.0), "store" to s.byId("stores", t.int("storeId"))?.let { obj("id" to it.int("id"), "location" to it.str("location")) },
            "cardProgram" to obj("programName" to p.str("programName"), "isPointProgram" to isPoint(p), "pointProgramRate" to (p.dbl("pointRate") ?: 0.0)),
            // the POS bill behind the transaction, when the cashier sent one: its lines and bill number
            "items" to t["billItems"], "metaData" to t.str("billNumber")?.let { obj("billNumber" to listOf(it)) },
            // what paid for it (the bill's money): the detail adds its amount row per payment entry
            "paymentDetails" to listOf(obj("amount" to t.dbl("amount"), "rewardType" to (if (isPoint(p)) "point" else "balance"), "type" to p.str("balanceType"),
                "transactionCode" to t.str("trxNo"), "createdAt" to t.str("trxDate")))))
    }
    // perks of the card's program, also those of other levels (the app shows them greyed out; the claim refuses them)
    get("perks") { c ->
        val card = s.myCards(c.uid).firstOrNull { it.int("id") == c.qi("card_id") } ?: fail(404, "Card not found", "CardNotFound")
        val cat = c.qi("perk_category_id")
        okList(s.rows("perks").filter { it.int("programId") == card.int("programId") && (cat == null || it.int("categoryId") == cat) }.map { s.perkView(it, card) })
    }
    get("perks/category") { c ->
        val card = s.myCards(c.uid).firstOrNull { it.int("id") == c.qi("card_id") } ?: fail(404, "Card not found", "CardNotFound")
        val used = s.rows("perks").filter { it.int("programId") == card.int("programId") }.mapNotNull { it.int("categoryId") }.toSet()
        okList(s.rows("perkCategories").filter { it.int("id") in used })
    }
    // card_id carries a card id or a card program id
    get("perks/{id}") { c ->
        val pk = s.byId("perks", c.p("id")) ?: fail(404, "Perk not found", "NotFound")
        val mine = s.myCards(c.uid)
        ok(s.perkView(pk, mine.firstOrNull { it.int("id") == c.qi("card_id") } ?: mine.firstOrNull { it.int("programId") == pk.int("programId") }
            ?: fail(404, "No card of this perk's program", "CardNotFound")))
    }
    // CardVoucherResponse per e-gift master and state, flat as EvoucherMapper reads it (its status, "activated" when usable, holds for each egiftList entry)
    get("cards/egiftlist/{number}") { c ->
        val card = s.ownCard(c.uid, c.p("number"))
        okList(s.myEgifts(c.uid).filter { it.str("cardNo") == card.str("no") && it.str("status") != "deleted" }.groupBy { it.str("mId") to s.evoucherDetail(it).str("status") }.map { (k, l) ->
            val e = l.first()
            obj("mId" to e.str("mId"), "egiftMasterId" to e.int("masterId"), "programName" to e.str("name"), "image" to e.str("imageUrl"), "brand" to s.merchant(s.program(card)).str("brand"),
                "status" to (if (k.second == "active") "activated" else k.second), "isProgramActive" to true, "isMerchantActive" to true,
                "egiftList" to l.map { obj("number" to it.str("number"), "expired_date" to it.str("expiredAt"), "status" to k.second, "wallet_id" to it.long("walletId")) })
        })
    }
    // a number that names no e-voucher of the member's (a link to another's, a removed or a made-up one) answers as the app reads it
    get("egifts/{m_id}/{number}") { c ->
        ok(s.evoucherDetail(s.myEgifts(c.uid).firstOrNull { it.str("number") == c.p("number") && (it.str("mId") == c.p("m_id") || it.str("masterId") == c.p("m_id")) }
            ?: fail(404, "This e-voucher is not yours", "EgiftNotAssociatedThisUser")))
    }
}
