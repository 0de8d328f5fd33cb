/*
 * Builds the payment-method state for the point-exchange screen as a LiveData builder block. It
 * starts at Idle, follows the view model's redeem info and, for each successful response, follows
 * the repository's card detail. Each card detail becomes one checkout line, the allowed payment
 * types are resolved from that line, and the redeem-info options plus any check-key and manual
 * options are emitted as Loaded. An error becomes NetworkFailed, Empty becomes null and Loading
 * resets to Idle. The option list is shared by both collectors and refilled for every card-detail
 * value.
 */
package app.pointexchange

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow
import com.eldarel.common.model.network.response.CheckKeyResponse
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.Payment2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import app.catalog.CatalogRepo
import app.checkout2.CheckoutMapper
import app.miles.CartItem as CheckoutOrderLine
import app.payment.PaymentTypeResolver
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall as safeApiCall

class PaymentMethodFlow(
    private val viewModel: PointExchangeViewModel
) : suspend (LiveDataScope<PointExchangeViewModel.PaymentsState?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<PointExchangeViewModel.PaymentsState?>) {
        // Idle goes out before anything is collected, so observers have a state while redeem info
        // still has no value.
        scope.emit(PointExchangeViewModel.PaymentsState.Idle)
        val collector = RedeemInfoCollector(viewModel, scope)
        // collectLatest cancels the running emit when newer redeem info arrives; this matters
        // because a success starts a card-detail collection that, as a LiveData flow, does not end
        // on its own.
        viewModel.redeemInfo.asFlow().collectLatest { collector.emit(it) }
    }

    class RedeemInfoCollector(
        private val viewModel: PointExchangeViewModel,
        private val scope: LiveDataScope<PointExchangeViewModel.PaymentsState?>
    ) : FlowCollector<Resource<RedeemInfoResponse>?> {
        override suspend fun emit(value: Resource<RedeemInfoResponse>?) {
            // Null is ignored and leaves the last emitted state in place.
            val redeemInfo = value ?: return
            if (redeemInfo is Resource.Success) {
                val paymentOptions = ArrayList<Payment2>()
                val response = redeemInfo.data as RedeemInfoResponse
                // Suspends here while this redeem info is current; each card-detail change runs
                // PaymentMethodCollector again with the same response and list.
                viewModel.pointsRepository.cardDetail.asFlow().collect(
                    PaymentMethodCollector(viewModel, response, paymentOptions, scope)
                )
            } else if (redeemInfo is Resource.Error) {
                scope.emit(PointExchangeViewModel.PaymentsState.NetworkFailed(redeemInfo))
            } else {
                if (redeemInfo is Resource.Empty) {
                    scope.emit(null)
                    return
                }
                if (redeemInfo == Resource.Loading) {
                    scope.emit(PointExchangeViewModel.PaymentsState.Idle)
                }
            }
        }
    }

    /**
     * Turns one card detail into the full option list and emits Loaded. The list it was given is
     * refilled for each card-detail value.
     */
    class PaymentMethodCollector(
        private val viewModel: PointExchangeViewModel,
        private val response: RedeemInfoResponse,
        private val paymentOptions: MutableList<Payment2>,
        private val scope: LiveDataScope<PointExchangeViewModel.PaymentsState?>
    ) : FlowCollector<CardDetail?> {
        override suspend fun emit(cardDetail: CardDetail?) {
            // A null card detail emits nothing, so the previous state stays until a non-null value
            // comes.
            if (cardDetail == null) return

            val store = viewModel.pointsRepository.catalogStore
            val storeId = store?.id
            val selectedItem = viewModel.item
            val selectedVariant = viewModel.selectedVariant

            // Exactly one line is built, for the selected item and variant at quantity 1; its max
            // quantity comes from the item, the variant, the stored cart items and the store id
            // passed as a payment code.
            val orderLines: List<CheckoutOrderLine> = listOf(
                checkout.CheckoutItemBuilder.build(
                    item = selectedItem,
                    selectedVariant = selectedVariant,
                    quantity = 1,
                    cardDetail = cardDetail,
                    allowedRedeemLocations = CheckoutMapper.toAllowedCodes(response),
                    customAmount = null,
                    catalogType = viewModel.pointsRepository.catalogType,
                    storeId = storeId,
                    maxQuantity = CatalogRepo.maxQuantityFor(
                        item = viewModel.item,
                        variant = viewModel.selectedVariant,
                        cartItems = viewModel.pointsRepository.loadCartItems(),
                        paymentCode = storeId?.toString()
                    )
                )
            )

            // A single order line without balances allows every payment type.
            val externalResolved: Boolean
            val walletResolved: Boolean
            val balanceResolved: Boolean
            // With only one line, the resolver runs only when that line has allowed balances. A
            // null result turns all three types off; otherwise each flag follows its name in the
            // result, e.g. a result holding balance and wallet leaves external off.
            if (orderLines.size != 1 || (!orderLines[0].allowedBalance.isEmpty())) {
                val types = PaymentTypeResolver.resolve(orderLines.map { it.toOrderLine() })
                if (types == null) {
                    externalResolved = false
                    walletResolved = false
                    balanceResolved = false
                } else {
                    balanceResolved = types.contains("balance")
                    walletResolved = types.contains("wallet")
                    externalResolved = types.contains("external")
                }
            } else {
                externalResolved = true
                walletResolved = true
                balanceResolved = true
            }

            // Clearing first stops options from an earlier card detail piling up in the shared
            // list.
            paymentOptions.clear()
            paymentOptions.addAll(Payment2.createFromRedeemInfo(
                response = response,
                point = 0.0,
                cardInfo = cardDetail,
                tada = balanceResolved,
                thirdPartyWallet = walletResolved
            ))

            val externalPayments = response.allowedExternalPayments
            if (!externalPayments.isNullOrEmpty() && externalResolved) {
                val hasSupported = Payment2.hasPaymentGateway(externalPayments)
                val merchantId = viewModel.pointsRepository.cardDetail.value?.merchant?.id

                // Check-key options are fetched only when the repository's current card detail has
                // a merchant id and a supported gateway is listed; any non-success result gives an
                // empty list, so the manual options are still added.
                val manualPayments: MutableList<Payment2> = if (merchantId != null && hasSupported) {
                    val checkKeyResult = safeApiCall(CheckKeyFn(merchantId.toString(), viewModel))
                    if (checkKeyResult is Resource.Success) {
                        Payment2.createFromCheckKey(
                            context = viewModel.app,
                            response = checkKeyResult.data as CheckKeyResponse,
                            programAllowMixPayment = false,
                            onlyForMixPayment = false
                        ).toMutableList()
                    } else {
                        ArrayList()
                    }
                } else {
                    ArrayList()
                }

                manualPayments.addAll(Payment2.createManualPayments(
                    context = viewModel.app,
                    allowedExternals = externalPayments,
                    fulfillmentOption = null,
                    montrealCouponProgram = orderLines.any { it.isDigital },
                    programAllowMixPayment = false,
                    onlyForMixPayment = false
                ))

                if (manualPayments.isNotEmpty()) {
                    // Check-key and manual options are sorted together by position and appended
                    // after the redeem-info options.
                    paymentOptions.addAll(manualPayments.sortedWith(PositionComparator))
                }
            }

            // A copy is emitted so the next refill of the shared list cannot change a Loaded state
            // observers already hold.
            scope.emit(PointExchangeViewModel.PaymentsState.Loaded(ArrayList(paymentOptions)))
        }

        object PositionComparator : Comparator<Payment2> {
            /**
             * Sorts ascending by position; sortedWith is stable, so equal positions keep their
             * check-key-then-manual order.
             */
            override fun compare(a: Payment2, b: Payment2): Int = compareValues(a.position, b.position)
        }
    }
}
