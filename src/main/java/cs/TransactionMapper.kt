/*
 * Builds the app's transaction detail model from two network responses: order history and
 * transaction history detail. Each extension function creates a base TransactionDetail from
 * top-level fields and then mutates it step by step. It attaches payments, fees, items, vendor,
 * e-wallet, voucher, recipient, status and rating data as the response allows. Later steps read
 * values set earlier, such as the status or the point-exchange block. Order of assignment
 * therefore matters. Prices go through PriceFormatter with a conversion rate taken from a payment,
 * and non-positive rates fall back to 1.0.
 */
package cs

import com.eldarel.common.model.network.response.OrderHistoryResponse
import com.eldarel.common.model.network.response.TransactionHistoryDetailResponse
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.model.TransactionDetailItemModel
import cr.FeeType
import java.util.Locale
import kotlin.math.ceil
import kotlinx.serialization.json.jsonPrimitive
import app.analytics.PriceFormatter
import app.analytics.TransactionUtils
import app.transaction.mapper.TransactionDetail

/**
 * Converts an order history response into the transaction detail model.
 */
fun OrderHistoryResponse.mapOrderHistory(): TransactionDetail {
    // The merchant currency id is passed both as the payment's decimal value and as the
    // formatter's currency id.
    val currencyId: Int? = merchant?.currency?.id

    // Only the first item decides whether the order is a point exchange
    val isPointEx = items?.firstOrNull()?.type?.equals(Item.ItemType.POINT_EXCHANGE.value, true) == true
    // A local copy lets the compiler smart-cast the payments list to non-null after the emptiness
    // check further down.
    val orderPayments = payments

    val paymentsDetail: List<TransactionDetail.PaymentInfo>? =
        payments?.map {
            // Each payment is judged on its own currency code, unlike the item pricing further
            // down, which uses one chosen payment for every item.
            val isCurrency = it.currencyCode.isNullOrBlank().not()
            TransactionDetail.PaymentInfo(
                isStamps = if (!it.name.isNullOrBlank()) it.name?.lowercase()?.contains("stamps") == true else false,
                isPoint = it.type == "point",
                isExternal = isCurrency,
                conversionRate = if (it.rate > 0.0) it.rate else 1.0,
                currency = if (isCurrency) merchant?.currency?.code else null,
                decimal = currencyId,
                paymentType = it.paymentType,
                paymentAmount = it.amount,
                paymentName = it.name,
                invoice = tokenPayment?.id,
                isMain = it.isPayment(),
                paymentMethod = it.paymentType
            )
        }

    // The block is built only for point exchanges; otherwise it stays null, and the item-info
    // section below runs instead.
    val pointExchangeInfo: TransactionDetail.PointExchangeInfo? =
        if (isPointEx) {
            // A point exchange always carries a payment
            val payment = payments?.firstOrNull()!!
            // Stamps are detected by a case-insensitive "stamps" substring in the payment name; a
            // blank or null name counts as not stamps.
            val isStamps = if (!payment.name.isNullOrBlank()) {
                payment.name?.lowercase()?.contains("stamps") == true
            } else false
            val isPoint = payment.type == "point"
            val isCurrency = !payment.currencyCode.isNullOrBlank()
            val currencyCode = if (isCurrency) merchant?.currency?.code else null
            // A zero or negative rate would divide by zero or flip signs, so it becomes 1.0; for
            // example, total 500 with rate 2.0 gives an amount of 250.
            val rate = if (payment.rate > 0.0) payment.rate else 1.0
            val item = items?.firstOrNull()
            // The manual flag comes from the first integration of the first item and defaults to
            // false when any link in that chain is null.
            val isIsLendingTransaction =
                item?.vendorResponse?.integrations?.firstOrNull()?.manual ?: false

            TransactionUtils.TransactionMapper.buildStatusData(status!!, isCurrency, payment.paymentType, false)

            val amount = total / rate
            TransactionDetail.PointExchangeInfo(
                payment = TransactionDetail.PointExchangeInfo.Payment(
                    merchant?.name ?: "",
                    payment.paymentType ?: "",
                    merchant?.logo,
                    amount
                ),
                exchange = TransactionDetail.PointExchangeInfo.Exchange(
                    imgUrl = item?.image ?: item?.description,
                    memberNumber = item?.vendorResponse?.transaction?.id ?: item?.serialNumber,
                    name = item?.name,
                    amount = item?.vendorResponse?.integrations?.firstOrNull()?.amount ?: 0.0
                ),
                isManual = isIsLendingTransaction,
                total = PriceFormatter.formatPoint(isPoint, isStamps, amount, currencyCode, currencyId),
                // Fee totals grouped by fee name
                fees = fees?.associate { fee ->
                    val feeName = fee.name ?: "other"
                    // Every fee sharing a name is summed, so two "admin" fees of 2 and 3 both map
                    // to "admin" → 5 scaled by the rate, and the duplicate key simply repeats the
                    // same total.
                    val feeAmount = fees?.filter { it.name == feeName }?.sumOf { it.amount } ?: 0.0
                    feeName to PriceFormatter.formatPoint(isPoint, isStamps, feeAmount / rate, currencyCode, currencyId)
                } ?: emptyMap(),
                totalAll = PriceFormatter.formatPoint(isPoint, isStamps, grandTotal / rate, currencyCode, currencyId)
            )
        } else null

    // The base model starts with fixed source and type labels; later sections fill or overwrite
    // its mutable fields.
    val base = TransactionDetail(
        id,
        orderNumber,
        createdAt,
        "Mobile App",
        store?.name,
        "redemption",
        status = status,
        paymentInfo = paymentsDetail ?: emptyList(),
        pointExchange = pointExchangeInfo,
        // Set extras as signature (key-value pairs)
        customFields = extras?.toList()?.map { (key, value) ->
            TransactionDetail.CustomField(key, value.jsonPrimitive.content)
        }
    )

    // The displayed amount defaults to the grand total and is replaced only when the payments sum
    // to more than zero.
    var amount = grandTotal
    var feeInfo: TransactionDetail.Fee? = null
    // Fee details and the amount override apply only when there is at least one payment; without
    // payments, feeInfo stays null.
    if (!orderPayments.isNullOrEmpty()) {
        // Hitung total dari fees yang non-"corporate"
        if (!fees.isNullOrEmpty()) {
            var totalFee = 0.0
            var tax = 0.0
            var uniqueCode: Double? = null
            var shippingFee: Double? = null
            // Corporate fees are skipped entirely. For shipping 10, UNIQUE_CODE 3, tax 5 and
            // corporate 7, the result is total 18, shipping 10, unique code 3 and additional 5.
            fees?.forEach {
                if (it.type != "corporate") {
                    when (it.name) {
                        // If several shipping or unique-code fees exist, the last one seen sets
                        // the field, but each still adds to the total.
                        FeeType.ShippingType.SHIPPING.value -> { shippingFee = it.amount }
                        else -> {
                            if (it.name.equals("UNIQUE_CODE", ignoreCase = true)) {
                                uniqueCode = it.amount
                            } else {
                                tax += it.amount
                            }
                        }
                    }
                    totalFee += it.amount
                }
            }
            feeInfo = TransactionDetail.Fee(
                totalFee = totalFee,
                shippingFee = shippingFee,
                additionalFee = tax,
                uniqueCode = uniqueCode
            )
        }

        // Hitung amount payments (replacement amount TransactionDetail)
        val payAmount = orderPayments.sumOf { it.amount ?: 0.0 }
        // Null payment amounts count as zero; payments of 30 and null give 30, while a sum of 0
        // keeps the grand total.
        amount = if (payAmount > 0.0) payAmount else amount
    }

    var hasEWallet = false
    if (base.pointExchange == null) {
        // A payment with a currency code is preferred for pricing; otherwise the first payment is
        // used, and with no payments every flag stays false and the rate stays 1.0.
        var payment = orderPayments?.firstOrNull { p0 -> !p0.currencyCode.isNullOrBlank() }
        if (payment == null) {
            payment = orderPayments?.firstOrNull()
        }
        var rate = 1.0
        // The rate is taken only when it is positive, so item prices are never divided by zero.
        if ((payment?.rate ?: 0.0) > 0.0 && payment != null) {
            rate = payment.rate
        }

        val isStampPay = if (!payment?.name.isNullOrBlank()) {
            payment?.name?.lowercase(Locale.getDefault())?.contains("stamps") == true
        } else false
        val isPointPay = payment?.type == "point"

        val deliveryItems = ArrayList<TransactionDetailItemModel>()
        val orderItems = items
        if (orderItems != null) {
            for (index in orderItems.indices) {
                // Item prices are scaled by the chosen rate; a price of 1000 with a rate of 4 is
                // formatted as 250.
                val item = orderItems[index]
                // A currency code is passed only when the chosen payment carries a currency
                // code, as in the payment info.
                val price = PriceFormatter.formatPoint(
                    isPointPay,
                    isStampPay,
                    item.price / rate,
                    if (!payment?.currencyCode.isNullOrBlank()) merchant?.currency?.code else null,
                    currencyId
                )
                deliveryItems.add(
                    TransactionDetailItemModel(
                        item.name,
                        item.sku,
                        item.description,
                        item.image,
                        price,
                        item.awbOrder?.awb?.number,
                        item.awbOrder?.awb?.shippingCompany?.name ?: "",
                        item.stock,
                        item.notes
                    )
                )

                // Item types are compared case-insensitively. When several items match, the last
                // matching item's vendor, status or e-wallet data wins.
                if (item.type.equals(Item.ItemType.ELECTRIC.value, true) ||
                    item.type.equals(Item.ItemType.PHONE_CREDIT.value, true)
                ) {
                    // Electricity and phone-credit items replace the order status with their own
                    // status when they have one.
                    base.status = item.status ?: base.status
                    base.vendorInfo = TransactionDetail.VendorInfo(item.type ?: "-", item.note, item.serialNumber)
                } else if (item.type.equals(Item.ItemType.E_WALLET.value, true)) {
                    base.eWalletInfo = TransactionDetail.EWalletInfo(
                        item.serialNumber,
                        item.vendorResponse?.integrations?.firstOrNull()?.accountNumber ?: "-"
                    )
                    // This flag later stops the recipient block from overwriting the detail with
                    // address data.
                    hasEWallet = true
                } else if (item.type.equals(Item.ItemType.SUBSCRIPTION.value, true)) {
                    base.vendorInfo = TransactionDetail.VendorInfo(
                        Item.ItemType.SUBSCRIPTION.value,
                        null,
                        item.serialNumber
                    )
                }

                // Only integrations with both a title and a value are kept, and the last item that
                // has any such integration sets the voucher info.
                val integrations = item.vendorResponse?.integrations
                    ?.filter { it.title != null && it.value != null }
                    ?: emptyList()
                if (integrations.isNotEmpty()) {
                    base.eVoucherInfo = TransactionDetail.EVoucherInfo(item, integrations)
                }
            }

            // A failed and refunded item is shown with its status note
            val failedItem = orderItems.firstOrNull {
                it.status?.equals("failed", true) == true && it.refunded == true
            }
            // Only the first failed item marked refunded supplies the reason.
            if (failedItem != null) {
                base.reason = TransactionDetail.Reason(failedItem.status, failedItem.note)
            }
        }

        // The subtotal falls back to the order total when missing, and the amount is the
        // payment-sum or grand-total figure computed above.
        base.itemInfo = TransactionDetail.ItemInfo(
            deliveryItems,
            subtotal ?: total,
            amount,
            feeInfo,
            discount
        )
    }

    // Informasi recipient & statusData
    recipient?.let { addr ->
        var address = addr.name
        // The address string is built as name, then " - city" and " phone" when present, for
        // example "Home - Springfield 555".
        val city = addr.city
        if (!city?.name.isNullOrBlank()) address = "$address - ${city?.name}"
        if (!addr.phone.isNullOrBlank()) address = "$address ${addr.phone}"

        // E-wallet orders keep their own recipient data
        if (!hasEWallet) {
            // The recipient fields are filled from other address fields as the code assigns them:
            // the name comes from notes and the phone from the phone field.
            base.recipientName = addr.notes ?: "-"
            base.recipientAddress = address
            base.recipientPhone = addr.phone
        }
    }

    // Status data is rebuilt only when both a recipient and a status exist, so it uses any status
    // already replaced by an item.
    if (recipient != null && base.status != null) {
        // Whether a main payment exists is passed as a flag along with its payment type.
        val payment = orderPayments?.firstOrNull { it.isPayment() }
        TransactionUtils.TransactionMapper
            .buildStatusData(base.status!!, payment != null, payment?.paymentType)
            ?.let { base.statusData = it }
    }

    // Status & copy elemen lain
    store?.let { store ->
        store.reviewLink?.let { link -> base.storeContact = link }
    }
    // A blank shipping method leaves any existing value untouched.
    shipping?.let { shipping ->
        if (!shipping.method.isNullOrBlank()) base.shippingMethod = shipping.method
    }

    // Only orders whose status is "new", ignoring case, take the order note as their title.
    if (base.status?.equals("new", ignoreCase = true) == true) {
        note?.let { base.title = it }
    }

    return base
}

