package stubs.backend

// Stand-in for a payment gateway's web page (web.WebPaymentDialog opens it): it shows the order's
// amount and status from the state and never settles the payment, so an order stays unpaid.
fun webPaymentRoutes(s: State) = routes {
    // GET payments/web?order=REF[#CODE]&description=..&amount=..: the page of a subscription order, or of a catalog order
    get("payments/web", basic = true) { c ->
        val ref = c.q("order").orEmpty().substringBefore('#')
        val sub = s.find("subscriptions") { it.str("subscriptionNo") == ref }
            ?: s.find("orders") { it.str("orderNumber") == ref }?.let { obj("subscriptionNo" to ref, "amount" to it.dbl("total"), "status" to it.str("status")) }
        if (sub == null) Reply(404, "<html><body><h1>Order not found</h1><p>$ref</p></body></html>", "text/html")
        else Reply(200, "<html><body><h1>Order ${sub.str("subscriptionNo")}</h1><p>Amount ${sub.dbl("amount")}</p>" +
            "<p>${c.q("description").orEmpty()}</p><p>Status: ${sub.str("status")} - waiting for payment</p></body></html>", "text/html")
    }
}
