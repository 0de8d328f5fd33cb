/*
 * Pager adapter with a single "Detail" page that shows the perk's description fragment.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page.
 */
package perks2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.eldarel.common.model.network.response.PerkResponse

class PerkDetailPagerAdapter(
    fragmentManager: FragmentManager,
    private val perk: PerkResponse,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = PerkDetailDescriptionFragment.newInstance(perk)

    override fun getPageTitle(position: Int): CharSequence = "Detail"

    override fun getCount() = 1
}
