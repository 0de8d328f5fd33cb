/*
 * Shows a bottom sheet for one phone data package variant, with its name, its price, an HTML
 * description in a WebView, and a pay button. The variant arrives in the arguments made by
 * createArguments. A view model scoped to the navigation graph's back stack entry holds the
 * entered phone number, and it is shared with the graph's other screens. Tapping pay records the
 * number, asks the view model for a checkout item, and hands the result to CatalogActivity. A
 * loading dialog covers that wait, and the view model's busy flag disables the button meanwhile.
 */
package com.eldarel.catalog.ui.item.redeem.dataPackage

import app.catalog.catalogPrice
import com.eldarel.wallet.model.TadaCurrency
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.catalog.CatalogActivity
import com.eldarel.tsumoro.R
import com.eldarel.tsumoro.catalog.R.id as ViewIds
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import app.binding2.PhoneDataPackageDetailSheetBinding
import app.redeem2.PhoneDataPackageViewModel
import app.analytics.hide
import app.analytics.show
import app.analytics.showToast
import app.format.NumberFormatter as HtmlFormatter
import ui.LoadingDialog

class PhoneDataPackageDetailBottomSheet : BottomSheetDialogFragment() {

    /**
     * Built on first use from requireContext, so it is only touched after the fragment is
     * attached.
     */
    val loader: AlertDialog? by lazy {
        LoadingDialog().create(requireContext())
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    /**
     * Lazy because the nav controller exists only once the fragment is attached; the graph entry
     * must be on the back stack or the lookup throws.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(ViewIds.catalog_phone_data_package_navigation) }
    /**
     * Using the graph entry's store and factory gives this sheet the same instance as other
     * destinations in that graph, which is where the phone number is set.
     */
    private val viewModel: PhoneDataPackageViewModel by createViewModelLazy(
        PhoneDataPackageViewModel::class,
        storeProducer = { backStackEntry.viewModelStore },
        factoryProducer = { backStackEntry.defaultViewModelProviderFactory },
    )

    private fun onPurchaseClicked(variant: Item.Variant) {
        // With no phone number entered, a tap does nothing and no loader appears.
        val number = viewModel.phoneNumberFlow.value ?: return
        loader?.show()
        viewModel.selectRecentNumber(PhoneInputHistory(number))
        // The loader is dismissed on both the failure path and the success path; on failure a
        // toast replaces the checkout.
        viewModel.createCheckoutItem(variant) { cartItem, card ->
            if (cartItem == null) {
                showToast(R.string.something_went_wrong)
                loader?.dismiss()
                return@createCheckoutItem
            }
            (requireActivity() as CatalogActivity).startCheckoutForItem(
                cartItem,
                card.customCheckoutField == null,
                number.value
            )
            loader?.dismiss()
        }
    }

    private fun updateButtonEnabled(binding: PhoneDataPackageDetailSheetBinding, enabled: Boolean) {
        // The flag passed in is the busy state, so the button is disabled while busy is true.
        binding.payButton.isEnabled = !enabled
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PhoneDataPackageDetailSheetBinding.inflate(inflater, container, false)
        // Throws if the arguments lack the variant, so the sheet must be opened with
        // createArguments.
        val variant = requireArguments().getParcelable<Item.Variant>(ARG_VARIANT)!!
        binding.closeIcon.setOnClickListener {
            navigateUp()
        }
        binding.payButton.setOnClickListener {
            onPurchaseClicked(variant)
        }

        // Tied to the view lifecycle so the observer goes away with the view.
        viewModel.isBusy.observe(viewLifecycleOwner) {
            updateButtonEnabled(binding, it)
        }

        with(binding) {
            titleText.text = variant.name
            priceText.text = app.analytics.PriceFormatter.formatPrice(variant.primaryCurrency is TadaCurrency.Point, false, variant.catalogPrice())
            // The progress bar stays until the description finishes loading, and only then is the
            // WebView shown.
            descriptionWebView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    progressBar.hide()
                    descriptionWebView.show()
                }
            }
            // The description is wrapped in a page that sets the bundled font and scales images to
            // the view width.
            descriptionWebView.loadDataWithBaseURL(
                null,
                "<!DOCTYPE html>\n<html>\n  <head>\n    <title></title>\n    <style>\n@font-face {            font-family: MyFont;           src: url('file:///android_asset/source_sans_pro.ttf')       }       body {           font-family: MyFont;           font-size: 16px;       }      img{\n        max-width: 100%;height:auto;overflow:hidden;\n      }\n    </style>\n  </head>\n  <body><div class='wrapper'>"
                        + HtmlFormatter.rewriteHrefs(variant.description) + "</div></body>\n</html>",
                "text/html",
                "UTF-8",
                null
            )
            descriptionWebView.settings.allowFileAccess = true
            descriptionWebView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        }

        return binding.root
    }

    companion object {

        private const val ARG_VARIANT = "arg-variant"

        /**
         * The variant is stored under ARG_VARIANT, the key that onCreateView reads with
         * getParcelable.
         */
        fun createArguments(
            variant: Item.Variant,
        ) = bundleOf(
            ARG_VARIANT to variant,
        )

    }

}
