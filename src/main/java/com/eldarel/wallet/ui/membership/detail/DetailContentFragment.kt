/*
 * Renders the detail page of one membership program: header, HTML description, a pending panel,
 * and a short list of stores or distributors with links to the full lists. Both DetailViewModel
 * and the NavController come from the grandparent fragment, so this fragment shares its state and
 * must be nested two levels below it. onCreateView inflates the layout, then feeds detailResponseX
 * into bindDetail and detail into bindStores; every emission rebinds the same views, and a null
 * emission is ignored. openStoreList reads the current detail value at tap time rather than
 * capturing it.
 */
package com.eldarel.wallet.ui.membership.detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.analytics.dpToPxInt
import app.analytics.handleResource as handleResult
import app.analytics.hide
import app.analytics.loadRoundedImage
import app.analytics.show
import app.binding.PrireTraBinding2
import app.store.StoreListAdapter
import app.wallet.api.Resource
import app.wallet.ui.ContactLauncher
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.navigateTo
import com.eldarel.wallet.base.navigateToStore
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.common.distributor.DistributionChannelFragment
import com.eldarel.wallet.utils.loadHtmlContent
import distribution.state.DistributionState
import distribution.state.DistributorAdapter

/**
 * The view returned comes from PrireTraBinding2 inflated in onCreateView, not from the layout id
 * passed to the superclass.
 */
class DetailContentFragment : BaseFragment2(R.layout.fragment_detail_content_open_membership) {

    /**
     * requireParentFragment throws IllegalStateException if either level is missing; lazy delays
     * the lookup until first use.
     */
    private val parentOverNav by lazy { requireParentFragment().requireParentFragment() }

    private val viewModel: DetailViewModel by viewModels({ parentOverNav })
    private val navController: NavController by lazy { parentOverNav.findNavController() }

