/*
 * Answers the app's requests for open memberships, subscriptions, dynamic rewards, missions,
 * ambassadors, lead generation and partner sign-in from the rows held in State. Every figure it
 * returns, such as progress, counts, commissions and statuses, is worked out locally from those
 * rows. No payment is ever taken: a subscription program's joined card stays pending_payment and
 * each subscription order stays pending. As a result, the cancel and claim_rewards routes, which
 * need an active subscription row, give their not-found or no-subscription errors unless State
 * already holds such a row.
 */
package stubs.backend

import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

// Open memberships, subscriptions, dynamic rewards, missions, ambassadors, lead generation, SSO.

fun priceTag(sub: JsonObject?) = sub?.let { "Rp" + "%,d".format(it.long("price")).replace(',', '.') + "/" + it.str("periodType") }
/** A history row's date as the app shows it, as sent (SalesHistoryAdapter, RewardHistoryAdapter): "2 Dec 2026, 21:00" in the phone's zone. */
fun shownDate(iso: String?) = iso?.let { java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm", java.util.Locale.US)
    .withZone(java.time.ZoneId.systemDefault()).format(Instant.parse(it)) }
fun State.openProgram(id: String?) = byId("programs", id)?.takeIf { it.bool("open") == true } ?: fail(404, "Membership not found", "NotFound")

/** Missions: monthly periods "2026-12" or quarterly "2026-Q4"; progress comes from the card's history. */
/** RegistrationForm rows of program [p]'s form (joining it, and completing a card's registration). */
fun registrationForms(p: JsonObject) = p.objs("form").mapIndexed { i, f -> obj("key" to f.str("key"), "fieldType" to (f.str("type") ?: "text"), "isMandatory" to f.bool("required"),
    "isRequired" to f.bool("required"), "position" to i, "labels" to labels(f.str("label")),
    "options" to f.objs("options").map { o -> obj("value" to o.str("value"), "labels" to labels(o.str("label"))) }.takeIf { it.isNotEmpty() }) }
private fun labels(title: String?) = obj("english" to obj("title" to title), "indonesian" to obj("title" to title))
fun periodRange(period: String, year: Int = LocalDate.now().year): Pair<LocalDate, LocalDate> = when {
    Regex("Q[1-4]").matches(period) -> LocalDate.of(year, period.drop(1).toInt() * 3 - 2, 1).let { it to it.plusMonths(3).minusDays(1) }
    Regex("\\d{4}").matches(period) -> LocalDate.of(period.toInt(), 1, 1).let { it to it.plusYears(1).minusDays(1) }
    else -> YearMonth.parse(period).let { it.atDay(1) to it.atEndOfMonth() }
}
fun currentPeriod(cycle: String) = LocalDate.now().let { when (cycle) { "quarterly" -> "Q${(it.monthValue + 2) / 3}"; "yearly" -> "${it.year}"; else -> "%d-%02d".format(it.year, it.monthValue) } }
fun State.missionView(ms: JsonObject, card: JsonObject, period: String, year: Int = LocalDate.now().year): JsonObject {
    val (from, to) = periodRange(period, year)
    fun reached(a: LocalDate, b: LocalDate) = rows("transactions").filter { it.str("cardNo") == card.str("no") && it.str("trxType") == "earn" && it.str("trxDate")!!.take(10) in a.toString()..b.toString() }
        .let { earns -> if (ms.str("metric") == "earnAmount") earns.sumOf { it.dbl("amount") ?: 0.0 } else earns.size.toDouble() }
    val target = ms.dbl("target")!!
    val achieved = reached(from, to)
    val progress = minOf(target, achieved)
    // quarterly and yearly missions show what was reached in each month so far
    val months = if (ms.str("cycle") == "monthly") null else generateSequence(YearMonth.from(from)) { it.plusMonths(1) }
        .takeWhile { !it.atDay(1).isAfter(minOf(to, LocalDate.now())) }.map { m -> obj("period" to m.toString(), "achievement" to reached(m.atDay(1), m.atEndOfMonth())) }.toList()
    return ms.without("programId", "metric", "reward") + mapOf("progress" to progress, "startDate" to from.toString(), "endDate" to to.toString(),
        "status" to when { progress >= target -> "completed"; to < LocalDate.now() -> "expired"; else -> "in_progress" },
        "imageUrl" to ms.str("image"), "year" to from.year.toString(), "period" to period, "achievement" to achieved,
        "unit" to (if (ms.str("metric") == "earnAmount") "IDR" else "visits"), "rewards" to listOf("${ms.int("reward")} ${program(card).str("balanceName")}"),
        "achievementDetail" to months?.let { obj("monthly" to it) })
}

