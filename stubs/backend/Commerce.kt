package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

// Catalog, promo vouchers, fees, shipping, orders, payment keys, miles, buyback, geography and addresses.

fun State.programByKey(key: String?) = key?.let { k -> find("programs") { it.str("programId") == k || it.str("id") == k } }

fun State.itemView(it: JsonObject, pos: Int): JsonObject {
    val p = byId("programs", it.int("programId"))!!; val m = merchant(p)
    val cat = byId("categories", it.int("categoryId"))
    val rate = p.dbl("pointRate") ?: 1.0
    return obj("CatalogCategoryId" to it.int("categoryId"), "position" to pos, "CatalogCategory" to obj("CatalogId" to p.int("id"),
        "shippingMethods" to if (it.bool("isDigital") == true) listOf("digital") else listOf("delivery", "pickup")),
        "Item" to obj("id" to it.int("id"), "mId" to m.str("slug"), "CategoryId" to it.int("categoryId"),
            "Category" to obj("id" to cat?.int("id"), "name" to cat?.str("name")), "name" to it.str("name"), "description" to it.str("description"),
            "image" to it.str("image"), "isDigital" to it.bool("isDigital"), "isLimited" to true, "itemType" to it.str("itemType"),
            "Merchant" to obj("id" to m.int("id"), "brand" to m.str("brand"), "CountryName" to m.str("countryName"), "mId" to m.str("slug"),
                "Currency" to obj("code" to m.str("currency"), "symbol" to m.str("currencySymbol"), "decimal_digits" to 0)),
            "Images" to listOf(obj("id" to it.int("id"), "relationId" to it.int("id"), "relationType" to "item", "isPrimary" to true, "url" to it.str("image"))),
            "Variants" to it.objs("variants").map { v -> obj("id" to v.int("id"), "name" to v.str("name"), "price" to v.dbl("price"),
                "pointProgram" to if (isPoint(p)) (v.dbl("price")!! / rate) else null, "description" to it.str("description"), "image" to it.str("image"),
                "Stock" to obj("isLimited" to true, "quantity" to v.int("stock"), "weight" to it.dbl("weight"))) }))
}

/** Promo vouchers usable at checkout: the user's active discount e-gifts of the card's program. */
fun State.promoVouchers(uid: Int, cardNo: String) = ownCard(uid, cardNo).let { card ->
    myEgifts(uid).filter { it.int("programId") == card.int("programId") && it.str("type") == "discount" && it.str("status") == "active" && !expired(it.str("expiredAt")) }
}
fun promoView(e: JsonObject) = obj("voucherId" to e.int("id"), "voucherCode" to e.str("number"), "name" to e.str("name"),
    "image" to e.str("imageUrl"), "type" to e.str("type"), "amount" to e.dbl("amount"))
fun discountOf(e: JsonObject?, total: Double): Double = if (e == null || total < (e.dbl("minTransaction") ?: 0.0)) 0.0
    else minOf(total * (e.dbl("amount") ?: 0.0) / 100.0, e.dbl("maxDiscount") ?: Double.MAX_VALUE)

fun State.fees(total: Double, method: String?): List<JsonObject> {
    val f = settings.o("fees") ?: return emptyList()
    val out = mutableListOf<JsonObject>()
    f.o("service")?.let { out += obj("name" to "service", "label" to it.str("label"), "amount" to it.dbl("flat")) }
    method?.let { m -> f.o("payment")?.o(m.lowercase())?.let { out += obj("name" to "payment", "label" to it.str("label"), "amount" to total * (it.dbl("pct") ?: 0.0) / 100) } }
    return out
}

fun State.courierPrices(kg: Double, km: Double) = rows("couriers").map { c ->
    obj("rateId" to c.str("rateId"), "courierName" to c.str("courierName"), "courierCompanyName" to c.str("courierCompanyName"),
        "type" to c.str("type"), "price" to (c.dbl("base")!! + kg * c.dbl("perKg")!! + km * c.dbl("perKm")!!).let { Math.round(it / 100.0) * 100.0 },
        "estimation" to c.str("estimation"))
}

