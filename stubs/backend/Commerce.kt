package stubs.backend

import kotlin.math.abs
import kotlinx.serialization.json.JsonObject

// Catalog, promo vouchers, fees, shipping, orders, payment keys, miles check, buyback, geography, addresses.

fun State.variant(id: Int?) = rows("items").flatMap { it.objs("variants") }.firstOrNull { it.int("id") == id }

/** ItemsResponse.Data. */
fun State.itemView(it: JsonObject, pos: Int): JsonObject {
    val p = byId("programs", it.int("programId"))!!; val m = merchant(p); val cat = byId("categories", it.int("categoryId"))
    return obj("CatalogCategoryId" to it.int("categoryId"), "position" to pos, "CatalogCategory" to obj("CatalogId" to p.int("id"),
        "shippingMethods" to if (it.bool("isDigital") == true) listOf("digital") else listOf("delivery", "pickup")),
        "Item" to obj("id" to it.int("id"), "mId" to m.str("slug"), "CategoryId" to it.int("categoryId"), "Category" to cat?.let { c -> obj("id" to c.int("id"), "name" to c.str("name")) },
            "name" to it.str("name"), "description" to it.str("description"), "image" to it.str("image"), "isDigital" to it.bool("isDigital"), "isLimited" to true, "prefix" to it.str("prefix"), "limitQty" to it.objs("variants").sumOf { v -> v.int("stock") ?: 0 },
            "itemType" to it.str("itemType"), "Vendor" to it.o("vendor"), "Merchant" to obj("id" to m.int("id"), "brand" to m.str("brand"), "mId" to m.str("slug"),
                "Currency" to obj("code" to m.str("currency"), "symbol" to m.str("currencySymbol"), "decimal_digits" to 0)),
            "Images" to listOf(obj("id" to it.int("id"), "relationId" to it.int("id"), "isPrimary" to true, "url" to it.str("image"))),
            "Variants" to it.objs("variants").map { v -> obj("id" to v.int("id"), "name" to v.str("name"), "price" to v.dbl("price"), "description" to it.str("description"),
                "pointProgram" to if (isPoint(p)) v.dbl("price")!! / (p.dbl("pointRate") ?: 1.0) else null,
                "Stock" to obj("isLimited" to true, "quantity" to v.int("stock"), "weight" to it.dbl("weight")),
                "minPrice" to v.dbl("minPrice"), "valueType" to v.str("valueType"), "VendorCode" to v.o("vendorCode")) }))
}

/** Promo vouchers usable at checkout: the user's active discount e-gifts of the card's program. */
fun State.promos(uid: Int, cardNo: String) = ownCard(uid, cardNo).let { card ->
    myEgifts(uid).filter { it.int("programId") == card.int("programId") && it.str("type") == "discount" && it.str("status") == "active" && !expired(it.str("expiredAt")) }
}
// the code is the e-gift's id: the order takes a promo code as a number (CheckoutTransaction.kt:134)
fun promo(e: JsonObject) = obj("voucherId" to e.int("id"), "voucherCode" to e.str("id"), "name" to e.str("name"), "image" to e.str("imageUrl"),
    "type" to e.str("type"), "amount" to e.dbl("amount"),
    // the discount e-gifts take a percentage of the subtotal, capped, above a minimum transaction
    "isPercent" to true, "maxDiscount" to e.dbl("maxDiscount"), "minimumSpending" to e.dbl("minTransaction"),
    // the promo list shows until when the voucher can be used
    "expiryDate" to e.str("expiredAt"))

/** FeesResponse rows from settings.fees: a flat service fee (none on a point exchange, which shows no fees), plus a
 *  percentage for the payment method, in whole money units (labelled "convenience", the label the payment step adds to
 *  the bill); amount in money, convertedAmount in points (amount / [rate]) for a point program. */
