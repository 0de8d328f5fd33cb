package perkshare

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.tsumoro.R
import perks2.PerkDetailDescriptionFragment
import perks2.PerkHistoryFragment

/**
 * The pager of a verified, recurring, unlimited perk the member has already answered: the perk's
 * detail, and the history of the member's answers with their review status.
 */
class PerkShareAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    private val perk: PerkResponse,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> PerkDetailDescriptionFragment.newInstance(perk)
        else -> PerkHistoryFragment.newInstance(perk)
    }

    override fun getPageTitle(position: Int): CharSequence = when (position) {
        0 -> context.getString(R.string.description)
        else -> context.getString(R.string.label_perk_history)
    }

    override fun getCount() = 2
}
