/*
 * Builds a LiveData of adapter rows from a card detail and the payment list given at construction.
 * Payments are grouped by title, and each group becomes a header row followed by one item row per
 * payment. Rows are numbered in order, and the whole list is emitted together with the card
 * detail's merchant id.
 */
package checkout.payment

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import checkout.payment.adapter.PaymentData as AdapterModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.Payment2

class AdapterModelMapper(
    private val list: List<Payment2>?
) : Function<CardDetail?, LiveData<AdapterModel>> {
    override fun apply(input: CardDetail?): LiveData<AdapterModel> = liveData {
        // groupBy keeps the order in which titles first appear, and within each title the payments
        // keep their list order.
        val data = list?.groupBy({ it.title }, { it })
        val detail = input
        // If either the list or the card detail is null, the liveData block ends without emitting,
        // so observers get no value.
        if (data != null && detail != null) {
            // One header per payment title, followed by the payments sharing that title
            emit(AdapterModel(data.let { map ->
                var index = 0
                val data = mutableListOf<AdapterModel.Row>()
                // One shared counter numbers headers and items alike: titles A with two payments
                // and B with one give Header 0, Item 1, Item 2, Header 3, Item 4.
                for (i in map) {
                    data.add(
                        AdapterModel.Header(
                            index++,
                            i.key,
                            i.value.firstOrNull()
                                .let { if (it is Payment2.External) it.onlyForMixPayment else false },
                        )
                    )
                    // Each item's flag comes from the group's first payment rather than from the
                    // item itself.
                    i.value.forEach {
                        data.add(
                            AdapterModel.Item(
                                index++,
                                it,
                                i.value.firstOrNull()
                                    .let { if (it is Payment2.External) it.onlyForMixPayment else false },
                            )
                        )
                    }
                }
                data
            }, detail.merchant?.id))
        }
    }
}
