/*
 * Shows one subscription package variant with its image, name, an HTML description in a WebView,
 * and a price, plus a button that starts checkout for a phone number passed in the arguments. The
 * item, variant and phone number come from arguments built by createArguments. The nested
 * ViewModel uses the catalog repository of the activity-shared CatalogViewModel. Its priceFor
 * LiveData drives the price label, and createCheckoutItem builds a cart item on the IO dispatcher
 * and returns it on the main thread. Checkout is then handed to CatalogActivity, so the fragment
 * must be hosted by that activity.
 */
package com.eldarel.catalog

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
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.analytics.PlainNumberFormatter
import app.analytics.hide
import app.analytics.lazyViewModel
import app.analytics.loadImage
import app.analytics.show
import app.analytics.showToast
import app.binding2.SubscriptionPackageDetailBinding
import app.catalog.CatalogRepo
import checkout.CheckoutItemBuilder as CartItemFactory
import app.analytics.StringUtils as HtmlFormatter
import app.miles.CartItem
import catalog.CatalogType
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.model.PhoneNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SubscriptionPackageDetailFragment :
    BaseFragment2(R.layout.fragment_subscription_package_detail) {
    val catalogViewModel: CatalogViewModel by sharedViewModel()
    /**
     * Read on first access; the !! throws if the arguments lack the item, which createArguments
     * always supplies.
     */
    private val item by lazy {
        requireArguments().getParcelable<Item>(ARG_ITEM)!!
    }
    private val itemVariant by lazy {
        requireArguments().getParcelable<Item.Variant>(ARG_VARIANT)!!
    }
    /**
     * Built from the shared CatalogViewModel plus this fragment's own item and variant, so each
     * package screen gets its own checkout state.
     */
    val checkoutViewModel by lazyViewModel { ViewModel(catalogViewModel, item, itemVariant)}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = SubscriptionPackageDetailBinding.inflate(inflater, container, false)
        // The toolbar shows the item's name.
        val title = checkoutViewModel.item.name
        b.root.initToolbar(title)
        b.ivItem.loadImage(itemVariant.imageUrl)
        b.tvTitle.text = itemVariant.name
        // The variant's description takes priority, and the item's description is the fallback; if
        // both are null or blank, the whole description section is hidden.
        val description = itemVariant.description ?: checkoutViewModel.item.description
        if (!description.isNullOrBlank()) {
            b.lbDescription.show()
            b.wvDescription.show()
            b.wvDescription.apply {
                loadDataWithBaseURL(
                    null,
                    "<!DOCTYPE html>\n<html>\n  <head>\n    <title></title>\n    <style>\n@font-face {            font-family: MyFont;           src: url('file:///android_asset/source_sans_pro.ttf')       }       body {           font-family: MyFont;           font-size: 16px;       }      img{\n        max-width: 100%;height:auto;overflow:hidden;\n      }\n    </style>\n  </head>\n  <body><div class='wrapper'>"
                        + HtmlFormatter.rewriteToHtml(description) + "</div></body>\n</html>",
                    "text/html",
                    "UTF-8",
                    null
                )
                // Lets the page load file: URLs such as the bundled font referenced in the HTML
                // template.
                settings.allowFileAccess = true
                scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                // Links in the description open in an external app.
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // No installed app handles this link; stay on the description.
                        }
                        // Returning true tells the WebView the URL was handled, so the description
                        // never navigates away, even when no app opened the link.
                        return true
                    }
                }
            }
        } else {
            b.lbDescription.hide()
            b.wvDescription.hide()
        }
        b.btnNext.setOnClickListener {
            // Read at click time rather than eagerly; the !! assumes the argument came from
            // createArguments.
            val phoneNumber = requireArguments().getParcelable<PhoneNumber>(ARG_PHONE)!!
            startCheckout(phoneNumber)
        }
        checkoutViewModel.priceFor(catalogViewModel.isBuy).observe(viewLifecycleOwner) {
            bindPrice(b, it)
        }
        return b.root
    }

    private fun startCheckout(phoneNumber: PhoneNumber) {
        // createCheckoutItem returns without calling back when the card detail is null, which
        // would leave the loader showing, so that case is rejected here before the loader appears.
        if (checkoutViewModel.repository.cardDetail.value == null) {
            showToast(com.eldarel.tsumoro.R.string.something_went_wrong)
            return
        }
        loader?.show()
        // The loader is dismissed on both branches of the callback; checkout does not start until
        // the card detail is loaded.
        checkoutViewModel.createCheckoutItem { item, cardDetail ->
            if (item == null) {
                showToast(com.eldarel.tsumoro.R.string.something_went_wrong)
                loader?.dismiss()
            } else {
                (requireActivity() as CatalogActivity).startCheckoutForItem(item, cardDetail.customCheckoutField == null, phoneNumber.value, phoneNumber.countryCode,true)
                loader?.dismiss()
            }
        }
    }

    class ViewModel(
        catalogVm: CatalogViewModel,
        val item: Item,
        val variant: Item.Variant
    ) : BaseViewModel() {
        private val catalogMode = catalogVm.catalogType
        internal val repository = catalogVm.catalogRepo
        /**
         * A single LiveData instance: createCheckoutItem reads a snapshot of its value, while
         * priceFor observes its changes.
         */
        private val cardDetailLive = repository.cardDetail

        fun createCheckoutItem(function: (CartItem?, CardDetail) -> Unit) {
            val cardDetail = cardDetailLive.value ?: return
            // Loading the store and the cart items runs on the IO dispatcher; the nested launch on
            // Main delivers the result so the callback can touch views.
            scope.launch(Dispatchers.IO) {
                val store = repository.catalogStore
                val storeId = store?.id
                val allCartItems = repository.loadCartItems()
                // Always quantity 1 with CatalogType.REDEEM; the existing cart items and store id
                // set the maximum quantity.
                val cartItem = CartItemFactory.build(
                    item, variant, 1, cardDetail, emptyList(),
                    catalogType = CatalogType.REDEEM, storeId = storeId, maxQuantity = CatalogRepo.maxQuantityFor(
                        item, variant, allCartItems, storeId.toString()
                    )
                )
                launch(Dispatchers.Main) {
                    function(cartItem, cardDetail)
                }
            }
        }

        fun priceFor(isBuy: Boolean): LiveData<Double?> {
            return cardDetailLive.map { cardDetail ->
                val condition = cardDetail?.conditions
                // For example, with a point-program condition and isBuy false, the variant's
                // pointProgram value is shown; when the card detail is null or isBuy is true, its
                // price is shown.
                if (condition != null && condition.isPointProgram && !isBuy) {
                    variant.pointProgram
                } else {
                    variant.price
                }
            }
        }
    }

    companion object {
        private const val ARG_ITEM = "arg_item"
        private const val ARG_VARIANT = "arg_variant"
        private const val ARG_PHONE = "arg_phone"

        /**
         * All three values must be Parcelable, because the fragment reads them back with
         * getParcelable.
         */
        fun createArguments(item: Item, variant: Item.Variant, phoneNumber: PhoneNumber): Bundle {
            return bundleOf(
                ARG_ITEM to item,
                ARG_VARIANT to variant,
                ARG_PHONE to phoneNumber
            )
        }

        private fun bindPrice(b: SubscriptionPackageDetailBinding, price: Double?) {
            // A null price shows "0" rather than leaving the label empty.
            b.tvTotalPrice.text = if (price == null) "0" else PlainNumberFormatter.format(price)
        }
    }
}
