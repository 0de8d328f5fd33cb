/*
 * Shows the detail screen for one card: onCreate prepares a Koin scope named "card_detail" for the
 * card number and starts the load through ParentViewModel, and onViewCreated wires click listeners
 * and LiveData observers. Each card state that arrives goes to bindCardDetail, which removes the
 * child fragments in contentLayout and adds them again, choosing sections from the card's
 * conditions, program type and lists. Loading, network, promo, permission and registration streams
 * each drive one bind or handle method that toggles views. Menu items, banners and dialogs lead to
 * navigation, activities or confirmation dialogs whose actions receive this fragment.
 */
package com.eldarel.wallet.ui.home.detail

import distribution.DistributionFragment
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.balance.BalanceListFragment
import cardinfo.CardInfoFragment
import carddetail.ContactHandler
import carddetail.FeatureFragment
import app.wallet.ui.ParentViewModel
import app.cardmenu.CardButtonsFragment
import com.instabug.all.R as InstabugR
import com.instabug.apm.APM
import com.instabug.apm.model.ExecutionTrace
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BackHandler
import com.eldarel.wallet.base.BaseCardDetailFragment
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.common.widget.CarouselBanner
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.activities.NotificationPreferenceActivity
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.ui.activities.WebViewActivity
import com.eldarel.wallet.ui.common.barcode.BarcodeNumberFragment
import com.eldarel.wallet.ui.home.detail.garmeVio.CardGarmeVioFragment
import com.eldarel.wallet.ui.home.registration.RegistrationCardActivity
import com.eldarel.wallet.utils.ShowcaseManager
import com.eldarel.wallet.utils.isFragmentNetworkAvailable
import app.binding.CardDetailBinding
import app.dialog.ConfirmationDialog
import event.RewardEvent
import app.bundle.DynamicFeature
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import app.level.LevelFragment
import app.member.User
import mission.MissionListFragment
import network.NetworkState
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.TypeQualifier
import app.wallet.pin.ChangePinDialog
import app.profile.ProfileViewModel
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import referral.ReferralFragment
import app.attachment.CardDetailRepo
import reward.RewardActions
import rewardbuttons.RewardButtonsFragment
import rewardlist.RewardListFragment
import app.subscription2.SubscriptionFragment
import app.subscription2.SubscriptionPromoDialog
import app.analytics.AnalyticsTracker
import util.NotificationFeature
import utils.RxBus
import util.addCampaign
import app.analytics.handleError as handleNetworkState
import app.analytics.hide
import app.analytics.loadRoundedImage
import app.analytics.show
import app.analytics.showNoConnectionError
import com.eldarel.wallet.utils.view.viewBinding
import ui.voucher.VoucherCardFragment
import java.util.Locale
import kotlin.reflect.KClass

/**
 * Implements RationaleCallbacks to receive the outcome of the location-permission rationale, and
 * BackHandler so an open showcase can consume a back press before the host handles it.
 */
