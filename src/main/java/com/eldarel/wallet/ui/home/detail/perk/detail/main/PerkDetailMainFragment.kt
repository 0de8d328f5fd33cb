/*
 * Shows one perk from the activity-scoped PerkDetailViewModel and lets the user claim it or share
 * it. onViewCreated sets up the toolbar and click handlers, then observes viewModel.perk so that
 * bindPerk redraws the image, pager, tabs and level gating on every change. The continue button
 * routes by survey data: a share question leads to LinkedIn or Facebook, a perk with survey
 * questions but no share question leads to a map or survey screen, and a perk without survey
 * questions is claimed directly. Claim and Facebook-survey results both write the server response
 * back into viewModel.perk before navigating to confirmation. Facebook share results only arrive
 * because onActivityResult forwards them to the shared CallbackManager.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.analytics.AnalyticsTracker
import app.analytics.StringUtils
import app.analytics.DialogUtils
import app.analytics.ShareErrorHandler
import app.analytics.hide
import app.analytics.show
import app.analytics.showToast
import app.analytics.isAppInstalled
import databinding.FragmentPerkDetailBinding
import app.wallet.api.Resource
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.eldarel.common.model.network.request.OrderPerkRequest
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.common.model.network.response.PostPerkResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import perks2.PerkDetailPagerAdapter
import perkshare.PerkShareAdapter
import viewmodel.PerkDetailViewModel
import com.eldarel.wallet.utils.view.viewBinding

class PerkDetailMainFragment : BaseFragment2(R.layout.fragment_perk_detail) {

    private val binding by viewBinding(FragmentPerkDetailBinding::bind)
    /**
     * The activity is the owner, so every fragment that requests this ViewModel with the same
     * owner shares its perk and level.
     */
    private val viewModel by viewModels<PerkDetailViewModel>(
        ownerProducer = { requireActivity() })
    /**
     * Created once on first use. Every ShareDialog registers against it, and it only hears back
     * through onActivityResult.
     */
    private val fbCallback by lazy { CallbackManager.Factory.create() }
    /**
     * Built from the perk value at first access and cached. Later changes to viewModel.perk do not
     * update the bundle sent with submit_perk events.
     */
    private val analyticsBundle by lazy {
        AnalyticsTracker.BundleFactory
            .perkBundle(viewModel.perk.value)
    }

    /**
     * The cast throws if the host is not an AppCompatActivity. The title is hidden and a custom
     * chevron is shown as the up indicator, and home presses reach onOptionsItemSelected.
     */
    private fun setupToolbar() {
        setHasOptionsMenu(true)
        val activity = activity as AppCompatActivity
        binding.toolbar.setTitleTextColor(
            ContextCompat.getColor(
                activity,
                R.color.text_primary
            )
        )
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.let { ab ->
            ab.setDisplayShowTitleEnabled(false)
            ab.setHomeAsUpIndicator(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.ic_chevron_left_dark_24dp
                )
            )
            ab.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Example: a perk with survey questions, a share question with destination "LinkedIn" and
     * userPerkId 42 opens the LinkedIn dialog with userPerkId=42. If the share question exists but
     * userPerkId is null, nothing happens.
     */
    private fun onContinueClicked() {
        val perk = viewModel.perk.value ?: return
        val id = perk.userPerkId
        if (perk.hasSurveyQuestions()) {
            val question = perk.getShareQuestion()
            if (question != null) {
                if (id != null) {
                    when {
                        question.shareDestination.equals("linkedin", ignoreCase = true) -> {
                            navigate(
                                R.id.action_perkDetailFragment_to_shareLinkedinDialog,
                                bundleOf("userPerkId" to id)
                            )
                        }
                        question.shareDestination.equals("facebook", ignoreCase = true) -> {
                            shareOnFacebook(id, question)
                        }
                        else -> {
                            showToast(this, R.string.under_construction)
                        }
                    }
                }
            } else if (perk.hasHereAddress()) {
                navigate(R.id.action_perkDetailFragment_to_hereMapFragment)
            } else {
                navigate(R.id.action_perkPage_to_surveyFragment)
            }
        } else {
            // Only perks without survey questions are claimed here; the Facebook path logs the
            // same event after a successful share.
            AnalyticsTracker.instance.logEvent("submit_perk", analyticsBundle)
            viewModel.claimPerk()
                .observe(viewLifecycleOwner, { result -> handleClaimResult(result) })
        }
    }

    /**
     * Runs for each emitted state. The loader is shown only while loading. On success the perk is
     * replaced with the merged response, so the observer rebinds before confirmation opens.
     * DialogUtils.handle sees every state, including errors.
     */
    private fun handleClaimResult(result: Resource<PostPerkResponse>) {
        if (result is Resource.Loading) {
            loader?.show()
        } else {
            loader?.dismiss()
        }
        if (result is Resource.Success) {
            viewModel.perk.value = viewModel.perk.value?.applyPostResponse(result.data)
            navigate(R.id.action_perkDetailMainFragment_to_confirmationFragment)
        }
        DialogUtils.handle(this, result)
    }

    private fun bindPerk(perk: PerkResponse?) {
        if (perk == null) return
        Glide.with(requireContext())
            .load(perk.image)
            .placeholder(R.drawable.rectangle_grey)
            .error(R.drawable.no_image_perks)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(binding.perksImage)
        // The divider is hidden only when survey answers exist, the display type is recurring, the
        // limit is unlimited and verification is set. That is exactly the case that later picks
        // PerkShareAdapter.
        if (!perk.surveyAnswers.isNullOrEmpty() && perk.displayType.equals(
                "recurring",
                ignoreCase = true
            ) &&
            perk.displayLimitType.equals("unlimited", ignoreCase = true) &&
            perk.verification)
            hide(binding.dividerLine)
        else show(binding.dividerLine)
        binding.programNameText.text = perk.programName
        perk.expiredDate?.let { date ->
            binding.tvExpiredDate.text = String.format(
                resources.getString(
                    R.string.label_expires_on
                ),
                StringUtils.formatDate(date)
            )
        }
        // The expiry label is filled only for a non-null date and hidden for null or empty. This
        // method never makes it visible again.
        if (perk.expiredDate.isNullOrEmpty()) hide(binding.tvExpiredDate)
        // The share icon appears only for Promotion perks with a non-blank image URL, since
        // shareImage needs a rendered image.
        binding.shareImage.visibility =
            if (perk.perkType.equals("Promotion", ignoreCase = true) &&
                !perk.image.isNullOrBlank()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Tabs stay visible only for the verified recurring unlimited case with survey answers.
        // Every other combination falls back to PerkDetailPagerAdapter with tabs hidden.
        val adapter = if (!perk.surveyAnswers.isNullOrEmpty() &&
            perk.displayType.equals("recurring", ignoreCase = true) &&
            perk.displayLimitType.equals("unlimited", ignoreCase = true)
        ) {
            show(binding.tabLayout)
            if (perk.verification) {
                PerkShareAdapter(requireContext(), childFragmentManager, perk)
            } else {
                hide(binding.tabLayout)
                PerkDetailPagerAdapter(childFragmentManager, perk)
            }
        } else {
            hide(binding.tabLayout)
            PerkDetailPagerAdapter(childFragmentManager, perk)
        }
        // Clearing the adapter first makes the pager drop the pages of the previous adapter when
        // bindPerk runs again for an updated perk.
        binding.viewPager.adapter = null
        binding.viewPager.adapter = adapter
        // Tabs are linked to the pager only for the share adapter, the only case that leaves them
        // shown.
        if (adapter !is PerkDetailPagerAdapter) binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Perk reserved for other loyalty levels: name them and grey out the image
        viewModel.level?.let { level ->
            if (!perk.level.isNullOrEmpty() && !perk.level!!.contains(level.levelId.toString())) {
                // Runs only when the perk lists levels and the user's levelId string is not among
                // them. The matching categories supply the names shown.
                level.categories?.let { categories ->
                    val levels = categories.filter { perk.level!!.contains(it.id.toString()) }
                    val orText =
                        if (levels.lastIndex > 0) " ${getString(R.string.or)} " else ""
                    // Example: [A, B, C] gives "A, B" plus the " or " postfix plus "C", which
                    // reads "A, B or C". A single level has lastIndex 0, so the result is just
                    // "A". No matching categories gives an empty string.
                    val levelBenefits =
                        levels.dropLast(1).joinToString(postfix = orText) { it.name.orEmpty() } + levels.lastOrNull()?.name.orEmpty()
                    show(binding.tvLevelInfo)
                    binding.tvLevelInfo.text = String.format(
                        getString(R.string.label_become_premium_member_to_enjoy_offer),
                        levelBenefits
                    )
                    updateImageState(false, perk)
                    // Returning here skips hiding the level text and restoring the image, so the
                    // greyed state and hidden continue button stay.
                    return
                }
            }
        }
        hide(binding.tvLevelInfo)
        updateImageState(true, perk)
    }

    /**
     * Writes the ImageView's drawing cache as a PNG to a fixed file in filesDir, overwriting it on
     * each share. The file is exposed through the FileProvider authority packageName +
     * ".ImageFileProvider", and the chooser target gets read permission. Only IOException is
     * caught.
     */
    private fun shareImage() {
        try {
            val file = File(requireActivity().filesDir, "share-image.png")
            // Returns false if the file already exists. FileOutputStream truncates it anyway, so
            // repeated shares reuse the same path.
            file.createNewFile()
            binding.perksImage.buildDrawingCache()
            val image = binding.perksImage.drawingCache
            val bos = ByteArrayOutputStream()
            image.compress(Bitmap.CompressFormat.PNG, 100, bos)
            val bitmapData = bos.toByteArray()
            val fos = FileOutputStream(file)
            fos.write(bitmapData)
            fos.flush()
            fos.close()
            val imageUri = FileProvider.getUriForFile(
                requireActivity(),
                requireActivity().packageName + ".ImageFileProvider", file
            )
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.setDataAndType(imageUri, "image/*")
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(
                Intent.createChooser(
                    shareIntent,
                    resources.getString(R.string.share)
                )
            )
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    /**
     * The callback is registered before the dialog is shown so that results delivered through
     * fbCallback reach it. A successful share becomes a survey answer for this question, and the
     * view model submits it.
     */
    private fun shareOnFacebook(userPerkId: Int, question: PerkResponse.SurveyQuestion) {
        val shareDialog = ShareDialog(this)
        shareDialog.registerCallback(fbCallback, object : FacebookCallback<Sharer.Result> {
            override fun onCancel() {
                showToast(this@PerkDetailMainFragment, R.string.canceled)
            }

            override fun onError(error: FacebookException?) {
                error?.printStackTrace()
                // A missing Facebook app package gets a dedicated prompt naming that app. Any
                // other error gets a generic toast.
                if (!isAppInstalled(this@PerkDetailMainFragment, "com.facebook.katana")) {
                    val appName = getString(R.string.label_facebook)
                    ShareErrorHandler.open(this@PerkDetailMainFragment, appName, "com.facebook.katana")
                } else {
                    showToast(this@PerkDetailMainFragment, R.string.something_went_wrong)
                }
            }

            override fun onSuccess(p0: Sharer.Result?) {
                // The single answer is the post id when Facebook returns one, otherwise a fixed
                // text.
                val answer = OrderPerkRequest.SurveyAnswers(
                    questionId = question.questionId,
                    questionText = question.questionText,
                    answers = listOf(
                        p0?.postId ?: "Publish Action still need verification on developer.facebook.com"
                    )
                )
                AnalyticsTracker.instance.logEvent("submit_perk", analyticsBundle)
                viewModel.submitSurvey(answer).observe(viewLifecycleOwner, { result ->
                    handleSurveyResult(result)
                })
            }
        })
        // The dialog is shown only if it can present link content, even when a photo will be
        // shared. Otherwise nothing visible happens.
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            if (question.shareType.equals("link", ignoreCase = true)) {
                shareDialog.show(
                    ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(question.questionValue))
                        .build()
                )
            } else {
                // questionValue is treated as an image source here. A null bitmap is ignored by
                // shareBitmap, so no dialog appears.
                viewModel.loadBitmap(question.questionValue).observe(viewLifecycleOwner, { bitmap ->
                    shareBitmap(shareDialog, bitmap)
                })
            }
        }
    }

    /**
     * Mirrors handleClaimResult for the survey submission, but calls hide instead of dismiss on
     * the loader when not loading.
     */
    private fun handleSurveyResult(result: Resource<PostPerkResponse>) {
        if (result is Resource.Loading) {
            loader?.show()
        } else {
            loader?.hide()
        }
        if (result is Resource.Success) {
            viewModel.perk.value = viewModel.perk.value?.applyPostResponse(result.data)
            navigate(R.id.action_perkDetailMainFragment_to_confirmationFragment)
        }
        DialogUtils.handle(this, result)
    }

    private fun shareBitmap(shareDialog: ShareDialog, bitmap: Bitmap?) {
        bitmap?.let {
            val photo = SharePhoto.Builder()
                .setBitmap(bitmap)
                .build()
            shareDialog.show(
                SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build()
            )
        }
    }

    /**
     * When status is true, the colour filter is cleared and continue is shown only for Normal
     * perks. When false, continue is hidden and a saturation 0 matrix renders the image in
     * greyscale.
     */
    private fun updateImageState(status: Boolean, perk: PerkResponse) {
        if (status) {
            binding.perksImage.colorFilter = null
            if (perk.perkType.equals("Normal", ignoreCase = true)) {
                show(binding.bContinue)
            } else {
                hide(binding.bContinue)
            }
        } else {
            hide(binding.bContinue)
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val colorMatrixColorFilter = ColorMatrixColorFilter(matrix)
            binding.perksImage.colorFilter = colorMatrixColorFilter
        }
    }

    /**
     * Without this forwarding the Facebook callback registered in shareOnFacebook never fires.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fbCallback.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow triggers a back press, and the result of super is still returned.
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        binding.bContinue.setOnClickListener { onContinueClicked() }
        // Registered after the toolbar and button setup, so the current perk is bound as soon as
        // the observer becomes active, and again on every later change.
        viewModel.perk.observe(viewLifecycleOwner) { perk -> bindPerk(perk) }
        binding.shareImage.setOnClickListener { shareImage() }
    }
}
