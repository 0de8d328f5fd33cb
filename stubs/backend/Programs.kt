package stubs.backend

import java.time.LocalDate
import java.time.YearMonth
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

// Open memberships, subscriptions, dynamic rewards, missions, ambassadors, lead generation, SSO.

fun priceTag(sub: JsonObject?) = sub?.let { "Rp${"%,d".format(it.dbl("price")!!.toLong()).replace(',', '.')}/${it.str("periodType")}" }

fun State.membershipRow(p: JsonObject, uid: Int, lat: Double?, lng: Double?): JsonObject {
    val m = merchant(p)
    val dist = if (lat == null || lng == null) null else rows("stores").filter { it.int("merchantId") == m.int("id") }
        .minOfOrNull { distanceKm(lat, lng, it.dbl("latitude")!!, it.dbl("longitude")!!) }
    return obj("id" to p.int("id"), "programId" to p.str("programId"), "programName" to p.str("programName"), "merchantName" to m.str("brand"),
        "categoryId" to p.int("categoryId"), "categoryName" to p.str("categoryName"), "iconUrl" to p.str("iconUrl"), "customerBenefit" to p.str("benefit"),
        "isLocked" to false, "isSubscription" to (p.o("subscription") != null), "subscriptionPriceTag" to priceTag(p.o("subscription")),
        "registered" to myCards(uid).any { it.int("programId") == p.int("id") }, "distance" to dist, "createdAt" to "2025-01-01T00:00:00Z")
}

fun State.openProgram(id: String?) = byId("programs", id)?.takeIf { it.bool("open") == true } ?: fail(404, "Membership not found", "NotFound")

/** Periods of a cycle: monthly = "2026-12", quarterly = "2026-Q4". */
fun periodRange(period: String): Pair<LocalDate, LocalDate> = if (period.contains("-Q")) {
    val y = period.substringBefore("-Q").toInt(); val q = period.substringAfter("-Q").toInt()
    val start = LocalDate.of(y, (q - 1) * 3 + 1, 1); start to start.plusMonths(3).minusDays(1)
} else YearMonth.parse(period).let { it.atDay(1) to it.atEndOfMonth() }
fun periodsOf(year: Int, cycle: String): List<String> =
    if (cycle == "quarterly") (1..4).map { "$year-Q$it" } else (1..12).map { "%d-%02d".format(year, it) }
fun currentPeriod(cycle: String): String = LocalDate.now().let { if (cycle == "quarterly") "${it.year}-Q${(it.monthValue - 1) / 3 + 1}" else "%d-%02d".format(it.year, it.monthValue) }

fun State.missionView(ms: JsonObject, card: JsonObject, period: String): JsonObject {
    val (from, to) = periodRange(period)
    val earns = rows("transactions").filter { it.str("cardNo") == card.str("no") && it.str("trxType") == "earn" &&
        it.str("trxDate")?.take(10)?.let { d -> d >= from.toString() && d <= to.toString() } == true }
    val progress = if (ms.str("metric") == "earnAmount") earns.sumOf { it.dbl("amount") ?: 0.0 } else earns.size.toDouble()
    val target = ms.dbl("target")!!
    val status = when { progress >= target -> "completed"; to < LocalDate.now() -> "expired"; else -> "in_progress" }
    return obj("id" to ms.int("id"), "name" to ms.str("name"), "description" to ms.str("description"), "image" to ms.str("image"), "tnc" to ms.str("tnc"),
        "status" to status, "progress" to minOf(progress, target), "target" to target, "startDate" to from.toString(), "endDate" to to.toString())
}

fun State.ambassador(id: String, uid: Int) = byId("ambassadors", id)?.takeIf { it.int("userId") == uid } ?: fail(404, "Ambassador program not found", "NotFound")
fun State.leadProgram(uid: Int, cardNo: String, prog: String?): Pair<JsonObject, JsonObject?> {
    val card = ownCard(uid, cardNo)
    val lp = prog?.let { p -> find("leadPrograms") { it.str("id") == p && it.int("programId") == card.int("programId") } ?: fail(404, "Lead program not found", "NotFound") }
    return card to lp
}
fun leadItem(i: JsonObject) = obj("id" to i.int("id"), "name" to i.str("name"), "image" to i.str("image"), "description" to i.str("description"),
    "categoryId" to i.str("categoryId"), "rewards" to i["rewards"])

