/*
 * Lists memberships near the user as a paged list, with a location prompt in front of it. The view
 * model's filterState emits PrireTraRepo.ListState values, and bindListingState turns each one
 * into swipe-refresh, shimmer and permission-panel visibility. On a SuccessState it attaches
 * observers for the paged list, refresh state and network state, and it removes those of the
 * SuccessState bound before. LoadingState and ErrorState show a panel whose button either opens
 * the system location settings or asks for the permission. Coming back from settings retries the
 * view model's membership request. Card taps are routed as in the category list.
 */
package priretra

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.DialogUtils
import app.analytics.hide
import app.analytics.invisible
import app.analytics.show
import app.attachment.PrireTraRepo
import app.binding.PrireTraBinding
import app.member.PrireTra
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.common.model.network.response.PrireTraListResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.ui.membership.detail.PrireTraDetailFragment
import androidx.paging.PagedList
import membership.MembershipAdapter
import membership.MembershipViewModel
import pub.devrel.easypermissions.EasyPermissions
import com.eldarel.wallet.utils.view.viewBinding

class PrireTraNearMeFragment : BaseFragment2(R.layout.fragment_open_membership_near_me) {
    val binding by viewBinding(PrireTraBinding::bind)
    val viewModel by viewModels<MembershipViewModel>({ requireActivity() as PrireTraActivity })
    /**
     * Lazy, so the activity-scoped view model is first touched in onViewCreated, once the fragment
     * is attached.
     */
    private val listingState by lazy { viewModel.filterState }

    /**
     * The SuccessState whose LiveData are currently observed. Keeping it lets a later SuccessState
     * detach the old observers. Otherwise an older pagedList would keep submitting to the same
     * adapter.
     */
    private var boundSuccessState: PrireTraRepo.ListState.SuccessState? = null

    /**
     * Tracks paging loads, not full refreshes. pbLoadMore is visible only while Loading, and every
     * state is passed to DialogUtils.handleResource.
     */
    private fun updateLoadingState(state: Resource<*>) {
        if (state is Resource.Loading)
            binding.pbLoadMore.show()
        else
            binding.pbLoadMore.hide()
        DialogUtils.handleResource(this, state)
    }

    /**
     * The swipe spinner runs only while Loading. On Success, an empty items list swaps the list
     * for the empty-state layout, and a non-empty one does the reverse. Loading and Error leave
     * both views as they were.
     */
    private fun updateListState(state: Resource<PrireTraListResponse>) {
        binding.swipeRefresh.isRefreshing = state is Resource.Loading
        DialogUtils.handleResource(this, state)
        if (state is Resource.Success) {
            if (state.data.items.isEmpty()) {
                binding.rvPrireTra.hide()
                binding.llEmptyState.show()
            } else {
                binding.llEmptyState.hide()
                binding.rvPrireTra.show()
            }
        }
    }

    /**
     * Null emissions are skipped and the current paged list stays.
     */
    private fun updateList(adapter: MembershipAdapter, it: PagedList<MembershipAdapter.ListItem>?) {
        if (it == null) return
        adapter.submitList(it)
    }

    /**
     * The loader is shown only while Loading. A Success with cardInfo opens card detail, and a
     * Success without it opens membership detail with the flag false.
     */
    private fun onDetailState(prireTra: PrireTra, state: Resource<PrireTraDetailResponse>) {
        if (state is Resource.Loading)
            loader?.show()
        else
            loader?.hide()

        when (state) {
            is Resource.Success -> {
                val cardInfo = state.data.cardInfo
                if (cardInfo != null) {
                    navigate(
                        R.id.action_prireTraHomeFragment_to_navigation_card_detail,
                        Bundle().apply {
                            putString("card_detail", cardInfo.cardNo)
                            // A missing walletId is sent as 0L.
                            putLong("wallet_id", cardInfo.walletId ?: 0L)
                        }
                    )
                } else {
                    navigate(
                        R.id.action_oldPrireTraFragment_to_detailPrireTraFragment,
                        PrireTraDetailFragment.prireTraArgs(prireTra, false)
                    )
                }
            }
            is Resource.Error -> DialogUtils.showError(this, state)
            else -> {}
        }
    }

