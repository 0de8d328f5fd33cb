/*
 * Extension getters that give the balance row's views a second name. Each one only returns the
 * binding's own field, so both names refer to the same view.
 */
package checkout.payment.adapter

import app.binding2.BalanceSwitchRowBinding

// The balance row (row_item_payment_balance) under the names the adapter reads.
internal val BalanceSwitchRowBinding.switchToggle get() = bSwitch
internal val BalanceSwitchRowBinding.cardImage get() = ivCard
internal val BalanceSwitchRowBinding.paymentCheckIcon get() = ivPaymentCheck
internal val BalanceSwitchRowBinding.balanceText get() = tvBalance
internal val BalanceSwitchRowBinding.errorText get() = tvError
internal val BalanceSwitchRowBinding.nameText get() = tvName
internal val BalanceSwitchRowBinding.priceText get() = tvPrice
