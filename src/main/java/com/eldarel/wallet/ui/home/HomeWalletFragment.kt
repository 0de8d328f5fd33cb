/*
 * Drives the wallet home screen: a single-page card list, a selection mode for hiding or removing
 * cards, a promo banner, a notification-driven reward dialog, a pulse animation on the add button,
 * a first-run showcase, deep-link routing and rating prompts. State comes from an activity-scoped
 * HomeViewModel, whose LiveData streams are observed against the view lifecycle. Several flags
 * (force refresh, rating counter, welcome-message counter, showcase seen) live in the
 * application's securePrefs and are read and written across lifecycle callbacks. onViewCreated
 * wires listeners before observers, then loads cards and replays any deep link passed in the
 * arguments.
 */
package com.eldarel.wallet.ui.home

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.wallet.cardlist.TabPagerAdapter
import app.wallet.cardlist.WalletCardListFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.instabug.library.Instabug
import com.instabug.library.ui.onboarding.WelcomeMessage
import com.eldarel.common.model.remote_config.Banner
import com.eldarel.tsumoro.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BackHandler
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.common.widget.BannerView
import com.eldarel.wallet.databinding.FragmentHomeWalletBinding
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import com.eldarel.wallet.utils.ShowcaseManager
import app.common.RatingScores
import app.analytics.AnalyticsTracker
import app.analytics.EventBus
import app.analytics.hide as gone
import app.analytics.hide
import app.analytics.openPlayStore
import app.analytics.show
import app.analytics.showToast
import app.dialog.ConfirmationDialog
import app.dialog.InfoDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import push.NotificationBroadcast
import org.koin.androidx.viewmodel.ext.android.viewModel
import rating.RatingAppFragment
import notification.NotificationViewModel
import qo.ShowcaseText
import com.eldarel.wallet.utils.view.viewBinding as viewBindingOf
import home.HomeViewModel

class HomeWalletFragment : BaseFragment2(R.layout.fragment_home_wallet), BackHandler {
    private val binding by viewBindingOf(FragmentHomeWalletBinding::bind)
    /**
     * Scoped to the hosting activity rather than this fragment, so other fragments of the same
     * activity get the same instance; NewInstanceFactory needs HomeViewModel to have a no-argument
     * constructor.
     */
    private val viewModel: HomeViewModel by viewModels({ requireActivity() }) {
        ViewModelProvider.NewInstanceFactory()
    }
    /**
     * Injected through Koin; onResume reads and clears its enabled flag to decide whether to
     * reload cards.
     */
    private val walletSession: NotificationViewModel by viewModel()

    /**
     * Holds the running pulse set so it can be cancelled; resetPulseViews sets it to null and
     * startPulseAnimation sets it again after starting.
     */
    private var pulseAnimator: Animator? = null
    /**
     * Created lazily on the first showcase check because it needs the activity.
     */
    private var showcaseHelper: ShowcaseManager? = null

    /**
     * Subscribed when the fragment is constructed, not when the view is, and disposed only in
     * onDestroy, so broadcasts arriving while the view is gone still reach refreshData.
     */
    private val notificationDisposable = EventBus
        .observeType(NotificationBroadcast::class.java)
        .subscribe {
            // Hops to the main thread through lifecycleScope, since the bus may emit on another
            // thread and refreshData writes prefs and triggers the view model.
            lifecycleScope.launch(Dispatchers.Main) {
                refreshData()
            }
        }

