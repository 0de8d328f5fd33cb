package phoneinput

import android.content.Context
import androidx.lifecycle.LiveData
import app.member.User
import com.eldarel.wallet.repository.UserRepository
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

    /** The member's profile: its number fills the form when no number was used before. */
    val userProfile: LiveData<User?> by lazy {
        getKoin()._scopeRegistry.rootScope.get<UserRepository>(UserRepository::class, null, null).observeUser()
    }

    override fun transformQuery(query: String): PhoneNumber? = parsePhoneNumber(query)
}
