/*
 * Shows the stores of one distributor, passed in the fragment arguments, as a searchable list with
 * swipe-to-refresh. Tapping a store opens its coordinate in a maps app or a browser. The view
 * model merges the search query and the repository's load state into one StoreList value. The
 * fragment observes that value and chooses between the shimmer, the list, the store count and an
 * empty message. After a load that did not come from cache, it asks for location permission until
 * a permission callback sets permissionRequested.
 */
package com.eldarel.wallet.ui.common.store

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.BaseViewModel
import app.binding.ActivityStoreListBinding
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import app.ui.decor.SpacingItemDecoration
import app.analytics.handleResource
import app.analytics.hide
import app.analytics.isAppInstalled
import app.analytics.lazyViewModel
import app.analytics.show
import app.analytics.textWatcher
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import repository.StoreListRepository
import app.store.StoreListAdapter
import app.wallet.api.Resource
import distribution.state.DistributionState
import com.eldarel.wallet.utils.view.viewBinding

class StoreListFragment : BaseFragment2(R.layout.activity_store_list), EasyPermissions.RationaleCallbacks {

    private val binding by viewBinding(ActivityStoreListBinding::bind)
    /**
     * Built from requireArguments(), so the arguments must hold ARG_DISTRIBUTOR, or the non-null
     * assertion on distributor throws.
     */
    private val viewModel by lazyViewModel {
        StoreListViewModel(requireArguments())
    }

    /**
     * Accepting the rationale only sets permissionRequested, which stops later loads from asking
     * again.
     */
    override fun onRationaleAccepted(requestCode: Int) {
        reloadStores()
    }

