/*
 * Shows a bottom sheet where the user picks a variant and quantity of a catalog item, then either
 * starts checkout or adds it to the cart. The item is read from the fragment arguments under
 * "arg-item", which newArguments builds. The sheet-scoped ItemViewModel is built by a factory that
 * also gets the activity-scoped CatalogViewModel. Variant chips and the quantity counter write
 * into the view model's selectedVariant and selectedQuantity LiveData. Combined LiveData built
 * from those values drive the total text and whether the buttons are enabled. Stock changes reset
 * the counter, and onStart posts a request to expand the sheet fully.
 */
package com.eldarel.catalog.ui.item.buy

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.catalog.ui.item.ItemViewModel
import com.eldarel.tsumoro.R
import com.eldarel.tsumoro.catalog.R as CatalogR
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.base.navigateTo
import app.analytics.PriceFormatter
import app.analytics.hide
import app.analytics.loadImage
import app.analytics.show
import app.analytics.showToast
import app.binding2.QuickRedeemSheetBinding
import app.catalog.CatalogRepo
import app.miles.CartItem
import redeem.AddToCartHost
import livedata.combine3 as combineThree
import livedata.combine2 as combineTwo
import ui.LoadingDialog
import com.eldarel.wallet.utils.view.viewBinding
import androidx.navigation.fragment.findNavController

class QuickRedeemBottomSheet : BottomSheetDialogFragment() {

    private val binding by viewBinding(QuickRedeemSheetBinding::bind)

    /**
     * ownerProducer = this ties the view model to this sheet rather than the activity. The factory
     * lambda runs only when the view model is first created, and throws if "arg-item" is missing.
     */
    val viewModel by viewModels<ItemViewModel>(ownerProducer = { this }) {
        val item = requireArguments().getParcelable<Item>("arg-item")!!
        val catalogViewModel: CatalogViewModel =
            ViewModelProvider(requireActivity()).get(CatalogViewModel::class.java)
        RedeemViewModelFactory(item, catalogViewModel)
    }

