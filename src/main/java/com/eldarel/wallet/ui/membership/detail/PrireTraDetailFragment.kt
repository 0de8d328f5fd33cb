/*
 * Shows the detail screen for one membership program: a collapsing app bar with a landing image,
 * price and savings labels, and a bottom button whose action depends on the program status and on
 * which nested page is showing. onViewCreated starts the shimmer, asks the view model to load the
 * detail, and observes two sources. The view model's loading flag, merged with a local
 * image-loading flag, drives the shimmer, and each detail response goes to bindResponse.
 * bindResponse fills the views, starts the Glide image load that clears the image flag, and
 * registers a destination listener on the nested NavController so onDestinationChanged can set up
 * the bottom bar for the content or form page. App bar insets and scroll offset are handled
 * separately, placing the toolbar below the status bar and switching the title and back icon
 * between expanded and collapsed looks.
 */
package com.eldarel.wallet.ui.membership.detail

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.navigateTo
import app.wallet.api.Resource
import databinding.FragmentDetailOpenMembershipBinding
import com.eldarel.wallet.utils.view.viewBinding
import livedata.combine.combineTwo
import app.member.PrireTra
import app.analytics.AnalyticsTracker
import app.analytics.TextFormatter.formatPrice
import app.analytics.handleResource
import app.analytics.hide
import util.setupAppBar
import app.analytics.show

class PrireTraDetailFragment : BaseFragment2(R.layout.fragment_detail_open_membership) {

    private val binding by viewBinding(FragmentDetailOpenMembershipBinding::bind)