fun State.fees(total: Double, method: String?, rate: Double? = null, exchange: Boolean = false): List<JsonObject> {
    val f = settings.o("fees") ?: return emptyList()
    return listOfNotNull(f.o("service")?.takeUnless { exchange }?.let { obj("name" to "service", "label" to it.str("label"), "amount" to it.dbl("flat")) },
        method?.let { f.o("payment")?.o(it.lowercase()) }?.let { obj("name" to "payment", "label" to it.str("label"), "amount" to Math.round(total * it.dbl("pct")!! / 100).toDouble()) })
        .map { it.with("convertedAmount" to rate?.let { r -> it.dbl("amount")!! / r }) }
}
fun State.pointRate(p: JsonObject?) = p?.takeIf { isPoint(it) }?.let { it.dbl("pointRate") ?: 1.0 }
fun State.isExchange(itemIds: List<Int?>) = itemIds.isNotEmpty() && itemIds.all { id -> find("items") { it.int("id") == id }?.str("itemType") == "point exchange" }
/** The merchant's own delivery (no store given): the cheapest rate from its first store to the city. */
fun State.ownDelivery(merchantId: Int?, city: JsonObject, kg: Double): JsonObject {
    val km = find("stores") { it.int("merchantId") == merchantId }?.let { abs(it.dbl("latitude")!! - city.dbl("latitude")!!) * 111 } ?: 10.0
    return couriers(kg, km).minBy { it.dbl("price")!! }
}
/** ShippingPriceResponse per courier rate: base + weight + distance, rounded to 100; the courier the order names
 *  (shippingMethod, CheckoutTransaction's courierCompanyName) and the service the checkout shows (name). */
fun State.couriers(kg: Double, km: Double) = rows("couriers").map { c -> c.without("base", "perKg", "perKm") +
    mapOf("price" to Math.round((c.dbl("base")!! + kg * c.dbl("perKg")!! + km * c.dbl("perKm")!!) / 100.0) * 100.0,
        "shippingMethod" to c.str("courierCompanyName"), "name" to "${c.str("courierName")} ${c.str("type")!!.replaceFirstChar { it.uppercase() }}") }
fun weight(items: List<JsonObject>) = items.sumOf { (it.dbl("weight") ?: 0.5) * (it.int("quantity") ?: 1) }

/** ShippingAddressResponse (FixedAddressResponse is its head). */
fun State.addressView(a: JsonObject): JsonObject {
    fun ref(t: String, k: String) = byId(t, a.int(k))?.let { obj("id" to it.int("id"), "name" to it.str("name"), "code" to it.str("code"), "zipcode" to (it.str("postalCode") ?: a.str("zipcode"))) }
    return a + mapOf("country" to ref("countries", "countryId"), "province" to ref("provinces", "provinceId"), "cityOne" to ref("cities", "cityId"),
        "suburb" to ref("suburbs", "suburbId"), "area" to ref("areas", "areaId"))
}

