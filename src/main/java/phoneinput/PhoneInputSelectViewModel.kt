package phoneinput

import android.content.Context
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.model.PhoneNumber

/**
 * The input-and-select screen of a phone-number product (phone credit, data, subscription): the
 * typed text becomes a PhoneNumber through parsePhoneNumber, and the numbers used before are kept
 * in the input history.
 */
abstract class PhoneInputSelectViewModel(item: Item) : InputSelectVM<PhoneNumber?>(item), InputHistoryVM {

    /** The application context, for the SIM's calling code. */
    val context: Context get() = app

    /** Null when the text is not a number of the expected form. */
    abstract fun parsePhoneNumber(phone: String?): PhoneNumber?

    override fun transformQuery(query: String): PhoneNumber? = parsePhoneNumber(query)
}
