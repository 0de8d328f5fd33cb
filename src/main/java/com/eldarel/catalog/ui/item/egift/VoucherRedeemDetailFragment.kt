/*
 * Shows the detail screen for one catalog voucher item: an image pager, an HTML description,
 * terms, stock, price, quantity and accepting stores, with buy-now and add-to-cart actions. The
 * item comes in as a Parcelable argument and seeds an ItemViewModel scoped to this fragment.
 * onViewCreated wires every view once, then LiveData observers on that view model keep the price,
 * buy limit, buttons, stock state, cart badge and store list up to date. The first variant and
 * quantity 1 are set on the view model before the observers attach, so the selectedQuantity
 * observer first receives 1. Add-to-cart goes through a delegated host object, and buy-now hands a
 * built cart item to the hosting CatalogActivity.
 */
package com.eldarel.catalog.ui.item.egift

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.catalog.databinding.FragmentVoucherRedeemDetailBinding
import com.eldarel.catalog.ui.item.ItemViewModel
import com.eldarel.tsumoro.R as AppR
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.navigateToStore
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.db.cache.entity.Store
import com.eldarel.wallet.ui.common.ImageZoomActivity
import com.eldarel.wallet.ui.common.store.StoreListBottomSheetFragment
import com.eldarel.wallet.ui.common.voucher.WebContentBottomSheet
import com.eldarel.wallet.utils.view.viewBinding
import app.binding.TabsBinding
import app.carddetail.toStore
import app.format.NumberFormatter
import app.wallet.api.Resource
import app.analytics.PriceFormatter
import app.analytics.PlainNumberFormatter
import app.analytics.hide
import app.analytics.show
import app.analytics.showError
import app.analytics.showToast
import app.analytics.toHtml as toSpanned
import adapter.ImageAdapter
import store.StoreListAdapter
import org.koin.core.KoinComponent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Needs a non-null Item argument stored under ARG_ITEM; if it is missing, the view model factory
 * throws on first access.
 */
class VoucherRedeemDetailFragment : BaseFragment2(R.layout.fragment_voucher_redeem_detail), KoinComponent {

    /**
     * Lazily builds a redeem.AddToCartHost that forwards every member to a VoucherRedeemDetailHost
     * wrapping this fragment; it is created on the first add-to-cart tap.
     */
    private val itemAdapter by lazy {
        object : redeem.AddToCartHost by VoucherRedeemDetailHost(this@VoucherRedeemDetailFragment) {
        }
    }
    /**
     * Activity-scoped view model obtained through Koin, so other fragments of the same activity
     * share the same instance.
     */
    internal val catalogHost: CatalogViewModel by sharedViewModel()

    private val binding by viewBinding(FragmentVoucherRedeemDetailBinding::bind)