    /**
     * Denying the rationale leaves permissionRequested false, so the next load not from cache asks
     * again.
     */
    override fun onRationaleDenied(requestCode: Int) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // RC_LOCATION is passed as the request code, so the callbacks below receive that code
        // whatever request produced these results.
        EasyPermissions.onRequestPermissionsResult(
            RC_LOCATION,
            permissions,
            grantResults,
            object : EasyPermissions.PermissionCallbacks {
                override fun onRequestPermissionsResult(
                    requestCode: Int,
                    permissions: Array<out String>,
                    grantResults: IntArray
                ) { }

                // A grant and a denial both set permissionRequested, but only a grant also
                // refreshes the store list.
                override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
                    reloadStores()

                    if (requestCode == RC_LOCATION) {
                        viewModel.refresh()
                    }
                }

                override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
                    reloadStores()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()

        binding.rvStoreList.layoutManager = LinearLayoutManager(view.context)

        binding.refreshLayout.setOnRefreshListener(::onSwipeRefresh)

        // Each edit goes to setQuery, which stores blank text as null.
        binding.searchInput.addTextChangedListener(textWatcher { text ->
            viewModel.setQuery(text)
        })

        binding.titleText.text = viewModel.distributor.name

        binding.rvStoreList.addItemDecoration(
            SpacingItemDecoration(
                requireContext(),
                1,
                false
            )
        )

        // Prefers the installed maps app with a geo URI, and otherwise opens a web maps URL. For
        // coordinate "1.2,3.4" the URI is "geo:1.2,3.4?q=1.2,3.4(Name - Location)".
        val adapter = StoreListAdapter { detail ->

            if (isAppInstalled("com.google.android.apps.maps")) {
                val gmmIntentUri = Uri.parse(
                    "geo:${detail.coordinate}?q=${detail.coordinate}(${viewModel.distributor.name} - ${detail.location})"
                )
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                mapIntent.setPackage("com.google.android.apps.maps")
                startActivity(mapIntent)
            } else {
                val googleMapURI = "http://maps.google.com/?q=${detail.coordinate}(${viewModel.distributor.name} - ${detail.location})"
                val googleMapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(googleMapURI))
                startActivity(googleMapIntent)
            }
        }
        binding.rvStoreList.adapter = adapter

        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.results.observe(viewLifecycleOwner) { onStoreStateChanged(it, adapter) }
    }

    private fun onStoreStateChanged(state: StoreListViewModel.StoreList?, adapter: StoreListAdapter) {

        if (state == null) return

        state.request?.apply {

            // The permission prompt waits for a load that did not come from cache.
            if (!fromCache) {
                if (!viewModel.permissionRequested) {
                    checkLocationPermission()
                }
            }

            binding.refreshLayout.isRefreshing = networkState is Resource.Loading

            // The shimmer appears only while loading with an empty adapter. A refresh over
            // existing items keeps the list visible and shows only the swipe spinner.
            if (networkState is Resource.Loading && adapter.itemCount == 0) {
                show(binding.shimmerLayout)
                binding.shimmerLayout.startShimmerAnimation()
                hide(binding.rvStoreList)
            } else {
                // Hide shimmer and show the store list
                hide(binding.shimmerLayout)
                binding.shimmerLayout.stopShimmerAnimation()

                show(binding.rvStoreList)
            }

            if (networkState is Resource.Success) {
                // Filters by the query first, then drops stores with invalid addresses, so the
                // count shows only stores that pass both filters.
                val result = networkState.data.filter {
                    if (!state.query.isNullOrBlank()) {
                        it.matchesQuery(state.query)
                    } else true
                }.filter {
                    it.isAddressValid()
                }

                (binding.rvStoreList.adapter as StoreListAdapter).stores = result
                binding.storeCountText.text = result.size.toString()

                // A set query with no matches shows the no-result message. For example, "abc" with
                // no matching store shows it. With no query, an empty list shows the empty-store
                // message.
                if (result.isEmpty() && viewModel.query.value != null) {
                    toggleErrorState(
                        true,
                        getString(R.string.message_store_search_no_result)
                    )
                } else if (result.isEmpty()) {
                    toggleErrorState(
                        true,
                        getString(R.string.message_store_empty)
                    )
                } else {
                    toggleErrorState(false, null)
                }
            }

            // Runs after rendering, for every network state, including loading and failure states.
            handleResource(networkState)
        }
    }

    /**
     * Asks for fine location using RC_LOCATION and a two-line rationale built from two string
     * resources. EasyPermissions delivers the answer through the callbacks above.
     */
    private fun checkLocationPermission() {
        PermissionRequest.Builder(
            this,
            RC_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
            .setRationale(
                getString(R.string.permission_title_location) + "\n" + getString(R.string.permission_location_here)
            ).build().also {
                EasyPermissions.requestPermissions(it)
            }
    }

    private fun reloadStores() {
        // Only sets the flag that onStoreStateChanged checks before asking for permission. It does
        // not fetch anything itself.
        viewModel.permissionRequested = true
    }

    private fun onSwipeRefresh() {
        viewModel.refresh()
    }

    /**
     * true hides the list and shows errorText in the error view. false restores the list and hides
     * the error view.
     */
    private fun toggleErrorState(toggle: Boolean, errorText: String?) {
        if (toggle) {
            hide(binding.rvStoreList)
            show(binding.tvError)
            binding.tvError.text = errorText
        } else {
            show(binding.rvStoreList)
            hide(binding.tvError)
        }
    }

    fun setupToolbar() {
        // The cast requires an AppCompatActivity host. The non-null assertion below relies on
        // setSupportActionBar having just installed the toolbar.
        val activity = (activity as AppCompatActivity)

        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar!!.apply {
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(R.drawable.ic_chevron_left_dark_24dp)
            setDisplayHomeAsUpEnabled(true)
        }

        binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left_dark_24dp)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    private fun onNavigationClick(view: View) {
        activity?.onBackPressed()
    }

    class StoreListViewModel(arg: Bundle) : BaseViewModel() {

        /**
         * Required argument; the non-null assertion throws if the bundle lacks it.
         */
        val distributor: CardDetail.Program.Distributor =
            arg.getParcelable<CardDetail.Program.Distributor>(ARG_DISTRIBUTOR)!!
        /**
         * The repository is given the view model's scope.
         */
        private val repository: StoreListRepository = StoreListRepository(scope)
        val query = MutableLiveData<String?>(null)
        var permissionRequested = false
        /**
         * Fetched once at construction; refresh() asks the repository to reload rather than
         * replacing this LiveData.
         */
        private val result: LiveData<DistributionState> = repository.getStoreList(distributor)
        /**
         * Re-emits whenever either the query or the load state changes, so search filtering needs
         * no new request.
         */
        val results = MediatorLiveData<StoreList>().apply {
            addSource(query, ::onQueryChanged)
            addSource(result, ::onStoreLoadChanged)
        }

        fun refresh() {
            repository.refreshStoreList()
        }

        private fun onQueryChanged(query: String?) {
            postResult(query, result.value)
        }

        private fun onStoreLoadChanged(networkState: DistributionState?) {
            postResult(query.value, networkState)
        }

        private fun postResult(query: String?, networkState: DistributionState?) {
            // Only StoreLoad states are forwarded. Any other state is dropped, so results keeps
            // the last StoreLoad.
            networkState as? DistributionState.StoreLoad ?: return

            // postValue lets this run off the main thread, but close updates may merge and only
            // the last one is delivered.
            results.postValue(StoreList(query, networkState))
        }

        fun setQuery(text: CharSequence) {
            // Blank input becomes null, which turns off query filtering in the fragment.
            query.value = if (!text.isBlank()) text.toString() else null
        }

        /**
         * Each emission pairs the query with the load state it should be rendered against.
         */
        data class StoreList(
            val query: String?,
            val request: DistributionState.StoreLoad?
        )
    }

    companion object {
        const val ARG_DISTRIBUTOR = "distributor"
        /**
         * Request code shared by the permission request and the result forwarding.
         */
        private const val RC_LOCATION = 112
    }
}
