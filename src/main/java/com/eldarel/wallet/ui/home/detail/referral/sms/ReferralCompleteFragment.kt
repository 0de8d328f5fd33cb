/*
 * Shows the screen at the end of a referral flow for a PerkResponse passed under "perk". When it
 * is present, Glide loads its image, with a placeholder, and its program name is shown. The
 * refer-more button then simply goes back. Separately, the toolbar gets the perks title and a back
 * arrow that also goes back.
 */
package com.eldarel.wallet.ui.home.detail.referral.sms

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.analytics.triggerBackPress
import com.bumptech.glide.Glide
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.databinding.FragmentReferralCompleteBinding
import com.eldarel.wallet.utils.view.viewBinding

class ReferralCompleteFragment :
    BaseFragment2(R.layout.fragment_referral_complete) {

    private val binding: FragmentReferralCompleteBinding by viewBinding(FragmentReferralCompleteBinding::bind)

    private fun showToolbarTitle(view: View, titleRes: Int, showHome: Boolean, onClickNav: () -> Unit) {
        // A titleRes of 0 becomes a null title, which initToolbar treats like a blank one.
        view.initToolbar(if (titleRes != 0) getString(titleRes) else null, showHome, onClickNav)
    }

    // Sets up the toolbar once the view is laid out; a blank title leaves the current one.
    private fun View.initToolbar(title: String?, showHome: Boolean, onClickNav: () -> Unit) {
        post {
            val appCompatActivity = activity as? AppCompatActivity
            // Both views are looked up inside this view, so a missing toolbar or title gives null,
            // and each step below skips it through the safe calls.
            val toolbar: Toolbar? = findViewById(R.id.toolbar)
            val titleView: TextView? = findViewById(R.id.titleToolbar)
            appCompatActivity?.setSupportActionBar(toolbar)
            appCompatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(showHome)
            toolbar?.setNavigationIcon(R.drawable.ic_left_arrow)
            toolbar?.setNavigationOnClickListener { onClickNav() }
            if (!title.isNullOrBlank() && titleView != null) {
                titleView.text = title
            }
        }
    }

    private fun onDoneClick(view: View) {
        triggerBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            super.onViewCreated(view, savedInstanceState)

            // A missing perk leaves the image, name and refer-more listener unset. The toolbar
            // below is still set up.
            val perkResponse = requireArguments().getParcelable<PerkResponse>("perk")

            perkResponse?.run {
                Glide.with(this@ReferralCompleteFragment)
                    .load(perkResponse.image)
                    .placeholder(R.drawable.no_image_default)
                    .centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(perksImage)

                programNameText.text = perkResponse.programName

                referMoreButton.setOnClickListener(::onDoneClick)
            }
        }

        showToolbarTitle(view, R.string.perks, true) {
            triggerBackPress()
        }
    }

    companion object
}