fun orderView(s: State, o: JsonObject) = obj("id" to o.long("id"), "orderNumber" to o.str("orderNumber"), "status" to o.str("status"),
    "createdAt" to o.str("createdAt"), "total" to o.dbl("total"), "items" to o.objs("items").map { i -> obj("id" to i.int("itemId"), "name" to i.str("name"),
        "type" to i.str("itemType"), "imageUrl" to i.str("image"), "quantity" to i.int("quantity"), "amount" to i.dbl("amount"), "serialNumber" to i.str("egift")) },
    "payments" to o.objs("payments"), "recipient" to o.o("recipient"), "store" to s.byId("stores", o.int("storeId"))?.let { obj("name" to it.str("location"), "location" to it.str("address")) })

fun State.addressView(a: JsonObject): JsonObject {
    val co = byId("countries", a.int("countryId")); val pr = byId("provinces", a.int("provinceId")); val ci = byId("cities", a.int("cityId"))
    val su = byId("suburbs", a.int("suburbId")); val ar = byId("areas", a.int("areaId"))
    return a.without("zipcode") + mapOf("country" to co?.let { obj("id" to it.int("id"), "code" to it.str("code"), "name" to it.str("name")) },
        "province" to pr?.let { obj("id" to it.int("id"), "name" to it.str("name")) }, "cityOne" to ci?.let { obj("id" to it.int("id"), "name" to it.str("name")) },
        "suburb" to su?.let { obj("id" to it.int("id"), "name" to it.str("name"), "zipcode" to a.str("zipcode")) },
        "area" to ar?.let { obj("id" to it.int("id"), "name" to it.str("name"), "zipcode" to it.str("postalCode")) })
}

