package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

// Card registration, stores, perk claims, referral, e-voucher use, cashier / receipts, store rating.

/** Adds [amount] (may be negative) to a card's balance and records a history row. */
fun State.book(card: JsonObject, type: String, amount: Double, points: Double, description: String, storeId: Int? = null): JsonObject {
    val bal = (card.dbl("balance") ?: 0.0) + points
    if (bal < 0) fail(422, "Insufficient balance", "InsufficientBalance")
    val xp = (card.dbl("experience") ?: 0.0) + if (points > 0 && type == "earn") points else 0.0
    replace("cards", card, card.with("balance" to bal, "experience" to xp))
    return insert("transactions", obj("id" to newId(), "cardNo" to card.str("no"), "trxNo" to "TRX-${newId()}", "trxDate" to now(),
        "trxType" to type, "amount" to amount, "points" to points, "description" to description, "storeId" to storeId, "status" to "success"))
}

fun State.storeByTerminal(code: String?) = code?.let { c -> find("stores") { it.str("terminal").equals(c.trim(), true) } }
fun State.cashier(st: JsonObject) = obj("cashierName" to "Cashier ${st.str("terminal")}", "cashierCode" to st.str("terminal"),
    "store" to obj("id" to st.int("id"), "name" to st.str("location"), "distributor" to obj("id" to st.int("distributorId"), "name" to st.str("distributorName"))))

