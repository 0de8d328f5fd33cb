/*
 * Backs the card registration screen by loading the card detail from the wallet API, building
 * customer form fields, validating edits and submitting them. fetchCardDetail must succeed first,
 * because policyLink derives from cardDetail and submitCard does nothing without it. Form state
 * lives in the shared cards LiveData. Submission reports its outcome through a CardAction
 * callback.
 */
package cardregistration

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.analytics.buildCustomerDataItems
import app.analytics.toFormItems
import app.attachment.AttachmentUploader
import app.attachment.RegistrationRepo
import app.format.EmailValidator
import app.livedata.ApiCall
import app.policy.PolicyHelper
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.app.FormField
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.app.AppDatabase
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RegistrationCardViewModel(val cardNumber: String) : BaseViewModel(),
    PolicyHelper {
    var email: String? = null

    var selectedCard: FormField? = null
    var photo: File? = null
    /**
     * Both dependencies are resolved lazily from the Koin root scope on first access, not at
     * construction.
     */
    internal val remote: WalletApi by lazy(CardRepositoryProvider(getKoin()._scopeRegistry.rootScope, null, null))
    internal val database: AppDatabase by lazy(AppDatabaseProvider(getKoin()._scopeRegistry.rootScope, null, null))

    // ===== Repositories =====
    val repository = RegistrationRepo(scope)

    // ===== LiveData =====
    val cards = repository.customerFields
    /**
     * Goes to Loading, then to the fetch result; cardDetail only receives successful data, so a
     * failed refetch keeps the previous detail.
     */
    val detailStatus = MutableLiveData<Resource<CardDetailResponse>>()
    val cardDetail = MutableLiveData<CardDetailResponse>()

    // ===== Image =====
    private val imageRepository = AttachmentUploader()
    val imageState = imageRepository.uploadState
    fun loadCustomerForm(context: Context, cardDetail: CardDetailResponse) {
        // Runs off the main thread, so results are delivered with postValue.
        scope.launch(Dispatchers.Default) {
            val user = database.registrationDao().getUser()
            val forms = cardDetail.program.forms.orEmpty()

            // A null isLocalized counts as false and falls back to building fields from the
            // program rules.
            val result = if (cardDetail.program.isLocalized == true) {
                forms.toFormItems(user, cardDetail.customer.isCorporate, Locale.getDefault().displayLanguage)
            } else {
                buildCustomerDataItems(context, cardDetail.program.rules, user, cardDetail.customer.isCorporate)
            }

            cards.postValue(result)
        }
    }

    /** ===== Policy ===== */
    val policyLink = ApiCall.switchMap(cardDetail) {
        // Recomputed for each cardDetail value; a null detail passes a null label.
        fetchPolicyLink(scope.coroutineContext, it?.program?.label, cardNumber)
    }

    /** ===== Card detail ===== */
    fun fetchCardDetail() {
        scope.launch(Dispatchers.Default) {
            detailStatus.postValue(Resource.Loading)
            val result = safeNetworkCall {
                remote.getCardDetail(number = cardNumber)
            }
            if (result is Resource.Success) {
                cardDetail.postValue(result.data)
            }
            detailStatus.postValue(result)
        }
    }

    /** ===== Field management ===== */
    fun updateCard(
        key: String,
        display: String,
        value: String,
        editable: Boolean = false,
        reference: String? = null
    ) {
        // Works only when the list is a MutableList; otherwise nothing changes. The field is
        // mutated in place and the list is reassigned with setValue, so this must run on the main
        // thread.
        val current = cards.value as? MutableList<FormField> ?: return
        val index = current.indexOfFirst { it.code == key }

        // An unknown key gives index -1, which getOrNull turns into null, so the update is
        // skipped.
        current.getOrNull(index)?.apply {
            this.display = display
            this.value = value
            this.isEditable = editable
            // reference defaults to null, so callers that omit it clear any existing reference.
            this.reference = reference
        }?.let {
            current[index] = it
            cards.value = current
        }
    }

    fun getFieldValue(key: String): String? {
        return cards.value?.firstOrNull { it.code == key }?.value
    }

    /**
     * Checks every editable field without stopping at the first blank one, so all missing fields
     * are flagged; two editable fields with one blank return false.
     */
    fun validateCards(): Boolean {
        var isValid = true
        cards.value
            ?.filter { it.isEditable }
            ?.forEach { field ->
                if (field.value.isBlank()) {
                    // Re-marks the field as editable and shows its title as the display text,
                    // keeping the blank value.
                    updateCard(field.code, field.title.orEmpty(), field.value, true)
                    isValid = false
                }
            }
        return isValid
    }

    /** ===== Activate card ===== */
    sealed class CardAction {
        object Completed : CardAction()
        object Submitting : CardAction()
        object Incomplete : CardAction()
        object InvalidEmail : CardAction()
        class Failure(val error: Resource.Error) : CardAction()
    }

    fun submitCard(callback: (CardAction) -> Unit) {
        // Without a loaded card detail, this returns without invoking the callback.
        val card = cardDetail.value ?: return

        val hasCustomerCode = !card.customer.code.isNullOrBlank()

        // 1. Validate form
        if (!validateCards()) {
            callback(CardAction.Incomplete)
            return
        }

        // 2. Validate email
        val email = getFieldValue("email")
        // A missing or blank email passes; only a non-blank invalid address stops submission.
        if (!email.isNullOrBlank() && !EmailValidator.isValidEmail(email)) {
            callback(CardAction.InvalidEmail)
            return
        }

        // 3. Submit
        callback(CardAction.Submitting)
        // Submitting is reported on the caller's thread before the launch.
        scope.launch(
            Dispatchers.Default,
            block = ProcessCardCoroutine(
                hasCustomerCode,
                this, card, callback
            )
        )
    }

    /** ===== Image helpers ===== */
    fun uploadImage(context: Context, uri: Uri) =
        imageRepository.copyUriToCache(context, uri)

    fun uploadBitmap(context: Context, bitmap: Bitmap, code: String?) =
        imageRepository.saveCompressedImage(context, bitmap, code, 10_000_000)

    fun saveImage(context: Context, file: File) {
        imageRepository.uploadFile(context, file)
    }
}