    /**
     * Loads the HTML, then installs a client that hands every link the page tries to follow to
     * another app through ACTION_VIEW.
     */
    private fun WebView.loadDescription(htmlData: String) {
        loadHtmlContent(htmlData, null)
        // enable file access
        settings.allowFileAccess = true
        scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val webPage = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, webPage)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link; stay on the description.
                }
                // Returning true marks the load as handled, so the WebView never navigates itself,
                // even when no app could open the link.
                return true
            }
        }
    }

    private fun bindDetail(binding: PrireTraBinding2, response: PrireTraDetailResponse?) {
        if (response == null) {
            return
        }

        val openDetail = response.landingPage

        // The view model's prireTra icon wins; the response image is used when prireTra or its
        // iconUrl is null.
        binding.ivLogo.loadRoundedImage(
            url = viewModel.prireTra?.iconUrl ?: response.imageUrl, cornerRadius = 6.dpToPxInt()
        )
        binding.programName.text = response.programName
        binding.brandName.text = response.merchantName

        // The description views appear only when both the landing page and its description are
        // non-null.
        if (openDetail?.description != null) {
            binding.tvLabelDescription.show()
            binding.wvDescription.show()
            binding.wvDescription.loadDescription(openDetail?.description!!)
        } else {
            binding.tvLabelDescription.hide()
            binding.wvDescription.hide()
        }

        // Only "pending" changes views: it swaps the approval panel for the pending panel and
        // wires both contact buttons. Other statuses keep the approval state set in onCreateView.
        when (response.status) {
            "open" -> {
            }
            "pending" -> {
                binding.clApproval.hide()
                binding.clPending.show()
                binding.callButton.setOnClickListener {
                    callCustomerService()
                }
                binding.chatButton.setOnClickListener {
                    openChat()
                }
            }
        }
    }

    private fun callCustomerService() {
        ContactLauncher.dialNumber(requireActivity(), "5550100")
    }

    private fun openChat() {
        ContactLauncher.openChat(requireActivity(), null)
    }

    private fun bindStores(binding: PrireTraBinding2, distributionState: DistributionState?) {
        if (distributionState == null) {
            return
        }

        // StoreLoad and Success fill the same three views, so the latest state decides the
        // section; any other state hides it.
        if (distributionState is DistributionState.StoreLoad) {
            when (val stores = distributionState.networkState) {
                is Resource.Success -> {
                    binding.tvStoreLabel.show()
                    binding.rvStore.show()

                    binding.ivSeeAllStore.show()

                    // Filter invalid store which has incomplete data
                    val validStores = stores.data.filter { it.isAddressValid() }
                    // With no valid stores the section is hidden, yet an empty adapter is still
                    // attached below, and the size check hides the see-all views again.
                    if (validStores.isEmpty()) {
                        binding.tvStoreLabel.hide()
                        binding.rvStore.hide()
                        binding.ivSeeAllStore.hide()
                    }

                    val adapter = StoreListAdapter { store -> navigateToStore(store) }

                    binding.rvStore.adapter = adapter
                    binding.ivSeeAllStore.setOnClickListener { openStoreList() }
                    // The text link forwards to the icon's listener so both behave the same.
                    binding.tvSeeAll.setOnClickListener { binding.ivSeeAllStore.callOnClick() }
                    // Only the first five valid stores are listed. With eight, five show and both
                    // see-all views appear; with exactly five, all show and the see-all views
                    // hide.
                    adapter.stores = validStores.take(5)
                    if (validStores.size > 5) {
                        binding.ivSeeAllStore.show()
                        binding.tvSeeAll.show()
                    } else {
                        binding.ivSeeAllStore.hide()
                        binding.tvSeeAll.hide()
                    }
                }
                else -> {
                    binding.tvStoreLabel.hide()
                    binding.rvStore.hide()
                    binding.ivSeeAllStore.hide()
                }
            }
            // Handle error case if store fetched failed
            handleResult(this, distributionState.networkState)
        } else if (distributionState is DistributionState.Success) {
            val distributors = distributionState.distributors
            // A null or empty list hides the section.
            if (distributors.isNullOrEmpty()) {
                binding.tvStoreLabel.hide()
                binding.rvStore.hide()
                binding.ivSeeAllStore.hide()
            } else {
                binding.tvStoreLabel.show()
                binding.rvStore.show()
                binding.ivSeeAllStore.show()

                // Tapping a distributor opens the store list with it under the "distributor" key,
                // the same key openStoreList uses.
                val adapter = DistributorAdapter(onClick = { distributor ->
                    navController.navigateTo(R.id.action_detailPrireTra_to_storeList, bundleOf("distributor" to distributor))
                })

                binding.rvStore.adapter = adapter
                val topDistributors = distributors.take(5)
                adapter.distributors = topDistributors

                if (distributors.size > 5) {
                    binding.ivSeeAllStore.show()
                    binding.tvSeeAll.show()
                } else {
                    binding.ivSeeAllStore.hide()
                    binding.tvSeeAll.hide()
                }
                adapter.distributors = topDistributors
                // "See all" passes every distributor, not only the five shown in the list.
                binding.ivSeeAllStore.setOnClickListener { openDistributionChannel(distributors) }
                binding.tvSeeAll.setOnClickListener { binding.ivSeeAllStore.callOnClick() }
            }
        } else {
            binding.tvStoreLabel.hide()
            binding.rvStore.hide()
            binding.ivSeeAllStore.hide()
        }
    }

    private fun openStoreList() {
        val state = viewModel.detail.value

        // If the state has moved on from StoreLoad or holds no distributor, the tap does nothing.
        if (state !is DistributionState.StoreLoad) return

        val distributor = state.distributor ?: return

        navController.navigateTo(R.id.action_detailPrireTra_to_storeList, bundleOf("distributor" to distributor))
    }

    /**
     * DistributionChannelFragment.createArguments packs the full list for the channel screen.
     */
    private fun openDistributionChannel(data: List<CardDetail.Program.Distributor>) {
        val bundle = DistributionChannelFragment.createArguments(data)
        navController.navigateTo(R.id.action_detailPrireTraFragment_to_distributionChannelFragment2, bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PrireTraBinding2.inflate(inflater, container, false)
        // Lock state is read once at inflation; a later pending status hides the approval panel.
        if (viewModel.prireTra?.isLocked == true) {
            binding.clApproval.show()
        } else {
            binding.clApproval.hide()
        }

        viewModel.detailResponseX.observe(viewLifecycleOwner) {
            bindDetail(binding, it)
        }
        viewModel.detail.observe(viewLifecycleOwner) {
            bindStores(binding, it)
        }
        return binding.root
    }
}