fun moreRoutes(s: State) = routes {
    // ---- card activation and customer registration ----
    post("cards/activation") { c ->
        val b = c.obj
        val card = s.ownCard(c.uid, b.strOf("cardNumber") ?: fail(422, "cardNumber is required", "BadRequest"))
        val code = b.strOf("activationCode") ?: fail(422, "activationCode is required", "BadRequest")
        if (code != (card.str("activationCode") ?: card.str("pin"))) fail(422, "Activation code is not valid", "InvalidActivationCode")
        s.update("cards", card, "status" to "active", "activatedAt" to now())
        ok("success" to true, "message" to "Card activated", "cardNumber" to card.str("no"))
    }
    fun customerForm(c: Call, update: Boolean): Reply {
        val card = s.ownCard(c.uid, c.p("card_no"))
        if (!update && card.o("customer") != null) fail(409, "Customer data already registered", "AlreadyRegistered")
        val f = c.obj
        val cust = obj("id" to c.uid, "name" to f.str("name"), "email" to f.str("email"), "phone" to f.str("phone"),
            "birthday" to f.str("birthday"), "sex" to f.str("sex"), "city" to f.str("city"), "other" to f["other"])
        s.update("cards", card, "customer" to cust, "registered" to true)
        return ok("success" to true, "message" to if (update) "Customer data updated" else "Customer data registered")
    }
    post("cards/{card_no}/register_customer") { customerForm(it, false) }
    post("cards/{card_no}/update_customer") { customerForm(it, true) }

    // ---- stores ----
    get("stores/nearby") { c ->
        val lat = c.q("lat")?.toDoubleOrNull(); val lng = c.q("long")?.toDoubleOrNull()
        val brand = c.q("brand").orEmpty(); val prog = c.q("program_id")
        val merchantIds = prog?.let { p -> s.find("programs") { it.str("programId") == p || it.str("id") == p }?.int("merchantId") }
        val list = s.rows("stores").filter { st -> (brand.isEmpty() || st.str("distributorName")?.contains(brand, true) == true) &&
                (prog == null || st.int("merchantId") == merchantIds) }
            .map { st -> obj("storeId" to st.int("id"), "sId" to st.str("sId"), "active" to st.bool("active"), "address" to st.str("address"),
                "brand" to st.str("distributorName"), "latitude" to st.dbl("latitude"), "longitude" to st.dbl("longitude"), "location" to st.str("location"),
                "distance" to if (lat != null && lng != null) distanceKm(lat, lng, st.dbl("latitude")!!, st.dbl("longitude")!!) else null) }
        ok(JsonArray(if (lat != null && lng != null) list.sortedBy { it.dbl("distance") } else list))
    }
    get("stores/shop_catalog") { c ->
        val prog = c.q("program_id"); val lat = c.q("lat")?.toDoubleOrNull(); val lng = c.q("long")?.toDoubleOrNull()
        val loc = c.q("location").orEmpty()
        val mId = s.find("programs") { it.str("programId") == prog || it.str("id") == prog }?.int("merchantId")
        val list = s.rows("stores").filter { it.int("merchantId") == mId && (loc.isBlank() || it.str("address")?.contains(loc, true) == true) }
            .map { st -> obj("id" to st.int("id"), "externalId" to st.str("sId"), "name" to st.str("location"), "onlineStoreEnabled" to true,
                "address" to st.str("address"), "latitude" to st.dbl("latitude"), "longitude" to st.dbl("longitude"),
                "distance" to if (lat != null && lng != null) distanceKm(lat, lng, st.dbl("latitude")!!, st.dbl("longitude")!!) else null) }
            .let { l -> if (lat != null && lng != null) l.sortedBy { it.dbl("distance") } else l }
        ok(JsonArray(list.page(c.q("page")?.toIntOrNull(), c.q("per_page")?.toIntOrNull())))
    }
    post("stores/rating") { c ->
        val id = c.obj.strOf("transactionId") ?: fail(422, "transactionId is required", "BadRequest")
        val rating = c.obj.intOf("rating")?.takeIf { it in 1..5 } ?: fail(422, "rating must be between 1 and 5", "BadRequest")
        val t = s.byId("transactions", id) ?: fail(404, "Transaction not found", "NotFound")
        s.ownCard(c.uid, t.str("cardNo")!!)
        if (t.int("rating") != null) fail(409, "This transaction has already been rated", "AlreadyRated")
        s.update("transactions", t, "rating" to rating, "ratingNote" to c.obj.str("note"))
        ok("success" to true, "message" to "Thanks for rating")
    }

    // ---- perk claims ----
    fun claim(c: Call): Pair<JsonObject, JsonObject> {
        val b = c.obj
        val pk = s.byId("perks", b.strOf("perkId")) ?: fail(404, "Perk not found", "NotFound")
        val cardKey = b.strOf("cardId")
        val card = s.myCards(c.uid).firstOrNull { it.str("id") == cardKey || it.str("no") == cardKey } ?: fail(404, "Card not found", "CardNotFound")
        if (card.int("programId") != pk.int("programId")) fail(422, "This perk is not for this card", "WrongProgram")
        val done = s.rows("perkClaims").count { it.int("perkId") == pk.int("id") && it.str("cardNo") == card.str("no") }
        val limit = pk.int("displayLimit") ?: 0
        if (pk.str("displayLimitType") != "unlimited" && limit > 0 && done >= limit) fail(422, "This perk has already been claimed", "AlreadyClaimed")
        val answers = b.objs("surveyAnswers")
        val status = if (answers.isNotEmpty()) "pending" else "claimed"
        when {
            status != "claimed" -> {}
            pk.str("rewardType")?.startsWith("eGift", true) == true -> {
                val master = s.find("egifts") { it.str("mId") == pk.str("rewardEgiftMaster") }
                if (master != null) s.insert("egifts", master.with("id" to s.newId(), "walletId" to s.newId(), "userId" to c.uid,
                    "cardNo" to card.str("no"), "number" to "EV${s.newId()}", "status" to "active", "hidden" to false, "usedAt" to null))
            }
            pk.str("rewardType")?.startsWith("Point", true) == true ->
                s.book(card, "earn", 0.0, pk.dbl("rewardPoints") ?: 0.0, "Perk: ${pk.str("title")}")
        }
        val row = s.insert("perkClaims", obj("id" to s.newId().toInt(), "perkId" to pk.int("id"), "cardNo" to card.str("no"), "userId" to c.uid,
            "status" to status, "answers" to answers, "createdAt" to now()))
        return pk to row
    }
    post("perks") { c ->
        val (pk, row) = claim(c)
        val card = s.find("cards") { it.str("no") == row.str("cardNo") }!!
        val view = s.perkView(pk, card)
        ok(view + mapOf("verification" to true, "reward_counter" to 1, "status" to row.str("status"),
            "survey_answer" to obj("id" to row.int("id"), "perkId" to pk.int("id"), "status" to row.str("status"), "createdAt" to row.str("createdAt"))))
    }
    get("perks/{perkId}/answer/{answerId}") { c ->
        val row = s.find("perkClaims") { it.str("id") == c.p("answerId") && it.str("perkId") == c.p("perkId") && it.int("userId") == c.uid }
            ?: fail(404, "Answer not found", "NotFound")
        ok(JsonArray(row.objs("answers").map { a -> obj("question" to obj("id" to a.int("questionId"), "text" to a.str("questionText")), "answers" to a["answers"]) }))
    }

    // ---- referral ----
    fun myReferrals(uid: Int, programId: String?) = s.rows("referrals").filter { r ->
        val card = s.find("cards") { it.str("no") == r.str("referrerCard") }
        card?.int("userId") == uid && (programId == null || s.program(card).str("programId") == programId)
    }
    post("cards/referrals") { c ->
        val list = myReferrals(c.uid, c.obj.str("programId"))
        ok(JsonArray(list.page(c.obj.intOf("page"), 20).map { r -> obj("id" to r.int("id"), "name" to r.str("name"), "accountName" to r.str("name"),
            "status" to r.str("status"), "referralDate" to r.str("createdAt"), "rewardDate" to r.str("rewardedAt")) }))
    }
    post("cards/referrals_count") { c ->
        val list = myReferrals(c.uid, c.obj.str("programId"))
        ok("register" to list.count { it.str("status") == "register" }, "purchase" to list.count { it.str("status") == "purchase" },
            "pending" to list.count { it.str("status") == "pending" }, "failed" to list.count { it.str("status") == "failed" })
    }
    val seenKeys = HashMap<String, String>()
    post("cards/scan") { c ->
        val key = c.headers["idempotency-key"]
        key?.let { k -> seenKeys["${c.uid}:$k"]?.let { return@post Reply(200, it) } }
        val code = c.obj.strOf("referralCode") ?: fail(422, "referralCode is required", "BadRequest")
        val ref = s.find("cards") { it.str("no") == code.substringAfterLast('=').trim() && it.int("userId") != null }
            ?: fail(404, "Referral code is not valid", "InvalidReferral")
        if (ref.int("userId") == c.uid) fail(422, "You cannot use your own referral code", "OwnReferral")
        val p = s.program(ref)
        val mine = s.myCards(c.uid).firstOrNull { it.int("programId") == p.int("id") }
        if (s.rows("referrals").any { it.int("userId") == c.uid && it.int("programId") == p.int("id") }) fail(409, "Referral code already used", "AlreadyUsed")
        val card = mine ?: s.insert("cards", obj("id" to s.newId(), "walletId" to s.newId(), "userId" to c.uid, "programId" to p.int("id"),
            "no" to "2042" + s.newId().toString().padStart(12, '0'), "status" to "active", "balance" to 0, "experience" to 0,
            "hidden" to false, "createdAt" to now()))
        s.insert("referrals", obj("id" to s.newId().toInt(), "referrerCard" to ref.str("no"), "userId" to c.uid, "programId" to p.int("id"),
            "name" to s.byId("users", c.uid)?.str("name"), "status" to "register", "createdAt" to now()))
        val reward = s.find("perks") { it.int("programId") == p.int("id") && it.str("perkType") == "Referral Link" }?.dbl("rewardPoints")
        if (reward != null) s.book(ref, "earn", 0.0, reward, "Referral reward")
        val body = ok("success" to true, "message" to "Welcome to ${p.str("programName")}", "cardNumber" to card.str("no"))
        key?.let { seenKeys["${c.uid}:$it"] = body.body }
        body
    }

    // ---- e-voucher use ----
    get("cards/{cardNumber}/egift/history") { c ->
        val card = s.ownCard(c.uid, c.p("cardNumber"))
        val list = s.rows("egiftHistory").filter { it.str("cardNo") == card.str("no") }.sortedByDescending { it.str("trxTime") }
        ok(JsonArray(list.page(c.q("page")?.toIntOrNull(), c.q("limit")?.toIntOrNull())))
    }
    get("egifts/external_pair/{m_id}/{number}") { c ->
        val e = s.myEgifts(c.uid).firstOrNull { it.str("number") == c.p("number") } ?: fail(404, "E-voucher not found", "NotFound")
        ok(JsonArray(e.objs("externals")))
    }
    delete("egifts/deassociate/{id}") { c ->
        val e = s.myEgifts(c.uid).firstOrNull { it.str("id") == c.p("id") || it.str("walletId") == c.p("id") } ?: fail(404, "E-voucher not found", "NotFound")
        s.update("egifts", e, "status" to "deleted")
        ok("success" to true, "message" to "E-voucher removed")
    }
    post("egifts/redemption") { c ->
        val b = c.obj
        val e = s.myEgifts(c.uid).firstOrNull { it.str("number") == b.strOf("voucherNumber") } ?: fail(404, "Voucher is not valid", "NotFound")
        when {
            e.str("status") == "used" -> fail(422, "Voucher has already been used", "AlreadyUsed")
            expired(e.str("expiredAt")) -> fail(422, "Voucher has expired", "Expired")
            e.str("status") != "active" -> fail(422, "Voucher is not valid", "NotActive")
        }
        val cashier = b.strOf("cashierCode")
        val st = s.storeByTerminal(cashier)
        if (cashier != null && cashier != "external" && st == null) fail(404, "Cashier code is not valid", "InvalidCashier")
        val trx = "EGT-${s.newId()}"
        val u = s.update("egifts", e, "status" to "used", "usedAt" to now(), "usedTrx" to trx, "redeemedStore" to st?.int("id"))
        val m = byMerchant(s, e)
        s.insert("egiftHistory", obj("id" to s.newId(), "trxNo" to trx, "trxTime" to now(), "cardNo" to e.str("cardNo"), "trxAmount" to (e.dbl("amount") ?: 0.0),
            "trxType" to "redeem", "trxStatus" to "success", "description" to "Used ${e.str("name")}", "store" to st?.str("location"),
            "CardProgram" to obj("productType" to "eGift", "name" to e.str("name")), "Merchant" to obj("name" to m), "imageUrl" to e.str("imageUrl")))
        ok("status" to "used", "merchant" to m, "trxNo" to trx, "trxType" to "redeem", "trxCode" to trx, "trxStatus" to "success",
            "trxTime" to u.str("usedAt"), "balance" to 0.0, "suspended" to false, "id" to e.int("id"))
    }

    // ---- cashier and receipts ----
    post("qr/parse", Auth.BASIC) { c ->
        val content = c.obj.strOf("content") ?: fail(422, "content is required", "BadRequest")
        val st = s.storeByTerminal(c.obj.strOf("cashierCode") ?: content.substringAfterLast(':').substringAfterLast('=')) ?: fail(404, "QR code is not valid", "InvalidQr")
        ok(s.cashier(st))
    }
    get("terminals/{cashierCode}") { c ->
        val st = s.storeByTerminal(c.p("cashierCode")) ?: fail(404, "Cashier code is not valid", "InvalidCashier")
        c.q("distributionId")?.takeIf { it.isNotBlank() }?.let { no ->
            val card = s.ownCard(c.uid, no)
            if (s.program(card).int("merchantId") != st.int("merchantId")) fail(422, "This card is not accepted at this store", "NotAccepted")
        }
        ok(s.cashier(st).without("cashierCode"))
    }
    post("terminals/redeem_info") { c ->
        val card = s.ownCard(c.uid, c.obj.strOf("distributionId") ?: fail(422, "distributionId is required", "BadRequest"))
        val p = s.program(card)
        ok("allowedBalances" to listOf(obj("balanceType" to p.str("balanceType"), "isPoint" to isPoint(p), "amount" to (card.dbl("balance") ?: 0.0),
            "rate" to p.dbl("pointRate"), "expiryDate" to card.str("expiredAt"))), "allowedWallets" to JsonArray(emptyList()),
            "allowedExternalPayments" to JsonArray(emptyList()))
    }
    post("qr/redeem") { c ->
        val b = c.obj
        val card = s.ownCard(c.uid, b.strOf("distributionId") ?: fail(422, "distributionId is required", "BadRequest"))
        if (card.str("pin") != null && b.strOf("pin") != card.str("pin")) fail(422, "PIN is not valid", "InvalidPin")
        val st = s.storeByTerminal(b.strOf("terminalId")) ?: s.byId("stores", b.intOf("storeId")) ?: fail(404, "Cashier is not valid", "InvalidCashier")
        if (s.program(card).int("merchantId") != st.int("merchantId")) fail(422, "This card is not accepted at this store", "NotAccepted")
        val amount = b.dbl("amount") ?: b.dbl("trxAmount") ?: fail(422, "amount is required", "BadRequest")
        if (amount <= 0) fail(422, "amount must be positive", "BadRequest")
        val t = s.book(card, "redeem", amount, -amount, "Paid at ${st.str("location")}", st.int("id"))
        ok("transactionId" to t.long("id"), "transactionNumber" to t.str("trxNo"), "amount" to amount, "storeName" to st.str("location"),
            "cashierName" to "Cashier ${st.str("terminal")}", "paymentType" to (b.str("paymentType") ?: "balance"), "createdAt" to t.str("trxDate"))
    }
    post("qr/scan") { c ->
        val b = c.obj
        val code = b.strOf("qrCode") ?: fail(422, "qrCode is required", "BadRequest")
        val r = s.find("receipts") { it.str("code") == code.trim() } ?: fail(404, "Receipt is not valid", "InvalidReceipt")
        if (r.str("usedBy") != null) fail(422, "Receipt has already been used", "AlreadyUsed")
        if (expired(r.str("expiredAt"))) fail(422, "Receipt has expired", "Expired")
        val card = b.strOf("cardNumber")?.let { s.ownCard(c.uid, it) } ?: s.myCards(c.uid).firstOrNull { it.int("programId") == r.int("programId") }
            ?: fail(422, "Receipt is not valid for your cards", "NoCard")
        if (card.int("programId") != r.int("programId")) fail(422, "Receipt is not valid for this card", "WrongProgram")
        val p = s.program(card)
        val pts = if (isPoint(p)) ((r.dbl("amount") ?: 0.0) / (p.dbl("pointRate") ?: 1.0)).toInt().toDouble() else 0.0
        s.book(card, "earn", r.dbl("amount") ?: 0.0, pts, "Receipt $code", r.int("storeId"))
        s.update("receipts", r, "usedBy" to card.str("no"))
        ok("point" to obj("amount" to pts, "unit" to p.str("balanceName")), "program" to obj("id" to p.str("programId"), "name" to p.str("programName")),
            "card" to obj("cardNumber" to card.str("no")))
    }
    get("orders/{order_number}") { c ->
        val o = s.find("orders") { it.str("orderNumber") == c.p("order_number") && it.int("userId") == c.uid } ?: fail(404, "Order not found", "NotFound")
        ok(orderView(s, o))
    }
} + commerceRoutes(s) + programRoutes(s)

private fun byMerchant(s: State, e: JsonObject) = s.byId("programs", e.int("programId"))?.let { s.merchant(it).str("brand") }
