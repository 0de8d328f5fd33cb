/*
 * Turns a view into its FragmentTransactionDetailBinding, for use wherever a (View) -> binding
 * function is expected.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail.trx

import android.view.View
import com.eldarel.wallet.databinding.FragmentTransactionDetailBinding

internal object TransactionBindingFactory : (View) -> FragmentTransactionDetailBinding {
    override fun invoke(p1: View) = FragmentTransactionDetailBinding.bind(p1)
}
