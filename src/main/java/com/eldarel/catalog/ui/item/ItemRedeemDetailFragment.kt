/*
 * Shows the detail screen for one catalog item, passed in the fragment arguments. The user picks a
 * variant, sets a quantity or a custom amount, and then adds to the cart or goes straight to
 * checkout. onViewCreated first fills the fixed content: the plain and HTML descriptions, the
 * image pager and the variant chips. It then links ItemViewModel LiveData to private bind methods
 * that switch buttons, totals and stock text on and off. Picking a chip writes selectedVariant,
 * whose observer runs bindVariant, and bindVariant installs the buy and add-to-cart click handlers
 * for that variant.
 */
package com.eldarel.catalog.ui.item

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.createViewModelLazy
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.tsumoro.catalog.R
import com.eldarel.tsumoro.R as AppR
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.datasource.db.cache.entity.CardDetailType
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.ui.common.ImageZoomActivity
import adapter.ImagePagerAdapter
import app.binding.TabsBinding
import com.eldarel.catalog.databinding.FragmentItemRedeemDetailBinding
import app.format.NumberFormatter as HtmlHelper
import app.analytics.AnalyticsTracker
import app.analytics.PriceFormatter
import app.analytics.PlainNumberFormatter
import app.analytics.hide
import app.analytics.normalizeDecimal
import utils.setupAmountInput
import app.analytics.show
import app.analytics.showToast
import com.eldarel.wallet.utils.view.viewBinding

/**
 * The fragment must be created with a parcelable Item under ARG_ITEM, because the view model
 * factory reads that argument with a non-null assertion and throws when it is absent.
 */
class ItemRedeemDetailFragment : BaseFragment2(R.layout.fragment_item_redeem_detail) {