/**
 * Converts a transaction history detail response into the transaction detail model.
 */
fun TransactionHistoryDetailResponse.mapTransactionDetail(): TransactionDetail {
    // Point detection uses the transaction amount type, while stamps and currency flags come only
    // from the first payment detail.
    val isPoint = trxAmountType.equals("point", ignoreCase = true)
    val trxTotal = trxAmount
    val payments = paymentDetails
    val payment = payments.firstOrNull()
    val isStampsRewardType = payment?.type?.startsWith("stamps", ignoreCase = true) ?: false
    val isBalanceType = payment?.rewardType?.equals("balance", ignoreCase = true) == true
    // Neither balance nor wallet payments count as currency
    val isCurrency =
        if (isBalanceType) false else payment?.rewardType?.equals("wallet", ignoreCase = true) != true

    val base = TransactionDetail(
        id,
        trxNo,
        trxTime,
        merchant,
        store?.location,
        trxType,
        status = order?.status,
        paymentInfo = payments.map {
            // Type, amount and name come from the payment being mapped; the flags come from the
            // first payment.
            TransactionDetail.PaymentInfo(
                isPoint = isPoint,
                isStamps = isStampsRewardType,
                isExternal = isCurrency,
                conversionRate = 1.0,
                currency = null,
                decimal = null,
                paymentType = it.rewardType,
                paymentAmount = it.amount,
                paymentName = it.type
            )
        },
        pointExchange = null
    )
    // Exactly one branch fills the order data: buyback first, then e-gifts, then regular items or
    // an amount-only view.
    order?.let { order ->
        val items = arrayListOf<TransactionDetailItemModel>()
        base.orderNumber = order.orderNumber
        if (buyback != null) {
            base.status = order.status
            buyback?.let {
                base.recipientName = it.bankName
                val amount = it.amount ?: 0.0
                // When the user absorbs the fee, the fee is the fee percentage value and is
                // subtracted; amount 100 with feePct 5 gives fee 5.0 and received 95.0. Otherwise,
                // fee equals the amount and received is 0.
                val fee = if (it.buybackAbsorbBy == "user") it.feePct?.toDouble() ?: 0.0 else it.amount ?: 0.0
                base.buybackInfo = TransactionDetail.Buyback(
                    buybackAbsorbBy = it.buybackAbsorbBy,
                    bankName = it.bankName,
                    accountNumber = it.accountNumber,
                    accountName = it.accountName,
                    phone = it.phone,
                    email = it.email,
                    totalAmount = trxTotal,
                    receivedAmount = if (it.buybackAbsorbBy == "user") amount - fee else 0.0,
                    fee = fee
                )
            }

            // The reason pairs the order status with the order id as text.
            base.reason = TransactionDetail.Reason(order.status, order.orderId?.toString())
        } else if (egifts.isNotEmpty()) {
            egifts.forEach {
                items.add(
                    TransactionDetailItemModel(
                        name = it.programName,
                        description = if (it.brandy.isNullOrBlank()) it.itemName else it.brandy,
                        price = if (isPoint) PriceFormatter.formatPointAmount(ceil(it.value)) else PriceFormatter.format(it.value),
                        stock = 1,
                        notes = it.egiftCode
                    )
                )
            }

            // E-gift orders use the transaction total both as the subtotal and as the amount.
            base.itemInfo = TransactionDetail.ItemInfo(items, trxTotal, trxTotal)
        } else {
            if (!order.items.isNullOrEmpty()) {
                // The first item's category decides the branch for the whole order and is also
                // used as every item's SKU.
                val desc = order.items[0].category
                if (!desc.isNullOrEmpty()) {
                    if (order.items.isNotEmpty()) {
                        order.items.forEach {
                            val variants = it.variants
                            // Items without variants are skipped, and only the first variant's
                            // price and quantity are shown, with a missing quantity shown as 0.
                            if (variants != null) {
                                val itemPrice = PriceFormatter.formatPoint(
                                    isPoint,
                                    isStampsRewardType,
                                    variants[0].price,
                                    currencyId = null
                                )

                                items.add(
                                    TransactionDetailItemModel(
                                        name = it.name,
                                        sku = desc,
                                        description = it.description,
                                        price = itemPrice,
                                        stock = variants[0].quantity ?: 0,
                                        notes = it.notes
                                    )
                                )
                            }
                        }
                    }
                    // Categories starting with "pln" or "pulsa", ignoring case, take the vendor
                    // path; other categories copy the recipient unless they contain "donation",
                    // which is matched case-sensitively.
                    if (!desc.startsWith("pln", true) && !desc.startsWith("pulsa", true)) {
                        if (!desc.contains("donation") && order.recipient != null) {
                            order.recipient?.let { r ->
                                base.recipientName = r.name
                                base.recipientAddress = r.address
                                base.recipientPhone = r.phone_number
                            }
                        }
                    } else {
                        // Electricity and phone credit orders carry the vendor result
                        val dtCell = order.items[0].variants?.get(0)?.dtcell_orders?.get(0)
                        if (dtCell != null) {
                            // The vendor result code replaces the order status when present.
                            base.status = dtCell.resultcode ?: base.status
                            base.vendorInfo = TransactionDetail.VendorInfo(
                                desc,
                                dtCell.message,
                                dtCell.phone_number
                            )
                        }
                    }
                }

                val fee = TransactionDetail.Fee(
                    totalFee = order.total,
                    shippingFee = order.total,
                    additionalFee = null
                )

                // The shown amount prefers the order total with shipping and falls back to the
                // transaction total.
                base.itemInfo = TransactionDetail.ItemInfo(
                    items,
                    trxTotal,
                    order.totalWithShipping ?: trxTotal,
                    fee
                )
            } else {
                // An order with no items shows only the plain transaction amount, without a
                // reward.
                val amountInfo = TransactionDetail.AmountInfo(
                    amount = TransactionDetail.Amount(
                        amount = trxTotal,
                        isPoint = isPoint,
                        isStamps = isStampsRewardType
                    ),
                    reward = null
                )

                base.amountInfo = amountInfo
            }
        }
    }

    if (order == null) {
        val amount = TransactionDetail.Amount(
            amount = trxTotal,
            isPoint = isPoint,
            isStamps = isStampsRewardType
        )

        // Top ups show the paid amount instead of points or stamps
        var totalAmount: Double? = null
        // For a top-up that is 50 points paid with 10000, the amount becomes 10000 as a plain
        // value and the reward holds 50.
        if (trxType.startsWith("topup", ignoreCase = true)) {
            val paymentAmount = payment?.amount
            if (paymentAmount != null) {
                totalAmount = trxTotal
                amount.amount = paymentAmount
                amount.isPoint = false
                amount.isStamps = false
            }
        }

        base.amountInfo = TransactionDetail.AmountInfo(amount = amount, reward = totalAmount)
    }

    metaData?.let {
        // POS items are attached only when both the item list and the bill-number list are
        // non-empty, and only the first bill number is used.
        if (posItems?.isNotEmpty() == true && it.billNumber.isNotEmpty()) {
            val list = posItems.orEmpty()
            val billNumber = it.billNumber[0]

            base.posItemInfo = TransactionDetail.PosItemInfo(
                items = list,
                billNumber = billNumber
            )
        }
    }

    storeRating?.let { rating ->
        if (rating.eligible) {
            // An eligible rating with no value shows 0, and the store location serves as its link.
            val rate = rating.rate ?: 0
            val storeLocation = store?.location

            base.rating = TransactionDetail.StoreRating(
                rate = rate,
                storeLink = storeLocation
            )
        }
    }

    // Program info is always set, even when the card number or program is null.
    base.programInfo = TransactionDetail.ProgramInfo(
        cardNo,
        cardProgram?.programName,
        merchant
    )

    return base
}
