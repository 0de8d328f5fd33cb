package app.buyback

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.attachment.AttachmentUploader
import app.attachment.CardDetailRepo
import app.attachment.provideCardDetailRepo
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.request.BuybackRequest
import com.eldarel.common.model.network.response.CreateBuybackResponse
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.parcelize.Parcelize
import org.koin.core.get
import java.io.File

/**
 * The sell-back (buyback) screen of the open card (the "card_detail" scope): the amount typed,
 * what it gives back at the card's buyback rate, the minimum, the ID card photo and the request.
 */
class BuybackViewModel : BaseViewModel() {

    private val cardDetailRepo: CardDetailRepo by lazy { provideCardDetailRepo() }
    val buybackApi: WalletApi by lazy { get<WalletApi>() }
    private val uploader by lazy { AttachmentUploader() }

    val cardDetail: LiveData<CardDetail> by lazy { cardDetailRepo.cardDetailData }

    /** The amount typed, already capped at the card balance by the screen. */
    val amountInput = MutableLiveData<Double>()

    /** The smallest amount to receive that can be sold back (set per card country). */
    var minimumAmount: Double = 0.0
        private set

    fun setAmount(minimum: Double) {
        minimumAmount = minimum
    }

    /** [buybackAmount] is taken from the balance; [receivedAmount] is what the bank account gets. */
    data class BuybackAmount(val buybackAmount: Double, val receivedAmount: Double)

    val buybackAmount: LiveData<BuybackAmount> by lazy {
        MediatorLiveData<BuybackAmount>().apply {
            val update = {
                val amount = amountInput.value ?: 0.0
                // A card without a buyback rate gives back the amount one for one.
                val rate = cardDetail.value?.buyback?.chargeRate?.takeIf { it > 0 } ?: 1.0
                value = BuybackAmount(amount, amount * rate)
            }
            addSource(amountInput) { update() }
            addSource(cardDetail) { update() }
        }
    }

    /** The known banks to pick from (cards of country "ID" open the bank picker instead). */
    val banks: LiveData<List<String>> = MutableLiveData(emptyList())

    data class BankAccount(
        val bank: String?,
        val number: String?,
        val accountName: String?,
        val phone: String?,
        val email: String?,
        val idCardUrl: String?,
    )

    data class CardHolder(val phone: String?, val email: String?)

    data class BuybackInfo(val bankAccount: BankAccount?, val cardHolder: CardHolder)

    /** The form is prefilled with the contact of the card's merchant account; no bank account is saved yet. */
    val buybackInfo: LiveData<BuybackInfo?> by lazy {
        cardDetail.map { detail -> BuybackInfo(null, CardHolder(detail?.merchant?.phone, detail?.merchant?.email)) }
    }

    @Parcelize
    data class BuybackForm(
        val accountName: String,
        val accountNumber: String,
        val accountHolder: String,
        val email: String,
        val phone: String,
        val receivedAmount: Double,
        val buybackAmount: Double,
        val merchantId: Int,
        val idCardFile: File?,
        var idCardUrl: String?,
    ) : Parcelable

    var idCardFile: File? = null
        private set

    fun setIdCardFile(file: File?) {
        idCardFile = file
    }

    /** The file the camera writes the ID card photo to, until the camera returns. */
    var cameraFile: File? = null

    fun saveCompressed(context: Context, bitmap: Bitmap, path: String?): AttachmentUploader.ImageInfo =
        uploader.saveCompressedImage(context, bitmap, path, MAX_ID_CARD_BYTES)

    val uploadState: LiveData<AttachmentUploader.UploadState> get() = uploader.uploadState

    fun uploadIdCardImage(context: Context, file: File) {
        uploader.uploadFile(context, file)
    }

    fun createBuyback(request: BuybackRequest): LiveData<Resource<CreateBuybackResponse>> =
        liveData(Dispatchers.IO) {
            emit(Resource.Loading)
            emit(safeNetworkCall(WithdrawRequestCoroutine(this@BuybackViewModel, request)))
        }

    companion object {
        const val MAX_ID_CARD_BYTES = 5L * 1024 * 1024
    }
}
