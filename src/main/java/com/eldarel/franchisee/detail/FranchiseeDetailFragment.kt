/*
 * Shows one ambassador's detail screen from a shared view model: a coloured collapsing header, a
 * tab strip with one pager page per category, an embedded search fragment, and buttons that lead
 * to statistics, selling, a franchisee bottom sheet and sort/filter screens. Every value arrives
 * through LiveData observed with the view lifecycle. The pager adapter starts with whatever
 * categories exist at inflation and is refreshed when ambassadorDetail emits. The selected page is
 * mirrored into viewModel.page on each change and into the saved-state bundle, and the detail
 * observer reads these back to restore it.
 */
package com.eldarel.franchisee.detail

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.franchisee.ambassador.AmbassadorDetailFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.common.model.network.response.Category
import com.eldarel.franchisee.FranchiseeActivity
import com.eldarel.franchisee.FranchiseeViewModel
import com.eldarel.franchisee.detail.sell.FranchiseeShareBottomSheet
import com.eldarel.tsumoro.vf.R
import com.eldarel.tsumoro.R.color as AppColor
import com.eldarel.tsumoro.R.drawable as AppDrawable
import com.eldarel.tsumoro.R.string as AppString
import com.eldarel.wallet.base.BaseFragment2
import databinding.FragmentFranchiseeDetailBinding
import app.wallet.api.Resource
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import franchisee.search.FranchiseeSearchFragment
import app.analytics.AnalyticsTracker
import app.analytics.addClearButton
import app.analytics.hide
import app.analytics.invisible
import app.analytics.loadImage
import app.analytics.colorFor
import app.analytics.show
import app.analytics.showErrorDialog

class FranchiseeDetailFragment : BaseFragment2(R.layout.fragment_franchisee_detail) {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so page, searchQuery and the
     * filters outlive this fragment's view and are seen by sibling fragments.
     */
    private val viewModel: FranchiseeViewModel by sharedViewModel()