fun commerceRoutes(s: State) = routes {
    get("categories") { c ->
        val p = s.programByKey(c.q("programId")) ?: fail(404, "Program not found", "NotFound")
        val type = c.q("catalogType")
        ok(JsonArray(s.rows("categories").filter { it.int("programId") == p.int("id") && (type == null || it.str("catalogType") == type) }
            .sortedBy { it.int("position") }.map { obj("id" to it.int("id"), "name" to it.str("name"), "position" to it.int("position")) }))
    }
    get("items") { c ->
        val p = s.programByKey(c.q("programId")) ?: fail(404, "Program not found", "NotFound")
        c.q("cardNumber")?.takeIf { it.isNotBlank() }?.let { s.ownCard(c.uid, it) }
        val name = c.q("name"); val cat = c.q("categoryId")?.toIntOrNull()
        val min = c.q("minPrice")?.toDoubleOrNull(); val max = c.q("maxPrice")?.toDoubleOrNull()
        var list = s.rows("items").filter { i -> i.int("programId") == p.int("id") && (cat == null || i.int("categoryId") == cat) &&
                (name.isNullOrBlank() || i.str("name")?.contains(name, true) == true) &&
                i.objs("variants").any { v -> (min == null || v.dbl("price")!! >= min) && (max == null || v.dbl("price")!! <= max) } }
        when (c.q("sortByPrice")?.lowercase()) {
            "asc", "lowest" -> list = list.sortedBy { it.objs("variants").minOf { v -> v.dbl("price")!! } }
            "desc", "highest" -> list = list.sortedByDescending { it.objs("variants").minOf { v -> v.dbl("price")!! } }
        }
        val page = list.page(c.q("page")?.toIntOrNull(), c.q("perPage")?.toIntOrNull())
        ok("data" to page.mapIndexed { i, it -> s.itemView(it, i + 1) }, "total" to list.size)
    }
    post("orders/vouchers/list") { c ->
        val q = c.obj.str("search")
        val list = s.promoVouchers(c.uid, c.obj.strOf("cardNumber") ?: fail(422, "cardNumber is required", "BadRequest"))
            .filter { q.isNullOrBlank() || it.str("name")?.contains(q, true) == true || it.str("number")?.contains(q, true) == true }
        ok("count" to list.size, "data" to list.groupBy { it.str("mId") }.values.map { g -> promoView(g.first()) + mapOf("voucherList" to g.map { promoView(it) }) })
    }
    post("orders/vouchers/check") { c ->
        val list = s.promoVouchers(c.uid, c.obj.strOf("cardNumber") ?: fail(422, "cardNumber is required", "BadRequest"))
        val best = list.maxByOrNull { it.dbl("maxDiscount") ?: it.dbl("amount") ?: 0.0 }
        ok("isValid" to (best != null), "highestVoucher" to best?.let { promoView(it) })
    }
    get("address/fixed-address/{cardNumber}") { c ->
        s.ownCard(c.uid, c.p("cardNumber"))
        val a = s.rows("addresses").filter { it.int("userId") == c.uid }.let { l -> l.firstOrNull { it.bool("isSelected") == true } ?: l.firstOrNull() }
            ?: fail(404, "No address yet", "NoAddress")
        ok(a.without("zipcode"))
    }
    post("fees/get_fees") { c ->
        val b = c.obj
        val total = b.objs("items").sumOf { i -> s.rows("items").flatMap { it.objs("variants") }
            .firstOrNull { it.int("id") == (i.int("productVariantId") ?: -1) }?.dbl("price")?.times(i.int("quantity") ?: 1) ?: 0.0 } + (b.dbl("shippingFee") ?: 0.0)
        ok(JsonArray(s.fees(total, b.str("paymentMethod"))))
    }
    post("shipping/{city_id}") { c ->
        val city = s.byId("cities", c.p("city_id")) ?: fail(404, "City not found", "NotFound")
        val kg = c.obj.objs("items").sumOf { (it.dbl("weight") ?: 0.5) * (it.int("quantity") ?: 1) }
        val p = s.programByKey(c.obj.str("programId"))
        val store = s.rows("stores").firstOrNull { it.int("merchantId") == p?.let { s.merchant(it).int("id") } }
        val km = if (store != null && city.dbl("latitude") != null) kotlin.math.abs(store.dbl("latitude")!! - city.dbl("latitude")!!) * 111 else 10.0
        val best = s.courierPrices(kg, km).first()
        ok("fee" to best.dbl("price"), "name" to best.str("courierName"), "estimation" to best.str("estimation"))
    }
    post("shipping/price") { c ->
        val kg = c.obj.objs("items").sumOf { (it.dbl("weight") ?: 0.5) * (it.int("quantity") ?: 1) }
        ok(JsonArray(s.courierPrices(kg, 10.0)))
    }
    post("payment/check_key") { c ->
        val p = s.programByKey(c.obj.str("programId")) ?: fail(404, "Program not found", "NotFound")
        ok("active" to true, "isSubaccount" to false, "name" to p.str("programName"), "ProgramId" to p.str("programId"), "publicKey" to "pk_stub_${p.str("programId")}",
            "listPayment" to listOf(obj("channel_category" to "CARDS", "channel_code" to "CARD", "currency" to s.merchant(p).str("currency"),
                "is_enabled" to true, "is_livemode" to false, "name" to "Card", "payment_type" to "card", "channel" to "card")))
    }
    post("orders") { c ->
        val b = c.obj
        val pay = b.o("payment") ?: fail(422, "payment is required", "BadRequest")
        val card = s.ownCard(c.uid, pay.str("cardNumber") ?: fail(422, "payment.cardNumber is required", "BadRequest"))
        val p = s.program(card)
        val lines = b.objs("items").map { i ->
            val item = s.rows("items").firstOrNull { it.int("id") == i.int("itemId") && it.int("programId") == p.int("id") } ?: fail(404, "Item not found", "ItemNotFound")
            val v = item.objs("variants").firstOrNull { it.int("id") == i.int("itemVariantId") } ?: fail(404, "Variant not found", "VariantNotFound")
            val q = i.int("quantity") ?: 1
            if ((v.int("stock") ?: 0) < q) fail(422, "${item.str("name")} is out of stock", "OutOfStock")
            Triple(item, v, q)
        }
        if (lines.isEmpty()) fail(422, "No items", "BadRequest")
        val voucher = b.o("voucher")?.str("code")?.let { code -> s.promoVouchers(c.uid, card.str("no")!!).firstOrNull { it.str("number") == code } ?: fail(422, "Voucher is not valid", "InvalidVoucher") }
        val subtotal = lines.sumOf { (_, v, q) -> v.dbl("price")!! * q }
        val shipping = b.o("shipping")?.let { 10000.0 } ?: 0.0
        val discount = discountOf(voucher, subtotal)
        val method = pay.str("paymentMethod")?.lowercase() ?: "point"
        val fees = s.fees(subtotal, method.takeIf { it == "card" })
        val total = subtotal + shipping - discount + fees.sumOf { it.dbl("amount") ?: 0.0 }
        val external = method !in setOf("point", "points", "balance", "wallet")
        if (!external && card.str("pin") != null && pay.str("cardPin") != null && pay.str("cardPin") != card.str("pin")) fail(422, "PIN is not valid", "InvalidPin")
        val cost = if (isPoint(p)) total / (p.dbl("pointRate") ?: 1.0) else total
        val no = "ORD-${s.newId()}"
        val status = if (external) "unpaid" else "paid"
        if (!external) s.book(card, "redeem", total, -cost, "Order $no")
        val items = lines.map { (item, v, q) ->
            if (!external) s.update("items", item, "variants" to item.objs("variants").map { if (it.int("id") == v.int("id")) it.with("stock" to v.int("stock")!! - q) else it })
            val egift = if (!external && item.str("itemType") == "egift") s.find("egifts") { it.str("mId") == item.str("egiftMaster") }?.let { t ->
                s.insert("egifts", t.with("id" to s.newId(), "walletId" to s.newId(), "userId" to c.uid, "cardNo" to card.str("no"), "number" to "EV${s.newId()}",
                    "status" to "active", "hidden" to false, "usedAt" to null)).str("number") } else null
            obj("itemId" to item.int("id"), "name" to item.str("name"), "itemType" to item.str("itemType"), "image" to item.str("image"),
                "variantName" to v.str("name"), "price" to v.dbl("price"), "quantity" to q, "amount" to v.dbl("price")!! * q, "egift" to egift)
        }
        voucher?.let { if (!external) s.update("egifts", it, "status" to "used", "usedAt" to now()) }
        val payments = listOf(obj("name" to (if (external) "Card" else p.str("balanceName")), "type" to method, "paymentType" to method,
            "amount" to if (external) total else cost, "rate" to p.dbl("pointRate"), "currencyCode" to s.merchant(p).str("currency")))
        val o = s.insert("orders", obj("id" to s.newId(), "orderNumber" to no, "userId" to c.uid, "cardNo" to card.str("no"), "status" to status,
            "createdAt" to now(), "total" to total, "items" to items, "payments" to payments, "recipient" to b.o("recipient")))
        ok("orderNumber" to no, "orderNo" to no, "orderDate" to o.str("createdAt"), "createdAt" to o.str("createdAt"), "status" to status,
            "merchant" to s.merchant(p).str("brand"), "programName" to p.str("programName"), "totalAmount" to total,
            "items" to items.map { i -> obj("itemId" to i.int("itemId"), "itemName" to i.str("name"), "itemType" to i.str("itemType"),
                "variantName" to i.str("variantName"), "variantPrice" to i.dbl("price"), "quantity" to i.int("quantity")) },
            "fees" to fees.map { obj("name" to it.str("label"), "value" to it.dbl("amount")) } + listOfNotNull(
                if (shipping > 0) obj("name" to "Shipping", "value" to shipping) else null, if (discount > 0) obj("name" to "Voucher", "value" to -discount) else null),
            "payments" to payments.map { obj("paymentType" to it.str("paymentType"), "paymentMethod" to method, "name" to it.str("name"), "amount" to it.dbl("amount"), "ratio" to 1.0, "cardNumber" to card.str("no")) },
            // the payment stand-in never completes an outside payment: such orders stay unpaid
            "tokenPayment" to if (external) obj("clientSecret" to null, "redirectUrl" to null) else null)
    }
    post("vendors/garuda_miles") { c ->
        val id = c.obj.strOf("identifyNumber")?.trim().orEmpty()
        val valid = id.length in 9..12 && id.all { it.isDigit() }
        ok(if (valid) obj("status" to obj("code" to "00", "message" to "Member found"), "data" to obj("memberId" to id, "name" to s.byId("users", c.uid)?.str("name")))
           else obj("status" to obj("code" to "404", "message" to "Member not found"), "data" to null))
    }
    post("transactions/create_buyback") { c ->
        val b = c.obj
        val card = s.myCards(c.uid).firstOrNull { it.str("id") == b.strOf("distributionId") || it.str("no") == b.strOf("distributionId") } ?: fail(404, "Card not found", "CardNotFound")
        val amount = b.dbl("amount") ?: fail(422, "amount is required", "BadRequest")
        val cfg = s.settings.o("buyback")
        if (amount < (cfg?.dbl("minValue") ?: 0.0)) fail(422, "Minimum amount is ${cfg?.dbl("minValue")?.toLong()}", "BelowMinimum")
        if (b.strOf("accountNumber").isNullOrBlank() || b.strOf("bankName").isNullOrBlank()) fail(422, "Bank account is required", "BadRequest")
        s.book(card, "buyback", amount, -amount * (cfg?.dbl("rate") ?: 1.0), "Sell back to ${b.str("bankName")}")
        val r = s.insert("buybacks", obj("id" to s.newId().toInt(), "buybackNumber" to "BB-${s.newId()}", "amount" to amount, "status" to "pending", "createdAt" to now(), "userId" to c.uid))
        ok(r.without("userId"))
    }

    // ---- geography ----
    fun geo(t: String, parent: String, id: String) = s.rows(t).filter { it.str(parent) == id }
    get("countries") { ok("data" to s.rows("countries")) }
    get("countries/{country}/listCity") { c ->
        val co = s.find("countries") { it.str("name").equals(c.p("country"), true) || it.str("code").equals(c.p("country"), true) || it.str("id") == c.p("country") }
            ?: fail(404, "Country not found", "NotFound")
        ok(JsonArray(s.rows("provinces").filter { it.int("countryId") == co.int("id") }.flatMap { pr ->
            geo("cities", "provinceId", pr.str("id")!!).map { ci -> ci.without("provinceId") + mapOf("province" to obj("id" to pr.int("id"), "name" to pr.str("name"), "country" to co)) } }))
    }
    get("countries/{countryId}/provinces") { c -> ok("data" to geo("provinces", "countryId", c.p("countryId"))) }
    get("countries/{countryId}/provinces/{provinceId}/cities") { c -> ok("data" to geo("cities", "provinceId", c.p("provinceId"))) }
    get("countries/{countryId}/provinces/{provinceId}/cities/{cityId}/suburbs") { c -> ok("data" to geo("suburbs", "cityId", c.p("cityId"))) }
    get("countries/{countryId}/provinces/{provinceId}/cities/{cityId}/suburbs/{suburbId}/areas") { c -> ok("data" to geo("areas", "suburbId", c.p("suburbId"))) }

    // ---- shipping addresses ----
    get("address") { c -> ok(JsonArray(s.rows("addresses").filter { it.int("userId") == c.uid }.map { s.addressView(it) })) }
    post("address") { c ->
        val b = c.obj
        if (b.str("address").isNullOrBlank() || b.str("recipientName").isNullOrBlank()) fail(422, "Recipient and address are required", "BadRequest")
        val first = s.rows("addresses").none { it.int("userId") == c.uid }
        val select = b.bool("isDefault") == true || first
        if (select) s.rows("addresses").filter { it.int("userId") == c.uid }.forEach { s.update("addresses", it, "isSelected" to false) }
        val a = s.insert("addresses", obj("id" to s.newId().toInt(), "userId" to c.uid, "addressType" to b.str("addressType"), "recipientName" to b.str("recipientName"),
            "phone" to b.str("phone"), "address" to b.str("address"), "city" to b.str("city"), "countryId" to b.int("countryId"), "provinceId" to b.int("provinceId"),
            "cityId" to b.int("cityId"), "suburbId" to b.int("districtId"), "areaId" to b.int("subdistrictId"), "zipcode" to b.str("zipcode"),
            "isSelected" to select, "latitude" to b.str("latitude"), "longitude" to b.str("longitude")))
        ok(s.addressView(a))
    }
    put("address/{id}") { c ->
        val a = s.rows("addresses").firstOrNull { it.str("id") == c.p("id") && it.int("userId") == c.uid } ?: fail(404, "Address not found", "NotFound")
        val b = c.obj
        val ch = linkedMapOf<String, Any?>()
        fun take(f: String, vararg k: String) { b.anyOf(*k)?.let { ch[f] = it } }
        take("addressType", "addressType", "label"); take("recipientName", "recipientName", "name"); take("phone", "phone")
        take("address", "address", "addressLine1"); take("city", "city"); take("zipcode", "zipcode", "postalCode")
        take("countryId", "countryId", "country"); take("provinceId", "province"); take("cityId", "cityId", "mstCityId")
        take("suburbId", "districtId"); take("areaId", "subdistrictId"); take("latitude", "latitude", "lat"); take("longitude", "longitude", "long")
        if (b.bool("isDefault") == true) {
            s.rows("addresses").filter { it.int("userId") == c.uid }.forEach { s.update("addresses", it, "isSelected" to false) }
            ch["isSelected"] = true
        }
        val cur = s.rows("addresses").first { it.str("id") == c.p("id") }
        ok(s.addressView(s.replace("addresses", cur, cur + ch)))
    }
    delete("address/{id}") { c ->
        val n = s.remove("addresses") { it.str("id") == c.p("id") && it.int("userId") == c.uid }
        if (n == 0) fail(404, "Address not found", "NotFound")
        ok("success" to true, "message" to "Address removed")
    }
}
