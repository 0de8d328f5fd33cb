/*
 * Shows one referral program's detail screen: logo, name, expiry, a copyable link, a description
 * dialog, share buttons, an SMS child form, and counts of pending, registered and purchase
 * referrals. Arguments packed by create are read lazily into a ReferralViewModel. Its
 * mergedReferral and referralCount LiveData, observed from onViewCreated, drive bindReferral and
 * bindReferralCount. Share actions log an analytics event before starting a send intent, and fall
 * back to a not-installed message when the fixed target app is missing. After layout, the scroll
 * range decides whether the "more" hint and how-it-works button stay visible.
 */
package com.eldarel.wallet.ui.home.detail.referral

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.commitNow
import app.analytics.AnalyticsTracker
import app.analytics.ShareErrorHandler
import app.analytics.StringUtils
import app.analytics.hide
import app.analytics.invisible
import app.analytics.lazyViewModel
import app.analytics.show
import app.analytics.showError
import app.analytics.showToast
import app.contacts.EditTextPhoneFragment
import app.format.NumberFormatter
import app.wallet.api.Resource
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.network.request.ReferralCountResponse
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.databinding.FragmentPerksReferralBinding
import com.eldarel.wallet.utils.view.viewBinding
import referral.DescriptionDialog
import referral.ReferralViewModel

class ReferralDetailFragment : BaseFragment2(R.layout.fragment_perks_referral) {
    private val binding by viewBinding(FragmentPerksReferralBinding::bind)
    /**
     * Built on first access from the arguments, with keys renamed to the "arg_" form. "referral"
     * must be present or the !! throws; the link and SMS perks may be null.
     */
    private val viewModel by lazyViewModel<ReferralViewModel> {
        val referral =
            requireArguments().getParcelable<Referral>("referral")!!
        val referralLink =
            requireArguments().getParcelable<PerkResponse>("referral_link")
        val referralSms =
            requireArguments().getParcelable<PerkResponse>("referral_sms")
        ReferralViewModel(
            bundleOf(
                "arg_referral" to referral,
                "arg_referral_link" to referralLink,
                "arg_referral_sms" to referralSms,
            )
        )
    }

    /**
     * Runs on every onStart, so returning to this screen logs the screen view again.
     */
    override fun onStart() {
        super.onStart()
        // TRACK SCREEN
        AnalyticsTracker.instance.trackScreen(
            viewName = "Referral Perks"
        )
    }

    companion object {
        /**
         * Returns only the argument Bundle, not a fragment; its keys must match the ones read in
         * the viewModel initializer.
         */
        fun create(
            referral: Referral,
            referralLink: PerkResponse? = null,
            referralSms: PerkResponse? = null,
        ) = bundleOf(
            "referral" to referral,
            "referral_link" to referralLink,
            "referral_sms" to referralSms,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the top system-bar inset as the toolbar's top padding and keeps the other paddings.
        // Consuming the insets stops views further down from applying them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { v, windowInsets ->
            val sysBarInsets = windowInsets.systemWindowInsets
            v.setPadding(
                v.paddingLeft,
                sysBarInsets.top,
                v.paddingRight,
                v.paddingBottom
            )
            windowInsets.consumeSystemWindowInsets()

        }
        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.tvMore.setOnClickListener { scrollDown() }
        // Null emissions are skipped. bindReferral can run many times, so it resets listeners and
        // guards the child fragment add.
        viewModel.mergedReferral.observe(viewLifecycleOwner) {
            bindReferral(
                it ?: return@observe
            )
        }

        // The state is passed through even when it is null; bindReferralCount hides the summary
        // layout in that case.
        viewModel.referralCount.observe(viewLifecycleOwner) { state ->
            bindReferralCount(state)
        }
        // Requests a new inset dispatch so the toolbar listener runs even if insets were already
        // delivered before it was set.
        ViewCompat.requestApplyInsets(view)
    }

