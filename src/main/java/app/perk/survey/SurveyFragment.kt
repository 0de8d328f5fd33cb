/*
 * Runs the perk survey screen. SurveyAdapter renders the list from SurveyViewModel.surveyList and
 * reports row actions through the SurveyCallback methods here. A row that needs another screen
 * first stores its question in viewModel.selectedQuestion. The answer comes back later, through
 * onActivityResult or the upload state observer, and answerSelected writes it into that stored
 * question. A submit posts the answers, then writes the result into the activity-scoped perk
 * before navigating on.
 */
package app.perk.survey

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.analytics.DialogUtils
import app.analytics.createViewModel
import app.analytics.showToast
import app.attachment.AttachmentUploader
import app.wallet.api.Resource
import com.eldarel.common.model.network.request.OrderPerkRequest
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.common.model.network.response.PostPerkResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.ui.common.video.YoutubePlayerActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.survey.here.HereMapActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.survey.here.HerePlaceNameActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.survey.here.HerePlaceTypeActivity
import app.dialog2.FileBottomSheet
import viewmodel.PerkDetailViewModel

/**
 * The perk survey (destination surveyFragment of perk_navigation, opened by "continue" on a perk
 * whose questions are not a share or a full HERE address). SurveyAdapter shows the questions and
 * collects the answers; the rows that need another screen call back here: a photo or file is
 * picked and uploaded (SurveyViewModel / AttachmentUploader) and its URL becomes the answer, a map
 * position comes from HereMapActivity, a place type from HerePlaceTypeActivity, a place name from
 * HerePlaceNameActivity. Submit posts every answer with the perk claim and opens the confirmation.
 */
class SurveyFragment : BaseFragment2(R.layout.fragment_survey), SurveyCallback {

    /**
     * Scoped to the activity, so this perk is the same instance the other perk screens of that
     * activity read and write.
     */
    private val parentViewModel by viewModels<PerkDetailViewModel>(ownerProducer = { requireActivity() })
    /**
     * Lazy, so the survey view model is built on first access in onViewCreated, with the shared
     * parent view model passed in.
     */
    private val viewModel by lazy { createViewModel(SurveyViewModel(parentViewModel)) }
    /**
     * The adapter gets this fragment as its SurveyCallback, which is how row taps reach the
     * methods below.
     */
    private val adapter by lazy { SurveyAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The perk is read once. The title falls back from surveySubject to programName, and stays
        // null while no perk is loaded.
        val perk = parentViewModel.perk.value
        view.initToolbar(perk?.surveySubject ?: perk?.programName) { requireActivity().onBackPressed() }
        view.findViewById<RecyclerView>(R.id.recyclerView).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        // A null list shows an empty survey.
        viewModel.surveyList.observe(viewLifecycleOwner) { adapter.questions = it.orEmpty() }
        viewModel.stateLiveData.observe(viewLifecycleOwner) { onUploadState(it) }
        AnalyticsTracker.instance.trackScreen(viewName = "Perk Survey")
    }

    /**
     * The question is remembered before launching, because the result only carries the request
     * code. The code decides which extra onActivityResult reads.
     */
    private fun ask(question: PerkResponse.SurveyQuestion, intent: Intent, requestCode: Int) {
        viewModel.selectedQuestion = question
        startActivityForResult(intent, requestCode)
    }

    /** Image question: pick a photo or a file; its upload URL is the answer. */
    override fun onQuestionEdited(question: PerkResponse.SurveyQuestion) {
        // Stored before the sheet opens, since the picked file arrives later in onActivityResult
        // with no question attached.
        viewModel.selectedQuestion = question
        FileBottomSheet(
            onGalleryClick = { pick("image/*", REQUEST_GALLERY) },
            onFileClick = { pick("*/*", REQUEST_FILE) },
        ).show(childFragmentManager, "survey_file")
    }

