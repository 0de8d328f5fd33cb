/*
 * Runs a screen for adding a card, either by scanning a code with the camera or by typing a number
 * into a bottom-sheet input. Each scanned or typed value is routed by its shape: digit-only text
 * goes to a card lookup, and other text is parsed as a deep link for a referral or web page, or
 * sent as a receipt QR. Each request returns an observed Resource stream that toggles the loader,
 * then navigates, shows a message, or resets the scanner so it accepts the next code. The camera
 * preview is attached only once camera permission is held. The bottom sheet's state controls the
 * keyboard and the action layout.
 */
package com.eldarel.wallet.ui.home.add_card

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.eldarel.common.model.network.request.ScanReceiptRequest
import com.eldarel.common.model.network.request.ScanReferralRequest
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.common.model.network.response.ScanReceiptResponse
import com.eldarel.scanner.ScanFragment
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.common.widget.CardInputView
import com.eldarel.wallet.databinding.FragmentAddCardFragmentBinding
import com.eldarel.wallet.utils.view.viewBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import app.wallet.api.Resource
import app.analytics.AnalyticsTracker
import app.analytics.DeepLinkParser
import app.analytics.hide
import app.analytics.hideKeyboard
import app.analytics.show
import app.analytics.showKeyboard
import app.analytics.showMessage
import app.analytics.showReceiptResultDialog as showScanResultDialog
import app.analytics.showSnackbar
import app.analytics.showToast
import app.analytics.triggerBackPress
import app.addcard.AddCardViewModel

