/*
 * Builds the list of payment options for a LiveData builder from three nested streams: redeem
 * info, then total amount, then card detail. Each level uses the latest value of the level above.
 * Redeem-based payments come first, followed by payouts sorted by position. The payouts come from
 * a wallet check-key call and from manual payments. loadingState is shared with the view model and
 * moves from Loading to the last relevant response. For a redeem or check-key error, that response
 * is what gets posted there.
 */
package checkout.payment

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collectLatest
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.request.CheckKeyRequest
import com.eldarel.wallet.datasource.model.Payment2
import app.payment.PaymentTypeResolver

class PaymentsProducer(
    private val viewModel: PaymentViewModel,
) : suspend (LiveDataScope<List<Payment2>?>) -> Unit {
    override suspend fun invoke(emitter: LiveDataScope<List<Payment2>?>) {
        viewModel.loadingState.postValue(Resource.Loading)
        // collectLatest cancels the inner total and card collection whenever new redeem info
        // arrives, so a list is never built from outdated redeem data.
        viewModel.redeemInfo
            .collectLatest { response ->
                when (response) {
                    is Resource.Success -> {
                        // A new list is built for each total and card value, and only that
                        // list is emitted.
                        viewModel.totalAmountLd.asFlow().collectLatest { totalAmount ->
                            viewModel.cardDetail.asFlow().collect { cardDetail ->
                                if (cardDetail == null) return@collect
                                val resultPayments: MutableList<Payment2> = mutableListOf()
                                // isMember comes from the card's allowMixPayment condition and is
                                // independent of the resolved payment mode below.
                                val isMember = cardDetail.conditions.allowMixPayment
                                val allowStorePayment: Boolean
                                val allowBuyerPayment: Boolean
                                val buyerIsMember: Boolean

                                // A single item without balance restrictions allows every payment type
                                if (viewModel.itemVariant.size == 1 && viewModel.itemVariant[0].allowedBalance.isEmpty()) {
                                    allowStorePayment = true
                                    allowBuyerPayment = true
                                    buyerIsMember = true
                                } else {
                                    val orderLines = viewModel.itemVariant.map { it.toOrderLine() }
                                    // The three flags depend only on whether the resolved mode
                                    // contains the strings "wallet", "balance" or "external". For
                                    // example, a mode containing "wallet" and "external" gives
                                    // store payment true, buyer payment false and buyerIsMember
                                    // true. A null mode turns all three off.
                                    val mode = PaymentTypeResolver.resolve(orderLines)

                                    if (mode != null) {
                                        allowStorePayment = mode.contains("wallet")
                                        allowBuyerPayment = mode.contains("balance")
                                        buyerIsMember = mode.contains("external")
                                    } else {
                                        allowStorePayment = false
                                        allowBuyerPayment = false
                                        buyerIsMember = false
                                    }
                                }

                                // Redeem-based entries are added before any payouts, so they
                                // always precede the sorted payouts in the emitted list.
                                resultPayments.addAll(
                                    Payment2.createFromRedeemInfo(
                                        response.data,
                                        totalAmount.toDouble(),
                                        cardDetail,
                                        allowBuyerPayment,
                                        allowStorePayment,
                                    ),
                                )

                                // Example for the check below: with an empty external list and
                                // isMember false, only the redeem entries are emitted. With a
                                // non-empty list, buyerIsMember true and isMember false, execution
                                // continues.
                                val allowedExternalPayment = response.data.allowedExternalPayments

                                // Neither external nor member payments are available
                                if ((allowedExternalPayment.isNullOrEmpty() || !buyerIsMember) && !isMember) {
                                    viewModel.loadingState.postValue(response)
                                    emitter.emit(resultPayments)
                                    return@collect
                                }

                                // After the early return, an empty external list can only reach
                                // this point when isMember is true, so this flag marks exactly
                                // that case.
                                val memberWithoutExternal = allowedExternalPayment.isNullOrEmpty() && isMember

                                val payouts = mutableListOf<Payment2>()

                                // The id is read from the LiveData's current value instead of the
                                // collected cardDetail. A null id skips the check-key call, and
                                // the redeem response is posted as the loading result.
                                val id =
                                    viewModel.cardDetail.value?.programId

                                if (id == null) {
                                    viewModel.loadingState.postValue(response)
                                } else {
                                    val checkKey =
                                        safeNetworkCall {
                                            // A null store sends a null storeId in the check-key
                                            // request.
                                            val bankAccount = viewModel.store
                                            viewModel.walletApi.paymentCheckKey(
                                                request =
                                                    CheckKeyRequest(
                                                        id,
                                                        bankAccount?.storeId,
                                                    ),
                                            )
                                        }

                                    // A failed check-key call adds no payouts, but its result is
                                    // still posted below, and manual payments are added
                                    // regardless.
                                    if (checkKey is Resource.Success) {
                                        payouts.addAll(
                                            Payment2.createFromCheckKey(
                                                viewModel.app,
                                                checkKey.data,
                                                isMember,
                                                memberWithoutExternal,
                                            ),
                                        )
                                    }

                                    viewModel.loadingState.postValue(checkKey)
                                }

                                // The digital flag is true when any item variant is digital.
                                payouts.addAll(
                                    Payment2.createManualPayments(
                                        viewModel.app,
                                        response.data.allowedExternalPayments,
                                        viewModel.checkoutConfig?.logistic,
                                        viewModel.itemVariant.find { it.isDigital } != null,
                                        isMember,
                                        memberWithoutExternal,
                                    ),
                                )

                                // sortedWith is stable, so payouts with equal positions keep their
                                // insertion order, with check-key entries ahead of manual ones.
                                if (payouts.isNotEmpty()) {
                                    resultPayments.addAll(
                                        payouts
                                            .sortedWith { lp, rp ->
                                                compareValues(lp.position, rp.position)
                                            },
                                    )
                                }

                                emitter.emit(resultPayments)
                            }
                        }
                    }

                    is Resource.Error -> {
                        // A redeem error emits null instead of a list, and Loading results are
                        // ignored by the branch below.
                        viewModel.loadingState.postValue(response)
                        emitter.emit(null)
                    }

                    else -> {}
                }
            }
    }
}
