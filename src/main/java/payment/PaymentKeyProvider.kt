package payment

import androidx.recyclerview.selection.ItemKeyProvider
import com.eldarel.wallet.datasource.model.BalanceModel

/** Selection keys of the payment list: the BalanceModel at each position of the adapter. */
class PaymentKeyProvider(private val adapter: PaymentAdapter) : ItemKeyProvider<BalanceModel>(SCOPE_MAPPED) {
    override fun getKey(position: Int): BalanceModel? = adapter.items.getOrNull(position)

    override fun getPosition(key: BalanceModel): Int = adapter.items.indexOf(key)
}
