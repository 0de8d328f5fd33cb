/*
 * Shows a franchisee card inside the card detail screen, colored and labeled from the card's first
 * ambassador. The view model derives the ambassador code and name from the shared card detail
 * LiveData, and the fragment observes both to style the layout and button. A tap on the layout or
 * the button gathers the card id, customer name, ambassador and merchant on a background
 * coroutine. It then builds the feature intent and navigates on the main thread, keeping the
 * button disabled until that work ends.
 */
package com.eldarel.franchisee

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import com.eldarel.franchisee.databinding.LayoutCardFranchiseeBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.base.BaseCardDetailFragment
import app.bundle.DynamicFeature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics.StringUtils
import app.analytics.createViewModel
import com.eldarel.wallet.utils.view.viewBinding

@Keep
class CardFranchiseeFragment :
    BaseFragment<CardFranchiseeFragment.CardFranchiseeViewModel>(com.eldarel.tsumoro.vf.R.layout.layout_card_franchisee) {

    private val binding by viewBinding(LayoutCardFranchiseeBinding::bind)

    override val vm: CardFranchiseeViewModel by lazy {
        createViewModel(CardFranchiseeViewModel())
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {

        with(binding) {

            super.onViewCreated(view, bundle)

            vm.ambassadorCodeLive.observe(viewLifecycleOwner) { firstCode ->
                firstCode?.let {
                    // The lambda gives the secondary theme color as the fallback that parseColor
                    // can use in place of a value parsed from the ambassador code.
                    val colorId = StringUtils.parseColor(firstCode) {
                        ContextCompat.getColor(requireContext(), R.color.colorSecondary)
                    }
                    franchiseeLayout.background = ColorDrawable(colorId)
                    franchiseeButton.setTextColor(colorId)
                }
            }

            vm.ambassadorNameLive.observe(viewLifecycleOwner) { firstName ->
                firstName?.let {
                    labelText.text = firstName
                }
            }

            franchiseeLayout.setOnClickListener {
                // Forwards to the button's listener so both views share one click path.
                franchiseeButton.callOnClick()
            }

            franchiseeButton.setOnClickListener {

                // Taps before the card detail has loaded do nothing.
                val cardDetail = vm.cardDetail.value ?: return@setOnClickListener

                // This prevents repeated launches while the coroutine runs, and both exits from
                // the coroutine switch back to Main to re-enable it.
                franchiseeButton.isEnabled = false

                lifecycleScope.launch(Dispatchers.Default) {
                    val cardId = cardDetail.id
                    // The name comes from the loyalty customer, then from the locally registered
                    // user, then falls back to empty. The database read is one reason this runs
                    // off the main thread.
                    val customerName = cardDetail.loyalty?.customer?.name ?: vm.appDatabase.registrationDao().getUser()?.name ?: ""
                    // With no ambassador the button is enabled again and nothing is opened.
                    val ambassador = cardDetail.ambassador.firstOrNull()
                    if (ambassador == null) {
                        launch(Dispatchers.Main) { franchiseeButton.isEnabled = true }
                        return@launch
                    }
                    val merchant = cardDetail.merchant?.name ?: ""

                    val franchiseeIntent = DynamicFeature.FranchiseeFeature.buildIntent(
                        requireContext(),
                        ambassador,
                        cardId,
                        customerName,
                        merchant
                    )

                    launch(Dispatchers.Main) {
                        franchiseeButton.isEnabled = true

                        // Only the intent's extras reach the destination, which reads its
                        // arguments from them.
                        navigate(R.id.action_cardDetailFragment_to_franchiseeActivity, franchiseeIntent.extras)
                    }
                }
            }
        }
    }

    class CardFranchiseeViewModel : BaseCardDetailFragment.BaseViewModel() {

        /**
         * Both values are null when the card detail is null or has no ambassadors, and the
         * observers above skip nulls.
         */
        val ambassadorCodeLive = cardDetail.map { it?.ambassador?.firstOrNull()?.code }
        val ambassadorNameLive = cardDetail.map { it?.ambassador?.firstOrNull()?.name }
    }
}