    // Shows a dialog for the oldest unread notification of a rewarding type
    private fun notificationObserver() = Observer<List<NotificationBroadcast>> { result ->
        val broadcast = result?.filter { !it.isRead }?.minByOrNull { it.id } ?: return@Observer
        // A notification without a type is ignored, as is any type not in the list below.
        val type = broadcast.type ?: return@Observer
        when (type) {
            "REWARD_MULTIPLE_SIGN_UP",
            "REGISTERED_REFERRAL",
            "REWARD_SINGLE_BIRTHDAY_REWARD",
            "REWARD_MULTIPLE_BIRTHDAY_REWARD",
            "REWARD_SINGLE_SIGN_UP",
            "REWARD_SINGLE_REDEMPTION_WALLET",
            "REWARD_MULTIPLE_TOP_UP_BONUS_WALLET",
            "REWARD_SINGLE_TOP_UP_BONUS_WALLET",
            "FRANCHISEE",
            "COMMISSION_REFERRAL",
            "REWARD_MULTIPLE_REDEMPTION_WALLET" -> {
                // The dialog is not cancelable, so the user must press its action, which refreshes
                // data through onNotificationClickBuilder.
                ConfirmationDialog.create {
                    onNotificationClickBuilder(this, broadcast)
                }.apply {
                    setCancelable(false)
                    showConfirmation(childFragmentManager)
                }
            }
            else -> {
            }
        }
    }

    private fun observeViewModel() {
        with(binding) {
            viewModel.profile().observe(viewLifecycleOwner) { profile ->
                tvInfo.visibility = View.GONE
                // Caps the badge text: 150 unread shows "99+", 7 shows "7".
                tvInfo.text = if (profile.unreadCount > 99) {
                    "99+"
                } else {
                    profile.unreadCount.toString()
                }
                // Ties analytics events to the profile id and phone every time the profile emits.
                AnalyticsTracker.instance.setUser(profile.id.toString(), profile.phone)
                // With no image URL the button keeps its current icon; a failed load shows the
                // placeholder drawable instead.
                profile.imageUrl?.let { profileImg ->
                    Glide.with(requireContext())
                        .load(profileImg)
                        .error(R.drawable.no_image_profile)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(RequestOptions.circleCropTransform())
                        .into(ButtonIconTarget(btProfile))
                }
            }

            viewModel.notifications().observe(viewLifecycleOwner, notificationObserver())

            // A null banner collapses the container, so dismissing a banner in the view model
            // hides it here on the next emission.
            viewModel.banner(Banner.Tag.General).observe(viewLifecycleOwner) { banner ->
                if (banner != null) {
                    homeBanner.apply {
                        show(
                            banner.title.orEmpty(),
                            banner.message,
                            banner.imageUrl
                        )
                        // Dismiss and primary actions behave the same: tell the view model the
                        // banner was dismissed and collapse the container right away without
                        // waiting for the next emission.
                        onActionListener = (object : BannerView.BannerActionListener {
                            override fun onDismissClick() {
                                viewModel.dismissBanner(banner)
                                shimmerLayout.collapse()
                            }

                            override fun onDetailsClick() {
                                InfoDialog.Builder()
                                    .setIconUrl(banner.imageUrl)
                                    .setTitle(banner.title)
                                    .setTitle(banner.message)
                                    .build(context)
                                    .show()
                            }

                            override fun onPrimaryClick() {
                                viewModel.dismissBanner(banner)
                                shimmerLayout.collapse()
                            }
                        })
                    }
                    shimmerLayout.expand()
                } else {
                    shimmerLayout.collapse()
                }
            }

            viewModel.voucherCount().observe(viewLifecycleOwner) { total ->
                if (total != null) {
                }
            }
        }
    }

    /**
     * Gives every reward dialog the same positive action, a full refresh.
     */
    private fun onNotificationClickBuilder(
        builder: ConfirmationDialog.Builder,
        broadcast: NotificationBroadcast
    ) {
        builder.setPositiveActionRaw {
            refreshData()
        }
    }

    private fun setupToolbar() = with(binding) {
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
    }