/** A PrireTraListResponse.Row: an open program as the membership list and the search show it (distance in metres). */
fun State.membershipRow(p: JsonObject, uid: Int, lat: Double?, lng: Double?) =
    obj("id" to p.int("id"), "programId" to p.str("programId"), "programName" to p.str("programName"), "merchantName" to merchant(p).str("brand"),
        "categoryId" to p.int("categoryId"), "categoryName" to p.str("categoryName"), "iconUrl" to p.str("iconUrl"), "customerBenefit" to p.str("benefit"),
        "isLocked" to false, "isSubscription" to (p.o("subscription") != null), "subscriptionPriceTag" to priceTag(p.o("subscription")),
        "registered" to myCards(uid).any { it.int("programId") == p.int("id") },
        "distance" to rows("stores").filter { it.int("merchantId") == p.int("merchantId") }.mapNotNull { distance(it, lat, lng) }.minOrNull())

fun programRoutes(s: State) = routes {
    // PrireTraListResponse: programs open to join in a country, nearest first when a position is sent
    fun memberships(c: Call, lat: Double?, lng: Double?): Reply {
        val rows = s.rows("programs").filter { it.bool("open") == true && (c.q("country_code").isNullOrBlank() || it.str("countryCode").equals(c.q("country_code"), true)) }
            .map { p -> s.membershipRow(p, c.uid, lat, lng) }.nearest(lat != null && lng != null)
        return ok("items" to rows.page(c.qi("page"), c.qi("per_page") ?: 50), "total" to rows.size, "page" to (c.qi("page") ?: 1))
    }
    get("open_memberships") { memberships(it, null, null) }
    get("open_memberships/near_me") { memberships(it, it.qd("lat"), it.qd("long")) }
    get("open_memberships/{id}") { c ->
        val p = s.openProgram(c.p("id")); val m = s.merchant(p)
        val card = s.myCards(c.uid).firstOrNull { it.int("programId") == p.int("id") }
        ok("id" to p.int("id"), "programId" to p.str("programId"), "programName" to p.str("programName"), "merchantName" to m.str("brand"), "imageUrl" to p.str("imageUrl"),
            "status" to (card?.str("status") ?: "open"), "landingPage" to obj("id" to p.int("id"), "title" to p.str("programName"), "caption" to p.str("benefit"),
                "imageUrl" to p.str("imageUrl"), "backgroundColor" to p.str("primaryColor"), "MerchantId" to m.int("id")),
            "subscription" to p.o("subscription")?.let { it + mapOf("priceTag2" to priceTag(it)) }, "cardInfo" to card?.let { obj("cardNo" to it.str("no"), "walletId" to it.long("walletId")) })
    }
    // PrireTraFormResponse: the program's registration form
    get("open_memberships/{id}/form") { c ->
        val p = s.openProgram(c.p("id"))
        ok("formId" to p.int("id"), "formTitle" to "Join ${p.str("programName")}", "token" to s.token(16), "countryCode" to p.str("countryCode"), "customized" to p.objs("form").isNotEmpty(),
            "registrationForms" to registrationForms(p))
    }
    // CustomerFormRequest: joins; a subscription program's card waits for its (never settled) payment
    post("open_memberships/{id}/form") { c ->
        val p = s.openProgram(c.p("id"))
        if (s.myCards(c.uid).any { it.int("programId") == p.int("id") }) fail(409, "You are already a member", "AlreadyMember")
        val other = c.obj.objs("extraData").associate { it.str("key") to it.str("value") }
        p.objs("form").filter { it.bool("required") == true }.forEach { f ->
            if ((c.obj.str(f.str("key")!!) ?: other[f.str("key")]).isNullOrBlank()) fail(422, "${f.str("label")} is required", "MissingField")
        }
        val paid = p.o("subscription") == null
        // each field the form sends: its own (name, email, phone, birthday, sex, city) and each of its other fields under its key
        val sent = c.obj.without("other", "extraData") + (c.obj.objs("other") + c.obj.objs("extraData")).associate { it.str("key")!! to it.str("value") }
        val card = s.newCard(c.uid, p.int("id"), "status" to (if (paid) "active" else "pending_payment"), "registered" to true,
            "customer" to sent.with("id" to c.uid))
        ok("status" to (if (paid) "success" else "pending_payment"), "message" to if (paid) "Welcome to ${p.str("programName")}" else "Complete the payment to activate your membership",
            "cardNo" to card.str("no"), "walletId" to card.long("walletId"))
    }

    // subscriptions: the payment stand-ins never settle, so a subscription stays "pending"
    post("subscriptions/pending") { c ->
        val own = c.obj.str("cardNo")?.let { s.ownCard(c.uid, it) }
        val p = own?.let { s.program(it) } ?: s.programByKey(c.obj.str("programId")) ?: fail(404, "Program not found", "NotFound")
        val price = p.o("subscription")?.dbl("price") ?: fail(422, "This program has no subscription", "NoSubscription")
        // a new subscription carries the paid membership's form: its card waits for the payment, as a joined paid form's does, and
        // keeps the form's name and each of its other fields (extraData) under its key
        val form = c.obj.o("customerForm")
        val card = own ?: s.myCards(c.uid).firstOrNull { it.int("programId") == p.int("id") } ?: s.newCard(c.uid, p.int("id"), "status" to "pending_payment",
            "registered" to true, "customer" to obj("id" to c.uid, "name" to form?.str("name")) + form?.objs("extraData").orEmpty().associate { it.str("key")!! to it.str("value") })
        val no = "SUB-${s.newId()}"
        s.insert("subscriptions", obj("subscriptionNo" to no, "userId" to c.uid, "cardNo" to card.str("no"), "status" to "pending", "amount" to price, "createdAt" to now()))
        ok("orderNo" to no, "status" to "pending", "amount" to price)
    }
    // cancels the automatic renewal: the plan stays active until its end date (endAt) and is not renewed
    post("subscriptions/cancel") { c ->
        val card = s.ownCard(c.uid, c.need("cardNo"))
        s.rows("subscriptions").filter { it.str("cardNo") == card.str("no") && it.str("status") == "active" && it.bool("autoRenew") == true }
            .ifEmpty { fail(404, "No subscription renews automatically", "NotFound") }
            .forEach { s.update("subscriptions", it, "autoRenew" to false) }
        success("Automatic renewal cancelled")
    }
    post("subscriptions/update_payment") { c ->
        val sub = s.find("subscriptions") { it.str("subscriptionNo") == c.need("subscriptionNo") && it.int("userId") == c.uid } ?: fail(404, "Subscription not found", "NotFound")
        s.update("subscriptions", sub, "provider" to c.obj.str("provider"))
        success("Payment method updated")
    }
    post("subscriptions/claim_rewards") { c ->
        val card = s.ownCard(c.uid, c.need("cardNumber"))
        if (s.rows("subscriptions").none { it.str("cardNo") == card.str("no") && it.str("status") == "active" }) fail(422, "No active subscription", "NoSubscription")
        if (s.rows("dailyClaims").any { it.str("cardNo") == card.str("no") && it.str("date") == LocalDate.now().toString() }) fail(409, "Today's reward is already claimed", "AlreadyClaimed")
        s.insert("dailyClaims", obj("cardNo" to card.str("no"), "date" to LocalDate.now().toString()))
        success("Reward claimed")
    }

    // dynamic rewards: "count" is what is left to the user; a reward is used at most once a day. A
    // reward paid out as a partner's (external) e-voucher is on hold while its partner order is open.
    val taken = setOf("claimed", "on_hold")
    fun claims(uid: Int, id: Int?) = s.rows("rewardClaims").filter { it.int("userId") == uid && it.int("rewardId") == id && it.str("status") in taken }
    fun today() = LocalDate.now().toString()
    fun reward(r: JsonObject, uid: Int): JsonObject {
        val mine = claims(uid, r.int("id")); val left = maxOf(0, r.int("count")!! - mine.size); val last = mine.lastOrNull()?.str("createdAt")
        val status = when {
            mine.lastOrNull()?.str("status") == "on_hold" -> "on_hold"
            last?.take(10) == today() -> "used"
            r.str("endDate")?.let { it < today() } == true -> "expired"
            left == 0 -> "inactive"
            else -> "active"
        }
        return r.without("programId", "egiftMaster", "description", "tnc", "minTransaction") + mapOf("count" to left, "status" to status,
            "priority" to (r.int("priority") ?: r.int("id")), "lastUsedAt" to last)
    }
    get("dynamic_rewards/{cardProgramId}") { c ->
        val list = s.rows("dynamicRewards").filter { it.str("programId") == c.p("cardProgramId") }
        val last = s.rows("rewardClaims").lastOrNull { it.int("userId") == c.uid && it.str("programId") == c.p("cardProgramId") && it.str("status") in taken }
        ok("registrationReward" to list.firstOrNull { it.str("type") == "registration" }?.let { reward(it, c.uid) },
            "rewards" to list.filter { it.str("type") != "registration" }.map { reward(it, c.uid) },
            "activeReward" to last?.let { cl -> s.byId("dynamicRewards", cl.int("rewardId"))?.let { reward(it, c.uid) } },
            "orderDetail" to last?.takeIf { it.str("status") == "on_hold" }?.let { obj("id" to it.int("id"), "orderId" to it.str("code"), "url" to it.str("orderUrl"),
                "status" to "pending", "code" to it.str("code"), "createdAt" to it.str("createdAt")) })
    }
    get("dynamic_rewards/{cardProgramId}/{garmeVioId}") { c ->
        val r = s.find("dynamicRewards") { it.str("id") == c.p("garmeVioId") && it.str("programId") == c.p("cardProgramId") } ?: fail(404, "Reward not found", "NotFound")
        val v = reward(r, c.uid)
        ok("reward" to obj("id" to r.int("id"), "name" to r.str("name"), "imageUrl" to r.str("image"), "description" to r.str("description"),
            "minTransaction" to r.str("minTransaction"), "status" to v.str("status"), "count" to v.int("count"), "endDate" to r.str("endDate")),
            "egiftProgram" to obj("egiftMaster" to obj("terms" to r.str("tnc"))))
    }
    // ClaimGarmeVioResponse: the code to show; a reward paid out as an e-voucher names it (merchantId/number)
    post("dynamic_rewards") { c ->
        val card = s.myCards(c.uid).firstOrNull { it.int("id") == c.obj.int("memberCardId") } ?: fail(404, "Card not found", "CardNotFound")
        val r = s.byId("dynamicRewards", c.obj.int("rewardId"))?.takeIf { it.int("programId") == card.int("programId") } ?: fail(404, "Reward not found", "NotFound")
        when (reward(r, c.uid).str("status")) {
            "on_hold" -> fail(409, "This reward waits for its order", "OnHold")
            "used" -> fail(409, "This reward was already used today", "AlreadyUsedToday")
            "expired" -> fail(422, "This reward has ended", "Expired")
            "inactive" -> fail(422, "No more of this reward left", "Exhausted")
        }
        val eg = s.issueEgift(r.str("egiftMaster"), c.uid, card.str("no"), "name" to r.str("name"))
        val code = "RC-${s.token(8).uppercase()}"
        val cl = s.insert("rewardClaims", obj("id" to s.newId().toInt(), "userId" to c.uid, "cardId" to card.int("id"), "rewardId" to r.int("id"), "programId" to r.int("programId"),
            "egift" to eg?.str("id"), "code" to code, "status" to (if (eg?.str("sourceType") == "External") "on_hold" else "claimed"),
            "orderUrl" to eg?.str("externalUrl"), "createdAt" to now()))
        ok("claimId" to cl.int("id"), "type" to (if (eg != null) "egift" else "code"), "code" to code,
            "merchantId" to (eg?.str("mId") ?: "DR-${r.int("programId")}"), "number" to (eg?.str("number") ?: code), "expiredAt" to eg?.str("expiredAt"))
    }
    // cancels the open claim made with the member card {cardinventoryId}
    post("dynamic_rewards/{cardinventoryId}/cancel_order") { c ->
        val cl = s.rows("rewardClaims").lastOrNull { it.str("cardId") == c.p("cardinventoryId") && it.int("userId") == c.uid && it.str("status") in taken } ?: fail(404, "Claim not found", "NotFound")
        s.byId("egifts", cl.str("egift"))?.let { if (it.str("status") == "used") fail(422, "The voucher is already used", "AlreadyUsed"); s.update("egifts", it, "status" to "deleted") }
        s.update("rewardClaims", cl, "status" to "cancelled")
        success("Claim cancelled")
    }

    val ms = "cards/{card_no}/channel-incentives/missions"
    fun missions(c: Call) = s.ownCard(c.uid, c.p("card_no")).let { card -> card to s.rows("missions").filter { it.int("programId") == card.int("programId") } }
    get("$ms/years") { c ->
        val card = missions(c).first
        okList((s.rows("transactions").filter { it.str("cardNo") == card.str("no") }.map { it.str("trxDate")!!.take(4) } + LocalDate.now().year.toString()).distinct().sortedDescending())
    }
    get("$ms/cycles") { c -> okList(missions(c).second.map { it.str("cycle") }.distinct()) }
    // the periods of [cycle] in year [y] that have begun
    fun periods(cycle: String?, y: Int) = when (cycle) { "quarterly" -> (1..4).map { "Q$it" }; "yearly" -> listOf("$y"); else -> (1..12).map { "%d-%02d".format(y, it) } }.filter { periodRange(it, y).first <= LocalDate.now() }
    get("$ms/periods") { c ->
        missions(c)
        okList(periods(c.q("cycle"), c.qi("year") ?: LocalDate.now().year))
    }
    get("$ms/periods/active-today") { c ->
        missions(c)
        val cycle = c.q("cycle") ?: "monthly"; val p = currentPeriod(cycle); val (from, to) = periodRange(p, LocalDate.now().year)
        ok("year" to from.year, "cycle" to cycle, "period" to p, "startDate" to from.toString(), "endDate" to to.toString())
    }
    get(ms) { c ->
        val (card, list) = missions(c)
        // a blank cycle or period filters nothing: every mission in each of its periods of the year;
        // isExpired=true takes in the ended ones, false leaves them out; the latest periods first
        val cycle = c.q("cycle") ?: "monthly"; val st = c.q("status").orEmpty(); val exp = c.q("isExpired")?.toBooleanStrictOrNull()
        val y = c.qi("year") ?: LocalDate.now().year; val period = c.q("period").orEmpty()
        val rows = list.filter { cycle.isBlank() || it.str("cycle") == cycle }.flatMap { m -> (if (period.isBlank()) periods(m.str("cycle"), y) else listOf(period)).map { s.missionView(m, card, it, y) } }
            .filter { (st.isBlank() || st == "all" || it.str("status") == st) && (exp != false || it.str("status") != "expired") }.sortedByDescending { it.str("startDate") }
        ok("data" to rows.page(c.qi("page"), c.qi("perPage")), "total" to rows.size, "page" to (c.qi("page") ?: 1))
    }
    get("$ms/{mission_id}") { c ->
        val (card, list) = missions(c)
        val m = list.firstOrNull { it.str("id") == c.p("mission_id") } ?: fail(404, "Mission not found", "NotFound")
        ok(s.missionView(m, card, currentPeriod(m.str("cycle")!!)))
    }

    // ambassadors (franchisee selling): the user's own ambassador programs, their items, sales and share links
    fun amb(c: Call) = s.byId("ambassadors", c.p("id"))?.takeIf { it.int("userId") == c.uid } ?: fail(404, "Ambassador program not found", "NotFound")
    fun sales(a: JsonObject) = s.rows("ambassadorSales").filter { it.int("ambassadorId") == a.int("id") }
    fun ambItems(a: JsonObject) = (a["items"] as JsonArray).mapNotNull { s.byId("items", it.toString()) }
    get("ambassadors/{id}") { c ->
        val a = amb(c); val sl = sales(a); val done = sl.filter { it.str("status") == "completed" }
        ok("id" to a.int("id"), "name" to a.str("name"), "logoUrl" to a.str("logoUrl"),
            "categories" to ambItems(a).mapNotNull { it.int("categoryId") }.distinct().mapNotNull { s.byId("categories", it) }.map { obj("id" to it.int("id"), "name" to it.str("name")) },
            "data" to obj("clicks" to a.int("clicks"), "pending" to sl.count { it.str("status") == "pending" }, "onProcess" to sl.count { it.str("status") == "on_process" }, "itemSold" to done.sumOf { it.int("quantity")!! },
            "totalSales" to done.sumOf { it.dbl("amount")!! }, "commissions" to done.sumOf { it.dbl("amount")!! } * a.dbl("rewardPct")!! / 100))
    }
    get("ambassadors/{id}/items") { c ->
        val a = amb(c); val name = c.q("name").orEmpty(); val min = c.qd("minPrice"); val max = c.qd("maxPrice"); val cat = c.qi("category_id")
        okList(ambItems(a).filter { (cat == null || it.int("categoryId") == cat) && it.str("name")!!.contains(name, true) && minPrice(it).let { p -> (min == null || p >= min) && (max == null || p <= max) } }
            .let { l -> when (c.q("sortByPrice")?.lowercase()) { "asc" -> l.sortedBy { minPrice(it) }; "desc" -> l.sortedByDescending { minPrice(it) }; else -> l } }
            .page(c.qi("page"), c.qi("per_page")).map { i -> obj("id" to i.int("id"), "active" to true, "name" to i.str("name"), "category" to s.byId("categories", i.int("categoryId"))?.str("name"),
                "image" to i.str("image"), "original_price" to minPrice(i), "sale_price" to minPrice(i), "ambassador_reward" to "${a.int("rewardPct")}%", "description" to i.str("description"),
                "itemStoreAvailability" to obj("availableOnAllStores" to true, "assignedStoreIds" to s.rows("stores").filter { it.int("merchantId") == s.byId("programs", i.int("programId"))!!.int("merchantId") }.map { it.str("id") }),
                "variants" to i.objs("variants").map { v -> obj("id" to v.int("id"), "name" to v.str("name"), "price" to v.dbl("price"), "Stock" to obj("isLimited" to true, "quantity" to v.int("stock"))) }) })
    }
    get("ambassadors/{id}/histories") { c ->
        val a = amb(c); val st = c.q("status").orEmpty()
        val rows = sales(a).filter { st.isBlank() || st == "all" || it.str("status") == st }.sortedByDescending { it.str("date") }
        ok("count" to rows.size, "rows" to rows.page(c.qi("page"), c.qi("per_page")).map { r -> obj("id" to r.int("id"), "status" to r.str("status"), "quantity" to r.int("quantity"),
            "amount" to r.dbl("amount"), "customer_name" to r.str("customerName"), "date" to shownDate(r.str("date")), "item" to s.byId("items", r.int("itemId"))?.let {
                obj("name" to it.str("name"), "image" to it.str("image"), "price" to minPrice(it), "ambassador_reward" to "${a.int("rewardPct")}%") }) })
    }
    fun share(a: JsonObject, item: JsonObject?): Reply {
        // The link is built here on the loopback host from the ambassador's code and a random
        // token, so it opens no real shop page, unlike a live service's share link; the share row
        // is only recorded in State.
        val id = s.token(10); val link = "http://127.0.0.1/s/${a.str("code")}/$id"
        s.insert("shares", obj("shareId" to id, "ambassadorId" to a.int("id"), "itemId" to item?.int("id"), "createdAt" to now()))
        return ok("shareId" to id, "link" to link, "caption" to (item?.let { "Get ${it.str("name")} here: $link" } ?: "Shop with my code ${a.str("code")}: $link"))
    }
    post("ambassadors/share_tracker") { c ->
        s.insert("shareTracks", c.obj.with("userId" to c.uid, "platform" to c.need("platform"), "createdAt" to now()))
        success("Tracked")
    }
    post("ambassadors/{id}") { c -> share(amb(c), null) }
    post("ambassadors/{id}/items/{itemId}") { c -> amb(c).let { a -> share(a, ambItems(a).firstOrNull { it.str("id") == c.p("itemId") } ?: fail(404, "Item not found", "NotFound")) } }

    // lead generation: maskedCardId = the card number, maskedProgramId = the lead program id
    val lg = "lead-generations/{maskedCardId}"
    fun card(c: Call) = s.ownCard(c.uid, c.p("maskedCardId"))
    fun lead(c: Call) = card(c).let { card -> s.find("leadPrograms") { (it.str("id") == c.p("maskedProgramId") || it.str("formId") == c.p("maskedProgramId")) && it.int("programId") == card.int("programId") } ?: fail(404, "Lead program not found", "NotFound") }
    fun leads(c: Call) = s.rows("leads").filter { it.str("cardNo") == card(c).str("no") }
    get("$lg/summaries") { c -> leads(c).groupingBy { it.str("status") }.eachCount().let { n ->
        ok("data" to obj("pendingCount" to (n["pending"] ?: 0), "approvedCount" to (n["approved"] ?: 0), "rejectedCount" to (n["rejected"] ?: 0))) } }
    get("$lg/histories") { c ->
        val st = c.q("status").orEmpty()
        ok("data" to leads(c).filter { st.isBlank() || st == "all" || it.str("status") == st }.map { l ->
            val item = s.rows("leadPrograms").flatMap { it.objs("items") }.firstOrNull { it.int("id") == l.int("itemId") }
            obj("id" to l.int("id"), "image" to item?.str("image"), "date" to shownDate(l.str("date")), "itemName" to item?.str("name"), "username" to l.str("username"),
                "status" to l.str("status"), "rewards" to item?.get("rewards"))
        })
    }
    get("$lg/{maskedProgramId}") { c -> lead(c).let { ok("data" to obj("id" to s.rows("leadPrograms").indexOf(it) + 1, "name" to it.str("name"),
        "link" to "http://127.0.0.1/lead/${it.str("id")}", "categories" to it["categories"])) } }
    get("$lg/{maskedProgramId}/items") { c ->
        val cat = c.q("categoryId").orEmpty(); val kw = c.q("keyword").orEmpty()
        val items = lead(c).objs("items").filter { (cat.isBlank() || it.str("categoryId") == cat) && it.str("name")!!.contains(kw, true) }
        ok("data" to items.page(c.qi("page"), c.qi("perPage")), "total" to items.size, "page" to (c.qi("page") ?: 1))
    }
    get("$lg/{maskedProgramId}/items/{itemId}") { c -> ok("data" to (lead(c).objs("items").firstOrNull { it.str("id") == c.p("itemId") } ?: fail(404, "Item not found", "NotFound"))) }
    post("$lg/{maskedProgramId}") { c ->
        val l = lead(c); val id = c.obj.str("shareId")?.ifBlank { null } ?: s.token(10)
        // As with the ambassador shares, this link points at the loopback host, so it opens no
        // real lead page; a blank or missing shareId gets a fresh random token, and a sent one is
        // reused as given.
        val link = "http://127.0.0.1/lead/${l.str("id")}?ref=${c.p("maskedCardId")}&share=$id"
        s.insert("shares", obj("shareId" to id, "leadProgram" to l.str("id"), "cardNo" to c.p("maskedCardId"), "createdAt" to now()))
        ok("shareId" to id, "link" to link, "caption" to "${l.str("name")}: $link")
    }

    // a short-lived token for the partner ordering web page
    get("oot/auth/sso/login") { c -> ok("token" to s.issueToken(c.uid), "expired" to Instant.now().plusSeconds(3600).toString()) }
}