    /**
     * Lazy because ItemActions reads sheet.viewModel when it is constructed, so it is only built
     * on the first add-to-cart click.
     */
    private val itemActions by lazy {
        ItemActions(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return QuickRedeemSheetBinding.inflate(inflater, container, false).root
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Posting waits until the view is attached to its dialog container, which expandSheet
            // needs in order to find the BottomSheetBehavior.
            view?.post { expandSheet(this) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // True only when all three values are present, the variant's maxBuy is positive and the
        // quantity is positive. A null maxBuy counts as unlimited. For example, maxBuy 0 with
        // quantity 2 gives false, and redeemCodes is only checked for null.
        val canRedeemLiveData: LiveData<Boolean> = combineThree(
            viewModel.selectedVariant,
            viewModel.selectedQuantity,
            viewModel.redeemCodes
        ) { selectedVariant, selectedQuantity: Int?, redeemCodes: List<String>? ->
            if (selectedVariant == null || selectedQuantity == null || redeemCodes == null) {
                false
            } else {
                val maxBuy = selectedVariant.maxBuy ?: Int.MAX_VALUE
                maxBuy > 0 && selectedQuantity > 0
            }
        }

        // Total = unit price × quantity. For example, in redeem mode with isPointProgram set and
        // pointProgram 50, quantity 3 formats 150 as a custom price. cardDetail is read once with
        // .value and not observed, so a cardDetail change alone does not recompute the text.
        val subtitleText: LiveData<String?> = combineTwo(
            viewModel.selectedVariant, viewModel.selectedQuantity
        ) { variant, quantity: Int? ->
            if (quantity == null || variant == null) {
                null
            } else {
                val isBuy = viewModel.isBuyMode()
                val cardDetail = viewModel.cardDetail.value
                // Point-program prices and stamp quantities apply only in redeem mode; buy mode
                // always uses variant.price.
                val hasCustomPrice = (cardDetail?.conditions?.isPointProgram ?: false) && !isBuy
                val hasCustomQuantity = (cardDetail?.conditions?.isStamps ?: false) && !isBuy

                val customPrice = variant.pointProgram
                val price = if (hasCustomPrice && customPrice != null) {
                    customPrice
                } else {
                    variant.price
                }
                val priceFormatted = PriceFormatter.format(
                    customPrice = hasCustomPrice,
                    customQuantity = hasCustomQuantity,
                    price = price * quantity,
                    currency = if (isBuy) cardDetail?.merchant?.name else null,
                    decimal = cardDetail?.merchant?.decimals
                )
                priceFormatted
            }
        }

        binding.apply {
            // A minimum of 0 lets the counter show 0 when stock runs out (see updateStock).
            quantityCounter.minValue = 0
            // Overwritten below by the view model's stored quantity, or 0.
            quantityCounter.value = 1

            val item: Item = requireArguments().getParcelable("arg-item")!!
            itemImage.setOnClickListener { openItemDetail(item, this@QuickRedeemBottomSheet, it) }
            nameText.text = item.name

            val isBuy = viewModel.isBuyMode()
            if (isBuy) {
                buyNowButton.setText(R.string.button_buy)
            } else {
                buyNowButton.setText(R.string.button_redeem)
            }

            val variants = item.variants
            itemImage.loadImage(item.images.firstOrNull(), placeholder = R.drawable.no_image_item)

            // Chips appear only when there is more than one variant. Otherwise the single variant
            // is selected automatically, and a null or empty list sets selectedVariant to null,
            // which keeps both buttons disabled.
            if (variants != null && variants.size > 1) {
                variantGroup.show()
                // Clears chips left from an earlier view, so they are not duplicated.
                variantChipGroup.removeAllViews()

                variants.sortedWith(VariantComparator())
                    .forEach { variant ->
                        val chip = createVariantChip(variantChipGroup, item, variant)
                        variantChipGroup.addView(chip)
                    }

                // Until a chip is checked, selectedVariant keeps whatever value the view model
                // already holds.
                variantChipGroup.setOnCheckedChangeListener { group, checkedId ->
                    onVariantChecked(this@QuickRedeemBottomSheet, variants, group, checkedId)
                }
            } else {
                viewModel.selectedVariant.value = variants?.firstOrNull()
                variantGroup.hide()
            }

            // allowEmpty lets the counter have no value; both click handlers read an empty value
            // as 0.
            quantityCounter.allowEmpty = true
            quantityCounter.value = viewModel.selectedQuantity.value ?: 0
            quantityCounter.valueChangeListener = { value ->
                viewModel.selectedQuantity.value = value
            }
            buyNowButton.setOnClickListener { onBuyClick(this, this@QuickRedeemBottomSheet, it) }
            addCartButton.setOnClickListener {
                onRedeemClick(
                    this,
                    this@QuickRedeemBottomSheet,
                    it
                )
            }

            // Observing on viewLifecycleOwner stops these updates when the view is destroyed, even
            // if the sheet fragment remains.
            viewModel.selectedVariant.observe(viewLifecycleOwner) {
                bindVariantDetails(
                    item = item,
                    isBuy = isBuy,
                    variant = it
                )
            }
            // Each availableStock emission resets the counter, discarding the quantity the user
            // chose.
            viewModel.availableStock.observe(viewLifecycleOwner) { updateStock(it) }

            subtitleText.observe(viewLifecycleOwner) {
                updateSubtitle(it)
            }
            canRedeemLiveData.observe(viewLifecycleOwner) {
                updateButtonsEnabled(it)
            }
        }
    }

    private fun QuickRedeemSheetBinding.updateSubtitle(subtitle: String?) {
        // A null subtitle keeps the previous total text instead of clearing it.
        if (subtitle == null) return
        totalText.text = subtitle
    }

    private fun QuickRedeemSheetBinding.bindVariantDetails(
        item: Item,
        isBuy: Boolean,
        variant: Item.Variant?
    ) {
        if (variant == null) return
        val variants = item.variants
        // The variant image replaces the item image only when there are several variants, falling
        // back to the item's first image.
        if ((variants?.size ?: 0) > 1) {
            itemImage.loadImage(
                url = variant.image
                    ?: item.images.firstOrNull(),
                placeholder = R.drawable.no_image_item
            )
        }
        val cardDetail = viewModel.cardDetail.value
        val hasCustomPrice = (cardDetail?.conditions?.isPointProgram ?: false) && !isBuy
        val hasCustomQuantity = (cardDetail?.conditions?.isStamps ?: false) && !isBuy
        val customPrice = variant.pointProgram
        val price = if (hasCustomPrice && customPrice != null) {
            customPrice
        } else {
            variant.price
        }
        // Shows the unit price, not the total. The positional arguments follow format's order:
        // customPrice, customQuantity, price, then decimal.
        priceText.text = PriceFormatter.format(
            hasCustomPrice,
            hasCustomQuantity,
            price,
            currency = if (isBuy) cardDetail?.merchant?.name else null,
            cardDetail?.merchant?.decimals
        )
        val stockQuantity: Int? = variant.stock?.quantity
        if (stockQuantity != null) {
            // Caps the display, so 150 shows as "99+" and 42 as "42".
            val quantityFormatted = if (stockQuantity > 99) {
                "99+"
            } else {
                stockQuantity.toString()
            }
            stockText.text = String.format(getString(R.string.label_item_stock), quantityFormatted)
        } else {
            stockText.text = ""
        }
    }

    private fun QuickRedeemSheetBinding.updateStock(maxValue: Int?) {
        // Null or positive stock sets the counter to 1, while zero or negative stock sets it to 0.
        // Null stock also lifts the maximum to Int.MAX_VALUE and clears the limit text.
        quantityCounter.value = if ((maxValue ?: 1) > 0) {
            1
        } else {
            0
        }
        quantityCounter.maxValue = maxValue ?: Int.MAX_VALUE
        if (maxValue != null) {
            buyLimitText.text = String.format(getString(R.string.quantity_remaining), maxValue.toString())
        } else {
            buyLimitText.text = ""
        }
    }

    private fun QuickRedeemSheetBinding.updateButtonsEnabled(isEnabled: Boolean?) {
        // A null value counts as disabled.
        buyNowButton.isEnabled = isEnabled == true
        addCartButton.isEnabled = isEnabled == true
    }

    private fun createVariantChip(
        chipGroup: ChipGroup,
        item: Item,
        variant: Item.Variant
    ): Chip {
        val inflater = layoutInflater
        val chip = inflater.inflate(R.layout.chip_layout, chipGroup, false) as Chip
        chip.textSize = 14f
        chip.ellipsize = TextUtils.TruncateAt.END
        chip.maxLines = 1
        // Using the variant id as the view id lets onVariantChecked map checkedId back to a
        // variant.
        chip.id = variant.id
        chip.text = variant.name
        chip.tag = variant
        val cartItems: List<CartItem> = viewModel.repo.cartItems.value.orEmpty()
        // Stock takes the items already in the cart into account. A null result means no known
        // limit, so the chip stays enabled; zero or less disables it.
        val stock = CatalogRepo.variantStock(item, variant, cartItems, viewModel.key)
        chip.isEnabled = stock == null || stock > 0
        return chip
    }

    private fun onVariantChecked(
        sheet: QuickRedeemBottomSheet,
        variants: List<Item.Variant>,
        group: ChipGroup,
        checkedId: Int
    ) {
        // When no variant id matches checkedId, selectedVariant becomes null, so canRedeemLiveData
        // turns false.
        sheet.viewModel.selectedVariant.value = variants.find { it.id == checkedId }
    }

    private fun onBuyClick(
        binding: QuickRedeemSheetBinding,
        sheet: QuickRedeemBottomSheet,
        view: View
    ) {
        binding.apply {
            val quantity = quantityCounter.value ?: 0
            if (quantity > 0) {
                // A null cart item shows an error toast and stops. The cast throws if the sheet is
                // hosted by any activity other than CatalogActivity.
                val cartItem = sheet.viewModel.buildCartItem(quantity)
                if (cartItem == null) {
                    sheet.showToast(R.string.something_went_wrong)
                    return@apply
                }
                (sheet.requireActivity() as CatalogActivity).startCheckoutForItem(cartItem = cartItem)
            } else {
                sheet.showToast(R.string.minimum_quantity)
            }
        }
    }

    private fun onRedeemClick(
        binding: QuickRedeemSheetBinding,
        sheet: QuickRedeemBottomSheet,
        view: View
    ) {
        binding.apply {
            val quantity = quantityCounter.value ?: 0
            if (quantity >= 1) {
                // Disabling the button blocks a second add while one is in progress. The callback
                // re-enables it and dismisses the sheet unless the host asks to keep it open.
                view.isEnabled = false
                sheet.itemActions.addToCart(quantity) { shouldKeepOpen ->
                    view.isEnabled = true
                    if (!shouldKeepOpen) {
                        sheet.dismiss()
                    }
                }
            } else {
                sheet.showToast(R.string.minimum_quantity)
            }
        }
    }

    private fun expandSheet(sheet: QuickRedeemBottomSheet) {
        // The view's parent is the sheet container, whose CoordinatorLayout params carry the
        // BottomSheetBehavior. It returns quietly when there is no view or parent, but the cast
        // throws if the parent's params are not CoordinatorLayout params.
        val parent = sheet.view?.parent as? View ?: return
        val behavior = (parent.layoutParams as CoordinatorLayout.LayoutParams).behavior
                as BottomSheetBehavior<*>?
        // Fully expand the sheet once the fragment is resumed
        sheet.lifecycleScope.launchWhenResumed {
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun openItemDetail(item: Item, sheet: QuickRedeemBottomSheet, view: View) {
        // E-vouchers open the voucher navigation graph; every other type opens item detail. Both
        // pass the item under "arg_item", a different key from this sheet's "arg-item".
        if (item.itemType == Item.ItemType.E_VOUCHER) {
            sheet.findNavController().navigateTo(
                CatalogR.id.action_quickRedeemBottomSheet_to_catalog_voucher_navigation,
                bundleOf("arg_item" to item)
            )
        } else {
            sheet.findNavController().navigateTo(
                CatalogR.id.action_quickRedeemBottomSheet_to_itemDetailFragment,
                bundleOf("arg_item" to item)
            )
        }
    }

    /**
     * Built on first access through requireContext, so it must first be read while the sheet is
     * attached.
     */
    val loader: AlertDialog? by lazy {
        LoadingDialog().create(requireContext())
    }

    /**
     * Adapts the sheet to AddToCartHost by exposing the fragment and the shared view model; the
     * addToCart called in onRedeemClick comes from that interface.
     */
    private class ItemActions(
        sheet: QuickRedeemBottomSheet
    ) : AddToCartHost {
        override val fragment: Fragment = sheet
        override val viewModel: ItemViewModel = sheet.viewModel
        override fun fragment(): Fragment {
            return fragment
        }
    }

    companion object {
        /**
         * The key must match the "arg-item" read by the view model factory and by onViewCreated.
         */
        fun newArguments(item: Item): Bundle {
            return bundleOf(
                "arg-item" to item
            )
        }
    }
}
