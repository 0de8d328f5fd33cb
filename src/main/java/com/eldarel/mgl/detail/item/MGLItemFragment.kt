/*
 * Shows one item's detail screen: a name, an image pager, a reward list and an HTML description,
 * with back, share and buy buttons. The fragment reads an ItemMgl from its arguments and builds a
 * ViewModel through ItemViewModelFactory, which pairs the item with the activity-scoped
 * MglViewModel. That ViewModel requests the item detail from WalletApi. Values taken from the item
 * are shown at once, and when the detail response arrives, title (which carries an image URL) and
 * rewardTexts are replaced from it. The observers set in onViewCreated then rebind the pager, the
 * rewards and the description.
 */
package com.eldarel.mgl.detail.item

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.common.model.network.response.LeadGenerationItemDetailResponse
import com.eldarel.mgl.MGLActivity
import com.eldarel.garudamiles.MGLViewModel as MglViewModel
import com.eldarel.mgl.detail.sell.MGLShareBottomSheet
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.common.widget.SquareImageView
import com.eldarel.wallet.utils.loadHtmlContent
import databinding.MglFragmentItemDetailBinding
import app.ui.binding2.RewardTextItemBinding
import app.livedata.ApiCall
import app.share2.ItemMgl
import app.analytics.PlainNumberFormatter
import app.analytics.handleError
import app.analytics.hide
import app.analytics.loadImage
import app.analytics.show
import app.analytics.triggerBackPress
import com.eldarel.wallet.utils.view.viewBinding

