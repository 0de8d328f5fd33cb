package rewardbuttons

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseCardDetailFragment

/** Card detail section with the reward actions of the card: the active reward of the card, if any. */
class RewardButtonsFragment : BaseCardDetailFragment<RewardButtonsFragment.ViewModel>(R.layout.fragment_card_section) {
    class ViewModel : BaseCardDetailFragment.BaseViewModel()

    override val vm: ViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.tvSectionTitle)
        val items = view.findViewById<LinearLayout>(R.id.llSectionItems)
        vm.cardDetailResult.observe(viewLifecycleOwner) { detail ->
            detail ?: return@observe
            items.removeAllViews()
            val reward = parentVm.rewardLiveData.value
            title.text = reward?.name.orEmpty()
            title.visibility = if (reward == null) View.GONE else View.VISIBLE
        }
    }
}