    private fun setupListeners() {
        // Caches the delegate lookup once for all listeners registered below.
        val binding = binding
        binding.btScanQr.setOnClickListener {
            navigate(
                R.id.action_homeWalletFragment_to_activityPrireTra,
                PrireTraActivity.createAddCardArgs()
            )
        }

        binding.btAddCard.setOnClickListener {
            val intent = Intent(activity, PrireTraActivity::class.java)
            // The result is handled in onActivityResult under the same request code.
            startActivityForResult(intent, REQUEST_OPEN_MEMBERSHIP)
            AnalyticsTracker.instance.logEvent(
                "view_open_membership",
                Bundle().apply {
                    putString("source", "Card & eGift List")
                }
            )
        }

        binding.btMyVoucher.setOnClickListener {
            navigate(R.id.action_homeWalletFragment_to_walletVoucherListFragment)
        }

        // Captured before any selection change so leaving selection mode can restore the status
        // bar color; 0 when there is no window.
        val originalColorPrimaryDark = activity?.window?.statusBarColor ?: 0
        val tabPagerAdapter = TabPagerAdapter(this)

        // A non-empty selection switches the top bar into selection mode with an accent status bar
        // and a count label; an empty list restores the toolbar and color. Null emissions are
        // skipped.
        viewModel.selectedCards().observe(viewLifecycleOwner) {
            it ?: return@observe

            if (it.isNotEmpty()) {
                val size = it.size

                binding.toolbar.hide()
                binding.lytSelection.show()
                activity?.window?.statusBarColor =
                    ResourcesCompat.getColor(resources, R.color.colorAccent, null)
                // For three selected cards the string resource is formatted with "3".
                binding.tvSelected.text =
                    String.format(getString(R.string.label_item_selected, size.toString()))
                setActionsVisible(false)
            } else {
                binding.toolbar.show()
                binding.lytSelection.hide()
                activity?.window?.statusBarColor = originalColorPrimaryDark
                setActionsVisible(true)
            }
        }

        // The pager holds a single card-list page.
        val child = WalletCardListFragment()
        tabPagerAdapter.setFragments(listOf(child))
        binding.viewPager2.adapter = tabPagerAdapter

        // Search and notification buttons are hidden on this screen.
        binding.llSearch.gone()
        binding.btNotification.gone()
        setActionsVisible(true)

        binding.btProfile.setOnClickListener {
            navigate(R.id.action_homeFragment_to_profileFragment)
        }

        binding.ivRefresh.setOnClickListener {
            viewModel.clearSelection()
        }

        // Removal runs only after confirmation; the view model deletes the selected wallets and
        // calls back to refresh.
        binding.btnRemoveCard.setOnClickListener {
            val dialog = ConfirmationDialog.createWithTitle(resources.getString(R.string.dialog_title_remove)) {
                setIconRes(R.drawable.dialog_delete_card)
                setContent(getString(R.string.dialog_content_remove_wallet))
                setPositiveText(getString(R.string.button_remove_card))
                setNegativeText(getString(R.string.button_cancel))
                setPositiveActionRaw {
                    viewModel.deleteSelectedWallets { refreshData() }
                }
            }
            dialog.showConfirmation(childFragmentManager)
        }

        // Same flow as removal, but hides the selected wallets instead.
        binding.btnHide.setOnClickListener {
            val dialog = ConfirmationDialog.create {
                setTitle(resources.getString(R.string.dialog_title_hide))
                setIconRes(R.drawable.dialog_hidden_card)
                setContent(getString(R.string.dialog_content_hide_wallet))
                setPositiveText(getString(R.string.button_hide_card))
                setNegativeText(getString(R.string.button_cancel))
                setPositiveActionRaw {
                    viewModel.hideSelectedWallets { refreshData() }
                }
            }
            dialog.showConfirmation(childFragmentManager)
        }

        // true starts a pulse run from count 1, false cancels any running pulse, null is ignored.
        viewModel.showPulse().observe(viewLifecycleOwner) { canRemove ->
            if (canRemove == null)
                return@observe

            if (canRemove == true) {
                startPulseAnimation(1)
            } else {
                pulseAnimator?.cancel()
            }
        }

        // The showcase is tried only while the IsAlreadyHasCards flag is unset;
        // showShowcaseIfNeeded also checks its own seen state.
        val app = activity?.application as TadaApp
        val isAlreadyShow = app.securePrefs.getBoolean(PrefKey.IsAlreadyHasCards.toString(), false)
        if (!isAlreadyShow)
            showShowcaseIfNeeded()
    }

