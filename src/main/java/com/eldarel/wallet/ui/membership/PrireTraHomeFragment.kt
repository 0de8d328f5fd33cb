package com.eldarel.wallet.ui.membership

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.analytics.AnalyticsTracker
import app.analytics.DialogUtils
import app.analytics.addClearButton
import app.analytics.hide
import app.analytics.hideKeyboard
import app.analytics.invisible
import app.analytics.showKeyboard
import app.analytics.show as visible
import databinding.FragmentOpenMembershipHomeBinding
import app.member.PrireTra
import app.wallet.api.Resource
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BackHandler
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.utils.view.viewBinding
import membership.MembershipViewModel
import priretra.PrireTraListFragment
import priretra.PrireTraNearMeFragment
import pub.devrel.easypermissions.EasyPermissions
import java.util.Locale

class PrireTraHomeFragment : BaseFragment2(
    R.layout.fragment_open_membership_home
), BackHandler {

    /**
     * The view model is scoped to the hosting PrireTraActivity, so it is shared with other
     * fragments of that activity; the cast fails if hosted elsewhere.
     */
    private val viewModel: MembershipViewModel by createViewModelLazy(
        MembershipViewModel::class,
        ViewModelStoreProducer { activity as PrireTraActivity }
    )

    private val binding by viewBinding(FragmentOpenMembershipHomeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        backButton.setOnClickListener(::onBackClick)
        etSearch.setTypeface(null, Typeface.BOLD)
        // Search stays disabled until tabs are loaded in onTabsLoaded.
        etSearch.isEnabled = false
        etSearch.setOnFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }
        cancelButton.setOnClickListener {
            onClearClick(this, it)
        }
        etSearch.addClearButton(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_16_delete_circle_light_grey
            )!!
        ) {
            viewModel.query.value = it.toString()
        }
        btScan.hide()
        // Posted so the motion layout has been laid out before its progress is set when restoring
        // an active search.
        toolbarMotion.post {
            showSearchView(this)
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            onSearchStateChanged(this, it)
        }
        viewModel.membershipsResponse.observe(viewLifecycleOwner) {
            onMembershipStateChanged(this, it)
        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.getInstance().trackScreen(screenName = "Membership List")
    }

    /**
     * While the toolbar is even partly toward the search state, back collapses search instead of
     * leaving the screen.
     */
    override fun handleBack(): Boolean = with(binding) {
        if (toolbarMotion.progress > 0F) {
            etSearch.clearFocus()
            // Setting loading to false drives the collapse through onSearchStateChanged.
            viewModel.loading.value = false
            true
        } else false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, object : EasyPermissions.PermissionCallbacks {
            override fun onRequestPermissionsResult(
                requestCode: Int,
                permissions: Array<out String>,
                grantResults: IntArray
            ) {
                // Do nothing
            }

            override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
                // A granted permission reloads memberships, presumably for results depending on it
                // such as the near-me tab.
                viewModel.membershipsResponse.refresh()
            }

            override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
                // Do nothing
            }
        })
    }

    /* private */

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onClearClick(binding: FragmentOpenMembershipHomeBinding, view: View) = with(binding) {
        hideKeyboard()
        etSearch.clearFocus()
        viewModel.loading.value = false
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        // Only entering focus opens search; losing focus does not close it, closing goes through
        // cancel or back.
        if (hasFocus) viewModel.loading.value = true
    }

    /**
     * Jumps straight to the end state without animation, restoring search after recreation when
     * loading is still true.
     */
    private fun showSearchView(binding: FragmentOpenMembershipHomeBinding) = with(binding) {
        if (viewModel.loading.value == true) {
            viewPager.invisible()
            searchFragment.visible()
            toolbarMotion.progress = 1F
            etSearch.setTypeface(null, Typeface.NORMAL)
            etSearch.requestFocus()
        }
    }

    private fun onSearchStateChanged(binding: FragmentOpenMembershipHomeBinding, loading: Boolean) = with(binding) {
        val progress = toolbarMotion.progress
        when {
            loading -> {
                // The progress guards make repeated values idempotent: open only from fully
                // collapsed, close only from fully expanded.
                if (progress <= 0F) {
                    etSearch.setTypeface(null, Typeface.NORMAL)
                    etSearch.requestFocus()
                    showKeyboard()
                    toolbarMotion.transitionToEnd()
                    viewPager.invisible()
                    searchFragment.visible()
                }
            }
            else -> {
                if (progress >= 1F) {
                    etSearch.setTypeface(null, Typeface.BOLD)
                    etSearch.text?.clear()
                    toolbarMotion.transitionToStart()
                    viewPager.visible()
                    searchFragment.invisible()
                }
            }
        }
    }

    private fun onMembershipStateChanged(binding: FragmentOpenMembershipHomeBinding, membership: Resource<*>) =
        with(binding) {
            if (membership is Resource.Loading) {
                shimmer.visible()
                shimmer.startShimmerAnimation()
            }
            if (membership is Resource.Error) DialogUtils.showError(this@PrireTraHomeFragment, membership)
            // A new categories observer is registered on each Error or Success, so tabs can be
            // rebuilt more than once.
            if (membership is Resource.Error || membership is Resource.Success) {
                viewModel.categories.observe(viewLifecycleOwner) {
                    onTabsLoaded(this, it)
                }
            }
        }

    private fun onTabsLoaded(binding: FragmentOpenMembershipHomeBinding, categories: List<PrireTra>?) =
        with(binding) {
            // A null category list leaves the shimmer running and search disabled.
            if (categories == null) return@with

            // With no categories, a transition without the tab row is used; the near-me page still
            // exists.
            if (categories.isEmpty()) {
                toolbarMotion.setTransition(R.id.startNoTab, R.id.end)
            } else {
                toolbarMotion.setTransition(R.id.start, R.id.end)
            }
            val pagerAdapter = TabPagerAdapter(this@PrireTraHomeFragment, categories)
            viewPager.adapter = pagerAdapter
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                configureTab(pagerAdapter, tab, position)
            }.attach()
            shimmer.invisible()
            shimmer.stopShimmerAnimation()
            etSearch.isEnabled = true
        }

    private fun configureTab(pagerAdapter: TabPagerAdapter, tab: TabLayout.Tab, position: Int) {
        tab.text = pagerAdapter.getPageTitle(position)
    }

    inner class TabPagerAdapter(
        fragment: Fragment,
        private val items: List<PrireTra>
    ) : FragmentStateAdapter(fragment) {

        /**
         * One extra page: position 0 is always the near-me page, and category i sits at position i
         * + 1.
         */
        override fun getItemCount(): Int = items.size + 1

        override fun createFragment(position: Int): Fragment = if (position == 0) {
            PrireTraNearMeFragment()
        } else {
            PrireTraListFragment.newInstance(items[position - 1])
        }

        fun getPageTitle(position: Int): CharSequence {
            // Category titles are uppercased in the device locale, e.g. "food" becomes "FOOD".
            return if (position == 0) getString(R.string.label_open_membership_near_me)
            else items[position - 1].categoryName.uppercase(Locale.getDefault())
        }
    }

    class ViewModelStoreProducer(ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
        val ownerProducer = ownerProducer

        override fun invoke(): ViewModelStore {
            return ownerProducer().getViewModelStore()
        }
    }

    companion object {

    }

}