class CardDetailFragment : BaseFragment2(R.layout.fragment_card_detail), EasyPermissions.RationaleCallbacks,
    BackHandler {

    /**
     * Becomes true once the "Card Detail" screen view is tracked, either in onStart when a card is
     * already loaded or in bindCardDetail on the first bind. The deep-link event in bindCardDetail
     * is logged only while this is still false.
     */
    var isDeepLinkHandled: Boolean = false

    /**
     * Started when the network state becomes Loading and ended on the next non-Loading state; each
     * new Loading replaces the reference.
     */
    private var executionTrace: ExecutionTrace? = null
    /**
     * Records which view lifecycle the expired observer was attached to. bindCardDetail runs on
     * every card state, and this check keeps it from adding a second observer to the same view.
     */
    private var expiredObserverOwner: LifecycleOwner? = null
    /**
     * Created on first use by setupFoodOrderShowcase and read by handleBack; other classes can
     * read it but cannot replace it.
     */
    var showcaseManager: ShowcaseManager? = null
        private set

    /**
     * Scoped to this fragment and built by ViewModelFactory(this), so it lives as long as the
     * fragment instance rather than its view.
     */
    val viewModel by viewModels<ParentViewModel>(
        ownerProducer = { this },
        factoryProducer = { ViewModelFactory(this) },
    )

    /**
     * Resolved lazily on first access; here it only feeds the unread-notification badge through
     * userLiveData.
     */
    private val profileViewModel: ProfileViewModel by lazy(ViewModelResolver(this, null, null))

    private val resolvedComponent by lazy(ComponentResolver(this, null, null))

    /**
     * Built once, on first access, from whatever card the state holds at that moment, and not
     * rebuilt when later states arrive.
     */
    internal val cardDetailBundle by lazy {
        AnalyticsTracker.BundleFactory.cardDetailBundle(viewModel.cardDetailState.value?.cardDetail)
    }

    /**
     * Filled with the scroll view's hit rectangle in onViewCreated, then passed to
     * getLocalVisibleRect in updateRewardState, which overwrites it with the visible part of the
     * active reward ticket.
     */
    val rewardsState = Rect()

    /**
     * Subscribes when the fragment object is constructed, before onCreate, and is disposed in
     * onDestroy. Every RewardEvent except type "REWARD_MGL" reloads the card; errors go to an
     * empty handler and are dropped.
     */
    private val rewardDisposable: Disposable = RxBus.listen(RewardEvent::class.java).subscribe(
        { event ->
            if (event.type != "REWARD_MGL") {
                viewModel.loadCardDetail()
            }
        },
        { }
    )

    internal val binding by viewBinding(CardDetailBinding::bind)

    /**
     * Hands the result to EasyPermissions under code 112, the code requestLocationPermission uses.
     * A grant for 112 reloads the card, and both grant and denial set refreshing to true.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        EasyPermissions.onRequestPermissionsResult(112, permissions, grantResults, object : EasyPermissions.PermissionCallbacks {
            override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
                if (requestCode == 112) {
                    viewModel.loadCardDetail()
                }
                viewModel.setRefreshing(true)
            }

            override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
                viewModel.setRefreshing(true)
            }

            override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
                // do nothing
            }
        })
    }

    /**
     * Accepting the rationale only sets refreshing; the permission request itself is driven by
     * EasyPermissions.
     */
    override fun onRationaleAccepted(requestCode: Int) {
        viewModel.setRefreshing(true)
    }

    override fun onRationaleDenied(requestCode: Int) {
    }

    /**
     * Code 30 is the one handleRegistrationPrompt uses to start registration. RESULT_OK reloads
     * the card; any other result posts a back press after 10 ms, which leaves this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 30) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.loadCardDetail()
            } else Handler().postDelayed({ activity?.onBackPressed() }, 10)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "card_detail" argument is required; if it is missing, the !! throws and the fragment
        // fails in onCreate.
        val number = requireArguments().getString("card_detail")!!

        // the card scope is shared with the child fragments; a scope left from another card is closed first
        val koin = getKoin()
        val previousScope = koin.getScopeOrNull("card_detail")
        // Reads the card number stored in an existing scope, if there is one.
        // ScopeNameSupplierB(number) is passed as the parameters for that lookup.
        val previousNumber = previousScope?.getOrNull<String>(
            BaseCardDetailFragment.QUALIFIER_CARD,
            ScopeNameSupplierB(number)
        )
        // Example: the scope holds card "A" and this fragment is for "B", so that scope is closed
        // and a new one is created; if it already holds "B", it is kept and reused.
        if (previousNumber != number && previousScope != null) {
            previousScope.close()
        }
        val scope = if (previousNumber == number && previousScope != null) previousScope
            else koin.createScope("card_detail", TypeQualifier(CardDetailFragment::class))
        // Resolves the card qualifier inside the chosen scope with ScopeNameSupplierA(number) as
        // parameters; the returned value is not kept.
        scope.get<String>(BaseCardDetailFragment.QUALIFIER_CARD, ScopeNameSupplierA(number))

        // Loading in onCreate runs once per fragment instance, not once per view. Observers
        // attached later in onViewCreated still receive the latest state.
        viewModel.loadCardDetail()
    }

    override fun onDestroy() {
        // The subscription is made with the fragment object rather than its view, so it is
        // released here instead of in onDestroyView.
        if (!rewardDisposable.isDisposed) rewardDisposable.dispose()

        super.onDestroy()
    }

    override fun onPause() {
        binding.apply {
            super.onPause()

            // Auto-scroll is stopped only for a visible banner, and onResume restarts it under the
            // same check.
            if (banner.visibility == View.VISIBLE) {
                banner.stopAutoScroll()
            }
        }
    }

    override fun onResume() {
        binding.apply {
            super.onResume()

            if (banner.visibility == View.VISIBLE) {
                startBannerAutoScroll()
            }
        }

        // The cast throws if the application is not a TadaApp.
        val application = requireActivity().application as TadaApp
        val securePrefs = application.securePrefs
        // FORCE_REFRESH_CARD causes one reload on resume. It is removed afterwards, so later
        // resumes do not reload again until it is set once more.
        if (securePrefs.getBoolean(PrefKey.FORCE_REFRESH_CARD.toString(), false)) {
            viewModel.loadCardDetail()

            securePrefs.edit {
                remove(PrefKey.FORCE_REFRESH_CARD.toString())
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Tracks the screen only if a card is already loaded. Otherwise bindCardDetail does the
        // tracking when the first card arrives.
        viewModel.cardDetailState.value?.cardDetail?.let {
            AnalyticsTracker.getInstance().trackScreen(screenName = "Card Detail", bundle = cardDetailBundle)
            isDeepLinkHandled = true
        }
    }

    /**
     * Runs with the binding as receiver. Every observer uses viewLifecycleOwner so it stops with
     * the view, and each bind method is passed this binding explicitly.
     */
    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        tvToolbarTitle.hide()
        bNotification.show()
        bNotification.setOnClickListener { onNotificationClick() }
        profileViewModel.userLiveData.observe(
            viewLifecycleOwner,
            Observer { user ->
                bindUserNotifications(this@run, user)
            }
        )
        bHistory.setOnClickListener { onHistoryClick() }
        bOption.setOnClickListener { onOptionClick(it) }

        banner.setActionListener(object : CarouselBanner.ActionListener {
            override fun onAction(data: CardDetail.Banner) {
                // Only an active banner with a non-blank link reacts. The click_banner event
                // carries the card bundle merged with the banner bundle, and the banner is then
                // handled according to its type.
                if (data.isActive == true && !data.link.isNullOrBlank()) {
                    val bundle = Bundle().apply {
                        putAll(cardDetailBundle)
                        putAll(AnalyticsTracker.BundleFactory.bannerBundle(data))
                    }
                    AnalyticsTracker.getInstance().logEvent("click_banner", bundle)

                    handleBannerAction(data)
                }
            }
        })

        // Runs in the fragment's lifecycleScope. The refresh spinner is cleared in
        // bindNetworkState when the next non-Loading network state arrives.
        swipeRefreshLayout.setOnRefreshListener {
            lifecycleScope.launch {
                viewModel.cardDetailRepo.refresh()
            }
        }

        bShowCode.setOnClickListener { onShowCodeClick() }

        cardView.setOnClickListener { onShowCodeClick() }

        // The click is only reported to the view model as an event; nothing is navigated here.
        bPrireTra.setOnClickListener { viewModel.membershipClickEvent.value = true }

        // Captures the scroll view's bounds as they are at this point; updateRewardState later
        // reuses and overwrites this rectangle.
        scrollView.getHitRect(rewardsState)

        // Every emission goes through bindCardDetail, which rebuilds all card sections.
        viewModel.cardDetailState.observe(viewLifecycleOwner) { state ->
            this@CardDetailFragment.bindCardDetail(this@run, state)
        }
        viewModel.locationPermissionRequest.observe(viewLifecycleOwner) { requestLocationPermission(it) }
        viewModel.loading.observe(viewLifecycleOwner) { bindLoading(this@run, it) }
        viewModel.networkState.observe(viewLifecycleOwner) { bindNetworkState(this@run, it) }
        viewModel.registrationPrompt.observe(viewLifecycleOwner) { handleRegistrationPrompt(it) }
        viewModel.promoState.observe(viewLifecycleOwner) { bindPromoState(this@run, it) }
        // When several reward events are pending, only the first one is shown.
        viewModel.rewardEvents.observe(viewLifecycleOwner) { events ->
            events.firstOrNull()?.let { showRewardDialog(it) }
        }
    }

    /**
     * Scrolls every 4000 ms and stops when touched. It is called both from onResume and whenever
     * bindCardDetail shows banners.
     */
    fun startBannerAutoScroll() {
        binding.banner.apply {
            setStopScrollWhenTouch(true)
            startAutoScroll(4000L)
        }
    }

    /**
     * Returns true only when a showcase consumed the press; with no manager created yet, the back
     * press goes to the host.
     */
    override fun handleBack(): Boolean {
        return showcaseManager?.consumeBackPress() ?: false
    }

    /**
     * Does nothing until a card has loaded. Navigates with the card's name and number, then tracks
     * "Show My Code" and logs view_card_qr with the same bundle.
     */
    private fun onShowCodeClick() {
        viewModel.cardDetailState.value?.cardDetail?.let {
            navigate(
                R.id.action_cardDetailFragment_to_cardNumberFragment,
                BarcodeNumberFragment.createArguments(
                    brand = it.cardName,
                    number = it.number
                )
            )

            val bundle = AnalyticsTracker.BundleFactory.cardDetailBundle(it)
            AnalyticsTracker.getInstance().trackScreen(screenName = "Show My Code", bundle = bundle)
            AnalyticsTracker.getInstance().logEvent("view_card_qr", bundle)
        }
    }

    private fun onNotificationClick() {
        navigate(R.id.action_cardDetail_to_notificationFragment)
    }

    private fun onHistoryClick() {
        // Forwards this fragment's own arguments, including "card_detail", to the transaction
        // screen.
        navigate(R.id.action_cardDetailFragment_to_cardTransactionFragment, requireArguments())
    }

    /**
     * The popup is inflated fresh on each click, so item visibility always follows the card state
     * at the time of the click.
     */
    private fun onOptionClick(anchor: View) {
        val cardDetail = viewModel.cardDetailState.value?.cardDetail

        val popup = PopupMenu(requireContext(), anchor)
        popup.inflate(R.menu.menu_card_detail)

        // With no card loaded, the menu appears as inflated.
        if (cardDetail != null) {
            popup.menu.findItem(R.id.card_detail_account).isVisible = true

            // Status is compared case-insensitively. "archived" hides change PIN and archive;
            // "favorite" shows change PIN; any other status shows change PIN and hides unarchive.
            if (cardDetail.card.status.equals("archived", ignoreCase = true)) {
                popup.menu.findItem(R.id.card_detail_change_pin).apply {
                    isVisible = false
                }
                popup.menu.findItem(R.id.card_detail_archive).isVisible = false
            } else if (cardDetail.card.status.equals("favorite", ignoreCase = true)) {
                popup.menu.findItem(R.id.card_detail_change_pin).apply {
                    isVisible = true
                }
            } else {
                popup.menu.findItem(R.id.card_detail_change_pin).apply {
                    isVisible = true
                }
                popup.menu.findItem(R.id.card_detail_unarchive).isVisible = false
            }

            popup.menu.findItem(R.id.card_detail_notification).apply {
                // Follows NotificationFeature on every open, so the item appears or disappears as
                // that flag changes.
                isVisible = NotificationFeature.isEnabled()
            }

            val actionRemoveCard = popup.menu.findItem(R.id.card_detail_remove_card)
            val actionUnArchive = popup.menu.findItem(R.id.card_detail_unarchive)
            val actionArchive = popup.menu.findItem(R.id.card_detail_archive)
            arguments?.getLong("wallet_id")

            if (actionRemoveCard != null && actionUnArchive != null && actionArchive != null) {
                actionRemoveCard.isVisible = false
                actionUnArchive.isVisible = false
                actionArchive.isVisible = false
            }
        }

        popup.setOnMenuItemClickListener { item ->
            onOptionItemSelected(item)
        }

        // Shows the popup's menu through MenuPopupHelper so that item icons are drawn.
        MenuPopupHelper(requireContext(), popup.menu as MenuBuilder, anchor).apply {
            setForceShowIcon(true)
            show()
        }
    }

    /**
     * Used when the card belongs to more than one program. Logs view_open_membership with source
     * "Card Detail" and opens the membership activity with all the program ids.
     */
    private fun prireTra(cardInfo: List<Int>) {
        val bundle = bundleOf("source" to "Card Detail")
        AnalyticsTracker().logEvent("view_open_membership", bundle)
        navigate(
            R.id.action_cardDetailFragment_to_prireTraActivity,
            PrireTraActivity.createIntent(cardInfo)
        )
    }

    private fun handlePrireTra(prireTraDetailRes: PrireTraDetailResponse) {
        // A missing subscription or id counts as 0. Example: id 5 opens the promo dialog; id 0 or
        // no subscription opens the membership activity for the response's cardInfo.
        val hasActiveCard = (prireTraDetailRes.subscription?.id ?: 0) > 0
        val subscription = prireTraDetailRes.subscription

        if (hasActiveCard && subscription != null) {
            SubscriptionPromoDialog.newInstance(
                prireTraDetailRes.landingPage?.title,
                subscription,
                PrireTraCallback(prireTraDetailRes, this)
            )
                .show(childFragmentManager, "tag")
        } else {
            navigate(
                R.id.action_cardDetailFragment_to_prireTraActivity,
                PrireTraActivity.createIntentForCard(prireTraDetailRes.cardInfo)
            )
        }
    }

    private fun setupFoodOrderShowcase(cardDetail: CardDetail) {
        // The manager is created only once per fragment and reused on later binds.
        if (showcaseManager == null)
            showcaseManager = ShowcaseManager(requireActivity())

        // The showcase is armed only for an active card with food ordering enabled, when it has
        // not been shown before and no showcase is currently showing.
        if (cardDetail.conditions.isActive
            && cardDetail.foodOrder?.isEnabled == true
            && showcaseManager?.hasBeenShown(ShowcaseManager.ShowcaseTag.SHOWCASE_FOOD_ORDER) == false
            && !(showcaseManager?.isShowing ?: false)
        ) {
            // The "buttons" child is added only for cards without garmeVio, so for other cards the
            // lookup fails and no showcase is armed.
            val fragment = childFragmentManager.findFragmentByTag("buttons") as? CardButtonsFragment
            fragment?.setPendingCallback(FoodOrderShowcaseAction(fragment, this))
        }
    }

    /**
     * Reuses a child found by tag, or by the class's simple name when no tag is given; otherwise
     * it creates one with args, which default to this fragment's arguments. Only fragments added
     * here increase fragmentCount. Because bindCardDetail removes every child first, lookups from
     * there find nothing and a new instance is created each time.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : BaseCardDetailFragment<*>> showWithTag(
        tx: FragmentTransaction,
        kClass: KClass<T>,
        args: Bundle = requireArguments(),
        tag: String? = null,
    ): T {
        // A fragment found under the tag that is not a BaseCardDetailFragment fails the safe cast,
        // and a new instance is created in its place.
        val f = childFragmentManager.findFragmentByTag(tag ?: kClass.simpleName) as? BaseCardDetailFragment<*>
            ?: kClass.newInstance(args)

        if (f.isAdded) {
            return f as T
        }

        tx.add(binding.contentLayout.id, f, tag)
        viewModel.fragmentCount++

        return f as T
    }

    /**
     * The module name is used as the tag. Fragments added here do not change fragmentCount.
     */
    private fun showFeature(
        tx: FragmentTransaction,
        feature: DynamicFeature,
        extras: Bundle? = null,
    ) {
        val tag = feature.moduleName()

        // When called several times in one transaction, the uncommitted adds are not visible to
        // findFragmentByTag, so each call adds its own fragment under the same tag.
        val f = childFragmentManager.findFragmentByTag(tag) ?: FeatureFragment.newInstance(feature, extras)

        if (f.isAdded) {
            return
        }

        tx.add(binding.contentLayout.id, f, tag)
    }

    /**
     * Returns null when nothing has the tag or the fragment is not a BaseCardDetailFragment; the
     * cast to T itself is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun <T : BaseCardDetailFragment<*>> findFragment(kClass: KClass<T>, tag: String?): T? {
        val fragment = childFragmentManager.findFragmentByTag(tag ?: kClass.simpleName)
        return if (fragment is BaseCardDetailFragment<*>) fragment as T else null
    }

    /**
     * Publishes the ticket view's tag as the current reward when any part of the ticket is
     * visible, or when fragmentCount is 1; otherwise it publishes null. A missing ticket view also
     * leads to null.
     */
    private fun updateRewardState(rect: Rect) {
        val view = findFragment(CardGarmeVioFragment::class, "dynamic-reward")?.getActiveRewardTicketView()

        // Example: for a garmeVio card, CardGarmeVioFragment is added before the count is reset,
        // and CardButtonsFragment is skipped. If RewardButtonsFragment is the only section added
        // after the reset, the count is 1 and the reward is published even while scrolled out of
        // view.
        if (view?.getLocalVisibleRect(rect) == true || viewModel.fragmentCount == 1) {
            viewModel.rewardLiveData.value = view?.tag as? CardDetail.GarmeVioEntity.GarmeVio
        } else {
            viewModel.rewardLiveData.value = null
        }
    }

    private fun onContactClick() {
        // Ignored until a card has loaded.
        val cardDetail = viewModel.cardDetailState.value?.cardDetail ?: return
        ContactHandler.showContacts(requireActivity(), cardDetail)
    }

    /**
     * Only the home item returns true; the other handled items still return false after acting.
     */
    private fun onOptionItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                return true
            }
            R.id.card_detail_account -> {
                navigate(R.id.action_cardDetailFragment_to_profileFragment)
            }
            R.id.card_detail_archive -> {
                // Archive, remove and unarchive each check the network first. Online, they show a
                // confirmation dialog whose action holds this fragment; offline, they show only
                // the no-connection error.
                if (isFragmentNetworkAvailable()) {
                    ConfirmationDialog.createWithTitle(resources.getString(R.string.dialog_title_hide)) {
                        iconRes = R.drawable.dialog_hidden_card
                        content = resources.getString(R.string.dialog_content_hide_card)
                        positiveText = resources.getString(R.string.button_hide_card)
                        negativeText = resources.getString(R.string.button_cancel)
                        dismissAction = HideCardAction(this@CardDetailFragment)
                    }.showConfirmation(childFragmentManager)
                } else {
                    showNoConnectionError()
                }
            }
            R.id.card_detail_change_pin -> {
                if (isFragmentNetworkAvailable()) {
                    ChangePinDialog().show(requireActivity().supportFragmentManager, null)
                } else {
                    showNoConnectionError()
                }
            }
            R.id.card_detail_notification -> {
                // Returns false without acting if the card, its loyalty or its customer is
                // missing; a missing merchant name becomes an empty string.
                val cardDetail = viewModel.cardDetailState.value?.cardDetail ?: return false
                val loyalty = cardDetail.loyalty ?: return false
                val customer = loyalty.customer ?: return false
                val cardName = cardDetail.merchant?.name ?: ""

                startActivity(NotificationPreferenceActivity.createIntent(requireActivity(), cardName, customer.id))
            }
            R.id.card_detail_remove_card -> {
                if (isFragmentNetworkAvailable()) {
                    ConfirmationDialog.createWithTitle(resources.getString(R.string.dialog_title_remove)) {
                        iconRes = R.drawable.dialog_delete_card
                        content = resources.getString(R.string.dialog_content_remove_card)
                        positiveText = resources.getString(R.string.button_remove_card)
                        negativeText = resources.getString(R.string.button_cancel)
                        dismissAction = RemoveCardAction(this@CardDetailFragment)
                    }.showConfirmation(childFragmentManager)
                } else {
                    showNoConnectionError()
                }
            }
            R.id.card_detail_unarchive -> {
                if (isFragmentNetworkAvailable()) {
                    ConfirmationDialog.createWithTitle(resources.getString(R.string.dialog_title_unarchive)) {
                        iconRes = R.drawable.ic_dialog_show_card
                        content = resources.getString(R.string.dialog_content_unarchive_card)
                        positiveText = resources.getString(R.string.button_unhide_card)
                        negativeText = resources.getString(R.string.button_cancel)
                        dismissAction = ShowCardAction(this@CardDetailFragment)
                    }.showConfirmation(childFragmentManager)
                } else {
                    showNoConnectionError()
                }
            }
        }
        return false
    }

    /**
     * A null state is ignored and the screen keeps its current content.
     */
    private fun bindCardDetail(binding: CardDetailBinding, state: ParentViewModel.State?) {
        if (state == null) return

        binding.run {
            val cardDetail = state.cardDetail
            // A "garmeVio" program shows the history button in place of the show-code button; both
            // choices also show the option button again after bindNetworkState hid them during
            // loading.
            val isGarmeVio = cardDetail.program.type == "garmeVio"

            if (isGarmeVio) {
                bShowCode.hide()
                bHistory.show()
            } else {
                bShowCode.show()
                bHistory.hide()
            }
            bOption.show()

            // region tracking
            if (!isDeepLinkHandled) {
                val bundle = AnalyticsTracker.BundleFactory.cardDetailBundle(cardDetail)
                AnalyticsTracker.getInstance().trackScreen(screenName = "Card Detail", bundle = bundle)
                isDeepLinkHandled = true
                // The source defaults to "Push Notification", which logs open_deep_link; any other
                // source logs select_notification. Removing the flag from the arguments keeps the
                // event from being logged again when a recreated fragment starts with
                // isDeepLinkHandled false.
                if (arguments?.getBoolean("is_deep_link") == true) {
                    val source = arguments?.getString("source", "Push Notification") ?: "Push Notification"
                    val eventName = if (source == "Push Notification") "open_deep_link" else "select_notification"
                    bundle.putString("type", "card")
                    AnalyticsTracker.getInstance().logEvent(eventName, bundle)
                    this@CardDetailFragment.addCampaign(bundle)

                    arguments?.remove("is_deep_link")
                }
            }
            // endregion tracking

            tvToolbarTitle.text = cardDetail.cardName

            // Banners and the card image are mutually exclusive. With banners, the carousel shows
            // and starts scrolling; without them, the card image shows only if its URL is not
            // blank, and otherwise both are hidden.
            if (cardDetail.banner.isNullOrEmpty()) {
                binding.banner.hide()

                val imageUrl = cardDetail.imageUrl
                if (imageUrl.isNullOrBlank()) {
                    binding.cardView.hide()
                } else {
                    binding.ivCardImage.loadRoundedImage(imageUrl)
                    binding.cardView.show()
                }
            } else {
                binding.cardView.hide()
                binding.banner.show()
                binding.banner.setBanners(cardDetail.banner)
                startBannerAutoScroll()
            }

            val conditionsIsActive = cardDetail.conditions.isActive

            // commitNow applies the removals before the next transaction runs, so each section
            // below is created afresh.
            childFragmentManager.run {
                beginTransaction().apply {
                    // remove all child fragments except the permission rationale dialog
                    for (f in fragments) {
                        val tag = f.tag
                        if (tag != "RationaleDialogFragmentCompat") remove(f)
                    }
                }.commitNow()
            }

            childFragmentManager.beginTransaction().apply {
                cardDetail.iconUrl?.run {
                    if (isNotBlank()) {
                        // The back button image is set directly on the view; it is not part of the
                        // fragment transaction.
                        binding.bBack.loadRoundedImage(cardDetail.iconUrl)
                    }
                }

                // region Dynamic Reward
                if (isGarmeVio && cardDetail.garmeVio != null) {
                    // Added before fragmentCount is reset, so this fragment is never counted. The
                    // scroll listener then recalculates the visible reward on every scroll.
                    showWithTag(this, CardGarmeVioFragment::class, tag = "dynamic-reward")

                    binding.scrollView.setOnScrollChangeListener(
                        NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                            updateRewardState(rewardsState)
                        }
                    )
                }
                // endregion

                viewModel.fragmentCount = 0

                // region Subscription
                val hasSubscription = cardDetail.cardSubscription?.priceTag1 != null
                if (conditionsIsActive && hasSubscription) {
                    // The subscription section is added only while it is active, but the expiry
                    // observer is attached either way. It is registered once per view.
                    if (cardDetail.cardSubscription?.isActive == true) {
                        showWithTag(this, SubscriptionFragment::class)
                    }
                    if (expiredObserverOwner !== viewLifecycleOwner) {
                        expiredObserverOwner = viewLifecycleOwner
                        viewModel.expired.observe(viewLifecycleOwner) { expired ->
                            if (expired) {
                                // Only a true value opens the dialog; false is ignored.
                                showSubscriptionEnded()
                            }
                        }
                    }
                }
                // endregion Subscription

                // region Level
                if (cardDetail.loyalty?.level != null) {
                    // Shown only when the loyalty data includes a level.
                    showWithTag(this, LevelFragment::class)
                }
                // endregion Level

                // region Reward Button
                showWithTag(this, RewardButtonsFragment::class)

                if (cardDetail.garmeVio == null)
                    // Added under the "buttons" tag that setupFoodOrderShowcase looks up.
                    showWithTag(this, CardButtonsFragment::class, tag = "buttons")
                // endregion Reward Button

                // region Mission
                if (!cardDetail.missionCycle.isNullOrEmpty()) {
                    showWithTag(this, MissionListFragment::class)
                }
                // endregion Mission

                // region Card Info
                if (!conditionsIsActive && !isGarmeVio) {
                    // Card info appears only for an inactive card that is not garmeVio.
                    showWithTag(this, CardInfoFragment::class)
                }
                // endregion

                // region Lead Generation
                if (conditionsIsActive && cardDetail.leadGeneration != null) {
                    // Each lead-generation entry gets its own feature fragment, which receives
                    // that entry under "arg-mgl".
                    for (mgl in cardDetail.leadGeneration) {
                        showFeature(this, DynamicFeature.MglFeature, bundleOf(
                            "arg-mgl" to mgl
                        ))
                    }
                }
                // endregion

                // region Ambassador
                if (conditionsIsActive && cardDetail.ambassador.isNotEmpty()) {
                    showFeature(this, DynamicFeature.FranchiseeFeature)
                }
                // endregion

                // region Referral
                val hasReferral = cardDetail.referral != null
                if (hasReferral && conditionsIsActive) {
                    showWithTag(this, ReferralFragment::class)
                }
                // endregion Referral

                // region Balance
                if (conditionsIsActive) {
                    // Example: an active card with two balances shows the list; with no balances,
                    // it appears only if the card subscription reports expired.
                    if (state.balances.isEmpty()) {
                        if (state.cardDetail.cardSubscription?.isExpired() == true) {
                            showWithTag(this, BalanceListFragment::class)
                        }
                    } else {
                        showWithTag(this, BalanceListFragment::class)
                    }
                }
                // endregion Balance

                // region Perk
                if (conditionsIsActive &&
                    cardDetail.conditions.isPerkVisible &&
                    cardDetail.conditions.isPerkEnabled &&
                    cardDetail.conditions.isRedeemEnabled &&
                    state.perks.isNotEmpty()) {
                    // All five conditions must hold; for example, a visible and enabled perk
                    // section with redeem disabled is not added.
                    showFeature(this, DynamicFeature.CatalogFeature)
                }
                // endregion Perk

                // region Voucher
                if (conditionsIsActive && state.items.isNotEmpty()) {
                    showWithTag(this, VoucherCardFragment::class)
                }
                // endregion Voucher

                // region Reward List
                val isNoReward = cardDetail.program.entries.isEmpty() && cardDetail.garmeVio?.items.isNullOrEmpty()
                // The list is skipped only when the program has no entries and garmeVio has no
                // items. Example: no entries but two garmeVio items still show the list for an
                // active card.
                if (!isNoReward && conditionsIsActive) {
                    showWithTag(this, RewardListFragment::class)
                }
                // endregion Reward List

                // where the card is accepted: its distribution channels or accepting stores
                add(binding.contentLayout.id, DistributionFragment())
            }.run {
                if (isGarmeVio) {
                    // Posted so the reward check runs after the transaction below has committed
                    // and the dynamic-reward fragment exists.
                    binding.scrollView.post { updateRewardState(rewardsState) }
                }

                runOnCommit {
                    // Runs after the commit, when the "buttons" child is already in place for the
                    // showcase lookup.
                    setupFoodOrderShowcase(cardDetail)
                }
            }.commitNow()

            // Banner clicks are disabled for inactive cards.
            banner.isEnabled = conditionsIsActive

            // The status panel appears only for an inactive garmeVio card, reading "suspended" or
            // "program has ended" depending on the condition.
            if (conditionsIsActive) {
                clCardStatus.hide()
            } else if (isGarmeVio) {
                clCardStatus.show()

                val tvTitle = clCardStatus.findViewById<TextView>(R.id.tvTitle)
                if (cardDetail.conditions.isSuspended) {
                    tvTitle.setText(R.string.label_balance_suspended)
                } else {
                    tvTitle.setText(R.string.label_program_has_ended)
                }
            } else {
                clCardStatus.hide()
            }
        }
    }

    /**
     * Opened by the expired observer each time it receives true; the dismiss action receives this
     * fragment.
     */
    private fun showSubscriptionEnded() {
        ConfirmationDialog.createWithTitle(resources.getString(R.string.message_subscription_ended)) {
            iconRes = R.drawable.dialog_subscription_expired
            content = resources.getString(R.string.label_please_update_subscription_payment)
            positiveText = resources.getString(R.string.button_renew)
            negativeText = resources.getString(R.string.label_later)
            dismissAction = ShowConfirmDialogAction(this@CardDetailFragment)
        }.showConfirmation(childFragmentManager)
    }

    /**
     * The title is uppercased with the default locale. Because the dialog cannot be cancelled,
     * only its buttons close it; the positive action receives this fragment.
     */
    fun showRewardDialog(data: RewardEvent) {
        val dialog = ConfirmationDialog.create {
            title = (getString(R.string.label_congratulations) + "!").uppercase(Locale.getDefault())
            iconRes = R.drawable.dialog_receipt_reward
            content = data.message
            positiveText = getString(R.string.button_check_my_rewards)
            positiveAction = ReloadCardAction(this@CardDetailFragment)
            negativeText = getString(InstabugR.string.close)
        }
        dialog.isCancelable = false
        dialog.showConfirmation(childFragmentManager)
    }

    private fun requestLocationPermission(shouldRequest: Boolean?) {
        // Requests only for an explicit true, and only when the view model does not already mark
        // the permission as requested.
        if (shouldRequest != true) return
        if (viewModel.isPermissionRequested) return

        // Code 112 is the code the result handler checks before reloading the card.
        val request = PermissionRequest.Builder(this, 112, "android.permission.ACCESS_FINE_LOCATION")
            .setRationale(getString(R.string.permission_title_location) + "\n" + getString(R.string.permission_location_here))
            .build()
        EasyPermissions.requestPermissions(request)
    }

    private fun bindLoading(binding: CardDetailBinding, isLoading: Boolean?) {
        // A null value changes nothing; true shows and animates the shimmer, false stops and hides
        // it.
        isLoading?.let {
            if (it) {
                binding.shimmerLayout.show()
                binding.shimmerLayout.startShimmerAnimation()
            } else {
                binding.shimmerLayout.stopShimmerAnimation()
                binding.shimmerLayout.hide()
            }
        }
    }

    private fun bindNetworkState(binding: CardDetailBinding, state: NetworkState?) {
        if (state == null) return

        binding.run {
            // Loading hides the action buttons until bindCardDetail shows them again, and scrolls
            // the content back to the top.
            if (state is NetworkState.Loading) {
                executionTrace = APM.startExecutionTrace("load_card_detail")
                pbTop.show()
                bOption.hide()
                bShowCode.hide()
                bHistory.hide()
                scrollView.apply {
                    isFocusableInTouchMode = true
                    fullScroll(33)
                    scrollTo(0, 0)
                }
            } else {
                // Every non-Loading state ends the trace and clears both the top progress bar and
                // the pull-to-refresh spinner.
                executionTrace?.end()
                pbTop.hide()
                swipeRefreshLayout.isRefreshing = false
            }
        }

        // Success recalculates the visible reward; every other state, Loading included, goes to
        // the shared network-state handler.
        if (state is NetworkState.Success) {
            updateRewardState(rewardsState)
        } else {
            handleNetworkState(state)
        }
    }

    private fun handleRegistrationPrompt(prompt: CardDetailRepo.DisplayFlag?) {
        if (prompt == null) return

        when (prompt) {
            // Starts registration with code 30, which onActivityResult uses to reload the card or
            // leave the screen.
            CardDetailRepo.DisplayFlag.TRUE -> {
                startActivityForResult(
                    RegistrationCardActivity.createIntent(requireContext(), viewModel.cardDetailRepo.cardNumber),
                    30
                )
            }
            CardDetailRepo.DisplayFlag.SHOW_FIRST -> TODO("canceled feature")
            else -> {
            }
        }
        // Clearing the value stops a later observer, such as one on a recreated view, from opening
        // registration again.
        viewModel.registrationPrompt.value = null
    }

    /**
     * Each promo state shows one of the promo content, contact row, on-hold button or use-reward
     * button, and hides the others. The loading indicator is handled separately below, so a
     * Loading state leaves those views as they were.
     */
    private fun bindPromoState(binding: CardDetailBinding, state: ParentViewModel.PromoState?) {
        binding.run {
            if (state is ParentViewModel.PromoState.Reward.Claimed) {
                val code = state.code
                clPromoContent.hide()
                llContact.hide()
                // A claimed reward with a code offers cancel and continue. Without a code, the use
                // button stays visible but disabled, labelled as already used.
                if (code != null) {
                    useRewardButton.hide()
                    onHoldButton.show()
                    val rewardId = state.rewardId
                    onHoldButton.setCancelClickListener {
                        RewardActions.cancelReward(this@CardDetailFragment, rewardId)
                    }
                    onHoldButton.setContinueClickListener {
                        RewardActions.continueReward(this@CardDetailFragment, code)
                    }
                } else {
                    onHoldButton.hide()
                    useRewardButton.show()
                    useRewardButton.isEnabled = false
                    useRewardButton.setLabel(getString(R.string.label_pdr_reward_already_used))
                }
            } else if (state is ParentViewModel.PromoState.Reward.Available) {
                clPromoContent.hide()
                llContact.hide()
                onHoldButton.hide()
                useRewardButton.show()
                val isAvailable = state.isAvailable
                useRewardButton.isEnabled = isAvailable
                if (isAvailable) {
                    useRewardButton.setLabel(null)
                } else {
                    useRewardButton.setLabel(getString(R.string.label_pdr_reward_available_tomorrow))
                }
                // An unavailable reward gets an empty click listener, which replaces any listener
                // set by an earlier Available state.
                if (isAvailable) {
                    useRewardButton.setOnClickListener {
                        findFragment(CardGarmeVioFragment::class, "dynamic-reward")?.useReward()
                    }
                } else {
                    useRewardButton.setOnClickListener { }
                }
            } else if (state is ParentViewModel.PromoState.Membership) {
                useRewardButton.hide()
                llContact.hide()
                onHoldButton.hide()
                val response = state.response
                ivPromoImage.loadRoundedImage(response.imageUrl)
                val name = response.landingPage?.name ?: ""
                val label = String.format(getString(R.string.label_become_premium_member), name)
                clPromoContent.findViewById<TextView>(R.id.tvName).text = label
                val programIds = viewModel.cardDetailRepo.cardDetailResponse.value?.program?.programIds
                // Example: program ids [3, 8] open the membership activity with both ids; [3] goes
                // through handlePrireTra; no ids forwards the click to bPrireTra.
                if (programIds != null) {
                    val hasMultiplePrograms = programIds.size > 1
                    clPromoContent.setOnClickListener {
                        if (hasMultiplePrograms) {
                            prireTra(programIds)
                        } else {
                            handlePrireTra(response)
                        }
                    }
                } else {
                    clPromoContent.setOnClickListener { bPrireTra.callOnClick() }
                }
                clPromoContent.show()
            } else if (state == ParentViewModel.PromoState.Contact) {
                useRewardButton.hide()
                clPromoContent.hide()
                onHoldButton.hide()
                bContact.setOnClickListener { onContactClick() }
                llContact.show()
            }

            // Any non-Loading state, including null, stops the indicator.
            if (state is ParentViewModel.PromoState.Loading) {
                promoLoading.startLoading()
            } else {
                promoLoading.stopLoading()
            }
        }
    }

    private fun handleBannerAction(data: CardDetail.Banner) {
        when (data.type) {
            CardDetail.Banner.Type.WEBSITE -> {
                val url = data.link.replace("https://", "webtada://")
                    .replace("http://", "webtada://")
                startActivity(WebViewActivity.createIntent(
                    requireActivity(),
                    url,
                    viewModel.cardDetailState.value?.cardDetail?.merchant?.name
                ))
            }
            CardDetail.Banner.Type.PERK -> {
                try {
                    // Strips the deep-link prefix and splits the rest on "/", dropping trailing
                    // empty parts. Example: "a/b/15/7?x=1" gives perk id 15 and card id 7; a
                    // missing part becomes "0", and non-numeric text becomes null.
                    val perkUri = data.link.replace((getString(R.string.deeplink_schema) + "://app.wallet.example/").toRegex(), "")
                    val perkParams = perkUri.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    val perkId = if (perkParams.size > 2) perkParams[2].split("?")[0] else "0"
                    val cardId = if (perkParams.size > 3) perkParams[3].split("?")[0] else "0"

                    val bundle = bundleOf(
                        "perkId" to perkId.toIntOrNull(),
                        "cardId" to cardId.toIntOrNull(),
                        "is_deep_link" to true,
                        "source" to "Card Banner"
                    )

                    navigate(R.id.action_cardDetailFragment_to_perkDetailActivity, bundle)
                } catch (e: Exception) {
                    // Any failure while parsing or navigating is printed and swallowed, so the
                    // banner tap does nothing.
                    e.printStackTrace()
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun bindUserNotifications(binding: CardDetailBinding, it: User?) {
        it?.let {
            // Example: 0 unread hides the badge, 42 shows "42" and 150 shows "99+".
            binding.notifCountText.visibility = if (it.unreadCount > 0) View.VISIBLE else View.GONE
            binding.notifCountText.text = if (it.unreadCount > 99) "99+" else it.unreadCount.toString()
        }
    }

    companion object {
        /**
         * Creates the fragment through its no-argument constructor, which must exist or the call
         * throws, then sets the given bundle as its arguments.
         */
        fun <T : BaseCardDetailFragment<*>> KClass<T>.newInstance(arg: Bundle): T {
            val fragment = java.getDeclaredConstructor().newInstance()
            fragment.arguments = arg
            return fragment
        }
    }
}