    /**
     * The argument is read only when the view model is first requested. The unchecked cast holds
     * because this delegate only ever asks the factory for ItemViewModel.
     */
    internal val viewModel: ItemViewModel by viewModels {
        val item = requireArguments().getParcelable<Item>(ARG_ITEM)!!
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ItemViewModel(item) as T
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the toolbar's top padding with the system window top inset so it sits below the
        // status bar. Consuming the insets keeps them from being applied again further down the
        // view tree.
        binding.toolbarLayout.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(v.paddingStart, insets.systemWindowInsetTop, v.paddingEnd, v.paddingBottom)
            insets.consumeSystemWindowInsets()
        }
        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.cartButton.setOnClickListener { openCart() }
        val options = viewModel.options
        // The click callback's argument is passed to ImageZoomActivity together with the URLs of
        // all options, so the zoom screen gets the whole image list.
        val imageAdapter = ImageAdapter {
            val intent = ImageZoomActivity.createIntent(
                binding.root.context,
                options.map { option -> option.url },
                it
            )
            startActivity(intent)
        }
        binding.imagePager.adapter = imageAdapter
        val imageTabViewBinding =
            TabsBinding.bind(binding.root.findViewById<View>(R.id.lytImageTab))
        // Links the tab row to the pager. The empty configuration lambda leaves every tab without
        // text or icon.
        val mediator = TabLayoutMediator(
            imageTabViewBinding.tabLayout,
            binding.imagePager,
        ) { tab, position ->
            // Do nothing
        }
        mediator.attach()
        // With 3 options the tab row is shown; with 0 or 1 option it is hidden, because there is
        // nothing to page through.
        if (options.size > 1) {
            show(imageTabViewBinding.tabLayout)
        } else {
            hide(imageTabViewBinding.tabLayout)
        }
        imageAdapter.submitList(options)
        binding.titleText.text = viewModel.item.title
        val description = viewModel.item.description
        if (!description.isNullOrBlank()) {
            show(binding.lytOverview)

            // The description is shown in a WebView that has file access turned off.
            binding.descriptionWebView.settings.allowFileAccess = false
            binding.descriptionWebView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            // Every link the description tries to open is handed to an outside app through
            // ACTION_VIEW. Returning true stops the WebView from loading the link itself, even
            // when no app can handle it.
            binding.descriptionWebView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String
                ): Boolean {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        startActivity(i)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles this link; stay on the description.
                    }
                    return true
                }
            }
            // Wraps the description in a full HTML page with a font face and an image width cap,
            // so images fit the view's width. Links are rewritten by NumberFormatter.rewriteHrefs
            // before the description is inserted.
            val html =
                "<!DOCTYPE html>\n<html>\n  <head>\n    <title></title>\n    <style>\n@font-face {            font-family: MyFont;           src: url('file:///android_asset/source_sans_pro.ttf')       }       body {           font-family: MyFont;           font-size: 16px;       }      img{\n        max-width: 100%;height:auto;overflow:hidden;\n      }\n    </style>\n  </head>\n  <body><div class='wrapper'>" +
                    NumberFormatter.rewriteHrefs(description) + "</div></body>\n</html>"
            binding.descriptionWebView.loadDataWithBaseURL(
                null,
                html,
                "text/html",
                "UTF-8",
                null
            )
        } else {
            hide(binding.lytOverview)
        }
        // Picks the first variant, or null when the item has no variants, and starts the quantity
        // at 1.
        viewModel.selectedVariant.value = viewModel.item.variants?.firstOrNull()
        viewModel.selectedQuantity.value = 1

        // The terms and stock below are read once from this first variant; later changes to
        // selectedVariant do not update them here.
        val eVoucherProperty = viewModel.selectedVariant.value?.eVoucherProperty
        val term = eVoucherProperty?.term
        if (term.isNullOrBlank()) {
            hide(binding.lytTnc)
        } else {
            show(binding.lytTnc)
            val content = toSpanned(term)
            binding.tncText.text = content
            // Posting waits until tncText has been laid out, so updateSeeAllTnc can read its
            // layout.
            binding.tncText.post {
                updateSeeAllTnc(content)
            }
        }
        // This listener is set even when the terms section is hidden; a null term reaches
        // openTermsSheet, which turns it into an empty string.
        binding.tvSeeAllTnc.setOnClickListener {
            openTermsSheet(term)
        }
        val stock = viewModel.selectedVariant.value?.stock
        // The stock line appears only when stock exists and isLimited is true; a null stock hides
        // it.
        if (stock?.isLimited == true) {
            binding.tvStock.text = String.format(
                resources.getString(AppR.string.label_item_stock),
                stock.quantity.toString()
            )
            show(binding.tvStock)
        } else {
            hide(binding.tvStock)
        }
        binding.quantityCounter.value = viewModel.selectedQuantity.value
        // allowEmpty lets the counter's value become null, and both click handlers treat null as
        // 0.
        binding.quantityCounter.allowEmpty = true
        // Each change goes back into selectedQuantity, whose observer then recomputes the buy
        // button.
        binding.quantityCounter.setValueChangeListener {
            viewModel.selectedQuantity.value = it
        }
        binding.btBuyNow.setOnClickListener {
            onBuyNowClick()
        }
        val storeAdapter = StoreListAdapter {
            navigateToStore(it)
        }
        binding.storeNearList.adapter = storeAdapter
        viewModel.availableStock.observe(viewLifecycleOwner) {
            updateBuyLimit(it)
        }
        viewModel.priceResult.observe(viewLifecycleOwner) { value ->
            updatePrice(value)
        }
        viewModel.totalPriceResult.observe(viewLifecycleOwner) { price ->
            updateTitle(price)
        }
        viewModel.selectedQuantity.observe(viewLifecycleOwner) {
            updateBuyButton(it)
        }
        viewModel.stockState.observe(viewLifecycleOwner) { value ->
            updateItemState(value)
        }
        viewModel.cartCount.observe(viewLifecycleOwner) {
            updateCartBadge(it)
        }
        // A null resource is ignored. On success the stores are converted and at most five are
        // listed. For example, with 8 stores the list shows 5, and "see all" opens a sheet with
        // all 8.
        viewModel.storesRequest.observe(viewLifecycleOwner) { data ->
            data?.let {
                when (it) {
                    is Resource.Success -> {
                        val stores = it.data.map { store ->
                            store.toStore(null)
                        }
                        if (stores.isEmpty()) {
                            hide(binding.lytStoreAcceptence)
                        } else {
                            storeAdapter.submitList(stores.take(5))
                            show(binding.lytStoreAcceptence)
                            if (stores.size > 5) {
                                show(binding.tvStoreNearSeeAll)
                                binding.tvStoreNearSeeAll.setOnClickListener {
                                    openStoreSheet(stores)
                                }
                            } else {
                                hide(binding.tvStoreNearSeeAll)
                            }
                        }
                    }

                    else -> {
                        // On any non-success result the error goes through showError. An error
                        // whose message is exactly "store not found" hides the store section
                        // instead of showing the error.
                        showError(it) { error ->
                            if (error?.message.equals("store not found")) {
                                hide(binding.lytStoreAcceptence)
                            } else {
                                showError(it)
                            }
                        }
                    }
                }
            }
        }
        binding.addCartButton.setOnClickListener {
            onAddToCartClick()
        }
    }

    /**
     * Writes the total price into totalPriceText. A null price leaves the previous text in place.
     */
    private fun updateTitle(price: ItemViewModel.Price?) {
        price?.let { data: ItemViewModel.Price ->
            binding.totalPriceText.text = PriceFormatter.formatPrice(
                data.info.isPointProgram,
                data.info.isStamps,
                data.price,
                data.info.currency,
                data.info.decimal,
            )
        }
    }

    /**
     * A null availableStock counts as 100. For example, quantity 2 with stock 0 disables the
     * button and shows the purchase-limit label. Quantity 0 with stock 5 disables it but keeps the
     * buy-now or redeem label, depending on isBuyMode.
     */
    private fun updateBuyButton(quantity: Int?) {
        if (quantity == null) {
            return
        }
        val maxQuantity = viewModel.availableStock.value ?: 100
        val enable = quantity > 0 && maxQuantity > 0
        binding.btBuyNow.isEnabled = enable
        binding.btBuyNow.setText(
            if (maxQuantity <= 0 && !enable) {
                AppR.string.button_reach_purchase_limit
            } else if (viewModel.isBuyMode()) {
                AppR.string.button_buy_now
            } else {
                AppR.string.button_redeem
            }
        )
    }

    /**
     * Both this method and updateBuyButton set btBuyNow.isEnabled, so whichever observer fires
     * last decides the result. A null state changes nothing.
     */
    private fun updateItemState(state: ItemViewModel.StockState?) {
        if (state == null) {
            return
        }
        state.let { itemState ->
            when (itemState) {
                ItemViewModel.StockState.InStock -> {
                    binding.addCartButton.isEnabled = true
                    binding.btBuyNow.isEnabled = true
                    binding.quantityCounter.isEnabled = true
                    binding.progressBar.hideLoading()
                    binding.addCartButton.setText(AppR.string.label_add_to_cart)
                    // For a fixed-price variant the total group stays hidden; otherwise it is
                    // shown.
                    if (viewModel.selectedVariant.value?.isFixedPrice == true) {
                        hide(binding.gTotal)
                    } else {
                        show(binding.gTotal)
                    }
                    show(binding.btBuyNow)
                    hide(binding.llWarning)
                }

                ItemViewModel.StockState.NotLoaded -> {
                    binding.addCartButton.isEnabled = false
                    binding.btBuyNow.isEnabled = false
                    binding.quantityCounter.isEnabled = false
                    hide(binding.gTotal)
                    hide(binding.btBuyNow)
                    binding.progressBar.showLoading()
                }

                is ItemViewModel.StockState.Unavailable -> {
                    binding.addCartButton.isEnabled = false
                    binding.btBuyNow.isEnabled = false
                    binding.quantityCounter.isEnabled = false
                    binding.progressBar.hideLoading()
                    when (itemState) {
                        ItemViewModel.StockState.Unavailable.OutOfStock -> {
                            hide(binding.btBuyNow)
                            hide(binding.gTotal)
                            binding.addCartButton.setText(AppR.string.label_out_of_stock)
                        }

                        // NoStores only shows the warning; it leaves the buy button's visibility
                        // and the cart button's label as they were.
                        ItemViewModel.StockState.Unavailable.NoStores -> {
                            show(binding.llWarning)
                        }
                    }
                }
            }
        }
    }

    /**
     * The badge is hidden only when the count is exactly 0; any other value is shown as text.
     */
    private fun updateCartBadge(cartCount: Int?) {
        binding.countCartText.text = cartCount.toString()
        binding.countCartText.visibility =
            if (cartCount == 0) View.GONE else View.VISIBLE
    }

    private fun openStoreSheet(stores: List<Store>) {
        navigate(
            R.id.action_voucherRedeemDetailFragment_to_storeAcceptanceBottomSheetFragment,
            StoreListBottomSheetFragment.createArguments(stores)
        )
    }

    /**
     * A null counter value becomes 0 and shows the minimum-quantity toast. Otherwise the button
     * stays disabled until addToCart invokes its callback, which blocks repeated taps while the
     * request runs.
     */
    private fun onAddToCartClick() {
        val quantity = binding.quantityCounter.value ?: 0
        if (quantity >= 1) {
            binding.addCartButton.isEnabled = false

            itemAdapter.addToCart(quantity) {
                binding.addCartButton.isEnabled = true
            }
        } else {
            showToast(AppR.string.minimum_quantity)
        }
    }

    private fun openCart() {
        navigate(
            R.id.action_voucherRedeemDetailFragment_to_cartFragment
        )
    }

    /**
     * The full content is compared with the text that the laid-out view holds. If they differ, for
     * example because the view shortened the text, the see-all link is shown. The movement method
     * makes links inside the terms clickable.
     */
    private fun updateSeeAllTnc(content: Spanned) {
        if (content.toString() != binding.tncText.layout.text
                .toString()
        ) {
            show(binding.tvSeeAllTnc)
        } else {
            hide(binding.tvSeeAllTnc)
        }
        binding.tncText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun openTermsSheet(content: String?) {
        navigate(
            R.id.action_voucherRedeemDetailFragment_to_termsConditionBottomSheet,
            WebContentBottomSheet.createArguments(
                content.orEmpty(),
                getString(AppR.string.label_terms_and_condition),
            )
        )
    }

    /**
     * A null counter value counts as 0. A null cart item from the view model shows a generic error
     * toast. The cast means this fragment must be hosted by CatalogActivity.
     */
    private fun onBuyNowClick() {
        val quantity = binding.quantityCounter.value ?: 0
        if (quantity > 0) {
            val item = viewModel.buildCartItem(quantity)
            if (item == null) {
                showToast(AppR.string.something_went_wrong)
                return
            }
            (requireActivity() as CatalogActivity).startCheckoutForItem(item)
        } else {
            showToast(AppR.string.minimum_quantity)
        }
    }

    /**
     * A null limit sets the counter's maximum to 100 and hides the remaining-quantity label. The
     * minimum of 0 lets the counter reach zero, which the click handlers then reject.
     */
    private fun updateBuyLimit(limit: Int?) {
        binding.quantityCounter.maxValue = limit ?: 100
        binding.quantityCounter.minValue = 0
        if (limit != null) {
            show(binding.tvBuylimit)
            binding.tvBuylimit.text = String.format(
                getString(AppR.string.quantity_remaining),
                PlainNumberFormatter.formatQuantity(limit)
            )
        } else {
            hide(binding.tvBuylimit)
        }
    }

    /**
     * A null price hides the unit price view instead of leaving stale text.
     */
    private fun updatePrice(price: ItemViewModel.Price?) {
        if (price != null) {
            show(binding.tvPrice)
            binding.tvPrice.text =
                PriceFormatter.formatPrice(
                    price.info.isPointProgram,
                    price.info.isStamps,
                    price.price,
                    price.info.currency,
                    price.info.decimal,
                )
        } else {
            hide(binding.tvPrice)
        }
    }

    companion object {
        /**
         * Bundle key under which callers must put the Item parcelable.
         */
        const val ARG_ITEM = "arg_item"
    }
}
