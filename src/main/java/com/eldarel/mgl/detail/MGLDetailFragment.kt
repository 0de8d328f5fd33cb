/*
 * Shows one program's detail screen with its image and name, one ViewPager2 page and tab per
 * category, share and copy-link buttons, and a search overlay. All state lives in a view model
 * scoped to the activity, and the observers in onCreateView rebuild the screen from its
 * detailLiveData each time it emits. Each swipe writes the page index back to the view model. The
 * observer restores the page from the view model first and from the saved "page" entry second, and
 * onSaveInstanceState writes that entry from the live pager. Search text held in the view model
 * switches the screen between the pager and an embedded SearchFragment.
 */
package com.eldarel.mgl.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import mgl.categoryitem.CategoryItemFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.common.model.network.response.LeadsGenerationsDetailResponse
import com.eldarel.mgl.MGLActivity
import com.eldarel.garudamiles.MGLViewModel as MglViewModel
import com.eldarel.mgl.detail.sell.MGLShareBottomSheet
import com.eldarel.tsumoro.mgl.R
import com.eldarel.tsumoro.R.color as AppColor
import com.eldarel.tsumoro.R.drawable as AppDrawable
import com.eldarel.tsumoro.R.string as AppString
import com.eldarel.wallet.base.BaseFragment2
import app.ui.binding2.DetailBinding
import app.wallet.api.Resource
import app.search.SearchFragment
import app.analytics.AnalyticsTracker
import app.analytics.addClearButton as bindClearIcon
import app.analytics.hide
import app.analytics.invisible
import app.analytics.loadImage
import app.analytics.show
import app.analytics.showError

class MGLDetailFragment : BaseFragment2(R.layout.mgl_fragment_detail) {
    /**
     * The view model is scoped to the activity, so it is shared with the activity's other
     * fragments and keeps its values when this fragment's view is recreated.
     */
    private val viewModel: MglViewModel by viewModels({ requireActivity() })

    companion object