    /**
     * The factory hands the fragment's whole argument bundle to DetailViewModel, so the fragment
     * must be created with arguments (requireArguments throws otherwise), normally built by
     * prireTraArgs or idArgs below.
     */
    val viewModel by viewModels<DetailViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                val bundle: Bundle = requireArguments()
                return DetailViewModel(bundle) as T
            }
        }
    }

    companion object {
        /**
         * Arguments for opening from a PrireTra; when from_external_url is true, onViewCreated
         * sends the nested graph straight to the form page.
         */
        fun prireTraArgs(
            priretra: PrireTra,
            from_external_url: Boolean
        ): Bundle {
            return bundleOf(
                "arg-priretra" to priretra,
                "arg-from" to from_external_url
            )
        }

        /**
         * Arguments holding only a merchant id; with no "arg-from" key, getBoolean reads false, so
         * the content page is shown first.
         */
        fun idArgs( merchant_id :Int) : Bundle{
            return bundleOf(
                "arg-id" to merchant_id,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Routes the app bar's window insets to onApplyWindowInsets, which moves the toolbar below
        // the status bar.
        binding.appBarLayout.setOnApplyWindowInsetsListener { insetView: View, insets: WindowInsets ->
            onApplyWindowInsets(binding, insetView, insets)
        }
        setupAppBar(binding.appBarLayout)

        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            onAppBarOffsetChanged(binding, this, appBarLayout, verticalOffset)
        })

        binding.backButton.setOnClickListener { view1: View -> onBackClicked(this, view1) }

        // The child NavHostFragment in fragmentContent switches between the content and form
        // pages; the bottom button and the destination listener work with its controller, not the
        // one hosting this fragment.
        val navHost =
            childFragmentManager.findFragmentById(R.id.fragmentContent) as NavHostFragment
        val navController = navHost.navController

        val bundle = requireArguments()
        val isFrom = bundle.getBoolean("arg-from")
        if (isFrom){
            navController.navigateTo(
                R.id.action_detailContentFragment_to_detailFormFragment
            )
        }

        // The shimmer is shown before loading starts, so the page stays hidden until
        // updateLoadingState receives a non-null false.
        show(binding.shimmer)
        hide(binding.coordinatorLayout)
        binding.shimmer.startShimmerAnimation()


        viewModel.loadDetail()

        // Image flag owned by this view; it has no value until bindResponse handles a successful
        // response, then goes true while Glide loads and false when the load finishes or fails.
        val isImageLoading = MutableLiveData<Boolean>()
        // Null from either input gives null, which updateLoadingState ignores; otherwise the page
        // counts as loading while either is true. Example: content false and image true give true,
        // so the shimmer stays until the image arrives.
        val isLoading = viewModel.loading.combineTwo(isImageLoading) { content, image ->
            when {
                content == null || image == null -> null
                content || image -> true
                else -> false
            }
        }
        isLoading.observe(viewLifecycleOwner) {
            updateLoadingState(binding, it)
        }

        viewModel.detailResponse.observe(viewLifecycleOwner) {
            bindResponse(
                this,
                binding,
                isImageLoading,
                navController,
                it
            )
        }
    }

    private fun bindResponse(
        fragment: PrireTraDetailFragment,
        binding: FragmentDetailOpenMembershipBinding,
        isLoading: MutableLiveData<Boolean>,
        controller: NavController,
        responseResource: Resource<PrireTraDetailResponse>?
    ) {
        // A null resource is skipped; every other state goes through handleResource first, and
        // only Success fills the views.
        if (responseResource == null) {
            return
        }

        fragment.handleResource(responseResource)

        if (responseResource is Resource.Success){

            val prireTra = responseResource.data

            val landingPage = prireTra.landingPage
            if (landingPage != null){
                show(binding.ivLandingPage)
                // Set before the request so the shimmer covers the page until one of the listener
                // callbacks clears it.
                isLoading.value = true

                val displayMetrics = DisplayMetrics()
                val windowManager = fragment.requireActivity().windowManager
                windowManager?.defaultDisplay?.getMetrics(displayMetrics)

                // Square target of screen width: a 1080 px wide display gives a 1080 x 1080
                // request, center-cropped into the view.
                val imageSize = displayMetrics.widthPixels
                Glide.with(binding.root.context)
                    .load(landingPage.imageUrl)
                    .override(imageSize, imageSize)
                    .error(R.drawable.no_image_default)
                    .listener(object : RequestListener<Drawable> {
                        // Both callbacks return false, so Glide still sets the error drawable or
                        // the loaded image on the view; they only clear the loading flag.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            isLoading.value = false
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            isLoading.value = false
                            return false
                        }
                    })
                    .centerCrop()
                    .into(binding.ivLandingPage)
            } else {
                hide(binding.ivLandingPage)
                // No image to wait for, so the image flag goes straight to false and the shimmer
                // can end once content loading ends.
                isLoading.value = false
            }
            binding.toolbarTitle.text = prireTra.merchantName

            // A missing subscription or id gives 0 and so false; only a positive id, such as 7,
            // counts as having a subscription.
            val hasSubscription = (prireTra.subscription?.id ?: 0) > 0

            // NavController calls a newly added listener at once with the current destination if
            // it has one, so the bottom bar is set up right away and again on each page change.
            // The lambda's navController is the same instance as controller.
            controller.addOnDestinationChangedListener { navController, destination, _ ->
                onDestinationChanged(
                    prireTra,
                    binding,
                    hasSubscription,
                    controller,
                    fragment,
                    navController,
                    destination,
                    null
                )
            }

            // Hidden first so programs without a subscription keep the block hidden; the let shows
            // it again when one exists.
            hide(binding.clSubscription)
            prireTra.subscription?.let { subscription ->
                show(binding.clSubscription)

                val priceTag1 = subscription.priceTag1
                if (!priceTag1.isNullOrBlank()) {
                    show(binding.tvRealPrice)
                    // Splitting "Rp 50.000/bulan" on "/" gives "Rp 50.000" as the first part. A tag
                    // of only slashes leaves no part and is shown without bold.
                    val splitResult = priceTag1.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    binding.tvRealPrice.text = formatPrice(priceTag1, splitResult.firstOrNull())
                    // The strike-through is combined with or so the other paint flags already on
                    // the view are kept.
                    binding.tvRealPrice.paintFlags =
                        binding.tvRealPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    binding.tvRealPrice.text = priceTag1
                } else {
                    hide(binding.tvRealPrice)
                }

                val priceTag2 = subscription.priceTag2
                if (!priceTag2.isNullOrBlank()) {
                    show(binding.tvPrice)
                    // Same split as the first tag, with the part before the first slash passed as
                    // formatPrice's second argument.
                    val splitResult = priceTag2.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    binding.tvPrice.text = formatPrice(priceTag2, splitResult.firstOrNull())
                } else {
                    hide(binding.tvPrice)
                }

                val savedPrice = subscription.savedPrice
                if (!savedPrice.isNullOrBlank()) {
                    show(binding.tvBenefit)
                    binding.tvBenefit.text = savedPrice
                } else {
                    hide(binding.tvBenefit)
                }
            }

            // Built on first access, which is the trackScreen call just below; subscription is
            // sent as 1 or 0.
            val analyticsParams by lazy {
                Bundle().apply {
                    putString(
                        "program_name",
                        prireTra.programName
                    )
                    putString(
                        "merchant",
                        prireTra.merchantName
                    )
                    putInt("subscription", if (hasSubscription) 1 else 0)
                }
            }

            AnalyticsTracker.instance.trackScreen(
                viewName = "Membership Detail",
                bundle = analyticsParams
            )
        }

    }

    private fun onDestinationChanged(
        merchant: PrireTraDetailResponse,
        binding: FragmentDetailOpenMembershipBinding,
        hasSubscription: Boolean,
        controller: NavController,
        fragment: PrireTraDetailFragment,
        navController: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Only the content and form destinations change the bottom bar; any other destination
        // leaves it as it was.
        when (destination.id) {
            R.id.detailContentFragment -> {
                // Status "open" offers buying or getting a card through the form page, with the
                // label chosen by hasSubscription; "pending" hides the bar; any other status,
                // including null, opens the existing card's detail.
                if (merchant.status == "open") {
                    show(binding.flBottom)
                    if (hasSubscription) {
                        binding.bottomButton.setText(R.string.button_buy_now)
                    } else {
                        binding.bottomButton.setText(R.string.button_get_card)
                    }
                    binding.bottomButton.setOnClickListener { view: View? ->
                        navigateToForm(
                            controller,
                            view!!
                        )
                    }
                } else if (merchant.status == "pending") {
                    hide(binding.flBottom)
                } else {
                    show(binding.flBottom)
                    binding.bottomButton.setOnClickListener { view: View? ->
                        openCardDetail(
                            merchant,
                            fragment,
                            view!!
                        )
                    }
                    binding.bottomButton.setText(R.string.button_open)
                    binding.bottomButton.setBackgroundColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.button_blue
                        )
                    )
                    show(binding.tvInfoAlreadyHaveCard)
                }
            }
            R.id.detailFormFragment -> {
                hide(binding.flBottom)
            }
        }
    }

    private fun navigateToForm(controller: NavController, view: View) {
        controller.navigateTo(
            R.id.action_detailContentFragment_to_detailFormFragment
        )
    }

    private fun openCardDetail(
        merchant: PrireTraDetailResponse,
        fragment: PrireTraDetailFragment,
        view: View
    ) {
        // Without card info the click does nothing; a missing wallet id is sent as 0.
        val cardInfo = merchant.cardInfo ?: return
        val bundle = Bundle()
        bundle.putString("card_detail", cardInfo.cardNo)
        bundle.putLong("wallet_id", cardInfo.walletId ?: 0)
        // Goes through BaseFragment2's navigate with an action id from the outer graph, not
        // through the nested controller.
        fragment.navigate(
            R.id.action_detailPrireTraFragment_to_navigation_card_detail,
            bundle
        )
    }

    private fun onAppBarOffsetChanged(
        binding: FragmentDetailOpenMembershipBinding,
        fragment: PrireTraDetailFragment,
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        // verticalOffset is 0 when fully expanded and grows negative as the bar collapses. With a
        // 600 px collapsing toolbar and minimum height 140 the limit is 280: offset -350 leaves
        // 250 visible, so the bar counts as collapsed; offset -100 leaves 500, so it counts as
        // expanded.
        val hideTitleOffset =
            binding.collapsingToolbar.height + verticalOffset < ViewCompat.getMinimumHeight(binding.collapsingToolbar) * 2
        // Collapsed shows the title and a dark chevron with no backdrop; expanded hides the title
        // and draws a white chevron on the dark circle over the image.
        if (hideTitleOffset) {
            show(binding.toolbarTitle)
        } else {
            hide(binding.toolbarTitle)
        }
        @DrawableRes val backIconId =
            if (hideTitleOffset) R.drawable.ic_chevron_left_dark_24dp else R.drawable.ic_chevron_left_white_24dp
        if (hideTitleOffset) {
            binding.backButton.background = null
        } else {
            binding.backButton.background =
                fragment.resources.getDrawable(R.drawable.circle_dark_50op, null)
        }
        binding.backButton.setImageDrawable(
            fragment.resources.getDrawable(
                backIconId,
                null
            )
        )
    }

    private fun onBackClicked(fragment: PrireTraDetailFragment, view: View) {
        // Looks up the controller from the back button's view hierarchy; when its current entry is
        // prireTraHomeFragment the stack is popped, otherwise the whole activity is finished.
        val controller = Navigation.findNavController(view)
        val isOnHome =
            controller.currentBackStackEntry?.destination?.id == R.id.prireTraHomeFragment
        if (isOnHome) {
            controller.popBackStack()
        } else {
            fragment.activity?.finish()
        }
    }

    private fun updateLoadingState(binding: FragmentDetailOpenMembershipBinding, isLoading: Boolean?) {
        // Null means one source has not reported yet, so the current shimmer or content state is
        // kept.
        if (isLoading == null) {
            return
        }
        if (isLoading) {
            show(binding.shimmer)
            hide(binding.coordinatorLayout)
            binding.shimmer.startShimmerAnimation()
        } else {
            binding.shimmer.stopShimmerAnimation()
            show(binding.coordinatorLayout)
            hide(binding.shimmer)
        }
    }

    private fun onApplyWindowInsets(
        binding: FragmentDetailOpenMembershipBinding,
        insetView: View,
        insets: WindowInsets
    ): WindowInsets {
        val toolbar = binding.toolbar
        val marginParams = toolbar.layoutParams as ViewGroup.MarginLayoutParams
        // The toolbar's top margin takes the status-bar inset, and the insets are consumed so the
        // app bar's children do not apply them again.
        marginParams.topMargin = insets.systemWindowInsetTop
        toolbar.layoutParams = marginParams
        return insets.consumeSystemWindowInsets()
    }
}