fun commerceRoutes(s: State) = routes {
    get("categories") { c ->
        val p = s.programByKey(c.q("programId")) ?: fail(404, "Program not found", "NotFound"); val type = c.q("catalogType")
        okList(s.rows("categories").filter { it.int("programId") == p.int("id") && (type == null || it.str("catalogType") == type || (type == "buy" && it.str("catalogType") == "shop")) }.sortedBy { it.int("position") })
    }
    // search, category, price range and sort, paged
    get("items") { c ->
        val p = s.programByKey(c.q("programId")) ?: fail(404, "Program not found", "NotFound")
        c.q("cardNumber")?.takeIf { it.isNotBlank() }?.let { s.ownCard(c.uid, it) }
        val name = c.q("name"); val cat = c.qi("categoryId"); val min = c.qd("minPrice"); val max = c.qd("maxPrice")
        // the price bounds are in the catalog's shown unit: points (price / pointRate) in a point program's redeem catalog
        val unit = if (isPoint(p) && c.q("catalogType") != "buy") p.dbl("pointRate") ?: 1.0 else 1.0
        val list = s.rows("items").filter { i -> i.int("programId") == p.int("id") && (cat == null || i.int("categoryId") == cat) &&
                (name.isNullOrBlank() || i.str("name")!!.contains(name, true)) && i.objs("variants").any { v -> (v.dbl("price")!! / unit).let { (min == null || it >= min) && (max == null || it <= max) } } }
            .let { l -> when (c.q("sortByPrice")?.lowercase()) { "asc" -> l.sortedBy { minPrice(it) }; "desc" -> l.sortedByDescending { minPrice(it) }; else -> l } }
        ok("data" to list.page(c.qi("page"), c.qi("perPage")).mapIndexed { i, it -> s.itemView(it, i + 1) })
    }
    post("orders/vouchers/list") { c ->
        val q = c.obj.str("search")
        val list = s.promos(c.uid, c.need("cardNumber")).filter { q.isNullOrBlank() || it.str("name")!!.contains(q, true) || it.str("number")!!.contains(q, true) }
        ok("count" to list.size, "data" to list.groupBy { it.str("mId") }.values.map { g -> promo(g.first()) + mapOf("voucherList" to g.map { promo(it) }) })
    }
    post("orders/vouchers/check") { c ->
        val best = s.promos(c.uid, c.need("cardNumber")).maxByOrNull { it.dbl("maxDiscount") ?: it.dbl("amount") ?: 0.0 }
        ok("isValid" to (best != null), "highestVoucher" to best?.let { promo(it) })
    }
    get("address/fixed-address/{cardNumber}") { c ->
        s.ownCard(c.uid, c.p("cardNumber"))
        val mine = s.rows("addresses").filter { it.int("userId") == c.uid }
        ok(mine.firstOrNull { it.bool("isSelected") == true } ?: mine.firstOrNull() ?: fail(404, "No address yet", "NoAddress"))
    }
    post("fees/get_fees") { c ->
        val total = c.obj.objs("items").sumOf { (s.variant(it.int("productVariantId"))?.dbl("price") ?: 0.0) * (it.int("quantity") ?: 1) } + (c.obj.dbl("shippingFee") ?: 0.0)
        // the payment step of a digital product names no program: the items' program
        val p = s.programByKey(c.obj.str("programId")) ?: s.byId("programs", s.find("items") { it.int("id") == c.obj.objs("items").firstOrNull()?.int("productId") }?.int("programId"))
        okList(s.fees(total, c.obj.str("paymentMethod"), s.pointRate(p), s.isExchange(c.obj.objs("items").map { it.int("productId") })))
    }
    // ShippingFeeRequest: the cheapest rate from the merchant's first store to the city, in money and (a point program) in points
    post("shipping/{city_id}") { c ->
        val city = s.byId("cities", c.p("city_id")) ?: fail(404, "City not found", "NotFound")
        val p = s.programByKey(c.obj.str("programId"))
        val best = s.ownDelivery(p?.int("merchantId"), city, weight(c.obj.objs("items")))
        ok("fee" to best.dbl("price"), "pointProgram" to s.pointRate(p)?.let { best.dbl("price")!! / it }, "name" to best.str("courierName"), "estimation" to best.str("estimation"))
    }
    post("shipping/price") { c -> okList(s.couriers(weight(c.obj.objs("items")), 10.0)) }
    // CheckKeyResponse: the payment gateway (name) of a program and its channels from settings.gateway (the payment
    // stand-ins never settle them)
    post("payment/check_key") { c ->
        val p = s.programByKey(c.obj.str("programId")) ?: fail(404, "Program not found", "NotFound")
        val g = s.settings.o("gateway") ?: obj()
        ok("active" to true, "name" to g.str("provider"), "ProgramId" to p.str("programId"), "publicKey" to "pk_stub_${p.str("programId")}",
            "listPayment" to g.objs("channels").map { it + mapOf("currency" to s.merchant(p).str("currency"), "is_enabled" to true, "is_livemode" to false) })
    }
    // CreateOrderRequest: priced from the catalog; paid from the card's balance (points at the program's rate),
    // or left "unpaid" when an outside payment method is named
    post("orders") { c ->
        val pay = c.obj.o("payment") ?: fail(422, "payment is required", "BadRequest")
        val card = s.ownCard(c.uid, pay.str("cardNumber")); val p = s.program(card)
        val lines = c.obj.objs("items").ifEmpty { fail(422, "No items", "BadRequest") }.map { i ->
            val item = s.find("items") { it.int("id") == i.int("itemId") && it.int("programId") == p.int("id") } ?: fail(404, "Item not found", "ItemNotFound")
            val v = item.objs("variants").firstOrNull { it.int("id") == i.int("itemVariantId") } ?: fail(404, "Variant not found", "VariantNotFound")
            val q = i.int("quantity") ?: 1
            if ((v.int("stock") ?: 0) < q) fail(422, "${item.str("name")} is out of stock", "OutOfStock")
            Triple(item, v, q)
        }
        val voucher = c.obj.o("voucher")?.str("code")?.let { code -> s.promos(c.uid, card.str("no")!!).firstOrNull { it.str("id") == code } ?: fail(422, "Voucher is not valid", "InvalidVoucher") }
        // a point exchange line (billingPrice = the miles asked for) costs the miles at the variant's price per mile
        val billed = c.obj.objs("items").associate { it.int("itemVariantId") to it.int("billingPrice") }
        // a digital product's target (the phone or meter number typed for it)
        val targets = c.obj.objs("items").associate { it.int("itemVariantId") to it.str("orderId") }
        fun price(v: JsonObject) = billed[v.int("id")]?.let { it * v.dbl("price")!! / (v.o("vendorCode")?.dbl("exchangeMultiply") ?: 1.0) } ?: v.dbl("price")!!
        val subtotal = lines.sumOf { (_, v, q) -> price(v) * q }
        val discount = voucher?.takeIf { subtotal >= (it.dbl("minTransaction") ?: 0.0) }?.let { minOf(subtotal * it.dbl("amount")!! / 100, it.dbl("maxDiscount") ?: subtotal) } ?: 0.0
        val kg = weight(lines.map { (i, _, q) -> obj("weight" to i.dbl("weight"), "quantity" to q) })
        // the courier the order's shipping names (its rateId as shippingType), else the merchant's own delivery to the recipient's city, as quoted at checkout
        val city = s.byId("cities", c.obj.o("recipient")?.int("cityId"))?.takeIf { lines.any { (i) -> i.bool("isDigital") != true } }
        val shipping = if (c.obj.o("shipping") != null) s.couriers(kg, 10.0).let { cs -> cs.firstOrNull { it.str("rateId") == c.obj.o("shipping")?.str("shippingType") } ?: cs.first() }.dbl("price")!! else city?.let { s.ownDelivery(p.int("merchantId"), it, kg).dbl("price") } ?: 0.0
        val method = pay.str("paymentMethod")?.lowercase() ?: "point"
        val external = method !in setOf("point", "points", "balance", "wallet", "tada")
        val fees = s.fees(subtotal + shipping, method.takeIf { external }, exchange = s.isExchange(lines.map { it.first.int("id") }))
        // manual bank transfer: the total ends in a unique code (100..999) that ties the transfer to this order
        val unique = if (method == "manual_bank_transfer") (s.rows("orders").size * 37 % 900 + 100).toDouble() else 0.0
        val total = subtotal + shipping - discount + fees.sumOf { it.dbl("amount")!! } + unique
        // what the card pays, in its unit: points (money / rate) for a point balance
        val unit = if (!external) s.pointRate(p) ?: 1.0 else 1.0
        val cost = if (isPoint(p)) total / (p.dbl("pointRate") ?: 1.0) else total
        val no = "ORD-${s.newId()}"
        if (!external) {
            if (card.str("pin") != null && pay.str("cardPin") != null && pay.str("cardPin") != card.str("pin")) fail(422, "PIN is not valid", "InvalidPin")
            s.book(card, "redeem", total, -cost, "Order $no")
            voucher?.let { s.update("egifts", it, "status" to "used", "usedAt" to now()) }
        }
        val items = lines.map { (item, v, q) ->
            if (!external) s.update("items", item, "variants" to item.objs("variants").map { if (it == v) it.with("stock" to v.int("stock")!! - q) else it })
            // a paid e-gift line issues one e-voucher per unit bought, each with its own number
            val eg = if (!external && item.str("itemType") == "egift") List(q) { s.issueEgift(item.str("egiftMaster"), c.uid, card.str("no"))?.str("number") }.filterNotNull() else emptyList()
            obj("itemId" to item.int("id"), "itemName" to item.str("name"), "itemType" to item.str("itemType"), "imageUrl" to item.str("image"),
                "variantName" to v.str("name"), "variantPrice" to v.dbl("price"), "quantity" to q, "amount" to price(v) * q / unit, "serialNumber" to eg.firstOrNull(), "target" to targets[v.int("id")],
                // the purchase result's row: name, the variant under it, the line's price in the paid unit, the merchant
                "name" to item.str("name"), "subtitle" to v.str("name"), "price" to price(v) * q / unit, "merchant" to s.merchant(p).str("brand"),
                // a point exchange line: what it is exchanged to (the vendor) and how much
                "currency" to item.o("vendor")?.let { obj("amount" to billed[v.int("id")], "target" to it.str("name")) },
                "vouchers" to eg.map { obj("number" to it, "merchantId" to item.str("egiftMaster"), "name" to item.str("name")) })
        }
        // a point exchange sends the miles to the member number given with the line
        val exchanges = c.obj.objs("items").filter { it.str("memberIdentification") != null && it.int("billingPrice") != null }.map { i ->
            val item = lines.first { it.second.int("id") == i.int("itemVariantId") }.first
            s.find("milesMembers") { it.str("number") == i.str("memberIdentification") }?.let { m -> s.update("milesMembers", m, "awardMiles" to m.dbl("awardMiles")!! + i.int("billingPrice")!!) }
            obj("integrations" to listOf(obj("isEnabled" to false, "brand" to item.str("name"), "value" to i.int("billingPrice")!!.toDouble())),
                "transaction" to obj("id" to "MX${s.newId()}", "accountNumber" to i.str("memberIdentification"), "type" to item.str("itemType"), "quantity" to 1, "status" to "success",
                    "adapterName" to "GarudaMilesAdapter".takeIf { item.o("vendor")?.str("vendorType") == "miles" }))
        }
        val payment = obj("name" to (if (external) "Card" else p.str("balanceName")), "type" to method, "paymentType" to if (external) method else if (isPoint(p)) "point" else "balance",
            // the method as the result names it: the gateway channel's name, or the card's balance
            "label" to if (external) s.settings.o("gateway")?.objs("channels")?.firstOrNull { it.str("payment_type") == method }?.str("name") ?: method else p.str("balanceName"), "code" to method,
            "paymentMethod" to method, "amount" to if (external) total else cost, "ratio" to p.dbl("pointRate"), "currencyCode" to s.merchant(p).str("currency"), "cardNumber" to card.str("no"))
        val o = s.insert("orders", obj("id" to s.newId(), "orderNumber" to no, "userId" to c.uid, "status" to if (external) "unpaid" else "paid",
            "createdAt" to now(), "total" to total, "items" to items, "payments" to listOf(payment), "recipient" to c.obj.o("recipient"),
            // what the order's detail sums up: the items, the discount and each fee (shipping and the unique code by their names)
            "subtotal" to subtotal, "discount" to discount, "fees" to fees.map { obj("name" to it.str("label"), "amount" to it.dbl("amount")) } + listOfNotNull(
                obj("name" to "shipping", "amount" to shipping).takeIf { shipping > 0 }, obj("name" to "UNIQUE_CODE", "amount" to unique).takeIf { unique > 0 })))
        ok("orderNumber" to no, "orderNo" to no, "orderDate" to o.str("createdAt"), "createdAt" to o.str("createdAt"), "time" to o.str("createdAt"), "status" to o.str("status"),
            "merchant" to s.merchant(p).str("brand"), "programName" to p.str("programName"), "fromName" to p.str("programName"), "totalAmount" to total, "items" to items, "payments" to listOf(payment),
            "fees" to fees.map { obj("name" to it.str("label"), "value" to it.dbl("amount")) } + listOfNotNull(
                obj("name" to "Shipping", "value" to shipping).takeIf { shipping > 0 }, obj("name" to "Voucher", "value" to -discount).takeIf { discount > 0 },
                obj("name" to "Unique code", "type" to "UNIQUE_CODE", "value" to unique, "amount" to unique).takeIf { unique > 0 }),
            // an outside method other than QRIS (its QR dialog) is paid on the gateway's web page (WebPayment.kt)
            "tokenPayment" to if (external) obj("clientSecret" to null, "redirectUrl" to "http://${c.headers["host"]}/v1/merchant_wallets/payments/web?order=$no".takeIf { method != "qris" }) else null,
            "content" to s.settings.o("manualTransfer")?.takeIf { unique > 0 }?.let { b -> "<p>Transfer exactly <b>${total.toLong()}</b> ${s.merchant(p).str("currency")} to ${b.str("bank")} account <b>${b.str("account")}</b> (${b.str("holder")}).</p>" },
            "store" to s.find("stores") { it.int("merchantId") == s.merchant(p).int("id") }?.let { obj("name" to it.str("name"), "contact" to it.str("phone")) },
            // one vendor per e-gift line: the vouchers it issued and its transaction (read by the purchase result screen)
            "vendors" to items.filter { it.str("serialNumber") != null }.map { obj("vouchers" to it.objs("vouchers"),
                "transaction" to obj("type" to it.str("itemType"), "quantity" to it.int("quantity"), "status" to o.str("status"))) }.plus(exchanges)
                // an order no vendor fulfils (a plain item) has no vendor list at all
                .ifEmpty { null })
    }
    // OrderHistoryResponse
    get("orders/{order_number}") { c ->
        val o = s.find("orders") { it.str("orderNumber") == c.p("order_number") && it.int("userId") == c.uid } ?: fail(404, "Order not found", "NotFound")
        ok(o + mapOf("items" to o.objs("items").map { obj("id" to it.int("itemId"), "name" to it.str("itemName"), "type" to it.str("itemType"), "imageUrl" to it.str("imageUrl"),
            "quantity" to it.int("quantity"), "amount" to it.dbl("amount"), "serialNumber" to it.str("serialNumber"),
            // the transaction detail's row: image, variant, unit price in money, quantity
            "image" to it.str("imageUrl"), "sku" to it.str("variantName"), "price" to it.dbl("variantPrice"), "stock" to it.int("quantity")) },
            // a payment as the detail reads it: its type (point or not), the points' rate and the amount in money
            "payments" to o.objs("payments").map { val rate = if (it.str("paymentType") == "point") it.dbl("ratio") ?: 1.0 else 1.0
                it.with("type" to it.str("paymentType"), "rate" to rate, "amount" to it.dbl("amount")!! * rate) }))
    }
    // an airline member number is 9 to 12 digits; a known one answers its member (status ACTIVE or INACTIVE),
    // any other the "Data Not Found" status
    post("vendors/garuda_miles") { c ->
        val id = c.need("identifyNumber").trim()
        val m = s.find("milesMembers") { it.str("number") == id }?.takeIf { id.length in 9..12 && id.all { ch -> ch.isDigit() } }
        ok(if (m != null) obj("memberNumber" to id, "firstName" to m.str("firstName"), "lastName" to m.str("lastName"), "tier" to m.str("tier"),
            "status" to m.str("status"), "awardMiles" to m.dbl("awardMiles"))
           else obj("status" to obj("code" to "404", "value" to "Data Not Found")))
    }
    // BuybackRequest: sell balance back to a bank account (distributionId = the card id)
    post("transactions/create_buyback") { c ->
        val card = s.myCards(c.uid).firstOrNull { it.str("id") == c.need("distributionId") } ?: fail(404, "Card not found", "CardNotFound")
        val cfg = s.settings.o("buyback") ?: obj()
        val amount = c.obj.dbl("amount")?.takeIf { it >= (cfg.dbl("minValue") ?: 0.0) } ?: fail(422, "Minimum amount is ${cfg.long("minValue")}", "BelowMinimum")
        s.book(card, "buyback", amount, -amount * (cfg.dbl("rate") ?: 1.0), "Sell back to ${c.need("bankName")} ${c.need("accountNumber")}")
        ok(s.insert("buybacks", obj("id" to s.newId().toInt(), "buybackNumber" to "BB-${s.newId()}", "amount" to amount, "status" to "pending", "createdAt" to now())))
    }

    fun geo(t: String, parent: String, id: String) = s.rows(t).filter { it.str(parent) == id }
    get("countries") { ok("data" to s.rows("countries")) }
    // CityResponse with its province and country, by country name or code
    get("countries/{country}/listCity") { c ->
        val co = s.find("countries") { it.str("name").equals(c.p("country"), true) || it.str("code").equals(c.p("country"), true) } ?: fail(404, "Country not found", "NotFound")
        okList(geo("provinces", "countryId", co.str("id")!!).flatMap { pr -> geo("cities", "provinceId", pr.str("id")!!).map { it + mapOf("province" to pr + mapOf("country" to co)) } })
    }
    get("countries/{countryId}/provinces") { c -> ok("data" to geo("provinces", "countryId", c.p("countryId"))) }
    get("countries/{countryId}/provinces/{provinceId}/cities") { c -> ok("data" to geo("cities", "provinceId", c.p("provinceId"))) }
    get("countries/{countryId}/provinces/{provinceId}/cities/{cityId}/suburbs") { c -> ok("data" to geo("suburbs", "cityId", c.p("cityId"))) }
    get("countries/{countryId}/provinces/{provinceId}/cities/{cityId}/suburbs/{suburbId}/areas") { c -> ok("data" to geo("areas", "suburbId", c.p("suburbId"))) }

    // shipping addresses: one of them is selected (the default)
    fun mine(uid: Int) = s.rows("addresses").filter { it.int("userId") == uid }
    fun select(uid: Int) = mine(uid).forEach { s.update("addresses", it, "isSelected" to false) }
    get("address") { c -> okList(mine(c.uid).map { s.addressView(it) }) }
    post("address") { c ->
        val b = c.obj
        c.need("recipientName"); c.need("address")
        val sel = b.bool("isDefault") == true || mine(c.uid).isEmpty()
        if (sel) select(c.uid)
        ok(s.addressView(s.insert("addresses", obj("id" to s.newId().toInt(), "userId" to c.uid, "isSelected" to sel, "addressType" to b.str("addressType"),
            "recipientName" to b.str("recipientName"), "phone" to b.str("phone"), "address" to b.str("address"), "city" to b.str("city"), "zipcode" to b.str("zipcode"),
            "countryId" to b.int("countryId"), "provinceId" to b.int("provinceId"), "cityId" to b.int("cityId"), "suburbId" to b.int("districtId"),
            "areaId" to b.int("subdistrictId"), "latitude" to b.str("latitude"), "longitude" to b.str("longitude")))))
    }
    // UpdateShippingAddressRequest: only the fields sent change
    put("address/{id}") { c ->
        if (mine(c.uid).none { it.str("id") == c.p("id") }) fail(404, "Address not found", "NotFound")
        val b = c.obj
        val primary = b.bool("isDefault") == true || b.bool("status") == true
        if (primary) select(c.uid)
        val ch = mapOf("addressType" to listOf("addressType", "label"), "recipientName" to listOf("recipientName", "name"), "phone" to listOf("phone"),
            "address" to listOf("address", "addressLine1"), "city" to listOf("city"), "zipcode" to listOf("zipcode", "postalCode"), "countryId" to listOf("countryId", "country"),
            "provinceId" to listOf("province"), "cityId" to listOf("cityId", "mstCityId"), "suburbId" to listOf("districtId"), "areaId" to listOf("subdistrictId"),
            "latitude" to listOf("latitude", "lat"), "longitude" to listOf("longitude", "long")).mapNotNull { (f, ks) -> b.strOf(*ks.toTypedArray())?.let { v -> f to if (f.endsWith("Id")) v.toIntOrNull() else v } }.toMap() +
            (if (primary) mapOf("isSelected" to true) else emptyMap())
        // a new city brings its province, unless one is sent
        val province = (ch["cityId"] as? Int)?.takeIf { "provinceId" !in ch }?.let { s.byId("cities", it)?.int("provinceId") }?.let { mapOf("provinceId" to it) }.orEmpty()
        val cur = mine(c.uid).first { it.str("id") == c.p("id") }
        ok(s.addressView(s.replace("addresses", cur, cur + ch + province)))
    }
    delete("address/{id}") { c ->
        if (s.remove("addresses") { it.str("id") == c.p("id") && it.int("userId") == c.uid } == 0) fail(404, "Address not found", "NotFound")
        success("Address removed")
    }
}
