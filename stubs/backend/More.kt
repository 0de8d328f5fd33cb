package stubs.backend

import kotlinx.serialization.json.JsonObject

// Card activation and customer data, stores, perk claims, referral, e-voucher use, cashier, receipts, store rating.

fun State.storeByTerminal(code: String?) = code?.trim()?.let { c -> find("stores") { it.str("terminal").equals(c, true) } }
/** QRParseResponse / TerminalCheckResponse. */
fun cashier(st: JsonObject) = obj("cashierName" to "Cashier ${st.str("terminal")}", "cashierCode" to st.str("terminal"),
    "store" to obj("id" to st.int("id"), "name" to st.str("location"), "distributor" to obj("id" to st.int("distributorId"), "name" to st.str("distributorName")),
        "merchantId" to st.int("merchantId"), "address" to st.str("address")))
/** The card a cashier request is for: the card number sent, else the member's card of the cashier's merchant (the cashier screen sends the merchant). */
// distributionId: the card id (what the catalog sends) or its number
fun State.cashierCard(c: Call): JsonObject = c.obj.str("distributionId")?.let { d -> myCard(c.uid, d) }
    ?: c.obj.int("merchantId")?.let { m -> myCards(c.uid).firstOrNull { program(it).int("merchantId") == m } ?: fail(422, "You have no card of this merchant", "NotAccepted") }
    ?: fail(422, "distributionId or merchantId is required", "BadRequest")
fun State.myCard(uid: Int, d: String) = myCards(uid).firstOrNull { it.str("id") == d } ?: ownCard(uid, d)
fun State.sameMerchant(card: JsonObject, st: JsonObject) {
    if (program(card).int("merchantId") != st.int("merchantId")) fail(422, "This card is not accepted at this store", "NotAccepted")
}

