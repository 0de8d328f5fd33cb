package rewardlist

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseCardDetailFragment

/** Card detail section listing the rewards of the card's program entries and dynamic rewards. */
class RewardListFragment : BaseCardDetailFragment<RewardListFragment.ViewModel>(R.layout.fragment_card_section) {
    class ViewModel : BaseCardDetailFragment.BaseViewModel()

    override val vm: ViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.tvSectionTitle)
        val items = view.findViewById<LinearLayout>(R.id.llSectionItems)
        vm.cardDetailResult.observe(viewLifecycleOwner) { detail ->
            detail ?: return@observe
            items.removeAllViews()
            title.text = getString(R.string.label_rewards)
            detail.program.entries.forEach { entry ->
                items.addView(TextView(requireContext()).apply { text = entry.toString() })
            }
            detail.garmeVio?.items.orEmpty().forEach { reward ->
                items.addView(TextView(requireContext()).apply { text = reward.name.orEmpty() })
            }
        }
    }
}
