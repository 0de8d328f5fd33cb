/*
 * Shows one of two labels in the section title, chosen from the card's conditions.
 */
package cardinfo

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseCardDetailFragment

/** Card detail section for a card that cannot be used now: tells the user why. */
class CardInfoFragment : BaseCardDetailFragment<CardInfoFragment.ViewModel>(R.layout.fragment_card_section) {
    class ViewModel : BaseCardDetailFragment.BaseViewModel()

    /**
     * Scoped to this fragment, so each section gets its own instance.
     */
    override val vm: ViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.tvSectionTitle)
        /**
         * Tied to the view's lifecycle, so the observer is removed when the view is destroyed.
         */
        vm.cardDetailResult.observe(viewLifecycleOwner) { detail ->
            detail ?: return@observe
            // A suspended card gets the suspended label, and every other detail gets the
            // program-has-ended label.
            title.setText(if (detail.conditions.isSuspended) R.string.label_balance_suspended else R.string.label_program_has_ended)
        }
    }
}