fun moreRoutes(s: State) = routes {
    post("cards/activation") { c ->
        val card = s.ownCard(c.uid, c.need("cardNumber"))
        if (c.need("activationCode") != (card.str("activationCode") ?: card.str("pin"))) fail(422, "Activation code is not valid", "InvalidActivationCode")
        s.update("cards", card, "status" to "active")
        ok("success" to true, "message" to "Card activated", "cardNumber" to card.str("no"))
    }
    // CustomerFormRequest: the card's customer data, shown back in the card detail's loyalty.customer
    fun customer(c: Call, update: Boolean): Reply {
        // the registration form sends the card's id (CardDetailResponse.card.cardId) in the path; a number works too
        val card = s.find("cards") { it.str("id") == c.p("card_no") && it.int("userId") == c.uid } ?: s.ownCard(c.uid, c.p("card_no"))
        if (!update && card.o("customer") != null) fail(409, "Customer data already registered", "AlreadyRegistered")
        // each field the form sends: its own (name, email, phone, birthday, sex, city, ...) and each of its other fields under its key
        val sent = c.obj.without("other", "extraData") + (c.obj.objs("other") + c.obj.objs("extraData")).associate { it.str("key")!! to it.str("value") }
        s.update("cards", card, "registered" to true, "customer" to sent.with("id" to c.uid))
        return success(if (update) "Customer data updated" else "Customer data registered")
    }
    post("cards/{card_no}/register_customer") { customer(it, false) }
    post("cards/{card_no}/update_customer") { customer(it, true) }

    // StoreResponse, filtered by brand and program, nearest first
    get("stores/nearby") { c ->
        // the app sends 0,0 when it has no position: no distance then
        val (lat, lng) = listOf(c.qd("lat"), c.qd("long")).takeUnless { it == listOf(0.0, 0.0) } ?: listOf(null, null); val brand = c.q("brand").orEmpty()
        val mId = c.q("program_id")?.let { s.programByKey(it)?.int("merchantId") ?: -1 }
        okList(s.rows("stores").filter { (brand.isEmpty() || it.str("distributorName")!!.contains(brand, true)) && (mId == null || it.int("merchantId") == mId) }
            .map { obj("storeId" to it.int("id"), "sId" to it.str("sId"), "active" to it.bool("active"), "address" to it.str("address"), "brand" to it.str("distributorName"),
                "latitude" to it.dbl("latitude"), "longitude" to it.dbl("longitude"), "location" to it.str("location"), "distance" to distance(it, lat, lng)) }
            .nearest(lat != null && lng != null))
    }
    get("stores/shop_catalog") { c ->
        val lat = c.qd("lat"); val lng = c.qd("long"); val loc = c.q("location").orEmpty()
        val mId = s.programByKey(c.q("program_id"))?.int("merchantId")
        okList(s.rows("stores").filter { it.int("merchantId") == mId && (loc.isBlank() || it.str("address")!!.contains(loc, true)) }
            .map { obj("id" to it.int("id"), "externalId" to it.str("sId"), "name" to it.str("location"), "nameLocale" to it.str("location"), "onlineStoreEnabled" to true, "address" to it.str("address"),
                "latitude" to it.dbl("latitude"), "longitude" to it.dbl("longitude"), "distance" to distance(it, lat, lng)) }
            .nearest(lat != null && lng != null).page(c.qi("page"), c.qi("per_page")))
    }
    post("stores/rating") { c ->
        val t = s.byId("transactions", c.need("transactionId")) ?: fail(404, "Transaction not found", "NotFound")
        s.ownCard(c.uid, t.str("cardNo"))
        val rating = c.obj.int("rating")?.takeIf { it in 1..5 } ?: fail(422, "rating must be between 1 and 5", "BadRequest")
        if (t.int("rating") != null) fail(409, "This transaction has already been rated", "AlreadyRated")
        s.update("transactions", t, "rating" to rating, "ratingNote" to c.obj.str("note"))
        success("Thanks for rating")
    }

    // OrderPerkRequest: claim a perk; with survey answers it waits for review, else its reward is given now
    fun claim(c: Call): Reply {
        val pk = s.byId("perks", c.need("perkId")) ?: fail(404, "Perk not found", "NotFound")
        val card = s.myCards(c.uid).firstOrNull { it.str("id") == c.need("cardId") || it.str("no") == c.obj.str("cardId") } ?: fail(404, "Card not found", "CardNotFound")
        if (card.int("programId") != pk.int("programId")) fail(422, "This perk is not for this card", "WrongProgram")
        val p = s.program(card); val ids = levelIds(p, pk)
        s.level(p, card.dbl("experience") ?: 0.0)?.str("id")?.let { if (ids.isNotEmpty() && it !in ids) fail(422, "This perk is not for your level", "WrongLevel") }
        val limit = pk.int("displayLimit") ?: 0
        if (pk.str("displayLimitType") != "unlimited" && limit > 0 && s.rows("perkClaims").count { it.int("perkId") == pk.int("id") && it.str("cardNo") == card.str("no") } >= limit)
            fail(422, "This perk has already been claimed", "AlreadyClaimed")
        val answers = c.obj.objs("surveyAnswers")
        // an answer naming an uploaded attachment (survey photo or file) must name one this server holds
        answers.flatMap { a -> (a["answers"] as? kotlinx.serialization.json.JsonArray).orEmpty().mapNotNull { (it as? kotlinx.serialization.json.JsonPrimitive)?.content } }
            .filter { "/attachments/" in it }.forEach { if (s.attachmentOf(it) == null) fail(422, "The attachment $it was not uploaded", "AttachmentMissing") }
        val status = if (answers.isEmpty()) "claimed" else "pending"
        if (status == "claimed") when {
            pk.str("rewardType")!!.startsWith("eGift") -> s.issueEgift(pk.str("rewardEgiftMaster"), c.uid, card.str("no"))
            pk.str("rewardType")!!.startsWith("Point") -> s.book(card, "earn", 0.0, pk.dbl("rewardPoints") ?: 0.0, "Perk: ${pk.str("title")}")
        }
        val row = s.insert("perkClaims", obj("id" to s.newId().toInt(), "perkId" to pk.int("id"), "cardNo" to card.str("no"), "userId" to c.uid,
            "status" to status, "answers" to answers, "createdAt" to now()))
        // PostPerkResponse (and PerkResponse for postPerks): the perk with this claim
        return ok(s.perkView(pk, card) + mapOf("reward_counter" to 1, "survey_answer" to answerView(row)))
    }
    post("perks") { claim(it) }
    get("perks/{perkId}/answer/{answerId}") { c ->
        val row = s.find("perkClaims") { it.str("id") == c.p("answerId") && it.str("perkId") == c.p("perkId") && it.int("userId") == c.uid } ?: fail(404, "Answer not found", "NotFound")
        okList(row.objs("answers").map { obj("question" to obj("id" to it.int("questionId"), "text" to it.str("questionText")), "answers" to it["answers"]) })
    }

    // referral: a referral code is the referrer's card number
    fun referrals(c: Call) = s.rows("referrals").filter { r -> s.find("cards") { it.str("no") == r.str("referrerCard") }
        ?.let { it.int("userId") == c.uid && s.program(it).str("programId") == c.obj.str("programId") } == true }
    // the time of each step reached: the friend's joining books the referrer's reward in the same call (cards/scan), a purchase
    // of the friend's brings the commission; the stand-in keeps the referral's time only
    post("cards/referrals") { c -> okList(referrals(c).page(c.obj.int("page"), 20).map { r ->
        val joined = r.str("status") in setOf("register", "purchase")
        val rewarded = s.find("perks") { it.int("programId") == r.int("programId") && it.str("perkType") == "Referral Link" }?.dbl("rewardPoints") != null
        obj("id" to r.int("id"), "name" to r.str("name"), "accountName" to r.str("name"), "status" to r.str("status"), "referralDate" to r.str("createdAt"),
            "rewardDate" to r.str("createdAt").takeIf { joined && rewarded }, "commissionDate" to r.str("createdAt").takeIf { r.str("status") == "purchase" }) }) }
    post("cards/referrals_count") { c ->
        val l = referrals(c).groupingBy { it.str("status") }.eachCount()
        ok("register" to (l["register"] ?: 0), "purchase" to (l["purchase"] ?: 0), "pending" to (l["pending"] ?: 0), "failed" to (l["failed"] ?: 0))
    }
    val seen = HashMap<String, String>()   // idempotency-key -> first answer
    post("cards/scan") { c ->
        val idem = c.headers["idempotency-key"]?.let { "${c.uid}:$it" }
        idem?.let { k -> seen[k]?.let { return@post Reply(200, it) } }
        val ref = s.find("cards") { it.str("no") == c.need("referralCode").substringAfterLast('=').trim() && it.int("userId") != null }
            ?: fail(404, "Referral code is not valid", "InvalidReferral")
        if (ref.int("userId") == c.uid) fail(422, "You cannot use your own referral code", "OwnReferral")
        val p = s.program(ref)
        if (s.rows("referrals").any { it.int("userId") == c.uid && it.int("programId") == p.int("id") }) fail(409, "Referral code already used", "AlreadyUsed")
        val card = s.myCards(c.uid).firstOrNull { it.int("programId") == p.int("id") } ?: s.newCard(c.uid, p.int("id"))
        s.insert("referrals", obj("id" to s.newId().toInt(), "referrerCard" to ref.str("no"), "userId" to c.uid, "programId" to p.int("id"),
            "name" to c.me.str("name"), "status" to "register", "createdAt" to now()))
        s.find("perks") { it.int("programId") == p.int("id") && it.str("perkType") == "Referral Link" }?.dbl("rewardPoints")?.let { s.book(ref, "earn", 0.0, it, "Referral reward") }
        ok("success" to true, "message" to "Welcome to ${p.str("programName")}", "cardNumber" to card.str("no"),
            "card" to obj("cardNumber" to card.str("no"), "code" to card.str("no"))).also { r -> idem?.let { seen[it] = r.body } }
    }

    // e-voucher use
    get("cards/{cardNumber}/egift/history") { c ->
        val card = s.ownCard(c.uid, c.p("cardNumber"))
        okList(s.rows("egiftHistory").filter { it.str("cardNo") == card.str("no") }.sortedByDescending { it.str("trxTime") }.page(c.qi("page"), c.qi("limit")))
    }
    get("egifts/external_pair/{m_id}/{number}") { c -> okList((s.myEgifts(c.uid).firstOrNull { it.str("number") == c.p("number") } ?: fail(404, "E-voucher not found", "NotFound")).objs("externals")) }
    delete("egifts/deassociate/{id}") { c ->
        s.update("egifts", s.myEgifts(c.uid).firstOrNull { it.str("id") == c.p("id") || it.str("walletId") == c.p("id") } ?: fail(404, "E-voucher not found", "NotFound"), "status" to "deleted")
        success("E-voucher removed")
    }
    // EvoucherRedempRequest: use a voucher at a cashier (or "external")
    post("egifts/redemption") { c ->
        val e = s.myEgifts(c.uid).firstOrNull { it.str("number") == c.need("voucherNumber") } ?: fail(404, "Voucher is not valid", "NotFound")
        when {
            e.str("status") == "used" -> fail(422, "Voucher has already been used", "AlreadyUsed")
            expired(e.str("expiredAt")) -> fail(422, "Voucher has expired", "Expired")
            e.str("status") != "active" -> fail(422, "Voucher is not valid", "NotActive")
        }
        val code = c.obj.str("cashierCode") ?: "external"
        val st = s.storeByTerminal(code)
        // without a cashier: "external", or "integration" for an e-voucher of an integrated vendor
        val online = code == "external" || (code == "integration" && e.str("sourceType") == "Integration")
        if (!online && st == null) fail(404, "Cashier code is not valid", "InvalidCashier")
        val off = amountOff(e, c.obj.dbl("amount"))
        val trx = "EGT-${s.newId()}"
        s.update("egifts", e, "status" to "used", "usedAt" to now(), "usedTrx" to trx, "redeemedStore" to st?.int("id"))
        val brand = s.byId("programs", e.int("programId"))?.let { s.merchant(it).str("brand") }
        // Used at a store's cashier, the use is a transaction of the card at that store, which the
        // member can rate; the history row carries that transaction's id.
        val storeTrx = st?.let { s.book(s.ownCard(c.uid, e.str("cardNo")!!), "redeem", off, 0.0, "Used ${e.str("name")}", it.int("id")) }
        s.insert("egiftHistory", obj("id" to (storeTrx?.long("id") ?: s.newId()), "trxNo" to trx, "trxTime" to now(), "cardNo" to e.str("cardNo"), "trxAmount" to off,
            "trxType" to "egiftRedemption", "trxStatus" to "success", "description" to "Used ${e.str("name")}", "store" to st?.str("location"),
            "CardProgram" to obj("productType" to "eGift", "name" to e.str("name")), "Merchant" to obj("name" to brand), "imageUrl" to e.str("imageUrl"),
            "StoreRating" to obj("eligible" to (storeTrx != null))))
        ok("id" to e.int("id"), "status" to "used", "merchant" to brand, "trxNo" to trx, "trxCode" to trx, "trxType" to "egiftRedemption", "trxStatus" to "success", "trxTime" to now())
    }

    // cashier: a cashier QR carries its terminal code ("...:CASH-KS-01" or the bare code); the scan's distributionId (the card) needs a member, which a Basic call has not
    post("qr/parse", basic = true) { c ->
        ok(cashier(s.storeByTerminal(c.need("content").substringAfterLast(':').substringAfterLast('=')) ?: fail(404, "QR code is not valid", "InvalidQr")))
    }
    get("terminals/{cashierCode}") { c ->
        val st = s.storeByTerminal(c.p("cashierCode")) ?: fail(404, "Cashier code is not valid", "InvalidCashier")
        c.q("distributionId")?.takeIf { it.isNotBlank() }?.let { s.sameMerchant(s.myCard(c.uid, it), st) }
        ok(cashier(st))
    }
    // RedeemInfoResponse: what the card can pay with
    post("terminals/redeem_info") { c ->
        val card = s.cashierCard(c); val p = s.program(card)
        // the app holds a point balance as its worth (points x rate) and shows amount / rate points
        val worth = (card.dbl("balance") ?: 0.0) * (if (isPoint(p)) p.dbl("pointRate") ?: 1.0 else 1.0)
        // balanceType is the balance's shown name (as in the card detail's program): the pay screen's row label
        ok("allowedBalances" to listOf(obj("name" to p.str("balanceName"), "balanceType" to p.str("balanceName"), "isPoint" to isPoint(p), "amount" to worth,
            "rate" to p.dbl("pointRate"), "expiryDate" to card.str("expiredAt"))), "allowedWallets" to emptyList<Any>(),
            // the merchant's payment gateway (its channels: payment/check_key) and, when set up, manual bank transfer
            "allowedExternalPayments" to listOfNotNull(s.settings.o("gateway")?.let { obj("provider" to it.str("provider")) }, s.settings.o("manualTransfer")?.let { obj("provider" to "manual_bank_transfer") }))
    }
    // RedeemCashierRequest: pay from the card's balance at a cashier, PIN checked
    post("qr/redeem") { c ->
        val card = s.cashierCard(c)
        // the card-number flow confirms with the card PIN; the merchant flow is the signed-in member's own scan
        if (c.obj.str("distributionId") != null && card.str("pin") != null && c.obj.str("pin") != card.str("pin")) fail(422, "PIN is not valid", "InvalidPin")
        val st = s.storeByTerminal(c.obj.str("terminalId")) ?: s.byId("stores", c.obj.int("storeId")) ?: fail(404, "Cashier is not valid", "InvalidCashier")
        s.sameMerchant(card, st)
        val amount = (c.obj.dbl("amount") ?: c.obj.dbl("trxAmount"))?.takeIf { it > 0 } ?: fail(422, "amount must be positive", "BadRequest")
        // the amount is the bill in money; a point balance pays it at the program's rate, in whole points (a part of a point takes one)
        val p = s.program(card)
        val t = s.book(card, "redeem", amount, -(if (isPoint(p)) kotlin.math.ceil(amount / (p.dbl("pointRate") ?: 1.0)) else amount), "Paid at ${st.str("location")}", st.int("id"))
        ok("transactionId" to t.long("id"), "transactionNumber" to t.str("trxNo"), "amount" to amount, "storeName" to st.str("location"),
            "cashierName" to "Cashier ${st.str("terminal")}", "paymentType" to (c.obj.str("paymentType") ?: "balance"), "createdAt" to t.str("trxDate"),
            "approvalCode" to "AP${t.long("id")}", "trxNo" to t.str("trxNo"), "trxAmount" to amount.toLong(),
            "paymentDetails" to listOf(obj("amount" to amount, "paymentType" to (c.obj.str("paymentType") ?: "balance"), "createdAt" to t.str("trxDate"))))
    }
    // ScanReceiptRequest: a receipt QR earns points once, on a card of the receipt's program
    post("qr/scan") { c ->
        val code = c.need("qrCode").trim()
        val r = s.find("receipts") { it.str("code") == code } ?: fail(404, "Receipt is not valid", "InvalidReceipt")
        if (r.str("usedBy") != null) fail(422, "Receipt has already been used", "AlreadyUsed")
        val card = c.obj.str("cardNumber")?.let { s.ownCard(c.uid, it) } ?: s.myCards(c.uid).firstOrNull { it.int("programId") == r.int("programId") }
            ?: fail(422, "Receipt is not valid for your cards", "NoCard")
        if (card.int("programId") != r.int("programId")) fail(422, "Receipt is not valid for this card", "WrongProgram")
        val p = s.program(card)
        val pts = if (isPoint(p)) (r.dbl("amount")!! / (p.dbl("pointRate") ?: 1.0)).toInt().toDouble() else 0.0
        s.book(card, "earn", r.dbl("amount")!!, pts, "Receipt $code", r.int("storeId"))
        s.update("receipts", r, "usedBy" to card.str("no"))
        ok("point" to obj("amount" to pts, "unit" to p.str("balanceName")), "program" to obj("id" to p.str("programId"), "name" to p.str("programName")),
            "card" to obj("cardNumber" to card.str("no")))
    }
}
