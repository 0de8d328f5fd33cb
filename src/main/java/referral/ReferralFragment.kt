/*
 * Shows a referral banner on the card detail screen. Its view model maps the base detail view
 * model's cardDetail to that card's referral. The fragment observes this value, fills the banner
 * text and makes both the layout and the button open the referral detail screen.
 */
package referral

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.eldarel.common.model.app.Referral
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseCardDetailFragment
import com.eldarel.wallet.databinding.LayoutReferralBinding
import com.eldarel.wallet.ui.home.detail.referral.ReferralDetailFragment
import com.eldarel.wallet.utils.view.viewBinding
import org.koin.androidx.viewmodel.scope.viewModel

class ReferralFragment : BaseCardDetailFragment<ReferralFragment.CardDetailViewModel>(R.layout.layout_referral) {

    private val binding by viewBinding(LayoutReferralBinding::bind)
    /**
     * The view model is resolved from the Koin scope returned by getKoinScope, with this fragment
     * as its owner.
     */
    override val vm: CardDetailViewModel by getKoinScope().viewModel(owner = this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // The base fragment's setup runs before the referral observer is registered.
            super.onViewCreated(view, savedInstanceState)

            // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
            // A null referral changes nothing, so the listeners and text from the previous value
            // stay.
            vm.referral.observe(viewLifecycleOwner) {
                it?.let { referral ->
                    referralLayout.setOnClickListener {
                        openReferralDetail(referral)
                    }

                    referralButton.setOnClickListener {
                        openReferralDetail(referral)
                    }

                    // A null or blank program name falls back to the label_refer_banner string.
                    referralText.text =
                        if (!referral.programName.isNullOrBlank()) referral.programName
                        else resources.getString(R.string.label_refer_banner)
                }
            }
        }
    }

    private fun openReferralDetail(referral: Referral) {
        navigate(
            R.id.action_cardDetailFragment_to_referralDetailFragment,
            ReferralDetailFragment.create(referral = referral)
        )
    }

    class CardDetailViewModel : BaseCardDetailFragment.DetailViewModel() {

        /**
         * A null card detail and a card with no referral both give null.
         */
        val referral: LiveData<Referral?> = cardDetail.map {
            it?.referral
        }
    }
}