fun programRoutes(s: State) = routes {
    // ---- open memberships ----
    fun memberships(c: Call, lat: Double?, lng: Double?): Reply {
        val cc = c.q("country_code")
        val rows = s.rows("programs").filter { it.bool("open") == true && (cc.isNullOrBlank() || it.str("countryCode").equals(cc, true)) }
            .map { s.membershipRow(it, c.uid, lat, lng) }.let { l -> if (lat != null && lng != null) l.sortedBy { it.dbl("distance") } else l }
        val page = c.q("page")?.toIntOrNull() ?: 1
        return ok("items" to rows.page(page, c.q("per_page")?.toIntOrNull() ?: 50), "total" to rows.size, "page" to page)
    }
    get("open_memberships") { memberships(it, null, null) }
    get("open_memberships/near_me") { c -> memberships(c, c.q("lat")?.toDoubleOrNull(), c.q("long")?.toDoubleOrNull()) }
    get("open_memberships/{id}") { c ->
        val p = s.openProgram(c.p("id")); val m = s.merchant(p)
        val card = s.myCards(c.uid).firstOrNull { it.int("programId") == p.int("id") }
        val sub = p.o("subscription")
        ok("id" to p.int("id"), "programId" to p.str("programId"), "programName" to p.str("programName"), "merchantName" to m.str("brand"),
            "imageUrl" to p.str("imageUrl"), "status" to (card?.str("status") ?: "open"),
            "landingPage" to obj("id" to p.int("id"), "name" to p.str("programName"), "title" to p.str("programName"), "caption" to p.str("benefit"),
                "description" to p.str("benefit"), "imageUrl" to p.str("imageUrl"), "backgroundColor" to p.str("primaryColor"), "MerchantId" to m.int("id")),
            "subscription" to sub?.let { it + mapOf("priceTag1" to priceTag(it)) }, "cardInfo" to card?.let { obj("cardNo" to it.str("no"), "walletId" to it.long("walletId")) })
    }
    get("open_memberships/{id}/form") { c ->
        val p = s.openProgram(c.p("id"))
        val fields = p.objs("form").ifEmpty { listOf(obj("key" to "name", "label" to "Full name", "required" to true)) }
        val token = s.token(16); s.insert("formTokens", obj("token" to token, "programId" to p.int("id"), "userId" to c.uid))
        ok("formId" to p.int("id"), "formTitle" to "Join ${p.str("programName")}", "token" to token, "countryCode" to p.str("countryCode"),
            "customized" to false, "requestJoin" to false, "customerDataRules" to JsonArray(emptyList()),
            "registrationForms" to fields.mapIndexed { i, f -> obj("key" to f.str("key"), "fieldType" to "text", "isMandatory" to (f.bool("required") == true),
                "isRequired" to (f.bool("required") == true), "isHidden" to false, "sortOrder" to i, "position" to i,
                "labels" to obj("english" to obj("title" to f.str("label"), "hint" to f.str("label")), "indonesian" to obj("title" to f.str("label")))) })
    }
    post("open_memberships/{id}/form") { c ->
        val p = s.openProgram(c.p("id"))
        if (s.myCards(c.uid).any { it.int("programId") == p.int("id") }) fail(409, "You are already a member", "AlreadyMember")
        val f = c.obj
        val other = f.objs("other").associate { it.str("key") to it.str("value") }
        for (field in p.objs("form").filter { it.bool("required") == true }) {
            val v = f.str(field.str("key")!!) ?: other[field.str("key")]
            if (v.isNullOrBlank()) fail(422, "${field.str("label")} is required", "MissingField")
        }
        val sub = p.o("subscription")
        val card = s.insert("cards", obj("id" to s.newId(), "walletId" to s.newId(), "userId" to c.uid, "programId" to p.int("id"),
            "no" to "2042" + s.newId().toString().padStart(12, '0'), "status" to if (sub != null) "pending_payment" else "active", "balance" to 0,
            "experience" to 0, "hidden" to false, "createdAt" to now(), "registered" to true,
            "customer" to obj("id" to c.uid, "name" to f.str("name"), "email" to f.str("email"), "phone" to f.str("phone"), "birthday" to f.str("birthday"))))
        ok("status" to (if (sub != null) "pending_payment" else "success"), "message" to if (sub != null) "Complete the payment to activate your membership" else "Welcome to ${p.str("programName")}",
            "cardNo" to card.str("no"), "walletId" to card.long("walletId"))
    }

    // ---- subscriptions ----
    post("subscriptions/pending") { c ->
        val b = c.obj
        val card = b.str("cardNo")?.let { s.ownCard(c.uid, it) }
        val p = card?.let { s.program(it) } ?: s.programByKey(b.str("programId")) ?: fail(404, "Program not found", "NotFound")
        val sub = p.o("subscription") ?: fail(422, "This program has no subscription", "NoSubscription")
        val no = "SUB-${s.newId()}"
        s.insert("subscriptions", obj("subscriptionNo" to no, "userId" to c.uid, "programId" to p.int("id"), "cardNo" to card?.str("no"),
            "status" to "pending", "amount" to sub.dbl("price"), "createdAt" to now()))
        // the payment stand-in never settles: the subscription stays pending (unpaid)
        ok("orderNo" to no, "status" to "pending", "paymentUrl" to null, "amount" to sub.dbl("price"))
    }
    post("subscriptions/cancel") { c ->
        val card = s.ownCard(c.uid, c.obj.strOf("cardNo") ?: fail(422, "cardNo is required", "BadRequest"))
        val subs = s.rows("subscriptions").filter { it.str("cardNo") == card.str("no") && it.str("status") != "cancelled" }
        if (subs.isEmpty()) fail(404, "No active subscription", "NotFound")
        subs.forEach { s.update("subscriptions", it, "status" to "cancelled", "cancelledAt" to now()) }
        ok("success" to true, "message" to "Subscription cancelled")
    }
    post("subscriptions/update_payment") { c ->
        val no = c.obj.strOf("subscriptionNo") ?: fail(422, "subscriptionNo is required", "BadRequest")
        val sub = s.find("subscriptions") { it.str("subscriptionNo") == no && it.int("userId") == c.uid } ?: fail(404, "Subscription not found", "NotFound")
        s.update("subscriptions", sub, "provider" to c.obj.str("provider"), "saveCard" to c.obj.bool("saveCard"))
        ok("success" to true, "message" to "Payment method updated")
    }
    post("subscriptions/claim_rewards") { c ->
        val card = s.ownCard(c.uid, c.obj.strOf("cardNumber") ?: fail(422, "cardNumber is required", "BadRequest"))
        if (s.rows("subscriptions").none { it.str("cardNo") == card.str("no") && it.str("status") == "active" }) fail(422, "No active subscription", "NoSubscription")
        val today = LocalDate.now().toString()
        if (s.rows("dailyClaims").any { it.str("cardNo") == card.str("no") && it.str("date") == today }) fail(409, "Today's reward is already claimed", "AlreadyClaimed")
        s.insert("dailyClaims", obj("cardNo" to card.str("no"), "date" to today, "rewardId" to c.obj.int("rewardId")))
        ok("success" to true, "message" to "Reward claimed")
    }

    // ---- dynamic rewards ----
    fun claims(uid: Int, id: Int?) = s.rows("rewardClaims").filter { it.int("userId") == uid && it.int("rewardId") == id && it.str("status") != "cancelled" }
    fun rewardView(r: JsonObject, uid: Int) = obj("id" to r.int("id"), "name" to r.str("name"), "image" to r.str("image"),
        "count" to maxOf(0, (r.int("count") ?: 1) - claims(uid, r.int("id")).size), "type" to r.str("type"), "caption" to r.str("caption"),
        "startDate" to r.str("startDate"), "endDate" to r.str("endDate"))
    get("dynamic_rewards/{cardProgramId}") { c ->
        val list = s.rows("dynamicRewards").filter { it.str("programId") == c.p("cardProgramId") }
        val last = s.rows("rewardClaims").lastOrNull { it.int("userId") == c.uid && it.str("programId") == c.p("cardProgramId") && it.str("status") != "cancelled" }
        ok("registrationReward" to list.firstOrNull { it.str("type") == "registration" }?.let { rewardView(it, c.uid) },
            "rewards" to list.filter { it.str("type") != "registration" }.map { rewardView(it, c.uid) },
            "orderDetail" to last?.let { obj("orderId" to it.str("id"), "createdAt" to it.str("createdAt"), "usedAt" to null) })
    }
    get("dynamic_rewards/{cardProgramId}/{garmeVioId}") { c ->
        val r = s.find("dynamicRewards") { it.str("id") == c.p("garmeVioId") && it.str("programId") == c.p("cardProgramId") } ?: fail(404, "Reward not found", "NotFound")
        val cl = claims(c.uid, r.int("id")).lastOrNull()
        ok(rewardView(r, c.uid) + mapOf("description" to r.str("description"), "tnc" to r.str("tnc"), "isClaimed" to (cl != null), "claimId" to cl?.int("id"),
            "orderDetail" to cl?.let { obj("orderId" to it.str("id"), "createdAt" to it.str("createdAt")) }))
    }
    post("dynamic_rewards") { c ->
        val card = s.myCards(c.uid).firstOrNull { it.int("id") == c.obj.int("memberCardId") } ?: fail(404, "Card not found", "CardNotFound")
        val r = s.byId("dynamicRewards", c.obj.int("rewardId"))?.takeIf { it.int("programId") == card.int("programId") } ?: fail(404, "Reward not found", "NotFound")
        if (claims(c.uid, r.int("id")).size >= (r.int("count") ?: 1)) fail(422, "No more of this reward left", "Exhausted")
        val eg = r.str("egiftMaster")?.let { m -> s.find("egifts") { it.str("mId") == m } }?.let { t ->
            s.insert("egifts", t.with("id" to s.newId(), "walletId" to s.newId(), "userId" to c.uid, "cardNo" to card.str("no"), "number" to "EV${s.newId()}",
                "name" to r.str("name"), "status" to "active", "hidden" to false, "usedAt" to null)) }
        val cl = s.insert("rewardClaims", obj("id" to s.newId().toInt(), "userId" to c.uid, "rewardId" to r.int("id"), "programId" to r.int("programId"),
            "egift" to eg?.str("id"), "code" to "RC-${s.token(8).uppercase()}", "status" to "claimed", "createdAt" to now()))
        ok("id" to cl.int("id"), "type" to (if (eg != null) "egift" else "code"), "redemptionCode" to cl.str("code"), "egiftId" to eg?.str("mId"),
            "voucherNumber" to eg?.str("number"), "expiredDate" to eg?.str("expiredAt"))
    }
    post("dynamic_rewards/{cardinventoryId}/cancel_order") { c ->
        val cl = s.find("rewardClaims") { it.str("id") == c.p("cardinventoryId") && it.int("userId") == c.uid && it.str("status") == "claimed" }
            ?: fail(404, "Claim not found", "NotFound")
        cl.str("egift")?.let { id -> s.byId("egifts", id)?.let { e -> if (e.str("status") == "used") fail(422, "The voucher is already used", "AlreadyUsed"); s.update("egifts", e, "status" to "deleted") } }
        s.update("rewardClaims", cl, "status" to "cancelled")
        ok("success" to true, "message" to "Claim cancelled")
    }

    // ---- missions (progress computed from the card's history) ----
    fun missions(c: Call) = s.ownCard(c.uid, c.p("card_no")).let { card -> card to s.rows("missions").filter { it.int("programId") == card.int("programId") } }
    get("cards/{card_no}/channel-incentives/missions/years") { c ->
        val (card, _) = missions(c)
        val years = s.rows("transactions").filter { it.str("cardNo") == card.str("no") }.mapNotNull { it.str("trxDate")?.take(4) } + LocalDate.now().year.toString()
        ok(JsonArray(years.distinct().sortedDescending().map { j(it) }))
    }
    get("cards/{card_no}/channel-incentives/missions/cycles") { c -> ok(JsonArray(missions(c).second.mapNotNull { it.str("cycle") }.distinct().map { j(it) })) }
    get("cards/{card_no}/channel-incentives/missions/periods") { c ->
        missions(c)
        val year = c.q("year")?.toIntOrNull() ?: LocalDate.now().year
        ok(JsonArray(periodsOf(year, c.q("cycle") ?: "monthly").filter { periodRange(it).first <= LocalDate.now() }.map { j(it) }))
    }
    get("cards/{card_no}/channel-incentives/missions/periods/active-today") { c ->
        missions(c)
        val cycle = c.q("cycle") ?: "monthly"; val p = currentPeriod(cycle); val (from, to) = periodRange(p)
        ok("year" to from.year, "cycle" to cycle, "period" to p, "startDate" to from.toString(), "endDate" to to.toString())
    }
    get("cards/{card_no}/channel-incentives/missions") { c ->
        val (card, list) = missions(c)
        val cycle = c.q("cycle") ?: "monthly"
        val period = c.q("period")?.takeIf { it.isNotBlank() } ?: currentPeriod(cycle)
        val status = c.q("status").orEmpty()
        val rows = list.filter { it.str("cycle") == cycle }.map { s.missionView(it, card, period) }
            .filter { status.isBlank() || status == "all" || it.str("status") == status }
            .filter { r -> c.q("isExpired")?.toBooleanStrictOrNull()?.let { (r.str("status") == "expired") == it } ?: true }
        val page = c.q("page")?.toIntOrNull() ?: 1
        ok("data" to rows.page(page, c.q("perPage")?.toIntOrNull()), "total" to rows.size, "page" to page)
    }
    get("cards/{card_no}/channel-incentives/missions/{mission_id}") { c ->
        val (card, list) = missions(c)
        val ms = list.firstOrNull { it.str("id") == c.p("mission_id") } ?: fail(404, "Mission not found", "NotFound")
        ok(s.missionView(ms, card, currentPeriod(ms.str("cycle") ?: "monthly")))
    }

    // ---- ambassadors (franchisee selling) ----
    fun sales(a: JsonObject) = s.rows("ambassadorSales").filter { it.int("ambassadorId") == a.int("id") }
    get("ambassadors/{id}") { c ->
        val a = s.ambassador(c.p("id"), c.uid); val sl = sales(a)
        val done = sl.filter { it.str("status") == "completed" }
        ok("data" to obj("clicks" to a.int("clicks"), "pending" to sl.count { it.str("status") == "pending" }, "onProcess" to sl.count { it.str("status") == "on_process" },
            "itemSold" to done.sumOf { it.int("quantity") ?: 0 }, "totalSales" to done.sumOf { it.dbl("amount") ?: 0.0 },
            "commissions" to done.sumOf { it.dbl("amount") ?: 0.0 } * (a.dbl("rewardPct") ?: 0.0) / 100))
    }
    get("ambassadors/{id}/items") { c ->
        val a = s.ambassador(c.p("id"), c.uid)
        val ids = (a["items"] as? JsonArray)?.map { it.toString().toInt() }.orEmpty()
        val name = c.q("name").orEmpty(); val min = c.q("minPrice")?.toDoubleOrNull(); val max = c.q("maxPrice")?.toDoubleOrNull()
        val cat = c.q("category_id")?.toIntOrNull()
        var items = s.rows("items").filter { it.int("id") in ids && (cat == null || it.int("categoryId") == cat) && (name.isBlank() || it.str("name")?.contains(name, true) == true) }
            .filter { i -> val p = i.objs("variants").minOf { it.dbl("price")!! }; (min == null || p >= min) && (max == null || p <= max) }
        if (c.q("sortByPrice").equals("desc", true)) items = items.sortedByDescending { it.objs("variants").minOf { v -> v.dbl("price")!! } }
        else if (c.q("sortByPrice").equals("asc", true)) items = items.sortedBy { it.objs("variants").minOf { v -> v.dbl("price")!! } }
        ok(JsonArray(items.page(c.q("page")?.toIntOrNull(), c.q("per_page")?.toIntOrNull()).map { i ->
            val price = i.objs("variants").minOf { it.dbl("price")!! }
            obj("id" to i.int("id"), "active" to true, "name" to i.str("name"), "category" to s.byId("categories", i.int("categoryId"))?.str("name"),
                "image" to i.str("image"), "images" to listOf(obj("id" to i.int("id"), "url" to i.str("image"), "isPrimary" to true)),
                "original_price" to price, "sale_price" to price, "ambassador_reward" to "${a.int("rewardPct")}%", "description" to i.str("description"),
                "itemStoreAvailability" to obj("availableOnAllStores" to true, "assignedStoreIds" to s.rows("stores").filter { st -> st.int("merchantId") == s.byId("programs", i.int("programId"))?.int("merchantId") }.map { it.str("id") }),
                "variants" to i.objs("variants").map { v -> obj("id" to v.int("id"), "name" to v.str("name"), "price" to v.dbl("price"), "active" to true,
                    "Stock" to obj("isLimited" to true, "quantity" to v.int("stock"))) })
        }))
    }
    get("ambassadors/{id}/histories") { c ->
        val a = s.ambassador(c.p("id"), c.uid); val st = c.q("status").orEmpty()
        val rows = sales(a).filter { st.isBlank() || st == "all" || it.str("status") == st }.sortedByDescending { it.str("date") }
        ok("count" to rows.size, "rows" to rows.page(c.q("page")?.toIntOrNull(), c.q("per_page")?.toIntOrNull()).map { r ->
            val i = s.byId("items", r.int("itemId"))
            obj("id" to r.int("id"), "status" to r.str("status"), "quantity" to r.int("quantity"), "amount" to r.dbl("amount"), "customer_name" to r.str("customerName"),
                "date" to r.str("date"), "item" to i?.let { obj("name" to it.str("name"), "image" to it.str("image"), "price" to it.objs("variants").first().dbl("price"),
                    "ambassador_reward" to "${a.int("rewardPct")}%") })
        })
    }
    fun share(a: JsonObject, item: JsonObject?): Reply {
        val id = s.token(10)
        s.insert("shares", obj("shareId" to id, "ambassadorId" to a.int("id"), "itemId" to item?.int("id"), "createdAt" to now()))
        val link = "http://127.0.0.1/s/${a.str("code")}/$id"
        return ok("shareId" to id, "link" to link, "caption" to (item?.let { "Get ${it.str("name")} here: $link" } ?: "Shop with my code ${a.str("code")}: $link"))
    }
    post("ambassadors/share_tracker") { c ->
        val b = c.obj
        s.insert("shareTracks", obj("userId" to c.uid, "platform" to (b.str("platform") ?: fail(422, "platform is required", "BadRequest")),
            "shareType" to b.str("shareType"), "itemId" to b.int("itemId"), "status" to b.int("status"), "createdAt" to now()))
        ok("success" to true, "message" to "Tracked")
    }
    post("ambassadors/{id}") { c -> share(s.ambassador(c.p("id"), c.uid), null) }
    post("ambassadors/{id}/items/{itemId}") { c ->
        val a = s.ambassador(c.p("id"), c.uid)
        val ids = (a["items"] as? JsonArray)?.map { it.toString() }.orEmpty()
        if (c.p("itemId") !in ids) fail(404, "Item not found", "NotFound")
        share(a, s.byId("items", c.p("itemId")))
    }

    // ---- lead generation (maskedCardId = card number, maskedProgramId = lead program id) ----
    get("lead-generations/{maskedCardId}/summaries") { c ->
        val (card, _) = s.leadProgram(c.uid, c.p("maskedCardId"), null)
        val l = s.rows("leads").filter { it.str("cardNo") == card.str("no") }
        ok("data" to obj("pendingCount" to l.count { it.str("status") == "pending" }, "approvedCount" to l.count { it.str("status") == "approved" },
            "rejectedCount" to l.count { it.str("status") == "rejected" }))
    }
    get("lead-generations/{maskedCardId}/histories") { c ->
        val (card, _) = s.leadProgram(c.uid, c.p("maskedCardId"), null); val st = c.q("status").orEmpty()
        ok("data" to s.rows("leads").filter { it.str("cardNo") == card.str("no") && (st.isBlank() || st == "all" || it.str("status") == st) }.map { l ->
            val item = s.rows("leadPrograms").flatMap { it.objs("items") }.firstOrNull { it.int("id") == l.int("itemId") }
            obj("id" to l.int("id"), "image" to item?.str("image"), "date" to l.str("date"), "itemName" to item?.str("name"),
                "username" to l.str("username"), "status" to l.str("status"), "rewards" to item?.get("rewards"))
        })
    }
    get("lead-generations/{maskedCardId}/{maskedProgramId}") { c ->
        val (_, lp) = s.leadProgram(c.uid, c.p("maskedCardId"), c.p("maskedProgramId"))
        ok("data" to obj("id" to s.rows("leadPrograms").indexOf(lp) + 1, "name" to lp!!.str("name"), "link" to "http://127.0.0.1/lead/${lp.str("id")}", "categories" to lp["categories"]))
    }
    get("lead-generations/{maskedCardId}/{maskedProgramId}/items") { c ->
        val (_, lp) = s.leadProgram(c.uid, c.p("maskedCardId"), c.p("maskedProgramId"))
        val cat = c.q("categoryId").orEmpty(); val kw = c.q("keyword").orEmpty()
        val items = lp!!.objs("items").filter { (cat.isBlank() || it.str("categoryId") == cat) && (kw.isBlank() || it.str("name")?.contains(kw, true) == true) }
        val page = c.q("page")?.toIntOrNull() ?: 1
        ok("data" to items.page(page, c.q("perPage")?.toIntOrNull()).map { leadItem(it) }, "total" to items.size, "page" to page)
    }
    get("lead-generations/{maskedCardId}/{maskedProgramId}/items/{itemId}") { c ->
        val (_, lp) = s.leadProgram(c.uid, c.p("maskedCardId"), c.p("maskedProgramId"))
        ok("data" to leadItem(lp!!.objs("items").firstOrNull { it.str("id") == c.p("itemId") } ?: fail(404, "Item not found", "NotFound")))
    }
    post("lead-generations/{maskedCardId}/{maskedProgramId}") { c ->
        val (card, lp) = s.leadProgram(c.uid, c.p("maskedCardId"), c.p("maskedProgramId"))
        val shareId = c.obj.strOf("shareId")?.takeIf { it.isNotBlank() } ?: s.token(10)
        val link = "http://127.0.0.1/lead/${lp!!.str("id")}?ref=${card.str("no")}&share=$shareId"
        s.insert("shares", obj("shareId" to shareId, "leadProgram" to lp.str("id"), "cardNo" to card.str("no"), "createdAt" to now()))
        ok("shareId" to shareId, "link" to link, "caption" to "${lp.str("name")}: $link")
    }

    get("oot/auth/sso/login") { c ->
        val t = s.issueToken(c.uid)
        ok("token" to t, "expired" to java.time.Instant.now().plusSeconds(3600).toString())
    }
}