    /**
     * Pages are children of this fragment and tied to its view's lifecycle, so they do not outlive
     * this fragment's view.
     */
    inner class CategoryPagerAdapter(parent: Fragment, categories: List<Category>?) :
        FragmentStateAdapter(parent.childFragmentManager, parent.viewLifecycleOwner.lifecycle) {
        // A null list becomes empty, so getItemCount returns 0 and neither createFragment nor
        // getTitle is called before categories arrive.
        private var categories: List<Category> = categories ?: emptyList()

        override fun getItemCount(): Int {
            return categories.size
        }

        override fun createFragment(position: Int): Fragment {
            return AmbassadorDetailFragment.newInstance(categories[position])
        }

        fun getTitle(position: Int): String {
            return categories[position].name
        }

        fun setCategories(value: List<Category>) {
            // Kotlin list equality compares elements, so an equal list re-emitted by the observer
            // does not reset the pager; when it differs, the mediator's data observer rebuilds the
            // tab titles.
            if (categories != value) {
                categories = value
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentFranchiseeDetailBinding.inflate(inflater, container, false).apply {
            AnalyticsTracker.instance.trackAction("Franchisee")

            // The back button sits below the status bar by the top inset; consuming the insets
            // stops the appbar's children from applying them again.
            ViewCompat.setOnApplyWindowInsetsListener(appbar) { _, insets ->
                bBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = insets.systemWindowInsetTop
                }

                insets.consumeSystemWindowInsets()
            }
            // Asks for an inset pass so the listener above runs on the first layout, not only
            // after a later inset change.
            ViewCompat.requestApplyInsets(contentLayout)

            // Categories are often still null here; the ambassadorDetail observer supplies them
            // later through setCategories.
            val adapter = CategoryPagerAdapter(
                this@FranchiseeDetailFragment,
                viewModel.ambassadorDetail.value?.categories
            )
            viewPager.adapter = adapter

            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = adapter.getTitle(position)
            }.attach()

            bBack.setOnClickListener {
                activity?.onBackPressed()
            }
            btnStatistics.setOnClickListener {
                navigate(R.id.action_ambassadorDetailFragment_to_statisticFragment)
            }
            btnSellItems.setOnClickListener {
                // With no detail loaded yet, the tap does nothing because the id is null.
                viewModel.ambassadorDetail.value?.id?.let { ambassadorId ->
                    navigate(
                        R.id.action_ambassadorDetailFragment_to_sellItemAmbassadorFragment,
                        FranchiseeShareBottomSheet.createArgs(ambassadorId)
                    )
                }
            }
            btnFranchisee.setOnClickListener {
                // The cast needs the host activity to be FranchiseeActivity; any other host throws
                // ClassCastException.
                viewModel.ambassadorDetail.value?.id?.let { ambassadorId ->
                    (activity as FranchiseeActivity).showBottomSheet(ambassadorId)
                }
            }
            sortFilterLayout.setOnClickListener {
                navigate(R.id.action_franchiseeDetailFragment_to_sortFilterFragment)
            }
            val searchFragment = FranchiseeSearchFragment()
            // Places a fresh search fragment in its container on every view creation; replace
            // removes whatever fragment was already there.
            childFragmentManager.commit {
                replace(
                    R.id.fragmentSearch,
                    searchFragment
                )
            }
            // The !! throws if the drawable cannot be loaded; the callback pushes the current text
            // into searchQuery, which drives the visibility switch at the end of onCreateView.
            etSearch.addClearButton(
                ContextCompat.getDrawable(
                    requireContext(),
                    AppDrawable.ic_cancel_circle_light_grey
                )!!
            ) {
                viewModel.searchQuery.value = it?.toString()
            }
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Kept in the view model, so after the view is rebuilt this value wins over
                    // the bundle when restoring the page.
                    viewModel.page = position
                }
            })
            // The lambda given to colorFor yields the theme's colorSecondary; one resulting colour
            // fills the info panel and both scrims so the header, collapsed bar and status bar
            // area match.
            val ambassadorColor =
                viewModel.ambassador.colorBg().colorFor {
                    ContextCompat.getColor(
                        requireContext(),
                        AppColor.colorSecondary
                    )
                }
            ambassadorInfo.setBackgroundColor(ambassadorColor)
            appbar.setContentScrim(ColorDrawable(ambassadorColor))
            appbar.setStatusBarScrim(ColorDrawable(ambassadorColor))
        }

        viewModel.ambassadorDetail.observe(viewLifecycleOwner) {
            it?.run {
                binding.ivStore.loadImage(logoUrl, false)
                binding.tvFranchiseeName.text = name

                (binding.viewPager.adapter as CategoryPagerAdapter).setCategories(categories ?: emptyList())

                // Restore the selected page once, then drop it from the saved state
                val savePage = viewModel.page ?: savedInstanceState?.getInt(ARG_PAGE, 0)
                // Example: with viewModel.page null and the bundle holding 2, page 2 is selected
                // without animation. That move fires onPageSelected, which stores 2 in
                // viewModel.page, so later emissions use it; the removed key makes getInt fall
                // back to 0.
                savePage?.let { page ->
                    binding.viewPager.setCurrentItem(page, false)
                    savedInstanceState?.remove(ARG_PAGE)
                }
            }
        }

        // The spinner shows only for Loading; each Error emission opens its own dialog.
        viewModel.ambassadorNetworkState.observe(viewLifecycleOwner) { networkState ->
            if (networkState is Resource.Loading) {
                binding.progressCircular.show()
            } else {
                binding.progressCircular.hide()
            }

            if (networkState is Resource.Error) {
                showErrorDialog(this, networkState)
            }
        }

        viewModel.franchiseeName.observe(viewLifecycleOwner) {
            // A null or empty name hides the label; otherwise it is formatted into the
            // label_by_params string.
            if (it.isNullOrEmpty()) {
                binding.tvSeller.hide()
            } else {
                binding.tvSeller.show()
                binding.tvSeller.text = String.format(
                    getString(AppString.label_by_params),
                    it
                )
            }
        }

        viewModel.sortFilter.observe(viewLifecycleOwner) {
            // The check mark flags that the current sort/filter differs from its default.
            if (it.isDefault) {
                binding.ivFilterCheck.hide()
            } else {
                binding.ivFilterCheck.show()
            }
        }

        // Null or blank text brings back the tabs and pager; any other text hides them and shows
        // the search fragment.
        viewModel.searchQuery.observe(viewLifecycleOwner) { searchQuery ->
            if (searchQuery.isNullOrBlank()) {
                binding.tabLayout.show()
                binding.viewPager.show()
                binding.fragmentSearch.invisible()
            } else {
                binding.tabLayout.hide()
                binding.viewPager.hide()
                binding.fragmentSearch.show()
            }
        }

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // If the view is already gone, nothing is written and restoration relies on viewModel.page
        // alone.
        view?.findViewById<ViewPager2>(R.id.viewPager)?.currentItem?.let { page ->
            outState.putInt(ARG_PAGE, page)
        }
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val ARG_PAGE = "page"
    }
}
