/*
 * Shows the distribution section of a card's detail screen by observing two LiveData streams from
 * the shared view model. `cardDetail` only picks the heading text. `state` fills one RecyclerView
 * with either distributor rows or store rows, shows at most five of them, and wires the see-all
 * controls to navigate to the full list. Tapping a store row opens a map. Tapping a distributor
 * row opens that distributor's store list.
 */
package distribution

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.LayoutDistributionBinding
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.common.distributor.DistributionChannelFragment
import app.ui.decor.SpacingItemDecoration
import distribution.state.DistributorAdapter
import app.analytics.hide
import app.analytics.isAppInstalled
import app.analytics.show
import org.koin.android.ext.android.inject
import app.store.StoreListAdapter
import com.eldarel.wallet.utils.view.viewBinding

class DistributionFragment : BaseFragment<DistributionViewModel>(R.layout.layout_distribution) {

    // Taken from the open card's scope, not kept in this section's ViewModelStore: a section removed
    // on a rebuild would otherwise clear the model the rebuilt section shares.
    override val vm: DistributionViewModel by inject()
    private val binding by viewBinding(LayoutDistributionBinding::bind)


    /**
     * The RecyclerView is set up before the observers are registered, so the first emission
     * already finds a layout manager and spacing in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // one binding instance is shared by every observer and listener below
        val binding = binding
        super.onViewCreated(view, savedInstanceState)

        binding.rvDistributionChannel.layoutManager = LinearLayoutManager(context)
        binding.rvDistributionChannel.addItemDecoration(
            SpacingItemDecoration(
                requireContext(),
                1,
                false
            )
        )
        // Turns off nested scrolling, so the list does not scroll on its own inside a scrolling
        // parent.
        binding.rvDistributionChannel.isNestedScrollingEnabled = false

        // A null card leaves the label as it was. The label depends only on whether `garmeVio` is
        // present, not on whether it has any stores.
        vm.cardDetail.observe(viewLifecycleOwner) { cardResult ->
            if (cardResult == null) {
                return@observe
            }
            binding.label.text = if (cardResult.garmeVio != null) {
                getString(R.string.label_card_store_location)
            } else {
                getString(R.string.page_title_distribution_channel)
            }
        }


        // A null state changes nothing, and the shimmer keeps running. Any non-null state first
        // reveals the content and stops and hides the shimmer, then picks a branch.
        vm.state.observe(viewLifecycleOwner) {
            it?.let { state ->
                binding.clContent.show()
                binding.shimmerLayout.stopShimmerAnimation()
                binding.shimmerLayout.hide()
                when (state) {
                    is DistributionViewModel.UiState.DistributorResult -> {
                        binding.shimmerLayout.hide()
                        val distributors = state.distributors
                        // An empty distributor list hides the whole distribution section.
                        if (distributors.isEmpty()) {
                            binding.llDistributionChannel.hide()
                        } else {
                            binding.llDistributionChannel.show()
                        }

                        // A new adapter is built on every emission. A row click passes the
                        // distributor under the key "distributor" to the store list screen.
                        val adapter = DistributorAdapter {
                            val args = bundleOf("distributor" to it)
                            navigate(R.id.action_cardDetailFragment_to_storeListFragment, args)
                        }
                        binding.rvDistributionChannel.adapter = adapter

                        // The text button forwards to the icon, so both share the one handler set
                        // just below. Because it is looked up at click time, the order of these
                        // two assignments does not matter.
                        binding.bSeeAll.setOnClickListener {
                            binding.ivSeeAll.callOnClick()
                        }
                        binding.ivSeeAll.setOnClickListener {
                            // Passes the full list here, not the five-row slice given to the
                            // adapter.
                            val bundle = DistributionChannelFragment.createArguments(distributors)
                            navigate(
                                R.id.action_cardDetailFragment_to_distributionChannelFragment,
                                bundle
                            )
                        }

                        // Example: with 7 distributors, rows 0 to 4 are shown and see-all is
                        // visible, but the see-all screen still receives all 7.
                        if (distributors.size > 5) {
                            binding.ivSeeAll.show()
                            binding.bSeeAll.show()
                            adapter.distributors = distributors.subList(0, 5)
                        } else {
                            binding.ivSeeAll.hide()
                            binding.bSeeAll.hide()
                            adapter.distributors = distributors
                        }
                    }
                    is DistributionViewModel.UiState.StoreResult -> {
                        val stores = state.stores
                        // The distributor of the first store provides the brand for the map labels
                        // and the id for see-all. An empty list gives null.
                        val dist = stores.firstOrNull()?.distributor
                        val storeListAdapter = StoreListAdapter {
                            val isGmapInstalled = isAppInstalled("com.google.android.apps.maps")
                            if (isGmapInstalled) {
                                // With coordinate "1.2,3.4", brand "B" and location "L", this
                                // builds "geo:1.2,3.4?q=1.2,3.4(B - L)". `setPackage` makes the
                                // intent open only in the Maps app.
                                val intent = Intent(
                                    Intent.ACTION_VIEW,
                                    "geo:${it.coordinate}?q=${it.coordinate}(${dist?.brand} - ${it.location})".toUri()
                                ).apply { setPackage("com.google.android.apps.maps") }
                                startActivity(intent)
                            } else {
                                // Without the Maps app, the same query goes to a web URL, which
                                // any app that handles `ACTION_VIEW` can open.
                                val intent = Intent(
                                    Intent.ACTION_VIEW,
                                    "http://maps.google.com/?q=${it.coordinate}(${dist?.brand} - ${it.location})".toUri()
                                )
                                startActivity(intent)
                            }
                        }
                        // An empty store list hides the content container that was shown at the
                        // top of the observer.
                        if (stores.isNotEmpty()) {
                            binding.clContent.show()
                            binding.rvDistributionChannel.adapter = storeListAdapter
                            storeListAdapter.stores = stores
                            binding.llDistributionChannel.show()
                            binding.rvDistributionChannel.show()

                            if (stores.size > 5) {
                                binding.ivSeeAll.show()
                                binding.bSeeAll.show()
                                storeListAdapter.stores = stores.subList(0, 5)
                                // The see-all listener is set only in this branch. With five
                                // stores or fewer, the controls are hidden instead.
                                binding.ivSeeAll.setOnClickListener {
                                    // Without a distributor id, the click does nothing.
                                    val distId = dist?.id ?: return@setOnClickListener
                                    navigate(
                                        R.id.action_cardDetailFragment_to_storeListFragment,
                                        bundleOf(
                                            "distributor" to CardDetail.Program.Distributor(
                                                distId,
                                                dist.brand,
                                                dist.address
                                            )
                                        )
                                    )
                                }
                                binding.bSeeAll.setOnClickListener { binding.ivSeeAll.callOnClick() }
                            } else {
                                binding.ivSeeAll.hide()
                                binding.bSeeAll.hide()
                                storeListAdapter.stores = stores
                            }
                        } else {
                            binding.clContent.hide()
                        }
                    }
                }
            }
        }
    }
}