    /**
     * Builds one pulse: the plus icon shrinks and regrows, then two ripple images grow and fade.
     * Steps run in sequence for 200 + 200 + 600 + 600 + 200 = 1800 ms. count tracks which pulse
     * this is, and the listener chains further pulses.
     */
    private fun startPulseAnimation(count: Int): Unit = with(binding) {
        // Cancelling first and resetting views keeps two pulse sets from animating the same views
        // at once.
        pulseAnimator?.cancel()
        resetPulseViews()

        val zoomOut = ObjectAnimator.ofPropertyValuesHolder(
            ivPlusSelect,
            PropertyValuesHolder.ofFloat(ImageView.SCALE_X, 1f, 0.75f),
            PropertyValuesHolder.ofFloat(ImageView.SCALE_Y, 1f, 0.75f)
        ).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
        }

        val zoomIn = ObjectAnimator.ofPropertyValuesHolder(
            ivPlusSelect,
            PropertyValuesHolder.ofFloat(ImageView.SCALE_X, 0.75f, 1f),
            PropertyValuesHolder.ofFloat(ImageView.SCALE_Y, 0.75f, 1f)
        ).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
        }

        // ripple1 animates only scale, so the starting alpha is set by hand here.
        ivRipple2.alpha = 0.5f
        val ripple1 = ObjectAnimator.ofPropertyValuesHolder(
            ivRipple2,
            PropertyValuesHolder.ofFloat(ImageView.SCALE_X, 1f, 1.5f),
            PropertyValuesHolder.ofFloat(ImageView.SCALE_Y, 1f, 1.5f)
        ).apply {
            duration = 600
            interpolator = LinearInterpolator()
        }

        val ripple2 = ObjectAnimator.ofPropertyValuesHolder(
            ivRipple2,
            PropertyValuesHolder.ofFloat(ImageView.SCALE_X, 1.5f, 1.75f),
            PropertyValuesHolder.ofFloat(ImageView.SCALE_Y, 1.5f, 1.75f),
            PropertyValuesHolder.ofFloat(ImageView.ALPHA, 0.5f, 0.2f)
        ).apply {
            duration = 600
            interpolator = LinearInterpolator()
        }

        ivRipple3.alpha = 0.5f
        val ripple3 = ObjectAnimator.ofPropertyValuesHolder(
            ivRipple3,
            PropertyValuesHolder.ofFloat(ImageView.SCALE_X, 1f, 1.5f),
            PropertyValuesHolder.ofFloat(ImageView.SCALE_Y, 1f, 1.5f),
            PropertyValuesHolder.ofFloat(ImageView.ALPHA, 0.5f, 0.2f)
        ).apply {
            duration = 600
            interpolator = LinearInterpolator()
        }

        val ripple4 = ObjectAnimator.ofPropertyValuesHolder(
            ivRipple2,
            PropertyValuesHolder.ofFloat(ImageView.ALPHA, 0.2f, 0f)
        ).apply {
            duration = 200
            interpolator = LinearInterpolator()
        }

        val ripple5 = ObjectAnimator.ofPropertyValuesHolder(
            ivRipple3,
            PropertyValuesHolder.ofFloat(ImageView.ALPHA, 0.2f, 0f)
        ).apply {
            duration = 200
            interpolator = LinearInterpolator()
        }

        val rippleTogether = AnimatorSet().apply {
            playTogether(ripple2, ripple3)
        }

        val rippleTogether2 = AnimatorSet().apply {
            playTogether(ripple4, ripple5)
        }

        val set = AnimatorSet()
        set.playSequentially(
            zoomOut, zoomIn, ripple1, rippleTogether, rippleTogether2
        )
        // On normal end the views are reset and, if the view still exists, the next pulse starts
        // with count + 1; starting from 1 this gives at most three pulses (1, 2, 3).
        set.addListener(object : Animator.AnimatorListener {
            // Repeats the pulse up to three times while the view exists
            private fun pulseAgain() {
                if (count < 3) {
                    if (view != null)
                        startPulseAnimation(count + 1)
                }
            }

            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Reset clears pulseAnimator before pulseAgain may store a new set.
                resetPulseViews()
                pulseAgain()
            }

            override fun onAnimationCancel(animation: Animator) {
                resetPulseViews()
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        // Started before being stored in pulseAnimator.
        set.start()

        pulseAnimator = set
    }

    /**
     * Returns views to their resting state: plus icon at full size, ripples at 0.75 scale and
     * invisible. The reference is cleared even when the fragment is not visible, while the views
     * are left untouched then.
     */
    private fun resetPulseViews() {
        pulseAnimator = null
        if (!isVisible)
            return

        with(binding) {
            ivPlusSelect.apply {
                scaleX = 1f
                scaleY = 1f
            }

            ivRipple2.apply {
                scaleX = 0.75f
                scaleY = 0.75f
                alpha = 0f
            }

            ivRipple3.apply {
                scaleX = 0.75f
                scaleY = 0.75f
                alpha = 0f
            }
        }
    }

    private fun setActionsVisible(visible: Boolean) {
        with(binding) {
            lytActions.gone()
        }
    }

    /**
     * Refreshes only if some other screen set the FORCE_REFRESH flag; refreshData clears it again.
     */
    private fun refreshIfForced() {
        val app = requireActivity().application as TadaApp
        val refresh = app.securePrefs.getBoolean(PrefKey.FORCE_REFRESH.toString(), false)
        if (refresh)
            refreshData()
    }

    /**
     * Clears FORCE_REFRESH before asking the view model to reload, so a forced refresh is consumed
     * once.
     */
    fun refreshData() {
        val app = activity?.application as TadaApp
        app.securePrefs.edit {
            putBoolean(PrefKey.FORCE_REFRESH.toString(), false)
        }
        viewModel.refresh()
    }

    /**
     * Returns true only when a showcase sequence was started. It is skipped when the welcome
     * showcase has been shown, when the helper cannot answer (null), or when a showcase is already
     * on screen.
     */
    private fun showShowcaseIfNeeded(): Boolean {
        if (showcaseHelper == null)
            showcaseHelper = ShowcaseManager(requireActivity())

        if (showcaseHelper?.hasBeenShown(ShowcaseManager.ShowcaseTag.SHOWCASE_WELCOME) != false) return false
        if (showcaseHelper?.isShowing == true) return false

        val context = requireContext()
        val btnDesc = ShowcaseManager.createPrimaryButton(context, getString(R.string.button_skip))
        val btnNext = ShowcaseManager.createFilledButton(context, getString(R.string.next))
        // Six steps, each pointing at one header control; all but the last offer next and skip,
        // and the last has only a finish button.
        val steps = listOf(
            ShowcaseManager.Showcase(
                target = binding.btAddCard,
                description = ShowcaseText(getString(R.string.showcase_desc_home_add_card)),
                closeAction = btnNext,
                skipAction = btnDesc
            ),
            ShowcaseManager.Showcase(
                target = binding.btScanQr,
                description = ShowcaseText(getString(R.string.showcase_desc_home_scan_qr)),
                closeAction = btnNext,
                skipAction = btnDesc
            ), ShowcaseManager.Showcase(
                target = binding.btMyVoucher,
                description = ShowcaseText(getString(R.string.showcase_desc_home_e_voucher)),
                closeAction = btnNext,
                skipAction = btnDesc
            ), ShowcaseManager.Showcase(
                target = binding.llSearch,
                description = ShowcaseText(getString(R.string.showcase_desc_home_search)),
                closeAction = btnNext,
                skipAction = btnDesc
            ), ShowcaseManager.Showcase(
                target = binding.btNotification,
                description = ShowcaseText(getString(R.string.showcase_desc_home_inbox)),
                closeAction = btnNext,
                skipAction = btnDesc
            ), ShowcaseManager.Showcase(
                target = binding.btProfile,
                description = ShowcaseText(getString(R.string.showcase_desc_home_profile)),
                closeAction = ShowcaseManager.createFilledButton(
                    context,
                    getString(R.string.button_finish)
                )
            )
        )

        // 12f and showDelay are passed straight to the helper; the sequence is recorded under the
        // welcome tag.
        showcaseHelper?.showSequence(
            requireActivity(),
            ShowcaseManager.ShowcaseTag.SHOWCASE_WELCOME,
            steps,
            12f,
            showDelay = 1000
        )

        return true
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.instance.trackScreen(viewName = "Card & eGift List")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: listeners register observers and the pager before the forced refresh and
        // data observers run, and loadCards follows them.
        setupToolbar()
        setupListeners()
        refreshIfForced()
        observeViewModel()

        viewModel.loadCards()
        // Deep links passed in arguments are marked initial; handleDeepLink removes the argument
        // so it is not handled again.
        arguments?.getString(DEEP_LINK)?.let {
            handleDeepLink(it, true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_OPEN_MEMBERSHIP && resultCode == Activity.RESULT_OK) {
            navigate(R.id.action_global_navigation_card_detail, data?.extras)
            refreshData()
        }
    }

    /**
     * Strips the schema and host prefix, splits the rest on "/", and routes on substrings of the
     * whole link, checked in order: referral or card, egift, perks, transaction, order. For a link
     * ending in "card/12/34?x=1", arr is ["card", "12", "34?x=1"], so cardId is "12" and walletId
     * is 34 after cutting at "?". A link with the schema but no known keyword shows a toast; any
     * other link does nothing.
     */
    fun handleDeepLink(deep_link: String?, is_initial: Boolean = false, type: String? = null) {
        // Removing the argument first means a recreated fragment does not replay the same link.
        arguments?.remove(DEEP_LINK)
        try {
            deep_link?.let {
                if (it.contains(getString(R.string.deeplink_schema))) {
                    val host = getString(R.string.deeplink_schema) + "://app.wallet.example/"
                    val deepLink = it.replace(host.toRegex(), "")
                    val arr = deepLink.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // Because "card" is checked first on the whole link, any link containing
                    // "card" anywhere goes to card detail before later branches are tried.
                    if (it.contains("referral") || it.contains("card")) {
                        val cardId =
                            arr[1].split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()[0]
                        val walletId =
                            arr[2].split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()[0]
                        navigateToCardDetail(cardId, walletId.toLongOrNull(), is_initial)
                    } else if (it.contains("egift")) {
                        // This local type shadows the parameter only inside the egift branch.
                        val type =
                            arr[1].split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()[0]
                        val voucherId =
                            arr[2].split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()[0]
                        navigateToVoucher(voucherId, type, is_initial)
                    } else if (it.contains("perks")) {
                        val perkId =
                            arr[1].split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()[0]
                        val cardId =
                            arr[2].split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()[0]
                        // Non-numeric ids become 0 rather than failing.
                        openPerkDetail(perkId.toIntOrNull() ?: 0,  cardId.toIntOrNull() ?: 0, is_initial)
                    } else if (it.contains("transaction")) {
                        // This check uses the type argument; FRANCHISEE transaction links open
                        // nothing.
                        if (type == "FRANCHISEE") {
                            // do nothing
                        } else {
                            val transactionId =
                                arr[1].split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()[0]
                            openTransactionById(transactionId.toLongOrNull() ?: 0L, is_initial)
                        }
                    } else if (it.contains("order")) {
                        val transactionId =
                            arr[1].split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()[0]
                        openTransactionDetail(transactionId, is_initial)
                    } else {
                        showToast(R.string.something_went_wrong)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToCardDetail(cardId: String, walletId: Long?, isDeepLink: Boolean) {
        navigate(
            R.id.action_homeFragment_to_cardDetailFragment, Bundle().apply {
                putString(CARD_DETAIL, cardId)
                // A wallet id that did not parse as a number is passed as 0.
                putLong(WALLET_ID, walletId ?: 0L)
                putBoolean(IS_DEEP_LINK, isDeepLink)
            }
        )
    }

    private fun navigateToVoucher(voucherId: String, type: String, is_initial: Boolean) {
        navigate(
            R.id.action_homeFragment_to_voucherActivity,
            VoucherActivity.createArgsFromRequest(
                voucherId,
                type,
                is_initial,
                null
            )
        )
    }

    private fun openTransactionDetail(id: String, is_initial: Boolean) {
        // Does nothing when the fragment is detached from its activity.
        activity?.let {
            val intent = TrxDetailActivity.newIntentWithOrderNumber(it, id).apply {
                putExtra(IS_DEEP_LINK, is_initial)
            }
            startActivity(intent)
        }
    }

    private fun openPerkDetail(perkId: Int, cardId: Int, is_initial: Boolean) {
        navigate(
            R.id.action_cardListFragment_to_perkDetailActivity,
            bundleOf(
                "perkId" to perkId,
                "cardId" to cardId,
                IS_DEEP_LINK to is_initial
            )
        )
    }

    private fun openTransactionById(transactionId: Long, isDeeplink: Boolean) {
        activity?.let {
            // Opens by numeric transaction id, unlike openTransactionDetail, which uses an order
            // number string.
            val intent = TrxDetailActivity.newIntentWithTransactionId(it, transactionId, false).apply {
                putExtra(IS_DEEP_LINK, isDeeplink)
            }
            startActivity(intent)
        }
    }

    /**
     * Returns true when the back press was consumed: first by leaving selection mode, otherwise by
     * MainActivity's finish handling. It returns false only when the host is not a MainActivity.
     */
    override fun handleBack(): Boolean {
        return if (binding.lytSelection.visibility == View.VISIBLE) {
            viewModel.clearSelection()
            true
        } else {
            (activity as? MainActivity)?.let {
                it.onBackPressedFinish()
                true
            } ?: false
        }
    }

    override fun onResume() {
        super.onResume()
        // The enabled flag acts as a one-shot reload request: it is cleared and cards are
        // reloaded.
        if (walletSession.isEnabled()) {
            walletSession.setEnabled(false)
            walletSession.setEnabled(false)
            viewModel.loadCards()
        }
        showInstabugWelcome()
        requestAppRating()
    }

    /**
     * The counter advances by one per resume until it passes the last entry of RatingEventCount,
     * then stops being stored. With a list like [3, 10], the dialog appears on the 3rd and 10th
     * resume and the counter stays at 10 afterwards.
     */
    private fun requestAppRating() {
        val app = activity?.application as TadaApp
        val counter = app.securePrefs.getInt(PrefKey.RATE_APP.toString(), 0) + 1
        // Uses the last entry as the upper bound, which assumes the list ends with its largest
        // value.
        if (counter <= RatingScores.RatingEventCount[RatingScores.RatingEventCount.size - 1]) {
            val shouldShow = RatingScores.RatingEventCount.any { it == counter }
            if (shouldShow) {
                showRatingDialog()
            }
            app.securePrefs.edit {
                putInt(PrefKey.RATE_APP.toString(), counter)
            }
        }
    }

    private fun showInstabugWelcome() {
        val app = requireActivity().application as TadaApp
        val pref = app.securePrefs
        // Shows the welcome message only when the stored count is exactly 3, then writes 4 so it
        // is not shown again; nothing here increments the count.
        val count = pref.getInt(PrefKey.InstabugCount.toString(), 0)
        if (count == 3) {
            Instabug.showWelcomeMessage(WelcomeMessage.State.LIVE)
            pref.edit {
                putInt(PrefKey.InstabugCount.toString(), 4)
            }
        }
    }

    private fun showRatingDialog() {
        RatingAppFragment.newInstance {
            // Only a rating of 5 or more calls openPlayStore; lower ratings just close the dialog.
            if (it >= 5f) openPlayStore()
        }.show(childFragmentManager, "")
    }

    override fun onPause() {
        // Stops the pulse while the screen is not in the foreground; resetPulseViews skips view
        // changes if the fragment is no longer visible.
        pulseAnimator?.cancel()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tied to onDestroy to match the subscription's creation with the fragment instance, not
        // the view.
        if (!notificationDisposable.isDisposed)
            notificationDisposable.dispose()
    }

    companion object {
        /**
         * Argument and extra keys shared with the destination screens, plus the request code used
         * for the add-card activity result.
         */
        private const val CARD_DETAIL = "card_detail"
        private const val WALLET_ID = "wallet_id"
        private const val DEEP_LINK = "deep_link"
        private const val IS_DEEP_LINK = "is_deep_link"
        private const val REQUEST_OPEN_MEMBERSHIP = 1001
    }
}