    private fun bindListingState(
            adapter: MembershipAdapter,
            listState: PrireTraRepo.ListState?
    ) {
        // EmptyState keeps the spinner on and leaves the shimmer running. Any other state stops
        // and hides the shimmer for good.
        listState ?: return
        when (listState) {
            is PrireTraRepo.ListState.EmptyState -> binding.swipeRefresh.isRefreshing = true
            else -> {
                binding.swipeRefresh.isRefreshing = false
                binding.shimmer.stopShimmerAnimation()
                binding.shimmer.hide()
            }
        }
        // Loading and Error both show the location panel. The list is made invisible, keeping its
        // layout space, and the button listener is set again on each such emission.
        if (listState is PrireTraRepo.ListState.LoadingState ||
                listState is PrireTraRepo.ListState.ErrorState) {
            binding.swipeRefresh.invisible()
            binding.lytLocationPermission.show()
            binding.btnEnableLocation.setOnClickListener { btn ->
                requestLocationPermission(btn)
            }
        } else {
            binding.swipeRefresh.show()
            binding.lytLocationPermission.hide()
        }
        // Only a SuccessState rebinds the data observers. Other states leave the current ones
        // attached.
        if (listState is PrireTraRepo.ListState.SuccessState) {
            boundSuccessState?.result?.let { old ->
                old.pagedList.removeObservers(viewLifecycleOwner)
                old.refreshState.removeObservers(viewLifecycleOwner)
                old.networkState.removeObservers(viewLifecycleOwner)
            }
            boundSuccessState = listState
            val itemListResult = listState.result
            itemListResult.pagedList.observe(viewLifecycleOwner) {
                updateList(adapter, it)
            }
            itemListResult.refreshState.observe(viewLifecycleOwner) {
                updateListState(it)
            }
            itemListResult.networkState.observe(viewLifecycleOwner) {
                updateLoadingState(it)
            }
            // Replaces any earlier listener, so a pull always refreshes the most recently bound
            // result.
            binding.swipeRefresh.setOnRefreshListener { itemListResult.refresh() }
        }
    }

    /**
     * If the permission is already granted, the system location settings open with code 2, and the
     * result returns to onActivityResult. If not, the request goes through the parent fragment
     * with code 1, so the parent receives the answer. Without a parent fragment, the method
     * returns and asks nothing.
     */
    private fun requestLocationPermission(btn: View) {
        if (EasyPermissions.hasPermissions(btn.context, Manifest.permission.ACCESS_FINE_LOCATION))
            startActivityForResult(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                LOCATION_PERMISSION_REQUEST_CODE
            )
        else EasyPermissions.requestPermissions(
            parentFragment ?: return,
            "${getString(R.string.permission_title_location)}\n${
                getString(
                    R.string.permission_location_membership
                )
            }",
            1,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the location settings screen: reload the nearby list
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            binding.lytLocationPermission.hide()
            viewModel.membershipsResponse.retry()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Item taps open detail with the flag false. CTA taps load detail first for registered
        // memberships, or open detail with the flag true for unregistered ones.
        val adapter = MembershipAdapter(-1,
            itemClick = {
                navigate(
                    R.id.action_oldPrireTraFragment_to_detailPrireTraFragment,
                    PrireTraDetailFragment.prireTraArgs(it, false)
                )
            },
            ctaClick = { prireTra, _ ->
                if (prireTra.registered == true) {
                    viewModel.getMembershipDetail(prireTra.id)
                        .observe(viewLifecycleOwner) { state ->
                            onDetailState(prireTra, state)
                        }
                } else {
                    navigate(
                        R.id.action_oldPrireTraFragment_to_detailPrireTraFragment,
                        PrireTraDetailFragment.prireTraArgs(prireTra, true)
                    )
                }
            }
        )
        binding.rvPrireTra.addItemDecoration(
            DividerItemDecoration(
                binding.rvPrireTra.context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvPrireTra.layoutManager = LinearLayoutManager(binding.root.context)
        binding.rvPrireTra.adapter = adapter
        // The shimmer runs from the start until bindListingState gets a state other than
        // EmptyState.
        binding.shimmer.show()
        binding.shimmer.startShimmerAnimation()
        // Each emission goes through bindListingState, which may swap the observed result.
        listingState.observe(viewLifecycleOwner) {
            bindListingState(adapter, it)
        }

    }

    companion object {
        /**
         * Request code for the settings screen. It is distinct from the 1 used for the permission
         * request.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 2
    }
}
