/*
 * Holds a referral and lets a phone number be sent as a perk order for it. The country code is
 * preset from the network country ISO when the view model is created. submitPhoneNumber reads that
 * country, checks the referral's perk ids and the number, and turns each survey question into
 * answers. It posts the order through WalletApi and maps the Resource result onto ViewState values
 * emitted as LiveData, starting with Loading.
 */
package app.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.network.request.OrderPerkRequest
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.CountryCode
import com.eldarel.wallet.utils.findCountryByCode
import com.eldarel.wallet.utils.getNetworkCountryIso
import kotlinx.coroutines.Dispatchers

/**
 * ViewModel that submits a referral phone number as a perk order.
 */
class SmsViewModel(referralSMS: Referral) : BaseViewModel() {


    private val referral = referralSMS

    private val countryCode = MutableLiveData<CountryCode>()
    /**
     * The mutable holder is exposed so callers can change the selected country; submitPhoneNumber
     * reads whatever value is set at the moment it is called.
     */
    fun getCountryCode(): MutableLiveData<CountryCode> = this.countryCode

    /**
     * Resolved from Koin on first access, so no lookup happens until a submission actually posts.
     */
    val perkRepository: WalletApi by lazy { getKoin().get<WalletApi>() }

    private val database: CacheDatabase by lazy { getKoin().get<CacheDatabase>() }

    init {

        // Looks up the country matching the network ISO so a submission works without the user
        // picking one; a null result makes later submissions fail with the country-code message.
        countryCode.value = app.findCountryByCode(
            code = app.getNetworkCountryIso()
        )
        app.findCountryByCode(
            code = app.getNetworkCountryIso()
        )
    }

    private fun createSurveyAnswers(code: CountryCode, number: String): List<OrderPerkRequest.SurveyAnswers> {
        val answers = mutableListOf<OrderPerkRequest.SurveyAnswers>()
        // A null question list yields an empty answer list; every question still gets an entry,
        // with an empty selection unless its type is referral.
        referral.surveyQuestion?.forEach{
            val selectedAnswers = mutableListOf<String>()
            if(it.questionType.equals("referral",true)){
                // The question type is compared ignoring case; for example dialCode "44" and
                // number "123" produce "+44123", followed by the country's code as a second
                // answer.
                selectedAnswers.add("+"+code.dialCode+number)
                selectedAnswers.add(code.code)
            }
            answers.add(OrderPerkRequest.SurveyAnswers(it.questionId, it.questionText, selectedAnswers))
        }
        return answers
    }

    fun submitPhoneNumber(phoneNumber: String): LiveData<ViewState> {
        // Captured before the coroutine starts, so a country change after this call does not
        // affect this submission.
        val code = countryCode.value
        return liveData(Dispatchers.IO) {
            emit(ViewState.Loading)
            if (code != null) {
                // A missing sms block or perkId counts as 0, so either id being zero reports the
                // perk-not-found message.
                if(referral.user_perk_id != 0 && (referral.sms?.perkId ?: 0) != 0) {
                    val answers = createSurveyAnswers(code,phoneNumber)
                    if (phoneNumber.isNotBlank()) {
                        // The guard above ensures referral.sms is present with a non-zero perkId
                        // before the request is built from referral.sms.
                        val referralRequest = OrderPerkRequest(referral.sms?.perkId.toString(),referral.sms?.cardId.toString(), answers)
                        val response = safeNetworkCall { perkRepository.postPerks(request = referralRequest) }
                        // Only Unknown errors keep their throwable in Failure; any other Resource
                        // subtype emits nothing after Loading.
                        when (response) {
                            is Resource.Success -> {
                                emit(ViewState.Success(response.data))
                            }

                            is Resource.Error.Unknown -> {
                                emit(
                                    ViewState.Failure(
                                        response.throwable.message ?: "Unknown error", response.throwable
                                    )
                                )
                            }

                            is Resource.Error.Api -> {
                                emit(
                                    ViewState.Failure(
                                        response.errorMessage.message ?: "Unknown error"
                                    )
                                )
                            }

                            is Resource.Error.NoInternet -> {
                                emit(ViewState.Unavailable)
                            }

                            is Resource.Error.Timeout -> {
                                emit(ViewState.Timeout)
                            }

                            else -> {
                            }
                        }
                    } else emit(ViewState.Failure(app.getString(R.string.error_message_no_referral_number)))
                }else emit(ViewState.Failure(app.getString(R.string.message_perk_not_found)))
            } else {
                emit(ViewState.Failure("error, Country code not found"))
            }
        }
    }

    /**
     * The states a submission passes through; Loading is always emitted first and then at most one
     * of the others.
     */
    sealed class ViewState {
        object Loading : ViewState()
        class Failure(val cause: String, val error: Throwable? = null) : ViewState()
        object Timeout : ViewState()
        class Success(val result: PerkResponse) : ViewState()
        object Unavailable : ViewState()
    }

}
