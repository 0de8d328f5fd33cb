/*
 * Shows the detail screen for one reward: image, title, minimum-transaction terms, HTML gift
 * terms, order details for on-hold orders, an action button and a list of stores where it can be
 * redeemed. The view model is built from the fragment's arguments, which `createArgs` produces.
 * Three LiveData streams (loading, detail result, store items) each drive their own bind method
 * against one inflated binding. `loadDetail` starts the first fetch from `onCreateView`.
 * Pull-to-refresh and a one-shot secure-preference flag checked in `onResume` trigger later
 * reloads.
 */
package com.eldarel.wallet.ui.home.detail.garmeVio.detail

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.wallet.api.Resource
import app.binding.GarmeVioDetailBinding
import com.eldarel.common.model.network.response.GarmeVioDetailResponse
import com.eldarel.common.model.network.response.GarmeVioListResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.navigateToStore
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.home.detail.garmeVio.widget.OnHoldButton
import com.eldarel.wallet.ui.home.detail.garmeVio.widget.UseRewardButton
import distribution.state.DistributionState
import garmevio.detail.GarmeVioViewModel
import navigation.GarmeVioNavigation
import app.store.StoreListAdapter
import app.analytics.AnalyticsTracker
import app.analytics.DateUtils
import app.analytics.copyToClipboard
import app.analytics.dpToPxInt
import app.analytics.hide
import app.analytics.loadRoundedImage
import app.analytics.toHtml as parseHtml
import app.analytics.show
import app.analytics.showError
import app.analytics.showToast

class GarmeVioDetailFragment : BaseFragment2(R.layout.fragment_dynamic_reward_detail) {

    /**
     * Built lazily from `cardDetail.value` at first access, so later changes to the card detail do
     * not reach this cached analytics bundle.
     */
    private val argsBundleLazy = lazy {
        AnalyticsTracker.BundleFactory.cardDetailBundle(viewModel.cardDetail.value)
    }
    private val argsBundle by argsBundleLazy