class AddCardFragment : BaseFragment2(R.layout.fragment_add_card_fragment),
    EasyPermissions.PermissionCallbacks {
    private val binding by viewBinding(FragmentAddCardFragmentBinding::bind)
    /**
     * Assigned in setupViews; until then every safe call on it does nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    private val viewModel: AddCardViewModel by inject()
    /**
     * One lazily built instance is attached, torch-toggled and reset by every handler here, so all
     * of them act on the preview that is on screen.
     */
    private val scanFragment by lazy {
        ScanFragment().apply {
            setOnCodeScanned {
                // Text made only of digits is treated as a card number and skips deep-link
                // parsing.
                if (TextUtils.isDigitsOnly(it)) {
                    AnalyticsTracker.instance.trackAction("scan_card")
                    requestCardDetail(it)
                } else {
                    val deepLink = DeepLinkParser.parseDeepLink(it)
                    when (deepLink) {
                        is app.analytics.DeepLink.ReferralLink -> {
                            AnalyticsTracker.instance.trackAction("scan_referral")
                            requestReferral(deepLink.code)
                        }

                        is app.analytics.DeepLink.RegisterLink -> {
                            AnalyticsTracker.instance.trackAction("scan_referral")
                            requestReferral(deepLink.code)
                        }

                        is app.analytics.DeepLink.WebLink -> {
                            AnalyticsTracker.instance.trackAction("scan_web")
                            val bundle = Bundle().apply { putString("url-web", deepLink.url) }
                            navigate(R.id.action_addCardFragment_to_tadaWebFragment, bundle)
                        }

                        else -> {
                            AnalyticsTracker.instance.trackAction("scan_invoice")
                            requestScanReceipt(it)
                        }
                    }
                }
                // Returned for every code, whatever branch ran.
                true
            }
        }
    }

    private fun showActionLayout() {
        with(binding) {
            cardInput.showActive()
            clAction.show()
        }
    }

    private fun hideActionLayout() {
        with(binding) {
            cardInput.showInactive()
            clAction.hide()
        }
    }

    private fun setupViews() = with(binding) {
        // Must run before any code below touches bottomSheetBehavior, since it is null until this
        // line.
        bottomSheetBehavior = BottomSheetBehavior.from(inputNumberLayout)

        showActionLayout()

        closeButton.setOnClickListener {
            // While the sheet is expanded, close only collapses it. Otherwise it leaves the
            // screen.
            if (bottomSheetBehavior?.state == STATE_EXPANDED) {
                showActionLayout()
                bottomSheetBehavior?.state = STATE_COLLAPSED
            } else {
                triggerBackPress()
            }
        }

        flashButton.setOnClickListener {
            // The torch state returned by the toggle picks the icon, so the icon follows the real
            // torch rather than a local flag.
            if (scanFragment.toggleTorch()) {
                flashButton.setImageResource(R.drawable.ic_flash_on)
            } else {
                flashButton.setImageResource(R.drawable.ic_flash_off)
            }
        }

        cardInput.onActionListener = (object : CardInputView.CardActionListener {
            override fun onCloseClick(view: View) {
                hideKeyboard()
            }

            override fun onNumberConfirmed(number: String?) {
                AnalyticsTracker.instance.trackAction("add_card_input")
                // A null number is dropped without a lookup.
                requestCardDetail(number ?: return)
            }

            // Only moves the sheet. The sheet callback below then handles the keyboard and the
            // action layout.
            override fun onActivationChanged(isShow: Boolean) {
                bottomSheetBehavior?.state =
                    if (isShow) STATE_EXPANDED else STATE_COLLAPSED
            }

            override fun onError(resId: Int) {
                showToast(getString(resId))
            }
        })

        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                println("STATE: $newState")
                // Intermediate states such as dragging or settling fall through and change
                // nothing.
                when (newState) {
                    STATE_EXPANDED -> {
                        showKeyboard()
                        hideActionLayout()
                    }
                    STATE_COLLAPSED -> {
                        hideKeyboard()
                        showActionLayout()
                    }
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.instance.trackScreen(viewName = "Add Card")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pushes the scan label below the status bar by giving it a top margin equal to the system
        // top inset. The inset is then consumed so it is not applied again further down.
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById<TextView>(R.id.tvLabelScan)) { v, insets ->
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = insets.systemWindowInsetTop }
            insets.consumeSystemWindowInsets()
        }

        setupViews()

        // Runs after setupViews because the behavior is only assigned there.
        bottomSheetBehavior?.state = STATE_COLLAPSED

        if (!EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
            // The title and description are joined with a newline into one rationale. Request code
            // 2 comes back through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(
                this, "${getString(R.string.permission_title_camera)}\n" +
                        getString(R.string.permission_desc_camera), 2, *cameraPermissions
            )
        } else {
            attachScanFragment()
        }
    }

    private fun attachScanFragment() {
        // Uses replace, so granting permission after an earlier attach swaps in the same instance
        // instead of stacking a second preview.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.lyScanCamera, scanFragment)
        }.commit()
    }

    private fun navigateToCardDetail(response: CardDetailResponse) {
        // Only the card number is passed on; the detail screen gets nothing else from this
        // response.
        val bundle = Bundle().apply { putString("card_detail", response.card.cardNumber) }
        navigate(R.id.action_addCardFragment_to_navigation_card_detail, bundle)
    }

    private fun requestCardDetail(cardNumber: String) {
        // Card numbers without the program prefix are rejected before any lookup
        if ("2042".isNotEmpty() && !cardNumber.contains("2042")) {
            showMessage(R.string.message_card_not_found)
            // Posted: a scanned code is marked taken after this listener returns, which would undo
            // a reset made here.
            view?.post { scanFragment.resetQrDetected() }
        } else {
            viewModel.getCardDetail(cardNumber).observe(viewLifecycleOwner) {
                // The loader shows during Loading and is dismissed on any other state, so a
                // success or an error both hide it.
                if (it is Resource.Loading) {
                    loader?.show()
                } else {
                    loader?.dismiss()
                }

                when (it) {
                    is Resource.Success -> {
                        // Runs in lifecycleScope, so these checks are dropped if the fragment is
                        // destroyed before fetchUser returns.
                        lifecycleScope.launch {
                            val currentUser = viewModel.fetchUser()
                            val cardDetailResponse = it.data
                            // Checks run in order: suspended, then expired, then ownership. A card
                            // that is both suspended and expired shows only the suspended message.
                            if (cardDetailResponse.card.status.equals("suspended", true)) {
                                showToast(R.string.message_card_suspended)
                                scanFragment.resetQrDetected()
                            } else if (cardDetailResponse.card.isExpired) {
                                showToast(R.string.message_card_expired)
                                scanFragment.resetQrDetected()
                            } else if (cardDetailResponse.user == null) {
                                // A card with no user is unclaimed and goes straight to the detail
                                // screen.
                                navigateToCardDetail(cardDetailResponse)
                            } else if (!cardDetailResponse.user?.id
                                    .equals(currentUser?.id?.toString(), true)) {
                                showToast(R.string.message_card_associated)
                                scanFragment.resetQrDetected()
                            } else if (cardDetailResponse.user?.id
                                    .equals(currentUser?.id?.toString(), true)) {
                                navigateToCardDetail(cardDetailResponse)
                            }
                        }
                    }

                    is Resource.Error -> {
                        showSnackbar(it)
                        scanFragment.resetQrDetected()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun requestScanReceipt(qrData: String) {
        // The request carries the raw QR text and null for its second field.
        viewModel.scanPosQR(ScanReceiptRequest(qrData, null)).observe(viewLifecycleOwner) {
            if (it is Resource.Loading) {
                loader?.show()
            } else {
                loader?.dismiss()
            }

            when (it) {
                is Resource.Success -> {
                    showScanReceipt(it.data)
                }

                is Resource.Error -> {
                    // The snackbar's action opens a retry dialog with the server message, or a
                    // generic message if there is none.
                    showSnackbar(it) {
                        showRetryMessage(it?.message ?: resources.getString(R.string.something_went_wrong))
                    }
                    // Resets at once as well, so scanning can resume even if the snackbar action
                    // is never used.
                    scanFragment.resetQrDetected()
                }
                else -> {}
            }
        }
    }

    private fun requestReferral(referralCode: String) {
        viewModel.scanReferralCode(ScanReferralRequest(referralCode)).observe(viewLifecycleOwner) {
            if (it is Resource.Loading) {
                loader?.show()
            } else {
                loader?.dismiss()
            }

            when (it) {
                is Resource.Success -> {
                    // Only an explicit true counts. A null or false success, or a blank card
                    // number, leads to no lookup and no message.
                    if (it.data.success == true) {
                        val cardNumber = it.data.card?.cardNumber
                        if (!cardNumber.isNullOrBlank()) {
                            // Chains into the normal card lookup, so a referral card goes through
                            // the same suspended, expired and ownership checks.
                            requestCardDetail(cardNumber)
                        }
                    }
                }

                is Resource.Error -> {
                    showSnackbar(it)
                    scanFragment.resetQrDetected()
                }
                else -> {}
            }
        }
    }

    private fun showRetryMessage(message: String) {
        // The callback only re-arms the scanner; no request is repeated.
        showScanResultDialog(true, message) {
            scanFragment.resetQrDetected()
        }
    }

    private fun showScanReceipt(response: ScanReceiptResponse) {
        showScanResultDialog(false, scanReceiptResponse = response) {
            // The receipt's card is looked up through requestCardDetail when the dialog's callback
            // fires.
            requestCardDetail(response.card.cardNumber)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes this as the receiver, so EasyPermissions calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    companion object {
        private val cameraPermissions = arrayOf(
            Manifest.permission.CAMERA
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        attachScanFragment()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Permanent denial, such as "don't ask again", opens the app settings dialog. A plain
        // denial leaves the screen, since it cannot work without the camera.
        if (EasyPermissions.somePermissionPermanentlyDenied(requireActivity(), perms)) {
            AppSettingsDialog.Builder(requireActivity()).build().show()
        } else {
            triggerBackPress()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, for example back from card detail or the web page,
        // so a code detected before leaving does not block the next scan.
        scanFragment.resetQrDetected()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