    private fun pick(type: String, requestCode: Int) {
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream, which
        // upload needs for openInputStream.
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE), requestCode)
    }

    /** Map question: the position confirmed on HereMapActivity ("lat,lng"). */
    override fun onQuestionDismissed(question: PerkResponse.SurveyQuestion) =
        ask(question, Intent(requireContext(), HereMapActivity::class.java), REQUEST_MAP)

    /** Place type question. */
    override fun onQuestionSelected(question: PerkResponse.SurveyQuestion) =
        ask(question, Intent(requireContext(), HerePlaceTypeActivity::class.java), REQUEST_PLACE_TYPE)

    /** Place name question. */
    override fun onQuestionChanged(question: PerkResponse.SurveyQuestion) =
        ask(question, Intent(requireContext(), HerePlaceNameActivity::class.java), REQUEST_PLACE_NAME)

    /** QR question: its code is typed in the row's own field, so the tap only moves focus there. */
    override fun onQuestionCleared(question: PerkResponse.SurveyQuestion) {
        // Only remembers the question; nothing is recorded as an answer here.
        viewModel.selectedQuestion = question
    }

    /** Video question: plays the video; having opened it is the answer (its video id). */
    override fun onQuestionShown(question: PerkResponse.SurveyQuestion) {
        // Without a questionValue, nothing is opened and no answer is recorded.
        val videoId = question.questionValue ?: return
        startActivity(YoutubePlayerActivity.newIntent(requireContext(), videoId))
        // Recorded right after the player starts, without waiting for any result from it.
        adapter.recordAnswer(question, videoId)
    }

    override fun onAnswersSubmitted(answer: List<OrderPerkRequest.SurveyAnswers>?) {
        // A null list stops the submit with a toast, and no request is sent.
        if (answer == null) {
            showToast(R.string.survey_answer_all_questions)
            return
        }
        // Logged before the request, so the event is counted even when the post later fails.
        AnalyticsTracker.instance.logEvent("submit_perk", AnalyticsTracker.BundleFactory.perkBundle(parentViewModel.perk.value))
        // Each submit observes its own LiveData, and the observer is tied to the view lifecycle.
        viewModel.submitAnswers(answer).observe(viewLifecycleOwner) { handleSubmitResult(it) }
    }

    private fun handleSubmitResult(result: Resource<PostPerkResponse>) {
        // Any state other than Loading dismisses the loader.
        if (result is Resource.Loading) loader?.show() else loader?.dismiss()
        if (result is Resource.Success) {
            // The claim result is written into the shared perk before navigating, so screens on
            // the parent view model see it.
            parentViewModel.perk.value = parentViewModel.perk.value?.applyPostResponse(result.data)
            navigate(R.id.action_perkDetailMainFragment_to_confirmationFragment)
        }
        DialogUtils.handle(this, result)
    }

    private fun onUploadState(state: AttachmentUploader.UploadState?) {
        // Besides Uploading and Uploaded, any non-null state is treated as a failed upload.
        when (state) {
            is AttachmentUploader.UploadState.Uploading -> loader?.show()
            is AttachmentUploader.UploadState.Uploaded -> {
                loader?.dismiss()
                answerSelected(state.url)
            }
            // The null state produces no loader change and no toast.
            null -> Unit
            else -> {
                loader?.dismiss()
                showToast(R.string.survey_upload_failed)
            }
        }
    }

    private fun answerSelected(answer: String) {
        // Without a remembered question, the returned answer is dropped.
        val question = viewModel.selectedQuestion ?: return
        adapter.recordAnswer(question, answer)
        // A full refresh redraws the row that now has its answer.
        adapter.notifyDataSetChanged()
    }

    private fun upload(uri: Uri, asImage: Boolean) {
        val context = requireContext()
        // An image is decoded to a Bitmap and passed to uploadImage. Any other file is copied into
        // the cache unchanged.
        val file = if (asImage) {
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            val info = bitmap?.let { viewModel.uploadImage(context, it, null) }
            // A failed decode leaves info null, and its null status also fails this check. Only
            // SAVE_EXCEED_SIZE gets the size message.
            if (info?.status != AttachmentUploader.SaveStatus.SAVE_SUCCESS) {
                showToast(if (info?.status == AttachmentUploader.SaveStatus.SAVE_EXCEED_SIZE) R.string.error_upload_image_size else R.string.survey_upload_failed)
                return
            }
            // info is known to be non-null here, because its status equalled SAVE_SUCCESS.
            info.file
        } else {
            AttachmentUploader().copyUriToCache(context, uri)?.file
        }
        // Reached when copyUriToCache returned null or the saved info had no file.
        if (file == null) {
            showToast(R.string.survey_upload_failed)
            return
        }
        viewModel.file = file
        // Upload progress and the final URL come back through stateLiveData into onUploadState.
        viewModel.saveFile(context, file)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled screen or a result without data leaves the answer unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // Each screen returns its answer under its own extra key.
            REQUEST_MAP -> data.getStringExtra("result")?.let { answerSelected(it) }
            REQUEST_PLACE_TYPE -> data.getStringExtra("result_place_type")?.let { answerSelected(it) }
            REQUEST_PLACE_NAME -> data.getStringExtra("result_place_name")?.let { answerSelected(it) }
            REQUEST_GALLERY -> data.data?.let { upload(it, asImage = true) }
            REQUEST_FILE -> data.data?.let { upload(it, asImage = false) }
        }
    }

    companion object {
        /**
         * The five codes are distinct, so the when in onActivityResult can route each result.
         */
        private const val REQUEST_MAP = 701
        private const val REQUEST_PLACE_TYPE = 702
        private const val REQUEST_PLACE_NAME = 703
        private const val REQUEST_GALLERY = 704
        private const val REQUEST_FILE = 705
    }
}
