package checkout.payment

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.request.CheckKeyRequest
import com.eldarel.wallet.datasource.model.Payment2
import payment.PaymentTypeResolver

class PaymentsProducer(
    private val viewModel: PaymentViewModel,
) : suspend (LiveDataScope<List<Payment2>?>) -> Unit {
    override suspend fun invoke(emitter: LiveDataScope<List<Payment2>?>) {
        // Loading is posted before anything is collected, and every branch below replaces it with
        // a final result.
        viewModel.errorState.postValue(Resource.Loading)
        viewModel.redeemInfoFlow
            .collect { response ->
                when (response) {
                    is Resource.Success -> {
                        // This list is created once per successful redeem info and is never
                        // cleared. Each new total or card value appends more entries, and the same
                        // growing list is emitted again.
                        val resultPayments: MutableList<Payment2> = mutableListOf()
                        viewModel.totalAmount.asFlow().collect { totalAmount ->
                            viewModel.cardDetail.asFlow().collect { cardDetail ->
                                if (cardDetail == null) return@collect
                                val isMember = cardDetail.conditions.isMember()
                                val allowStorePayment: Boolean
                                val allowBuyerPayment: Boolean
                                val buyerIsMember: Boolean

                                // A single item without balance restrictions allows every payment type
                                if (viewModel.items.size == 1 && viewModel.items[0].allowedBalance.isEmpty()) {
                                    allowStorePayment = true
                                    allowBuyerPayment = true
                                    buyerIsMember = true
                                } else {
                                    val orderLines = viewModel.items.map { it.toOrderLine() }
                                    val mode = PaymentTypeResolver.resolveModes(orderLines)

                                    // When the resolver returns no mode, every payment kind is
                                    // disabled rather than guessed.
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

                                resultPayments.addAll(
                                    Payment2.createFromRedeemInfo(
                                        response.data,
                                        totalAmount.toDouble(),
                                        cardDetail,
                                        allowBuyerPayment,
                                        allowStorePayment,
                                    ),
                                )

                                val allowedExternalPayment = response.data.allowedExternalPayments()

                                // Neither external nor member payments are available
                                if ((allowedExternalPayment.isNullOrEmpty() || !buyerIsMember) && !isMember) {
                                    viewModel.errorState.postValue(response)
                                    emitter.emit(resultPayments)
                                    return@collect
                                }

                                // Members with an empty external list still get check-key and
                                // manual payouts. This flag tells the factories about that case.
                                val memberWithoutExternal = allowedExternalPayment.isNullOrEmpty() && isMember

                                val payouts = mutableListOf<Payment2>()

                                val id =
                                    viewModel.repository.cardCache().selectedCard().value?.merchant?.merchantId()

                                // Without a selected card merchant, the check-key call is skipped
                                // and the redeem info response is posted as the error state.
                                // Manual payments are still added.
                                if (id == null) {
                                    viewModel.errorState.postValue(response)
                                } else {
                                    val checkKey =
                                        safeNetworkCall {
                                            val bankAccount = viewModel.repository.currentStore()
                                            viewModel.eventBus.paymentCheckKey(
                                                request =
                                                    CheckKeyRequest(
                                                        id,
                                                        bankAccount?.storeId(),
                                                    ),
                                            )
                                        }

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

                                    // The check-key result is posted even when it failed, so its
                                    // error becomes the visible state.
                                    viewModel.errorState.postValue(checkKey)
                                }

                                payouts.addAll(
                                    Payment2.createManualPayments(
                                        viewModel.app,
                                        response.data.allowedExternalPayments(),
                                        viewModel.shippingMethod?.logistic,
                                        viewModel.items.find { it.isDigital } != null,
                                        isMember,
                                        memberWithoutExternal,
                                    ),
                                )

                                // Payouts are ordered by position and come after the redeem info
                                // payments. For example, positions 3, 1 and 2 are appended as 1,
                                // 2, 3.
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
                        // An error from the redeem info request publishes null payments along with
                        // the error.
                        viewModel.errorState.postValue(response)
                        emitter.emit(null)
                    }

                    is Resource.Loading -> {}
                }
            }
    }
}