class MGLItemFragment :
    BaseFragment2(com.eldarel.tsumoro.mgl.R.layout.mgl_fragment_item_detail) {

    /**
     * Scoped to the host activity, so it is shared with the activity's other fragments. It
     * supplies the card and lead-generation ids for the detail request and for the buy action.
     */
    private val mglViewModel: MglViewModel by viewModels({ requireActivity() })
    /**
     * The factory block runs only when viewModel is first accessed. Arguments without ARG_ITEM, as
     * createArgs writes them, make the non-null assertion throw at that point.
     */
    private val viewModel: ViewModel by viewModels {
        val item = requireArguments().getParcelable<ItemMgl>(ARG_ITEM)!!
        // The fragment is passed so the factory can read the activity-scoped mglViewModel.
        ItemViewModelFactory(item, this)
    }

    private val binding by viewBinding(MglFragmentItemDetailBinding::bind)

    private fun onBackClick(view: View) {
        triggerBackPress()
    }

    private fun onShareClick(view: View) {
        // Opens the share sheet through a navigation action, passing arguments built from the item
        // this fragment received.
        navigate(
            com.eldarel.tsumoro.mgl.R.id.action_mglItem_to_mglShareBottomSheet,
            MGLShareBottomSheet.forItem(viewModel.item)
        )
    }

    /**
     * Requires the host to be MGLActivity, otherwise the cast fails.
     */
    private fun onBuyClick(view: View) {
        // Returns early until a detail response with an id has arrived, so a tap before loading
        // finishes has no effect.
        val id = viewModel.detail.value?.data?.id ?: return
        // title holds an image URL here, taken from the item or the detail, and may be null.
        val title = viewModel.title.value
        (activity as MGLActivity)
            .fetchWhatsAppShareData(mglViewModel.leadGenerationId.toString(), id.toString(), title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The listener is installed on backButton, found in the root view returned by the base
        // class, so its top margin follows the system window inset.
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            ViewCompat.setOnApplyWindowInsetsListener(
                it.findViewById(com.eldarel.tsumoro.mgl.R.id.backButton)
            ) { v, insets -> onApplyWindowInsets(v, insets) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.itemNameText.text = viewModel.item.name
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.shareButton.setOnClickListener { onShareClick(it) }
        binding.shareWhatsappButton.setOnClickListener { onBuyClick(it) }
        // Observers are bound to viewLifecycleOwner. When the view is recreated, each LiveData
        // redelivers its latest value and the screen rebinds without a new request.
        viewModel.title.observe(viewLifecycleOwner, {
            bindImages(binding, it)
        })
        viewModel.rewardTexts.observe(viewLifecycleOwner, {
            bindRewards(binding, it)
        })
        viewModel.detailRequest.observe(viewLifecycleOwner, {
            bindDetail(binding, it)
        })
    }

    private fun bindImages(binding: MglFragmentItemDetailBinding, title: String?) {
        // A null title skips binding. An empty string still proceeds and shows the default
        // drawable.
        val image = title ?: return
        val images = listOf(image)

        // A single image needs no page indicator.
        if (images.size <= 1) {
            binding.indicator.hide()
        } else {
            binding.indicator.show()
        }

        // Each title change builds a new adapter over a fresh list and replaces the previous one.
        val adapter = object : RecyclerView.Adapter<ImageViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): ImageViewHolder {
                val imageView = SquareImageView(parent.context)
                imageView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // FIT_XY stretches the picture to fill the square view, ignoring its aspect ratio.
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                return ImageViewHolder(imageView)
            }

            override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
                val imageUrl = images[position]
                val imageView = holder.itemView as SquareImageView
                // A blank URL, for example an item whose imageUrl is null and became "", shows the
                // no_image_default drawable.
                if (imageUrl.isNotBlank()) {
                    imageView.loadImage(imageUrl)
                } else {
                    imageView.setImageResource(com.eldarel.tsumoro.R.drawable.no_image_default)
                }
            }

            override fun getItemCount(): Int {
                return images.size
            }
        }
        binding.imagePager.adapter = adapter
        // Creates one tab per page. onTabSelected leaves the tabs unconfigured, so they act only
        // as position dots.
        TabLayoutMediator(
            binding.indicator,
            binding.imagePager,
            ::onTabSelected
        ).attach()
    }

    private fun bindRewards(binding: MglFragmentItemDetailBinding, rewards: List<String>?) {
        // A null or empty list hides the whole reward section, for example when the detail
        // response has no rewards.
        if (rewards.isNullOrEmpty()) {
            binding.lytReward.hide()
        } else {
            binding.lytReward.show()
            binding.rewardsList.adapter = object : RecyclerView.Adapter<RewardViewHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RewardViewHolder {
                    val itemBinding = RewardTextItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    return RewardViewHolder(itemBinding.root)
                }

                override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
                    // Rebinds the existing item view instead of keeping a binding in the holder.
                    RewardTextItemBinding.bind(holder.itemView).apply {
                        text.text = rewards[position]
                    }
                }

                override fun getItemCount(): Int {
                    return rewards.size
                }
            }
        }
    }

    private fun bindDetail(
        binding: MglFragmentItemDetailBinding,
        resource: Resource<LeadGenerationItemDetailResponse>?
    ) {
        // A null value, meaning nothing has been emitted yet, is ignored.
        resource ?: return
        when (resource) {
            is Resource.Success -> {
                val detail = resource.data
                // Falls back to the name from the arguments when the response has no name.
                binding.itemNameText.text = detail.data?.name ?: viewModel.item.name
                val description = detail.data?.description
                // A blank or missing description hides the description section entirely.
                if (description.isNullOrBlank()) {
                    binding.lytDescription.hide()
                } else {
                    binding.lytDescription.show()
                    binding.wvDescription.loadHtmlContent(description, null)
                    binding.wvDescription.settings.apply {
                        allowFileAccess = true
                    }
                    binding.wvDescription.scrollBarStyle =
                        View.SCROLLBARS_OUTSIDE_OVERLAY
                    // Every link tapped inside the description is sent to an external app through
                    // ACTION_VIEW. Returning true stops the WebView from loading the link itself.
                    // If no app can handle the link, the tap has no effect.
                    binding.wvDescription.webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView,
                            url: String
                        ): Boolean {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                            }
                            return true
                        }
                    }
                }
            }
            else -> {
                // Any non-success Resource is passed to handleError with this fragment.
                handleError(this, resource)
            }
        }
    }

    /**
     * Sets the button's top margin to the system window top inset, or 0 when insets is null, and
     * returns the insets with that part consumed.
     */
    private fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat?): WindowInsetsCompat? {
        (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            insets?.systemWindowInsetTop ?: 0
        // Reassigning the same params object requests a new layout, so the changed margin takes
        // effect.
        view.layoutParams = view.layoutParams
        return insets?.consumeSystemWindowInsets()
    }

    private fun onTabSelected(tab: TabLayout.Tab, position: Int) {
        // Tabs only serve as page indicators
    }

    /**
     * Holds the item and its detail request in the ViewModel, so they outlive the fragment's view.
     */
    class ViewModel(
        val item: ItemMgl,
        mglVm: MglViewModel,
    ) : BaseViewModel() {
        /**
         * WalletApi is resolved lazily from Koin on first use.
         */
        private val repository by getKoin().inject<WalletApi>()

        /**
         * The request runs in the ViewModel's scope, using the activity's card id and
         * lead-generation id plus the item's id.
         */
        val detailRequest = ApiCall(scope) {
            repository.getLeadGenerationsItemDetail(
                mglVm.cardMaskedId,
                mglVm.leadGenerationId.toString(),
                item.id
            )
        }

        /**
         * This result feeds title, rewardTexts and onBuyClick.
         */
        val detail = detailRequest.result

        val title = MediatorLiveData<String>()

        val rewardTexts = MediatorLiveData<List<String>?>()

        init {
            // Starts with the item's image so the pager has a page before the detail arrives. A
            // null imageUrl becomes "", which shows the placeholder.
            title.value = item.imageUrl ?: ""
            title.addSource(detail) {
                // Null emissions are skipped so the initial value stays.
                if (it == null) return@addSource
                // Precedence is the detail image, then the item image, then "".
                title.value = it.data?.image ?: item.imageUrl ?: ""
            }

            // Formats each reward as the formatted amount, a space, then the name. A missing
            // amount is formatted as 0.0.
            rewardTexts.value = item.rewards?.map { "${PlainNumberFormatter.format(it.amount ?: 0.0)} ${it.name}" }
            rewardTexts.addSource(detail) {
                if (it == null) return@addSource
                // Replaces the list wholly with the detail's rewards. If the detail has no rewards
                // the value becomes null, and the section is hidden.
                rewardTexts.value = it.data?.rewards?.map { reward -> "${PlainNumberFormatter.format(reward?.amount ?: 0.0)} ${reward?.name}" }
            }
        }
    }

    class ItemViewModelFactory(
        private val item: ItemMgl,
        private val fragment: MGLItemFragment,
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds this fragment's ViewModel, using an unchecked cast
         * to T.
         */
        override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
            // Reads mglViewModel at creation time, so the fragment must already be attached to its
            // activity.
            return ViewModel(
                item,
                fragment.mglViewModel
            ) as T
        }
    }

    class ImageViewHolder(itemView: SquareImageView) : RecyclerView.ViewHolder(itemView)
    class RewardViewHolder(itemView: LinearLayout) : RecyclerView.ViewHolder(itemView)

    companion object {
        private const val ARG_ITEM = "arg-item-mgl"

        /**
         * Builds the argument bundle this fragment requires. Navigating here without it makes the
         * viewModel access throw.
         */
        fun createArgs(item: ItemMgl) = bundleOf(
            ARG_ITEM to item
        )
    }
}