    /**
     * Pages are children of this fragment and are tied to its view lifecycle, so each page has the
     * same list index as its tab title.
     */
    inner class PageAdapter(
        parent: Fragment,
        categories: List<LeadsGenerationsDetailResponse.Data.Category>?
    ) :
        FragmentStateAdapter(parent.childFragmentManager, parent.viewLifecycleOwner.lifecycle) {
        /**
         * A null list becomes empty, so the pager shows zero pages until detail data arrives.
         */
        private var categories: List<LeadsGenerationsDetailResponse.Data.Category> = categories ?: emptyList()

        override fun createFragment(position: Int): Fragment = CategoryItemFragment.newInstance(categories[position])

        override fun getItemCount(): Int = categories.size

        /**
         * Uses the same list index as createFragment, so each tab title matches its page; a null
         * name gives an empty title.
         */
        fun getTabTitle(position: Int): String = categories[position].name.orEmpty()

        /**
         * Lists are compared by equals, so a re-emitted but equal list does not reset the pages. A
         * changed list refreshes every page, and TabLayoutMediator rebuilds the tabs from it.
         */
        fun setCategories(value: List<LeadsGenerationsDetailResponse.Data.Category>) {
            if (this.categories != value) {
                this.categories = value
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DetailBinding.inflate(inflater, container, false)
        // Runs each time the view is created, including after rotation.
        AnalyticsTracker.instance.trackAction("MGL")

        // Pushes the back button below the top system-bar inset. Returning CONSUMED stops the
        // insets from reaching views below lytStoreColor.
        ViewCompat.setOnApplyWindowInsetsListener(binding.lytStoreColor) { _, insets ->
            val margin = binding.bBack.layoutParams as ViewGroup.MarginLayoutParams
            margin.topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            binding.bBack.layoutParams = margin
            WindowInsetsCompat.CONSUMED
        }

        // Asks for insets to be dispatched again from coordinatorLayout, so the listener gets
        // values for the new view.
        ViewCompat.requestApplyInsets(binding.coordinatorLayout)

        // Starts with whatever categories are already cached, which may be none.
        val adapter = PageAdapter(this, viewModel.detailLiveData.value?.categories)
        binding.viewPager.adapter = adapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = adapter.getTabTitle(position)
        }.attach()

        binding.bBack.setOnClickListener { activity?.onBackPressed() }
        binding.bStatistics.setOnClickListener { navigate(R.id.action_mglDetailFragment_to_statisticFragment) }
        // The button does nothing until detail data has a link; the sheet receives
        // leadGenerationId as text, not the link.
        binding.bShareOther.setOnClickListener {
            val data = viewModel.detailLiveData.value?.link ?: return@setOnClickListener
            navigate(R.id.action_mglDetailFragment_to_mglShareBottomSheet, MGLShareBottomSheet.forProgram(viewModel.leadGenerationId.toString()))
        }
        // The cast assumes the host is MGLActivity and throws under any other activity.
        binding.bShareWhatssapp.setOnClickListener {
            val data = viewModel.detailLiveData.value?.link ?: return@setOnClickListener
            (activity as MGLActivity).openStoreDetail(data)
        }
        binding.btCopyLink.setOnClickListener {
            val data = viewModel.detailLiveData.value?.link ?: return@setOnClickListener
            (activity as MGLActivity).openStoreLocation(data)
        }
        binding.bSortFilter.setOnClickListener { navigate(R.id.action_mglDetailFragment_to_sortFilterFragment) }

        // A new SearchFragment replaces whatever the fragmentSearch container held each time the
        // view is created.
        val searchFragment = SearchFragment()
        childFragmentManager.beginTransaction().replace(R.id.fragmentSearch, searchFragment).commit()

        // The !! throws if the drawable cannot be loaded. Each text change goes to searchInput,
        // which drives the pager and search toggle below.
        binding.etSearch.bindClearIcon(
            ContextCompat.getDrawable(
                requireContext(),
                AppDrawable.ic_cancel_circle_light_grey
            )!!
        ) { text ->
            viewModel.searchInput.value = text?.toString()
        }

        // Storing every selected page lets the restore step below return to the last page viewed,
        // even when the view is rebuilt without saved state.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.setSelectedIndex(position)
            }
        })

        viewModel.detailLiveData.observe(viewLifecycleOwner) { data ->
            if (data == null) return@observe

            binding.ivStore.loadImage(data.image, false)
            binding.tvStore.text = data.name

            val categories = data.categories ?: emptyList()
            // With no categories the share buttons are disabled and the empty state is shown
            // instead of tabs.
            if (categories.isNotEmpty()) {
                setContentVisible(binding, true)
                adapter.setCategories(categories)

                // Restore the page kept in the view model, or else the one saved with the instance state
                val selectedIndex = viewModel.getSelectedIndex() ?: savedInstanceState?.getInt("page")
                // Jumps without animation. The jump fires onPageSelected, so the view model stores
                // the index again. Removing "page" keeps a later emission from reusing a stale
                // saved value when the view model has no index.
                selectedIndex?.let {
                    binding.viewPager.setCurrentItem(it, false)
                    savedInstanceState?.remove("page")
                }
            } else {
                setContentVisible(binding, false)
            }
        }
        // Only Loading shows the progress bar; every other state hides it, and Error also shows a
        // message.
        viewModel.mglNetworkState.observe(viewLifecycleOwner) { request ->
            val loading = request is Resource.Loading

            if (loading) binding.progressBar2.show()
            else binding.progressBar2.hide()

            if (request is Resource.Error) {
                showError(request)
            }
        }
        // A null or empty name hides the seller label; otherwise it fills the label_by_params
        // format.
        viewModel.nameInput.observe(viewLifecycleOwner) { bySeller ->
            if (bySeller.isNullOrEmpty()) {
                binding.tvSeller.hide()
            } else {
                binding.tvSeller.show()
                binding.tvSeller.setText(String.format(getString(AppString.label_by_params), bySeller))
            }
        }
        // Blank or null text shows the tabs and pager. The search container is made invisible
        // rather than hidden, so it keeps its layout space.
        viewModel.searchInput.observe(viewLifecycleOwner) { searchText ->
            if (searchText.isNullOrBlank()) {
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

    /**
     * Greys out and disables the three share buttons when there is nothing to show, and switches
     * the content views against the empty state.
     */
    private fun setContentVisible(binding: DetailBinding, visible: Boolean) {
        binding.bShareOther.background = if (visible) {
            ContextCompat.getDrawable(binding.root.context, AppDrawable.rounded_corner_16dp_outline_color_secondary)
        } else {
            ContextCompat.getDrawable(binding.root.context, AppDrawable.rounded_corner_16dp_outline_grey)
        }
        binding.bShareOther.imageTintList = if (visible) {
            ContextCompat.getColorStateList(binding.root.context, AppColor.colorSecondary)
        } else {
            ContextCompat.getColorStateList(binding.root.context, AppColor.text_tertiary)
        }
        binding.btCopyLink.setBackgroundColor(
            if (visible) ContextCompat.getColor(binding.root.context, AppColor.button_blue)
            else ContextCompat.getColor(binding.root.context, AppColor.text_tertiary)
        )
        binding.bShareWhatssapp.setBackgroundColor(
            if (visible) ContextCompat.getColor(binding.root.context, AppColor.whatsapp_color)
            else ContextCompat.getColor(binding.root.context, AppColor.text_tertiary)
        )

        binding.bShareOther.isEnabled = visible
        binding.btCopyLink.isEnabled = visible
        binding.bShareWhatssapp.isEnabled = visible

        if (visible) {
            binding.line2.show()
            binding.tvLabel.show()
            binding.tabLayout.show()
            binding.viewPager.show()
            binding.etSearch.show()
            binding.emptyState.hide()
        } else {
            binding.line2.hide()
            binding.tvLabel.hide()
            binding.tabLayout.hide()
            binding.viewPager.hide()
            binding.etSearch.hide()
            binding.emptyState.show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The pager is looked up through the root view, so nothing is saved once the view is gone;
        // for example, being on the third tab saves page 2.
        val page = view?.findViewById<ViewPager2>(R.id.viewPager)?.currentItem
        if (page != null) {
            outState.putInt("page", page)
        }
        super.onSaveInstanceState(outState)
    }
}
