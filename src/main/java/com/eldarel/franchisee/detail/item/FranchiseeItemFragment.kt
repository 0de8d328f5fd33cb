/*
 * Shows the detail screen for one ambassador item passed in through the fragment arguments: an
 * image pager with a tab indicator, prices, reward and benefit texts, an HTML description, the
 * stock state and the terms. createArgs builds the bundle that the item and currency properties
 * read lazily, so the bundle must be in place before any view code runs. onCreateView fits the
 * back button under the top inset, then onViewCreated fills every section and hides each one whose
 * data is missing, blank or not positive. The image adapter reads the fragment's item to gray out
 * pictures when the item is not on stock. The buttons lead to back navigation, the share bottom
 * sheet, or a call into the hosting FranchiseeActivity.
 */
package com.eldarel.franchisee.detail.item

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PriceFormatter
import app.analytics.PlainNumberFormatter
import app.analytics.hide
import app.analytics.loadImage
import app.analytics.setGrayscale
import app.analytics.show
import app.analytics.toHtml
import app.analytics.triggerBackPress
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.franchisee.FranchiseeActivity
import com.eldarel.franchisee.databinding.FragmentItemDetailFranchiseeBinding
import com.eldarel.franchisee.detail.sell.FranchiseeShareBottomSheet
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.common.widget.SquareImageView
import com.eldarel.wallet.datasource.db.cache.entity.ItemAmbassador
import com.eldarel.wallet.datasource.db.cache.entity.ItemAmbassador.ItemStock
import com.eldarel.wallet.utils.loadHtmlContent
import com.eldarel.wallet.utils.view.viewBinding

class FranchiseeItemFragment : BaseFragment2(com.eldarel.tsumoro.vf.R.layout.fragment_item_detail_franchisee) {

    /**
     * Read on first access; a fragment created without this key makes the non-null assertion
     * throw, so it must be built with createArgs.
     */
    private val item by lazy { arguments?.getParcelable<ItemAmbassador>("AMBASSADOR_ITEM")!! }
    /**
     * Without a currency argument the prefix is empty, and each shown price text then starts with
     * a space.
     */
    private val currency by lazy { arguments?.getString("arg-currency", "") ?: "" }

    private val binding by viewBinding(FragmentItemDetailFranchiseeBinding::bind)

    companion object {
        // The keys here must match the ones read by the item and currency properties above.
        fun createArgs(item: ItemAmbassador, currency: String): Bundle {
            return bundleOf(
                "AMBASSADOR_ITEM" to item,
                "arg-currency" to currency
            )
        }
    }

