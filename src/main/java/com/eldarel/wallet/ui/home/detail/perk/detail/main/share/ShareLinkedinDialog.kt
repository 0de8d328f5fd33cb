/*
 * Shows a LinkedIn post dialog for the current perk's survey question: a caption plus a preview,
 * which is either an image loaded straight from the question value or a title and first image
 * scraped from the linked page. Post starts OAuth2Activity for result. The returned code and the
 * caption go to LinkedinShareViewModel.requestShare, and a successful share result is submitted as
 * the survey answer through the activity-scoped PerkDetailViewModel, after which the dialog
 * navigates to the confirmation screen. The binding is never stored; onActivityResult rebinds it
 * from the current view.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.main.share

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.eldarel.common.model.network.request.OrderPerkRequest
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.common.model.network.response.PostPerkResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.navigateTo
import app.binding.LinkedinPostBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.wallet.api.Resource
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import viewmodel.PerkDetailViewModel
import app.linkedin.share.LinkedinShareViewModel
import app.analytics.AnalyticsTracker
import app.analytics.createViewModel
import app.analytics.hide as gone
import app.analytics.handleResource as handleResult
import app.analytics.showError
import app.analytics.showToast
import app.analytics.triggerBackPress
import app.analytics.show as visible

class ShareLinkedinDialog : DialogFragment() {
    /**
     * Scoped to the host activity, so the perk and survey question are shared with other fragments
     * of that activity.
     */
    private val viewModel: PerkDetailViewModel by viewModels({ requireActivity() })

    /**
     * Lazy, so the bundle captures the perk value from its first use at submit time, not from when
     * the dialog was created.
     */
    private val analyticsBundle by lazy {
        AnalyticsTracker.BundleFactory.perkBundle(viewModel.perk.value)
    }

    /**
     * Built on first use in onActivityResult and wraps the shared PerkDetailViewModel.
     */
    private val shareHelper by lazy { createViewModel(LinkedinShareViewModel(viewModel)) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = LinkedinPostBinding.inflate(inflater, container, false)

        binding.btnPost.setOnClickListener { view ->
            openLinkedinAuth(this, view)
        }

        // Each new survey question value rebinds the caption and preview.
        viewModel.surveyQuestion.observe(viewLifecycleOwner) { surveyQuestion ->
            bindSurveyQuestion(this, binding, surveyQuestion)
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    private fun openLinkedinAuth(fragment: ShareLinkedinDialog, view: View) {
        val intent = Intent(view.context, OAuth2Activity::class.java)
            .putExtra(OAUTH_TYPE, OAUTH_LINKEDIN)
        // Request code 1 is the value onActivityResult checks for.
        fragment.startActivityForResult(intent, 1)
    }

    private fun bindSurveyQuestion(
        fragment: ShareLinkedinDialog,
        binding: LinkedinPostBinding,
        surveyQuestion: PerkResponse.SurveyQuestion?
    ) {
        // Without a question, the dialog shows a toast, goes back and binds nothing.
        if (surveyQuestion == null) {
            fragment.apply {
                showToast(R.string.share_content_not_found)
                triggerBackPress()
            }
            return
        }

        val questionValue = surveyQuestion.questionValue
        // Each preview path below hides this overlay when it ends; only the success paths and the
        // failed-page-fetch path enable btnPost.
        binding.layoutLoading.visible()

        binding.edCaption.setText(surveyQuestion.questionText)

        val shareType = surveyQuestion.shareType

        // if shareType is image
        if (shareType?.equals("image", ignoreCase = true) == true) {
            Glide.with(fragment)
                .load(questionValue)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        e?.printStackTrace()
                        // A failed image load hides the overlay but leaves btnPost as it was.
                        binding.layoutLoading.gone()
                        // Returning false lets Glide continue its own handling of the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.layoutLoading.gone()
                        binding.btnPost.isEnabled = true
                        return false
                    }

                })
                .into(binding.ivContentImage)
        } else {
            // Scrape the linked page for its title and first image

            if (questionValue.isNullOrBlank()) return

            // Jsoup does network I/O, so it runs on the IO dispatcher; lifecycleScope cancels the
            // work when the fragment is destroyed.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                var document: Document? = null
                try {
                    // connect(...).get() fetches and parses in one step; an invalid URL or an I/O
                    // failure is caught and leaves document null.
                    document = Jsoup.connect(questionValue).get()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A failed fetch hides the loading overlay and allows the post without a preview.
                if (document == null) {
                    // A child coroutine on Main, because view changes must happen on the main
                    // thread.
                    launch(Dispatchers.Main) {
                        binding.layoutLoading.gone()
                        binding.btnPost.isEnabled = true
                    }
                    return@launch
                }

                val title = document.title()

                // Takes the raw src of the first img element; attr gives an empty string when the
                // attribute is missing, and the blank check below treats that as no thumbnail.
                val thumbnail = document.select("img")
                    .firstOrNull()
                    ?.attr("src")

                if (!thumbnail.isNullOrBlank()) {
                    launch(Dispatchers.Main) {
                        Glide.with(fragment)
                            .load(thumbnail)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    binding.layoutLoading.gone()
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    binding.layoutLoading.gone()
                                    binding.btnPost.isEnabled = true
                                    // Padding is in pixels.
                                    binding.ivContentImage.setPadding(5, 5, 5, 5)

                                    if (title == null || !title.isBlank()) {
                                        binding.tvContentImage.visible()
                                        // Title and URL are escaped before being wrapped in font
                                        // tags, so markup inside them shows as text; for example,
                                        // the title A & B renders as "A & B - " in black, followed
                                        // by the URL in grey.
                                        binding.tvContentImage.text =
                                            Html.fromHtml("<font color='black'>${Html.escapeHtml(title)} - </font><font color='grey'>${Html.escapeHtml(questionValue)}</font>")
                                    }

                                    return false
                                }
                            })
                            .into(binding.ivContentImage)
                    }
                } else {
                    // With no image found, posting is still allowed and the caption line is
                    // hidden.
                    launch(Dispatchers.Main) {
                        binding.layoutLoading.gone()
                        binding.btnPost.isEnabled = true
                        binding.tvContentImage.gone()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // No binding is kept as a field, so it is rebuilt from the current view; if the view is
        // gone, the result is ignored.
        val binding = view?.let { LinkedinPostBinding.bind(it) } ?: return
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A result without the code extra is dropped silently.
            val code = data?.getStringExtra(LINKEDIN_CODE) ?: return
            // requestShare may return null, in which case nothing is observed.
            shareHelper.requestShare(code, binding.edCaption.text.toString())
                ?.observe(viewLifecycleOwner) { state -> handleShareState(binding, this, state) }
        }
    }

    private fun handleShareState(
        binding: LinkedinPostBinding,
        fragment: ShareLinkedinDialog,
        state: Resource<Any>
    ) {
        // The overlay shows only while a state is Loading and is hidden for every other state.
        if (state is Resource.Loading) {
            binding.layoutLoading.visible()
        } else binding.layoutLoading.gone()

        if (state is Resource.Error) fragment.apply {
            showError(state)
            dismiss()
        }

        // This check runs independently of the one above, so a state that matches both gets the
        // error display, the dismissal and the toast.
        if (state is Resource.Error.Message) fragment.apply {
            showToast(state.message)
        }

        if (state is Resource.Success) {
            // The share's success data must be a String, and a survey question must be present;
            // otherwise checkNotNull throws IllegalStateException.
            val result = checkNotNull(state.data as? String) { "result is null, WAJIB ADA" }
            val surveyResponse =
                checkNotNull(fragment.viewModel.surveyQuestion.value) { "harus ada juga" }

            AnalyticsTracker.instance.logEvent(SUBMIT_PERK, fragment.analyticsBundle)
            // The share result string becomes the only answer to the survey question.
            fragment.viewModel.submitPerk(
                OrderPerkRequest.SurveyAnswers(
                    questionId = surveyResponse.questionId,
                    questionText = surveyResponse.questionText,
                    answers = listOf(result)
                )
            ).observe(fragment.viewLifecycleOwner) { respState ->
                if (respState is Resource.Loading) {
                    binding.layoutLoading.visible()
                } else binding.layoutLoading.gone()

                if (respState is Resource.Success) {
                    // Success data is cast to PostPerkResponse, and a mismatch throws. If the perk
                    // is null, it stays null.
                    fragment.viewModel.perk.value =
                        fragment.viewModel.perk.value?.applyPostResponse(respState.data as PostPerkResponse)
                    fragment.findNavController()
                        .navigateTo(R.id.action_shareLinkedinDialog_to_confirmationFragment)
                }

                // Passes the submission state on every submission update.
                fragment.handleResult(respState)
            }
        }
    }

    companion object {
        private const val OAUTH_TYPE = "OAUTH_TYPE"
        private const val OAUTH_LINKEDIN = "OAUTH_LINKEDIN"
        /**
         * This key must equal the one OAuth2Activity puts the code under.
         */
        private const val LINKEDIN_CODE = "LINKEDIN_CODE"
        private const val SUBMIT_PERK = "submit_perk"
    }
}
