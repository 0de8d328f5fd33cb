/*
 * Shows a three-page referral onboarding carousel for a Referral passed in the fragment arguments,
 * with a close icon and a refer-now button. onViewCreated wires the pieces: it pads the close icon
 * for the system bars, attaches the page indicator, and installs ReferralPagerAdapter, whose page
 * taps call back into the fragment to advance the pager. The pages are driven by the ReferralPage
 * enum: its size gives the page count, and its ordinals pick each page's image and text. The
 * referral's perkType decides whether refer-now just goes back or opens a share dialog.
 */
package com.eldarel.wallet.ui.home.detail.referral.onBoarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.viewpager.widget.PagerAdapter
import app.analytics.dpToPxInt
import app.analytics.triggerBackPress
import app.share.ShareFragment
import com.eldarel.common.model.app.Referral
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.databinding.FragmentReferralOnboardingBinding
import app.binding.LayoutOnboardCardBinding
import com.eldarel.wallet.utils.view.viewBinding

class ReferralOnBoardingFragment :
    BaseFragment2(R.layout.fragment_referral_onboarding) {

    private val binding: FragmentReferralOnboardingBinding by viewBinding(FragmentReferralOnboardingBinding::bind)

    /**
     * This is read on first access, so the fragment must be created with arguments holding a
     * Referral under ARG_REFERRAL; otherwise requireArguments or the non-null assertion throws.
     */
    val referral: Referral by lazy {
        requireArguments().getParcelable(ARG_REFERRAL)!!
    }

    // Keeps the close icon below the status bar.
    private fun applyWindowInsetsPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        v.updatePadding(top = insets.systemWindowInsetTop)
        // The returned insets have their system window part consumed, so they are not passed on
        // further from the close icon.
        return insets.consumeSystemWindowInsets()
    }

    private fun onBackClick(view: View) {
        triggerBackPress()
    }

    private fun onShareClick(shareFragment: ShareFragment, view: View) {
        shareFragment.show(childFragmentManager, "SHARE")
    }

    private fun onCloseClick(view: View) {
        triggerBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            ViewCompat.setOnApplyWindowInsetsListener(closeIcon, ::applyWindowInsetsPadding)

            indicator.setupWithViewPager(viewPager, true)
            viewPager.pageMargin = 12.dpToPxInt()
            // Tapping a page moves to the next one until the last page.
            viewPager.adapter = ReferralPagerAdapter {
                val currentItem = viewPager.currentItem
                // REFER_3.ordinal is 2, so a tap on page 0 or 1 moves forward by one and a tap on
                // page 2 does nothing.
                if (currentItem < ReferralPage.REFER_3.ordinal) {
                    viewPager.setCurrentItem(currentItem + 1, true)
                }
            }

            // "Normal" perks only close the screen. Any other perkType reuses one ShareFragment
            // instance for every refer-now tap.
            if (referral.perkType == "Normal") {
                referNowButton.setOnClickListener(::onBackClick)
            } else {
                val shareFragment = ShareFragment.newInstance(referral)
                referNowButton.setOnClickListener { view ->
                    onShareClick(shareFragment, view)
                }
            }

            closeIcon.setOnClickListener(::onCloseClick)
        }
    }

    /**
     * This is an inner class so that instantiateItem can read the fragment's referral and context.
     */
    inner class ReferralPagerAdapter(
        val click: ((View) -> Unit)
    ) : PagerAdapter() {

        override fun getCount(): Int {
            // The count follows the enum, so a new ReferralPage value needs its own branch below,
            // or instantiateItem throws for that position.
            return ReferralPage.values().size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page's root view as its key, so a page matches its key
            // only when both are the same view.
            return view == obj
        }

        private fun onPageItemClick(view: View) {
            click.invoke(view)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The view is inflated without attaching it, because the pager needs it added by hand
            // further down.
            val binding = LayoutOnboardCardBinding.inflate(LayoutInflater.from(context), container, false)

            when (position) {
                ReferralPage.REFER_1.ordinal -> {
                    binding.run {
                        onboardImage.setImageResource(R.drawable.ic_img_onboard_referral_1)
                        titleText.setText(R.string.onboard_referral_title_1)
                        descriptionText.setText(R.string.onboard_referral_desc_1)
                    }
                }
                ReferralPage.REFER_2.ordinal -> {
                    binding.run {
                        onboardImage.setImageResource(R.drawable.ic_img_onboard_referral_2)
                        titleText.setText(R.string.onboard_referral_title_2)
                        // The brand fills the string's format placeholder; a null brand gives
                        // "merchant" instead.
                        descriptionText.text = binding.root.context.getString(R.string.onboard_referral_desc_2)
                            .format(referral.brand ?: "merchant")
                    }
                }
                ReferralPage.REFER_3.ordinal -> {
                    binding.run {
                        onboardImage.setImageResource(R.drawable.ic_img_onboard_referral_3)
                        titleText.setText(R.string.onboard_referral_title_3)
                        descriptionText.setText(R.string.onboard_referral_desc_3)
                    }
                }
                else -> throw IllegalStateException("undefined page")
            }

            // Every page forwards its taps to the click lambda, which decides whether to advance.
            binding.root.setOnClickListener(::onPageItemClick)
            container.addView(binding.root)
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // obj is the root view that instantiateItem returned, so this cast holds for pages
            // made by this adapter.
            container.removeView(obj as View)
        }
    }

    /**
     * The declaration order sets page positions 0 to 2, and the count above follows from it.
     */
    enum class ReferralPage {
        REFER_1, REFER_2, REFER_3 // add more page here
    }

    companion object {
        private const val ARG_REFERRAL = "referral_model"
    }
}