    /**
     * Resolved through ParentViewModelStoreOwnerProvider, so this view model is not scoped to this
     * fragment alone; here it is only read inside bindVariant.
     */
    internal val catalogViewModel: CatalogViewModel by lazy(
        ViewModelLazyInitializer(this, null, ParentViewModelStoreOwnerProvider(this), null)
    )
    /**
     * Built on first access by the factory below, which receives the Item from the arguments
     * together with this fragment.
     */
    val itemViewModel: ItemViewModel by createViewModelLazy(
        ItemViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this))
    ) {
        RedeemDetailViewModelFactory(this@ItemRedeemDetailFragment.requireArguments().getParcelable<Item>(ARG_ITEM)!!, this)
    }

    /**
     * Created on first use, which only happens when the add-to-cart button is tapped.
     */
    private val redeemDetailHost: RedeemDetailHost by lazy { RedeemDetailHost(this) }

    /**
     * Both flags are read from cardDetail at first access and never recomputed; if cardDetail has
     * no value then, both become false and stay false.
     */
    private val variantCondition: VariantCondition by lazy {
        VariantCondition(
            itemViewModel.cardDetail.value?.conditions?.isPointProgram == true,
            itemViewModel.cardDetail.value?.conditions?.isStamps == true
        )
    }
    /**
     * Built once from whatever cardDetail holds at first access; later changes to cardDetail are
     * not reflected.
     */
    private val cardDetailBundle: Bundle by lazy {
        Bundle().apply {
            putAll(AnalyticsTracker.BundleFactory.cardDetailBundle(itemViewModel.cardDetail.value))
        }
    }

    private val binding by viewBinding(FragmentItemRedeemDetailBinding::bind)

    data class VariantCondition(val isPointProgram: Boolean, val isStamps: Boolean)

    /**
     * Switches both purchase buttons together; the custom-amount TextWatcher and bindBuyLimit (for
     * an unlimited stock) call it.
     */
    internal fun setButtonsEnabled(isEnabled: Boolean) {
        binding.btAddCart.isEnabled = isEnabled
        binding.btBuyNow.isEnabled = isEnabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the toolbar top by the system bar height so its content sits below the status bar;
        // returning the insets unconsumed lets other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbarLayout) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.setPadding(v.paddingStart, top, v.paddingEnd, v.paddingBottom)
            insets
        }
        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        // isDonation is decided once here and passed to the binders, which use it to hide the cart
        // button, cart badge, add-to-cart button and stock text.
        val cardDetailType = itemViewModel.category.type
        val isDonation = cardDetailType == CardDetailType.DONATION

        val desc = itemViewModel.item.description
        binding.descText.text = desc

        val htmlDesc = itemViewModel.item.htmlDescription
        // A null or blank HTML description hides the whole section instead of showing an empty
        // WebView.
        if (htmlDesc.isNullOrBlank()) {
            binding.lytDesc.hide()
        } else {
            binding.lytDesc.show()
            // Wraps the fragment in a full page with a font from the app assets and an img rule
            // that caps width at 100%, so wide images scale down to the WebView width.
            binding.descWebView.loadDataWithBaseURL(
                null,
                "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "  <head>\n" +
                    "    <title></title>\n" +
                    "    <style>\n" +
                    "@font-face {            font-family: MyFont;           src: url('file:///android_asset/source_sans_pro.ttf')       }       body {           font-family: MyFont;           font-size: 16px;       }      img{\n" +
                    "        max-width: 100%;height:auto;overflow:hidden;\n" +
                    "      }\n" +
                    "    </style>\n" +
                    "  </head>\n" +
                    "  <body><div class='wrapper'>" +
                    HtmlHelper.rewriteHrefs(htmlDesc) +
                    "</div></body>\n" +
                    "</html>",
                "text/html",
                "UTF-8",
                null
            )
            binding.descWebView.settings.allowFileAccess = true
            binding.descWebView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            // Each link tap in the description is handed to another app through ACTION_VIEW;
            // returning true stops the WebView from navigating itself, including when no app can
            // open the link.
            binding.descWebView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles this link; stay on the description.
                    }
                    return true
                }
            }
        }

        // A minimum of 0 lets bindBuyLimit show 0 when no stock is left.
        binding.counterButton.minValue = 0

        val options = itemViewModel.options
        // Tapping an image opens the zoom screen with the URLs of all options plus the value the
        // adapter passes to this callback.
        val adapter = ImagePagerAdapter {
            startActivity(
                ImageZoomActivity.createIntent(
                    binding.root.context,
                    options.map { it.url },
                    it
                )
            )
        }
        binding.imagePager.adapter = adapter
        val tabs = TabsBinding.bind(binding.root.findViewById(R.id.lytImageTab))
        // The empty configure block leaves the tabs without text, so they act only as page
        // indicators; they are shown only when there is more than one image.
        TabLayoutMediator(tabs.tabLayout, binding.imagePager) { _, _ ->
        }.attach()

        if (options.size > 1) {
            tabs.tabLayout.show()
        } else {
            tabs.tabLayout.hide()
        }
        adapter.items = options

        val variants = itemViewModel.item.variants
        // The listener is set before any chip is added, so the performClick below already reaches
        // onVariantChecked and selects a variant.
        binding.chipSelection.setOnCheckedChangeListener { group, checkedId ->
            onVariantChecked(variants, this, group, checkedId)
        }

        // Chips appear only for two or more variants; with zero or one variant the else branch
        // picks the variant directly.
        if ((variants?.size ?: 0) > 1) {
            binding.lytSelectVariant.show()
            binding.tvVariantTitle.show()
            binding.chipSelection.show()
            variants?.sortedWith(VariantAvailabilityComparator())?.forEach { variant ->
                val availableQty = variant.stockQuantity
                val isAvailable = variant.isAvailable
                val chip =
                    layoutInflater.inflate(
                        AppR.layout.chip_layout,
                        binding.chipSelection,
                        false
                    ) as Chip
                // The chip id is the variant id, which is how onVariantChecked maps checkedId back
                // to a variant.
                chip.id = variant.id
                chip.text = variant.name
                // An available, non-custom variant with zero or negative stock gets the tertiary
                // text color. For example, isAvailable true, stockQuantity 0 and isCustomAmount
                // false gives tertiary. Every other case uses the chip_text_state color list.
                if (isAvailable && availableQty <= 0 && !variant.isCustomAmount) {
                    chip.setTextColor(ContextCompat.getColor(chip.context, AppR.color.text_tertiary))
                } else {
                    chip.setTextColor(
                        ContextCompat.getColorStateList(chip.context, AppR.color.chip_text_state)
                    )
                }
                binding.chipSelection.addView(chip)
            }
            // Clicking the first chip after sorting checks it, which fires the listener and sets
            // selectedVariant, so a variant is bound as soon as the view opens.
            binding.chipSelection.getChildAt(0).performClick()
        } else {
            // The variant is null when the list is null or empty; in that case bindVariant hides
            // the bottom bar.
            val variant = variants?.firstOrNull()
            // A lone custom-amount variant shows the amount section without the title and chips,
            // and it has no add-to-cart button.
            if (variant?.isCustomAmount == true) {
                binding.lytSelectVariant.show()
                binding.tvVariantTitle.hide()
                binding.chipSelection.hide()
                binding.btAddCart.hide()
            } else {
                binding.lytSelectVariant.hide()
            }
            itemViewModel.selectedVariant.value = variant
        }

        // Only whether the amount text is blank is checked here; the minimum and maximum are
        // checked when buy is tapped.
        binding.etAmountCustom.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotBlank()) {
                    setButtonsEnabled(true)
                } else {
                    setButtonsEnabled(false)
                }
            }

        })

        // The chosen quantity is kept in the view model so that bindVariant can restore it when
        // the variant is bound again.
        binding.counterButton.setValueChangeListener {
            itemViewModel.selectedQuantity.value = it
        }

        // Each observer uses viewLifecycleOwner, so updates stop when the view is destroyed and do
        // not touch a stale binding.
        itemViewModel.priceResult.observe(viewLifecycleOwner) {
            bindItemPrice(binding, it)
        }

        itemViewModel.totalPriceResult.observe(viewLifecycleOwner) {
            bindTotalPrice(binding, it)
        }

        itemViewModel.selectedVariant.observe(viewLifecycleOwner) {
            bindVariant(this@ItemRedeemDetailFragment, binding, isDonation, it)
        }

        // availableStock and stockState both set the enabled state of the buttons, so the final
        // state depends on which of them emits last.
        itemViewModel.availableStock.observe(viewLifecycleOwner) {
            bindBuyLimit(this@ItemRedeemDetailFragment, binding, it)
        }

        itemViewModel.stockState.observe(viewLifecycleOwner) {
            bindState(this@ItemRedeemDetailFragment, binding, it)
        }

        // Donations have no cart, so the cart button is hidden for them.
        binding.cartButton.visibility = if (isDonation) View.GONE else View.VISIBLE
        binding.cartButton.setOnClickListener {
            this@ItemRedeemDetailFragment.onCartClicked()
        }
        itemViewModel.cartCount.observe(viewLifecycleOwner) {
            bindCartCount(binding, isDonation, it)
        }
    }

    private fun ItemRedeemDetailFragment.onCartClicked() {
        navigate(R.id.action_itemDetailFragment_to_cartFragment)
    }

    /**
     * The badge shows the count and is hidden for donations or when the count is 0; for example,
     * count 3 shows "3".
     */
    private fun bindCartCount(
        binding: FragmentItemRedeemDetailBinding,
        isDonation: Boolean,
        count: Int?
    ) {
        binding.cartCountText.text = count.toString()
        binding.cartCountText.visibility =
            if ((count == null || count != 0) && !isDonation) View.VISIBLE else View.GONE
    }

    /**
     * Applies the stock state to the bottom bar. A null state returns at once and leaves the
     * current UI as it is.
     */
    private fun bindState(
        fragment: ItemRedeemDetailFragment,
        binding: FragmentItemRedeemDetailBinding,
        state: ItemViewModel.StockState?
    ) {
        when (state) {
            null -> {
                return
            }
            // Resets the add-to-cart label, because an earlier OutOfStock state may have changed
            // it to the out-of-stock text.
            ItemViewModel.StockState.InStock -> {
                binding.btAddCart.isEnabled = true
                binding.btBuyNow.isEnabled = true
                binding.gTotal.show()
                binding.loadingBar.hideLoading()
                binding.counterButton.isEnabled = true
                binding.btAddCart.setText(AppR.string.label_add_to_cart)
                val variant = fragment.itemViewModel.selectedVariant.value
                // gTotal was shown just above, but a custom-amount variant hides it again because
                // its total is the typed amount.
                if (variant?.isCustomAmount == true) {
                    binding.gTotal.hide()
                } else {
                    binding.gTotal.show()
                }
                binding.btBuyNow.show()
                binding.llWarning.hide()
            }
            // While stock is loading, the buttons and counter are disabled and the buy button and
            // total are hidden behind the loading bar.
            ItemViewModel.StockState.NotLoaded -> {
                binding.btAddCart.isEnabled = false
                binding.btBuyNow.isEnabled = false
                binding.counterButton.isEnabled = false

                binding.gTotal.hide()
                binding.btBuyNow.hide()

                binding.loadingBar.showLoading()
            }
            is ItemViewModel.StockState.Unavailable -> {
                binding.btAddCart.isEnabled = false
                binding.btBuyNow.isEnabled = false
                binding.counterButton.isEnabled = false

                binding.loadingBar.hideLoading()

                when (state) {
                    ItemViewModel.StockState.Unavailable.OutOfStock -> {
                        binding.btBuyNow.hide()
                        binding.gTotal.hide()
                        binding.btAddCart.setText(AppR.string.label_out_of_stock)
                    }
                    ItemViewModel.StockState.Unavailable.NoStores -> {
                        binding.llWarning.show()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * A null limit means no cap: the buttons are enabled, the counter runs up to Int.MAX_VALUE and
     * starts at 1.
     */
    private fun bindBuyLimit(
        fragment: ItemRedeemDetailFragment,
        binding: FragmentItemRedeemDetailBinding,
        quantityLimit: Int?
    ) {
        if (quantityLimit == null) {
            fragment.setButtonsEnabled(true)
            binding.counterButton.isEnabled = true
            binding.counterButton.maxValue = Int.MAX_VALUE
            binding.counterButton.value = 1
            binding.tvBuylimit.hide()
        } else {
            // Negative limits count as 0. For example, a limit of 5 shows the remaining text for 5
            // and sets the counter to max 5 and value 1, while -3 or 0 disables everything and
            // leaves the counter at 0 of 0.
            val maxQty = if (quantityLimit <= 0) 0 else quantityLimit
            val isEnabled = maxQty > 0
            if (isEnabled) {
                binding.tvBuylimit.show()
                binding.tvBuylimit.text =
                    fragment.getString(AppR.string.quantity_remaining)
                        .format(PriceFormatter.formatQuantity(maxQty.toDouble()))
            } else {
                binding.tvBuylimit.hide()
            }
            binding.btAddCart.isEnabled = isEnabled
            binding.btBuyNow.isEnabled = isEnabled
            binding.counterButton.isEnabled = isEnabled

            val quantity = if (maxQty <= 0) 0 else 1
            binding.counterButton.maxValue = maxQty
            binding.counterButton.value = quantity
        }
    }

    /**
     * Binds one variant to the bottom bar and sets up its click handlers. The let block always
     * exits with return, so the run branch after the elvis runs only when variant is null.
     */
    private fun bindVariant(
        fragment: ItemRedeemDetailFragment,
        binding: FragmentItemRedeemDetailBinding,
        isDonation: Boolean,
        variant: Item.Variant?
    ) {
        val cardDetail = fragment.itemViewModel.cardDetail.value
        variant?.let {
            // Without card details the bottom bar is hidden, and no analytics or click handlers
            // are set for this variant.
            if (cardDetail == null) {
                binding.lytBottom.hide()
                return
            } else {
                binding.lytBottom.show()
            }
            // Sends a screen event every time a variant is bound, so each chip change is tracked
            // again.
            AnalyticsTracker.instance.trackScreen(
                viewName = "Item Detail",
                bundle = Bundle().apply {
                    putAll(AnalyticsTracker.BundleFactory.itemBundle(fragment.itemViewModel.item, it))
                }
            )

            val options = fragment.itemViewModel.options
            // Moves the pager to the image whose option id equals the variant id; if no option
            // matches, the pager stays where it is.
            val newPosition = options.indexOfFirst { option ->
                option.id == variant.id
            }
            if (newPosition >= 0) {
                binding.imagePager.setCurrentItem(newPosition, true)
            }

            val isEnabled = variant.isAvailable
            // The merchant decimals, which may be null, are used to format custom amounts and the
            // minimum-limit text.
            val decimal = fragment.itemViewModel.cardDetail.value?.merchant?.decimals
            if (cardDetail.conditions.isPointProgram) {
                fragment.catalogViewModel.isBuy
            }
            if (cardDetail.conditions.isStamps) {
                fragment.catalogViewModel.isBuy
            }

            // Weight text appears only for a positive weight on a non-donation item. Quantity text
            // appears only for an available, non-custom, non-donation variant. When both exist,
            // the two formatted strings are joined with a bullet.
            val availableWeight = variant.stock?.weight ?: 0.0
            val weightText = if (availableWeight > 0.0 && !isDonation) {
                PlainNumberFormatter.formatWeight(
                    binding.root.context,
                    variant.stock?.weight ?: 0.0
                )
            } else null
            val qtyText =
                if (!variant.isCustomAmount && isEnabled && !isDonation) PriceFormatter.formatQuantity(
                    variant.stock?.quantity?.toDouble() ?: 0.0
                ) else null
            if (qtyText == null && weightText == null) {
                binding.tvStockWeight.hide()
            } else {
                binding.tvStockWeight.show()
                binding.tvStockWeight.text = when {
                    qtyText == null -> {
                        fragment.resources.getString(AppR.string.label_weight_input)
                            .format(weightText)
                    }
                    weightText == null -> {
                        fragment.getString(AppR.string.label_item_stock)
                            .format(qtyText)
                    }
                    else -> {
                        val qty = fragment.getString(AppR.string.label_item_stock)
                            .format(qtyText)
                        val weight = fragment.resources.getString(AppR.string.label_weight_input)
                            .format(weightText)
                        "$qty  \u2022  $weight"
                    }
                }
            }

            // A custom amount is pre-filled with the variant amount and the cursor is put at the
            // end. Otherwise the hidden amount field gets "0", and setting that text fires the
            // TextWatcher and enables both buttons.
            if (variant.isCustomAmount) {
                binding.etAmountCustom.setText(PriceFormatter.formatAmount(variant.amount, decimals = decimal))
                binding.etAmountCustom.setupAmountInput()
                binding.etAmountCustom.setSelection(binding.etAmountCustom.text?.length ?: 0)
            } else {
                binding.etAmountCustom.setText("0")
                // Restores the stored quantity, or 0 when none was chosen.
                binding.counterButton.value = fragment.itemViewModel.selectedQuantity.value ?: 0
            }

            binding.amountInputLayout.visibility =
                if (variant.isCustomAmount) View.VISIBLE else View.GONE
            binding.descLayout.visibility = if (variant.isCustomAmount) View.GONE else View.VISIBLE
            binding.gTotal.visibility = if (variant.isCustomAmount) View.GONE else View.VISIBLE
            binding.btAddCart.visibility =
                if (isDonation || variant.isCustomAmount) View.GONE else View.VISIBLE
            // The handler is replaced on each bind and captures the variant it was bound for.
            binding.btBuyNow.setOnClickListener { view ->
                if (variant.isCustomAmount) {
                    // Text that cannot be parsed after normalizeDecimal makes the tap do nothing.
                    val value = binding.etAmountCustom.text.toString()
                        .normalizeDecimal()
                        .toDoubleOrNull() ?: return@setOnClickListener
                    // The minimum is minPrice, or amount when minPrice is null, and the maximum is
                    // fixed at 1.0e8. For example, with minPrice 10000, entering 5000 gives MIN
                    // and a dialog that offers the minimum, while entering 2.0e8 gives MAX and a
                    // toast.
                    val minLimit = (variant.minPrice ?: variant.amount)
                    val maxLimit = 1.0e8
                    fragment.itemViewModel.checkQuantity(value, minLimit, maxLimit) { quantityLimit ->
                        when (quantityLimit) {
                            ItemViewModel.QuantityLimit.OK -> {
                                fragment.startCheckout(value)
                            }
                            ItemViewModel.QuantityLimit.MIN -> {
                                val formattedLimit =
                                    PriceFormatter.formatAmount(minLimit, decimals = decimal)
                                // The positive button checks out with the minimum amount instead
                                // of the typed value.
                                val dialog = AlertDialog.Builder(fragment.requireContext())
                                    .setTitle(fragment.getString(AppR.string.info))
                                    .setMessage(
                                        fragment.getString(AppR.string.minimum_donation_is)
                                            .format(formattedLimit)
                                    )
                                    .setPositiveButton(
                                        fragment.getString(AppR.string.donate)
                                            .format(formattedLimit),
                                        DialogInterface.OnClickListener { dialog, _ ->
                                            fragment.startCheckout(minLimit)
                                            dialog.dismiss()
                                        }
                                    )
                                    .setNegativeButton(
                                        fragment.getString(AppR.string.cancel),
                                        DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() }
                                    )
                                    .create()
                                dialog.show()
                                // Button colors are set after show(), because AlertDialog creates
                                // its buttons only when it is shown.
                                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                                    .setTextColor(
                                        ContextCompat.getColor(
                                            fragment.requireContext(),
                                            AppR.color.colorAccent
                                        )
                                    )
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                    .setTextColor(
                                        ContextCompat.getColor(
                                            fragment.requireContext(),
                                            AppR.color.colorAccent
                                        )
                                    )
                            }
                            ItemViewModel.QuantityLimit.MAX -> {
                                fragment.showToast(AppR.string.maximum_amount_custom_value)
                            }
                            else -> {}
                        }
                    }
                } else {
                    // For a quantity purchase, donations check out directly by quantity; other
                    // items need a cart item from buildCartItem, and a null result shows an error
                    // toast.
                    val quantity = binding.counterButton.value ?: 0
                    if (quantity > 0) {
                        if (isDonation) {
                            fragment.startCheckout(quantity = quantity)
                        } else {
                            val action =
                                fragment.itemViewModel.buildCartItem(quantity)
                            if (action == null) {
                                fragment.showToast(AppR.string.something_went_wrong)
                                return@setOnClickListener
                            }
                            (fragment.requireActivity() as CatalogActivity).startCheckoutForItem(
                                action
                            )
                        }
                    } else {
                        fragment.showToast(AppR.string.minimum_quantity)
                    }
                }
            }
            // The button is disabled until the addToCart callback runs, so a second tap cannot
            // start another add while one is in progress.
            binding.btAddCart.setOnClickListener { view ->
                val quantity = binding.counterButton.value ?: 0
                if (quantity >= 1) {
                    view.isEnabled = false
                    fragment.redeemDetailHost.addToCart(quantity) {
                        view.isEnabled = true
                    }
                } else {
                    fragment.showToast(AppR.string.minimum_quantity)
                }
            }
            return
        } ?: run binding@{
            binding.lytBottom.hide()
        }
    }

    /**
     * A null price leaves the previous total text in place instead of hiding it.
     */
    private fun bindTotalPrice(
        binding: FragmentItemRedeemDetailBinding,
        price: ItemViewModel.Price?
    ) {
        price?.let {
            binding.labelTotalText.text = PriceFormatter.formatPrice(
                isPointProgram = price.info.isPointProgram,
                isStamps = price.info.isStamps,
                price = price.price,
                currency = price.info.currency,
                decimal = price.info.decimal
            )
        }
    }

    /**
     * Unlike the total, the item price view is hidden when the price is null.
     */
    private fun bindItemPrice(
        binding: FragmentItemRedeemDetailBinding,
        price: ItemViewModel.Price?
    ) {
        if (price == null) {
            binding.tvItemPrice.hide()
        } else {
            binding.tvItemPrice.show()
            binding.tvItemPrice.text = PriceFormatter.formatPrice(
                isPointProgram = price.info.isPointProgram,
                isStamps = price.info.isStamps,
                price = price.price,
                currency = price.info.currency,
                decimal = price.info.decimal
            )
        }
    }

    /**
     * An id that matches no variant leaves selectedVariant unchanged; when several variants share
     * an id, the first one wins.
     */
    private fun onVariantChecked(
        variants: List<Item.Variant>?,
        fragment: ItemRedeemDetailFragment,
        group: ChipGroup,
        checkedId: Int
    ) {
        variants?.firstOrNull {
            it.id == checkedId
        }?.let {
            fragment.itemViewModel.selectedVariant.value = it
        }
    }

    /**
     * Checkout needs either a donation amount or a non-zero quantity; for example, calls with both
     * null, or with quantity 0, only show an error toast.
     */
    private fun startCheckout(
        donation: Double? = null,
        quantity: Int? = null
    ) {
        if (donation == null && (quantity == null || quantity == 0)) {
            showToast(AppR.string.something_went_wrong)
            return
        }
        // The loader is dismissed on both the failure path and the success path of the
        // createCheckout callback.
        loader?.show()
        itemViewModel.createCheckout(donation, quantity) { cartItem, card ->
            if (cartItem == null) {
                showToast(AppR.string.something_went_wrong)
                loader?.dismiss()
                return@createCheckout
            }
            (requireActivity() as CatalogActivity).startCheckoutForItem(
                cartItem,
                card.customCheckoutField == null
            )
            loader?.dismiss()
        }
    }

    companion object {
        /**
         * Argument key under which the Item is stored and read back by the view model factory.
         */
        const val ARG_ITEM = "arg_item"
    }
}
