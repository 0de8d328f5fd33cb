/*
 * Builds and sends card registration calls through WalletApi: card activation, card creation, and
 * creating or updating the customer form. customerFields holds the user's form entries, which
 * findFieldValue searches by key. generateFormRequest combines these entries with the stored
 * user's phone and country code, and createCard reads the global ID from them. The database and
 * API client are fetched from Koin only on first use.
 */
package app.attachment

import androidx.lifecycle.MutableLiveData
import app.wallet.api.WalletApi
import com.eldarel.common.model.app.FormField
import com.eldarel.common.model.network.request.CardActivationRequest
import com.eldarel.common.model.network.request.CreateCardRequest
import com.eldarel.common.model.network.request.CustomerFormRequest
import com.eldarel.common.model.network.response.CardActivationResponse
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.wallet.datasource.db.app.AppDatabase
import kotlinx.coroutines.CoroutineScope
import okhttp3.ResponseBody
import org.koin.core.KoinComponent
import retrofit2.Response

class RegistrationRepo(private val viewModelScope: CoroutineScope) : KoinComponent {

    private val databaseLazy = lazy {
        val koin = getKoin()
        koin.get<AppDatabase>()
    }
    private val database: AppDatabase by databaseLazy

    private val serviceLazy = lazy {
        val koin = getKoin()
        koin.get<WalletApi>()
    }
    private val service: WalletApi by serviceLazy

    val customerFields = MutableLiveData<List<FormField>>()

    /**
     * Wraps the three values in one request and returns the raw Response without checking its
     * status.
     */
    suspend fun activateCard(
        token: String,
        cardNumber: String,
        activationCode: String
    ): Response<CardActivationResponse> = service.activationCard(
        request = CardActivationRequest(token, cardNumber, activationCode)
    )

    suspend fun createCard(
        response: CardDetailResponse,
        customerRequest: CustomerFormRequest
    ) : Response<CardDetailResponse> {
        val cardTypeKey = response.cardType.key

        var globalId: String? = null
        // globalId stays null unless the card type requires it, and it is also null when no field
        // has the exact key "Global ID".
        if (response.cardType.requireGlobalId) {
            globalId = findFieldValue("Global ID")?.trim()
        }

        val createCardRequest = CreateCardRequest(cardTypeKey = cardTypeKey, globalId = globalId)
        // Phone and customer data are attached only when the program requires them. Otherwise the
        // request carries just the card type key and global ID.
        if (response.program.requiresCustomerData) {
            createCardRequest.phone = customerRequest.phone
            createCardRequest.customer = customerRequest
        }

        return service.addCard(
            request = createCardRequest,
        )
    }

    suspend fun generateFormRequest(): CustomerFormRequest {
        val user = database.userDao().getUser()

        // Keys sent as dedicated request fields; any other filled field goes into "other"
        val defaultField = mutableMapOf<String, Int>()
        defaultField["name"] = 1
        defaultField["email"] = 1
        defaultField["phone"] = 1
        defaultField["birthday"] = 1
        defaultField["sex"] = 1
        defaultField["city"] = 1

        val customerKeys = mutableListOf<CustomerFormRequest.ValueCustomerData>()

        // For example, with fields name="Ann", job=" dev " and hobby="  ", hobby is dropped as
        // blank, name is skipped as a default key, and job becomes ("job", "dev").
        customerFields.value
            ?.asSequence()
            ?.filter { it.value.isNotBlank() }
            ?.forEach { field ->
                if (!defaultField.containsKey(field.key)) {
                    customerKeys.add(CustomerFormRequest.ValueCustomerData(field.key, field.value.trim()))
                }
            }

        val request = CustomerFormRequest(
            name = findFieldValue("name")?.trim(),
            email = findFieldValue("email")?.trim(),
            phone = user?.phone,
            birthday = findFieldValue("birthday")?.trim(),
            sex = findFieldValue("sex")?.trim(),
            city = findFieldValue("city")?.trim(),
            other = customerKeys,
            countryCode = user?.countryCode.run {
                // Falls back to "ID" when there is no stored user or its country code is null or
                // blank.
                if (isNullOrBlank()) "ID" else this
            }
        )

        return request
    }

    /**
     * Returns the value of the first field whose key matches exactly, case included. It returns
     * null when no field matches or customerFields is unset.
     */
    fun findFieldValue(key: String): String? {
        // Only searched when the current value is a mutable list
        return (customerFields.value as? MutableList<FormField>)
            ?.find { it.key == key }
            ?.value
    }

    suspend fun updateCustomerForm(token: String, request: CustomerFormRequest): Response<ResponseBody> =
        service.updateRegistrationCustomer(card_no = token, request = request)

    /**
     * Like updateCustomerForm, passes the token as card_no, but calls the post endpoint instead of
     * the update one.
     */
    suspend fun submitCustomerForm(token: String, request: CustomerFormRequest): Response<ResponseBody> =
        service.postRegistrationCustomer(card_no = token, request = request)
}
