/*
 * Supplies the survey screen with the perk's questions and passes on answer submission and
 * attachment uploads. Whenever the parent's perk detail changes, the question list is rebuilt on
 * the IO dispatcher, with referral questions prefilled from the device's country code. Upload
 * state comes straight from the uploader held here, and submission goes through the parent view
 * model.
 */
package app.perk.survey

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import app.attachment.AttachmentUploader
import survey.SurveyQuestionType
import viewmodel.PerkDetailViewModel
import app.wallet.api.Resource
import com.eldarel.common.model.network.request.OrderPerkRequest
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.common.model.network.response.PostPerkResponse
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.utils.findCountryCode
import kotlinx.coroutines.Dispatchers
import java.io.File

class SurveyViewModel(
        val parent: PerkDetailViewModel,
) : BaseViewModel() {

    /**
     * switchMap drops the previous rebuild's LiveData when a new perk arrives, so only the latest
     * perk's questions reach observers.
     */
    val surveyList = Transformations.switchMap(parent.perkDetail) { buildSurveyList(it) }

    private val imageStore = AttachmentUploader()
    val stateLiveData = imageStore.uploadState

    fun submitAnswers(answers: List<OrderPerkRequest.SurveyAnswers>): LiveData<Resource<PostPerkResponse>> =
            parent.submitSurvey(answers)

    var selectedQuestion: PerkResponse.SurveyQuestion? = null

    private fun buildSurveyList(perk: PerkResponse?) = liveData(Dispatchers.IO) {
        // A null perk or question list emits null rather than an empty list, and questions that
        // are not referrals pass through unchanged.
        val results = perk?.surveyQuestion?.map {
            var question = it
            // update phone code
            app.findCountryCode()?.let { countryCode ->
                if (it.questionType.equals(SurveyQuestionType.REFERRAL.value, true)) {
                    // The type match ignores case. For example, a dialCode of "44" is stored as
                    // "+44". The copy is a new object, so the perk's own question is not modified.
                    question = question.copy(
                            dialCode = "+%s".format(countryCode.dialCode),
                            country = countryCode.code
                    )
                }
            }
            question
        }
        emit(results)

    }

    var file: File? = null

    // 10000000L is the maximum compressed image size
    fun uploadImage(context: Context, bitmap: Bitmap, s: String?) = imageStore.saveCompressedImage(
            context,
            bitmap,
            s,
            10000000L
    )

    fun saveFile(context: Context, file: File) {
        imageStore.uploadFile(context, file)
    }

    init {
        MutableLiveData<Boolean>().value = false
    }
}