    /**
     * Holds the fragment only so each bind can read the item's stock state.
     */
    class ImageAdapter(private val images: List<String>, private val fragment: FranchiseeItemFragment) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each page is a square image that fills the pager page, and FIT_XY stretches the
            // picture to it.
            return ImageViewHolder(SquareImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                scaleType = ImageView.ScaleType.FIT_XY
            })
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = images[position]
            val imageView = (holder.itemView as SquareImageView)
            // A blank URL shows the placeholder drawable instead of starting a load.
            if (image.isNotBlank()) {
                imageView.loadImage(url = image)
            } else {
                imageView.setImageResource(R.drawable.no_image_default)
            }
            // Grayscale is set on every bind, on or off, so a recycled view never keeps an earlier
            // page's state.
            imageView.setGrayscale(!fragment.item.isOnStock)
        }

        class ImageViewHolder(view: SquareImageView) : RecyclerView.ViewHolder(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the layout passed to its constructor, and the inset listener is
        // only attached when that gives a view.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            // Push the back button below the system window top inset.
            ViewCompat.setOnApplyWindowInsetsListener(
                view.findViewById<View>(com.eldarel.tsumoro.vf.R.id.bBack)
            ) { v, insets ->
                val lp = v.layoutParams as ViewGroup.MarginLayoutParams
                // When no insets are given the margin falls back to zero; the insets are then
                // consumed so child views do not apply them a second time.
                lp.topMargin = insets?.systemWindowInsetTop ?: 0
                v.layoutParams = lp
                insets?.consumeSystemWindowInsets()
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Copies the delegate into a local, so the binding is read once for all the steps below.
        val binding = binding
        super.onViewCreated(view, savedInstanceState)

        val images = item.imageUrls
        val totalImageCount = images.size
        // The dots only appear for two or more images; with one image or none the indicator is
        // hidden.
        if (totalImageCount <= 1) binding.indicator.hide() else binding.indicator.show()

        binding.imagePager.adapter = ImageAdapter(images, this)
        // The mediator makes one tab per pager page and keeps the selected tab in step with
        // swipes.
        TabLayoutMediator(binding.indicator, binding.imagePager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        binding.itemNameText.text = item.name

        val originalPrice = item.originalPrice
        // A null or zero price hides the view. For example, 0 hides it, while a positive price
        // shows the currency, a space and the formatted amount.
        if (originalPrice != null && originalPrice > 0) {
            binding.tvOriginalPrice.show()
            binding.tvOriginalPrice.text = currency + " " + PriceFormatter.format(originalPrice)
            // OR-ing the flag adds the strike-through and keeps any paint flags already set.
            binding.tvOriginalPrice.apply { this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        } else {
            binding.tvOriginalPrice.hide()
        }

        val salePrice = item.salePrice
        if (salePrice != null && salePrice > 0) {
            binding.tvSalePrice.show()
            binding.tvSalePrice.text = currency + " " + PriceFormatter.format(salePrice)
        } else {
            binding.tvSalePrice.hide()
        }

        val ambassadorReward = item.ambassadorReward
        if (ambassadorReward.isNullOrBlank()) {
            binding.lytReward.hide()
        } else {
            binding.lytReward.show()
            binding.rewardPriceText.text = ambassadorReward
        }

        val customerBenefit = item.customerBenefit
        if (customerBenefit.isNullOrBlank()) {
            binding.lytDiscount.hide()
        } else {
            binding.lytDiscount.show()
            binding.discountText.text = customerBenefit
        }

        if (item.description.isNullOrBlank()) {
            binding.gDescription.hide()
        } else {
            binding.gDescription.show()
            binding.descriptionText.text = "${getString(R.string.description)} :"

            if (!item.description.isNullOrBlank()) {
                // File access is turned off before the HTML is loaded into the WebView.
                binding.wvDescription.settings.allowFileAccess = false
                binding.wvDescription.loadHtmlContent(item.description, null)
                binding.wvDescription.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
                // Each tapped link goes to an ACTION_VIEW intent, and returning true stops the
                // WebView from navigating away from the description.
                binding.wvDescription.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        url: String
                    ): Boolean {
                        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        try {
                            startActivity(webIntent)
                        } catch (e: ActivityNotFoundException) {
                            // No installed app handles this link; stay on the description.
                        }
                        return true
                    }
                }
            }

        }

        val stock = item.stock
        // Exactly one of the two is visible, as set by isOnStock.
        binding.onStockGroup.isVisible = item.isOnStock
        binding.outOfStockButton.isVisible = !item.isOnStock

        // The stock label takes 0 for Unavailable, the formatted quantity for Limited, and the
        // unlimited label text for OutOfStock.
        when (stock) {
            ItemStock.Unavailable -> {
                binding.stockText.text = String.format(
                    binding.root.context.getString(R.string.label_item_stock),
                    0
                )
            }
            is ItemStock.Limited -> {
                binding.stockText.text = String.format(
                    binding.root.context.getString(R.string.label_item_stock),
                    PlainNumberFormatter.format(stock.quantity)
                )
            }
            ItemStock.OutOfStock -> {
                binding.stockText.text = String.format(
                    binding.root.context.getString(R.string.label_item_stock),
                    binding.root.context.getString(R.string.label_unlimited)
                )
            }
        }

        if (item.tnc.isNullOrBlank()) {
            binding.gTnc.hide()
        }else {
            binding.gTnc.show()
            // The terms are rendered as HTML, and LinkMovementMethod makes the links in them
            // respond to taps.
            binding.tncText.text = item.tnc!!.toHtml()
            binding.tncText.movementMethod = LinkMovementMethod.getInstance()
        }

        // Function references attach the handlers; each one takes the clicked view and ignores it.
        binding.backButton.setOnClickListener(::onBackClick)
        binding.shareButton.setOnClickListener(::onSellClick)
        binding.shareWhatsappButton.setOnClickListener(::onShareClick)
    }

    /**
     * Passes the program id, the item id and the first image URL, or null when the item has no
     * images.
     */
    private fun onShareClick(view: View) {
        (activity as FranchiseeActivity).observeShareResult(
            item.ambassadorProgramId,
            item.id,
            item.imageUrls.firstOrNull(),
        )
    }

    // Tabs only serve as page indicators, so nothing is set on them.
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
    }

    private fun onBackClick(view: View) {
        triggerBackPress()
    }

    private fun onSellClick(view: View) {
        // The action moves to the share bottom sheet with arguments built from this same item.
        navigate(
            com.eldarel.tsumoro.vf.R.id.action_itemDetailAmbassador_to_sellItemAmbassadorFragment,
            FranchiseeShareBottomSheet.createArgsForItem(item)
        )
    }
}
