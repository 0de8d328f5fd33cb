/*
 * A bottom sheet for a claimed reward, with a title and two buttons built in code. Its three
 * arguments, read from the bundle that createArguments fills, drive both paths. The cashier button
 * hands the reward and claim to GarmeVioNavigation.showBarcode. The online button sets the card
 * refresh flag, opens the partner page in WebViewActivity, and closes the sheet.
 */
package com.eldarel.wallet.ui.home.detail.garmeVio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.os.bundleOf
import com.eldarel.common.model.network.response.ClaimGarmeVioResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.base.BaseBottomSheet
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.activities.WebViewActivity
import navigation.GarmeVioNavigation

/**
 * Asks how a claimed reward that is also sold on the partner's web page is redeemed: at the
 * cashier (its code, through GarmeVioNavigation.showBarcode) or online (the partner page).
 */
class ChooseMethodBottomSheet : BaseBottomSheet() {

    /**
     * Read from the arguments on each access; a missing URL gives an empty string rather than
     * null.
     */
    private val externalUrl: String get() = requireArguments().getString(ARG_URL).orEmpty()
    /**
     * The `!!` means the sheet must be created with createArguments, otherwise the first tap that
     * reads the claim throws.
     */
    @Suppress("DEPRECATION")
    private val claim: ClaimGarmeVioResponse get() = requireArguments().getParcelable(ARG_CLAIM)!!
    @Suppress("DEPRECATION")
    private val reward: CardDetail.GarmeVioEntity.GarmeVio get() = requireArguments().getParcelable(ARG_REWARD)!!

    /**
     * The layout is built in code, so there is no XML; the ids set below are the only handles
     * other code has on these views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 16 dp in pixels, for example 32 px at density 2.0, used for all four paddings.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply {
                id = R.id.tvChooseMethodTitle
                text = getString(R.string.title_choose_redeem_method)
            })
            addView(Button(context).apply {
                id = R.id.btnMethodCashier
                text = getString(R.string.button_redeem_at_cashier)
                setOnClickListener { GarmeVioNavigation.showBarcode(this@ChooseMethodBottomSheet, reward, claim) }
            })
            addView(Button(context).apply {
                id = R.id.btnMethodOnline
                text = getString(R.string.button_redeem_online)
                setOnClickListener {
                    // as GarmeVioNavigation.openWebView: back from the partner page, the reward and card load again
                    (requireActivity().application as TadaApp).securePrefs.edit { putBoolean(PrefKey.FORCE_REFRESH_CARD.toString(), true) }
                    startActivity(WebViewActivity.createIntent(requireActivity(), externalUrl))
                    // The sheet closes only on the online path; the cashier path leaves the sheet
                    // to showBarcode.
                    dismiss()
                }
            })
        }
    }

    companion object {
        private const val ARG_URL = "arg-external_url"
        private const val ARG_CLAIM = "arg-claim"
        private const val ARG_REWARD = "arg-reward"

        /**
         * The bundle keys must match the ones the getters above read; claim and reward travel as
         * Parcelables.
         */
        fun createArguments(
            externalUrl: String,
            claim: ClaimGarmeVioResponse,
            reward: CardDetail.GarmeVioEntity.GarmeVio
        ) = bundleOf(ARG_URL to externalUrl, ARG_CLAIM to claim, ARG_REWARD to reward)
    }
}