    /**
     * The view model is scoped to this fragment's own `viewModelStore`, and the factory ignores
     * `modelClass`. `requireArguments()` throws if the fragment was created without arguments.
     */
    private val viewModelLazy = createViewModelLazy(GarmeVioViewModel::class, { viewModelStore }, {
        object : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return GarmeVioViewModel(requireArguments()) as T
            }
        }
    })

    val viewModel by viewModelLazy

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = GarmeVioDetailBinding.inflate(inflater, container, false)
        val context = binding.root.context

        // Set once when the view is created, from the view model's reward at that moment.
        binding.expiryText.text = viewModel.reward.formatExpiry(context)

        binding.backButton.setOnClickListener { view -> onBackClick(this, view) }
        // Lets links inside the HTML terms set in `bindDetail` respond to taps.
        binding.egiftTermsText.movementMethod = LinkMovementMethod.getInstance()

        binding.storeList.layoutManager = LinearLayoutManager(context)
        val adapter = StoreListAdapter { store -> navigateToStore(store) }
        binding.storeList.adapter = adapter

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            bindLoading(binding, this, context, isLoading)
        }
        viewModel.detailResult.observe(viewLifecycleOwner) { res ->
            bindDetail(binding, this, context, res)
        }
        viewModel.storeItems.observe(viewLifecycleOwner) { res ->
            bindStoreList(binding, adapter, this, res)
        }

        // Only the detail load is started here. The store list arrives through `storeItems`, and
        // `onResume` additionally calls `doRequest` when forced.
        viewModel.loadDetail()

        binding.refreshLayout.setOnRefreshListener { refreshDetail(this) }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        val securePrefs = requireActivity().application.let { it as TadaApp }.securePrefs
        // The flag works as a one-shot signal. It is removed before reloading, so each time it is
        // set it causes exactly one reload of both the detail and the request.
        if (securePrefs.getBoolean(PrefKey.FORCE_REFRESH_CARD.toString(), false)) {
            securePrefs.edit {
                remove(PrefKey.FORCE_REFRESH_CARD.toString())
            }
            viewModel.loadDetail()
            viewModel.doRequest()
        }
    }

    private fun onBackClick(fragment: GarmeVioDetailFragment, view: View) {
        fragment.activity?.onBackPressed()
    }

    /**
     * Copies nothing when `orderId` is null, but the success toast is shown either way.
     */
    private fun onCopyOrderClick(detail: GarmeVioListResponse.OrderDetail, fragment: GarmeVioDetailFragment, view: View) {
        detail.orderId?.let { it.copyToClipboard(view.context) }
        fragment.showToast(getString(R.string.message_copy_success))
    }

    private fun refreshDetail(fragment: GarmeVioDetailFragment) {
        fragment.viewModel.loadDetail()
    }

    /**
     * While loading, the refresh spinner shows and both the bottom bar and the expiry text are
     * hidden. Once loading ends, the bottom bar is rebuilt from the view model's current reward
     * and order detail.
     */
    private fun bindLoading(
        binding: GarmeVioDetailBinding,
        fragment: GarmeVioDetailFragment,
        context: Context,
        isLoading: Boolean
    ) {
        // Refresh
        if (isLoading) {
            binding.refreshLayout.isRefreshing = true
            binding.bottomLayout.hide()
            binding.expiryText.hide()
        } else {
            binding.refreshLayout.isRefreshing = false
            binding.bottomLayout.show()
            binding.expiryText.show()

            val reward = fragment.viewModel.reward
            // Clearing first keeps repeated loads from stacking one button per load.
            binding.bottomLayout.removeAllViews()
            val orderDetail = fragment.viewModel.orderDetail
            val orderUrl = orderDetail?.url
            // On hold with an order URL gives cancel and continue actions. On hold without a URL
            // gives a disabled button labelled as already used.
            if (reward.status == "on_hold") {
                if (orderUrl != null) {
                    val btn = OnHoldButton(context)
                    btn.setCancelClickListener {
                        // The card id is read at click time. If no card detail is loaded by then,
                        // the tap does nothing.
                        val cardId = fragment.viewModel.cardDetail.value?.card?.id ?: return@setCancelClickListener
                        GarmeVioNavigation.cancelOrder(fragment, cardId)
                    }
                    btn.setContinueClickListener {
                        GarmeVioNavigation.openWebView(fragment, orderUrl)
                    }
                    binding.bottomLayout.addView(btn)
                } else {
                    val btn = UseRewardButton(context)
                    btn.isEnabled = false
                    btn.setLabel(getString(R.string.label_pdr_reward_already_used))
                    binding.bottomLayout.addView(btn)
                }
            } else {
                // A redeemable reward gets a button that is disabled, with an available-tomorrow
                // label, when it was already used today. A null label is passed when the button is
                // enabled. A reward that is not redeemable leaves the bar hidden.
                if (reward.isRedeemable) {
                    val btn = UseRewardButton(context)
                    val isEnabled = !reward.isUsedToday
                    btn.isEnabled = isEnabled
                    if (isEnabled) {
                        btn.setLabel(null)
                    } else {
                        btn.setLabel(getString(R.string.label_pdr_reward_available_tomorrow))
                    }

                    val cardDetail = fragment.viewModel.cardDetail.value
                    // Without a loaded card detail, the button is built but never added, so the
                    // bar stays empty.
                    if (cardDetail != null) {
                        btn.setOnClickListener {
                            // The reward is re-read on click, while `cardDetail` was captured when
                            // the button was bound.
                            val currentReward = fragment.viewModel.reward
                            GarmeVioNavigation.useReward(fragment, cardDetail, currentReward)
                        }
                        binding.bottomLayout.addView(btn)
                    }
                } else {
                    binding.bottomLayout.hide()
                }
            }
        }
    }

    private fun bindDetail(
        binding: GarmeVioDetailBinding,
        fragment: GarmeVioDetailFragment,
        context: Context,
        res: Resource<GarmeVioDetailResponse>
    ) {
        when (res) {
            is Resource.Success -> {
                binding.bottomLayout.show()
                binding.expiryText.show()

                val detailRes = res.data
                // A fresh bundle is used so adding `pdr_id` and `pdr_name` never changes the
                // cached `argsBundle`.
                val args = Bundle()
                args.putAll(fragment.argsBundle)
                detailRes.reward?.let { reward ->
                    args.putInt("pdr_id", reward.id ?: 0)
                    if (!reward.name.isNullOrBlank()) {
                        args.putString("pdr_name", reward.name)
                    }
                }
                AnalyticsTracker.instance.trackScreen(
                    fragment.requireActivity(),
                    "Dynamic Reward Detail",
                    args
                )

                binding.rewardImage.loadRoundedImage(detailRes.reward?.imageUrl, 6.dpToPxInt())
                binding.titleText.text = detailRes.reward?.name

                var terms = detailRes.reward?.minTransaction
                // Only this exact server string is swapped for the localized no-minimum label. Any
                // other value, including null, is shown as-is.
                if (terms == "Min. Transaction Rp 0") {
                    terms = context.getString(R.string.lable_no_min_transaction)
                }
                binding.termsText.text = terms

                val egiftMaster = detailRes.egiftProgram?.egiftMaster
                val newTerms = egiftMaster?.terms
                // The gift terms and their title are shown together only when the terms contain
                // non-blank text, which is then rendered as HTML.
                if (!newTerms.isNullOrBlank()) {
                    binding.egiftTermsText.show()
                    binding.termsTitleText.show()
                    binding.egiftTermsText.text = parseHtml(newTerms)
                } else {
                    binding.egiftTermsText.hide()
                    binding.termsTitleText.hide()
                }

                val detail = fragment.viewModel.orderDetail
                val orderUrl = detail?.url
                // The order block needs all three: an order detail, a URL on it, and a detail
                // response whose reward status is on hold. Otherwise the whole block is hidden.
                if (detail != null && orderUrl != null && detailRes.reward?.status == "on_hold") {
                    binding.orderDetailLayout.show()
                    binding.orderIdText.text = detail.orderId
                    binding.usedAtText.text = detail.usedAt
                    val date = DateUtils
                        .formatDateTime(context, detail.createdAt)
                    binding.usedDateText.text = date
                    // Rebinding on each success points the copy button at the latest order detail.
                    binding.copyButton.setOnClickListener { view ->
                        onCopyOrderClick(detail, fragment, view)
                    }
                } else {
                    binding.orderDetailLayout.hide()
                }
            }
            else -> {
                // Any non-success resource, such as loading or error, is handed to `showError`.
                fragment.showError(res)
            }
        }
    }

    private fun bindStoreList(
        binding: GarmeVioDetailBinding,
        adapter: StoreListAdapter,
        fragment: GarmeVioDetailFragment,
        res: DistributionState?
    ) {
        // A null state before any store data arrives leaves the views untouched.
        if (res == null) {
            return
        }

        // `Empty` hides both the "can redeem at" header and the list. Every other state makes the
        // list visible, while the header is decided below only for a loaded list.
        when (res) {
            is DistributionState.Empty -> {
                binding.canRedeemAtText.hide()
                binding.storeList.hide()
            }
            else -> {
                binding.storeList.show()
            }
        }

        when (res) {
            is DistributionState.StoreLoad -> {
                when (res.networkState) {
                    is Resource.Success -> {
                        // Stores with an invalid address are dropped. For example, 3 stores with 1
                        // invalid show 2 rows and the header, while 1 store with 1 invalid shows
                        // no rows and hides the header.
                        val stores = res.networkState.data
                            .filter { store -> store.isAddressValid() }
                        adapter.stores = stores
                        if (stores.isEmpty()) {
                            binding.canRedeemAtText.hide()
                        } else {
                            binding.canRedeemAtText.show()
                        }
                    }
                    else -> {
                        fragment.showError(res.networkState)
                    }
                }
                fragment.showError(res.networkState)
            }
            else -> {}
        }
    }

    companion object {

        private const val ARG_CARD_ID = " arg-card_id"
        private const val ARG_REWARD = "arg-reward"
        private const val ARG_ORDER_DETAIL = "arg-order_detail"

        /**
         * Packs the card id, the reward and the optional order detail under the keys above.
         * `bundleOf` throws for value types a Bundle cannot hold, so `reward` and `orderDetail`
         * must be of a storable type.
         */
        fun createArgs(
            cardId: Int,
            reward: CardDetail.GarmeVioEntity.GarmeVio,
            orderDetail: GarmeVioListResponse.OrderDetail?,
        ) = bundleOf(
            ARG_CARD_ID to cardId,
            ARG_REWARD to reward,
            ARG_ORDER_DETAIL to orderDetail
        )
    }
}
