package app.wallet.cardlist

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The home screen's pager: one page per fragment given to [setFragments], in that order. */
class TabPagerAdapter(private val host: Fragment) : FragmentStateAdapter(host) {
    private var fragments: List<Fragment> = emptyList()

    fun setFragments(list: List<Fragment>) {
        fragments = list
        notifyDataSetChanged()
    }

    /** The tab title of a page: the archive lists name themselves (cards, e-vouchers). */
    fun getPageTitle(position: Int): CharSequence? =
        (fragments.getOrNull(position) as? app.archive.ArchiveListFragment<*, *>)?.let { host.getString(it.pageTitleRes) }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