    private fun bindReferral(referral: Referral) {
        // Logo Iamge
        if (referral.image != null && !referral.image.isNullOrBlank()) {
            Glide.with(this).load(
                referral.image!!
            ).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.imageView)
        } else {
            Glide.with(this).load(R.drawable.no_image_default).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.imageView)
        }

        // TOOLBAR TEXT
        binding.perksNameText.text = referral.programName

        // EXPIRED DATE
        when (val expiredOn = referral.expiredDate?.run { StringUtils.formatDate(this) }) {
            null -> hide(binding.tvExpiredDate)
            else -> {
                show(binding.tvExpiredDate)
                binding.tvExpiredDate.text =
                    String.format(resources.getString(R.string.expired_on) + " %s", expiredOn)
            }
        }

        // LINK
        if (!referral.referralLink.isNullOrBlank()) {
            // The dashed SMS divider is shown and hidden together with the link row.
            show(binding.llReferralLink)
            show(binding.dashedSMS)
            binding.linkText.text = referral.referralLink

            binding.linkLayout.setOnClickListener {
                copyReferralLink(referral.referralLink!!)
            }
        } else {
            hide(binding.llReferralLink)
            hide(binding.dashedSMS)
        }

        // DESCRIPTION
        if (referral.description.isNullOrBlank()) {
            hide(binding.btnDescription)
        } else {
            show(binding.btnDescription)
            binding.btnDescription.setOnClickListener {
                showDescription(
                    referral.description!!
                )
            }
        }

        // SHARE BUTTONS
        binding.whatsappButton.setOnClickListener { shareWhatsApp(referral) }
        binding.facebookButton.setOnClickListener { shareFacebook(referral) }
        binding.lineButton.setOnClickListener { shareLine(referral) }
        binding.moreButton.setOnClickListener { shareMore(referral) }

        // MORE
        binding.btnHowItWorks.setOnClickListener {
            openOnBoarding(referral)
        }

        binding.historyButton.setOnClickListener {
            openHistory(referral)
        }

        // Posted so the scroll check runs after layout, when canScrollVertically reflects the real
        // content height.
        binding.scrollView.post { updateHowItWorksVisibility() }

        // SMS
        if (referral.sms != null) {
            show(binding.llReferralSMS)

            // The class simple name is the tag, so repeated binds find the existing form and add
            // it only once. commitNow attaches it synchronously, before the child trim below.
            val TAG = EditTextPhoneFragment::class.simpleName
            val fragment = childFragmentManager.findFragmentByTag(TAG)
            if (fragment == null || !fragment.isAdded) {
                childFragmentManager.commitNow {
                    setCustomAnimations(R.animator.anim_for_child, 0, 0, 0)
                    add(binding.llReferralSMS.id, EditTextPhoneFragment.newInstance(referral), TAG)
                }
            }
            // Keeps at most the first three child views of llReferralSMS, removing from the last
            // one backwards.
            while (binding.llReferralSMS.childCount > 3) {
                binding.llReferralSMS.removeViewAt(binding.llReferralSMS.childCount - 1)
            }
        } else {
            hide(binding.llReferralSMS)
        }

    }

    private fun openHistory(referral: Referral) {
        navigate(
            R.id.action_referralDetailFragment_to_historyReferralFragment,
            bundleOf("referral_model" to referral)
        )
    }

    private fun scrollDown() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    private fun updateHowItWorksVisibility() {
        // If the content cannot scroll in either direction, only the how-it-works button is shown.
        // Otherwise both views stay visible until scrollY reaches 100 px: at 99 they show, at 100
        // both are gone.
        if (!binding.scrollView.canScrollVertically(1) && !binding.scrollView.canScrollVertically(-1)) {
            show(binding.btnHowItWorks)
            hide(binding.tvMore)
        } else {
            show(binding.tvMore)
            show(binding.btnHowItWorks)
            binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
                binding.tvMore.visibility = if (scrollY < 100) View.VISIBLE else View.GONE
                binding.btnHowItWorks.visibility = if (scrollY < 100) View.VISIBLE else View.GONE
            })
        }
    }

    private fun showDescription(description: String) {
        val descDialog = DescriptionDialog.newInstance(
            resources.getString(R.string.label_referral_description), description
        )
        descDialog.show(childFragmentManager, "DESC")
    }

    private fun copyReferralLink(link: String) {
        val clipboard: ClipboardManager? =
            ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
        // The link serves as both the clip label and the clip text.
        val clip = ClipData.newPlainText(link, link)
        clipboard?.setPrimaryClip(clip)
        showToast(R.string.message_referral_copied)
    }

    /**
     * Built once, on the first share, from the view model's referral, so later referral emissions
     * do not change these params.
     */
    private val analyticsParams by lazy {
        AnalyticsTracker.BundleFactory.referralBundle(viewModel.referral)
    }

    /**
     * The referral may be null here and is passed into the bundle as it is.
     */
    private fun openOnBoarding(referral : Referral?) {
        navigate(
            R.id.action_referralDetailFragment_to_referralOnBoardingFragment,
            bundleOf("referral_model" to referral)
        )
    }

    private fun shareMore(referral: Referral?) {
        // Does nothing when the caption is null. It goes through the system chooser, not a fixed
        // package, so it has no not-installed fallback.
        referral?.referralCaption?.let { link ->
            AnalyticsTracker.instance.logEvent("refer_more", analyticsParams)
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, link)
            val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_referral_link))
            startActivity(shareIntent)
        }
    }

    /**
     * Sends the caption only to the Line package. If that package cannot handle the intent, the
     * catch shows the not-installed message with the app name and package. The caption may be
     * null.
     */
    private fun shareLine(referral: Referral?) {
        referral?.let {
            AnalyticsTracker.instance.logEvent("refer_line", analyticsParams)
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.putExtra(Intent.EXTRA_TEXT, it.referralCaption)
            share.type = "text/plain"
            share.setPackage("jp.naver.line.android")
            try {
                startActivity(share)
            } catch (e: ActivityNotFoundException) {
                ShareErrorHandler.showNotInstalled(this, "Line", "jp.naver.line.android")
            }
        }
    }

    /**
     * Same flow as shareLine, but aimed at the Facebook package with its own event name.
     */
    private fun shareFacebook(referral: Referral?) {
        referral?.let {
            AnalyticsTracker.instance.logEvent("refer_facebook", analyticsParams)
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.putExtra(Intent.EXTRA_TEXT, it.referralCaption)
            share.type = "text/plain"
            share.setPackage("com.facebook.katana")
            try {
                startActivity(share)
            } catch (e: ActivityNotFoundException) {
                ShareErrorHandler.showNotInstalled(this, "Facebook", "com.facebook.katana")
            }
        }
    }

    /**
     * Same flow as shareLine, but aimed at the WhatsApp package, logging "refer_whatsapp".
     */
    private fun shareWhatsApp(referral: Referral?) {
        referral?.let {
            AnalyticsTracker.instance.logEvent("refer_whatsapp", analyticsParams)
            val whatsappIntent = Intent(Intent.ACTION_SEND)
            whatsappIntent.type = "text/plain"
            whatsappIntent.setPackage("com.whatsapp")
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, it.referralCaption)
            try {
                startActivity(whatsappIntent)
            } catch (ex: ActivityNotFoundException) {
                ShareErrorHandler.showNotInstalled(this, "Whatsapp", "com.whatsapp")
            }
        }
    }

    /**
     * The summary layout is visible for any non-null state. Success formats the three counts, null
     * and Loading change no numbers, and any other Resource is passed to showError.
     */
    private fun bindReferralCount(state: Resource<ReferralCountResponse>?) {
        binding.referLayout.isVisible = state != null

        when (state) {
            is Resource.Success -> {
                val data = state.data
                binding.lytReferralSummary.ntPending.setNumber(NumberFormatter.formatCount(data.pending))
                binding.lytReferralSummary.ntRegistered.setNumber(NumberFormatter.formatCount(data.register))
                binding.lytReferralSummary.ntPurchase.setNumber(NumberFormatter.formatCount(data.purchase))
            }
            null, is Resource.Loading -> Unit
            else -> showError(state!!)
        }

        // Loading runs the shimmer and makes the numbers invisible, which keeps their layout
        // space. Every other state, including null, stops the shimmer and shows the numbers again.
        if (state is Resource.Loading) {
            binding.lytReferralSummary.slSummary.startShimmerAnimation()
            invisible(binding.lytReferralSummary.ntPending.numberView)
            invisible(binding.lytReferralSummary.ntRegistered.numberView)
            invisible(binding.lytReferralSummary.ntPurchase.numberView)
        } else {
            binding.lytReferralSummary.slSummary.stopShimmerAnimation()
            show(binding.lytReferralSummary.ntPending.numberView)
            show(binding.lytReferralSummary.ntRegistered.numberView)
            show(binding.lytReferralSummary.ntPurchase.numberView)
        }
    }
}
