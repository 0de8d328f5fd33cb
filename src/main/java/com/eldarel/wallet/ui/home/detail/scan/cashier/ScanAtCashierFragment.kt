/*
 * Lets the user redeem at a cashier in one of two ways: scanning a QR code with the camera, or
 * typing a cashier code and searching. Both paths send a request keyed by the session id of the
 * CashierData this screen was opened with. On success, the response is merged with that
 * CashierData's isActive, qrCode, session and sessionId, then passed on to the next screen. The
 * camera scanner is attached only once camera permission is held. The session is also drawn as a
 * QR image for the cashier to scan.
 */
package com.eldarel.wallet.ui.home.detail.scan.cashier

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.google.zxing.BarcodeFormat
import com.eldarel.common.model.network.request.QRParseRequest
import com.eldarel.common.model.network.request.TerminalCheckRequest
import com.eldarel.scanner.ScanFragment
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import app.binding.CashierSearchBinding
import com.eldarel.wallet.datasource.model.CashierData
import com.eldarel.wallet.utils.createQrBitmap
import app.carddetail.toScanResult
import app.carddetail.toTerminalCheckResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import app.wallet.api.Resource
import app.analytics.AnalyticsTracker
import app.analytics.showErrorDialog as handleDefaultError
import app.analytics.hideKeyboard
import app.analytics.toHtml as parseHtml
import app.analytics.showErrorDialog as showDefaultErrorDialog
import app.analytics.triggerBackPress
import com.eldarel.wallet.utils.view.viewBinding
import scan.cashier.ScanAtCashierViewModel

class ScanAtCashierFragment :
    BaseFragment2(R.layout.fragment_scan_qrcode),
    EasyPermissions.PermissionCallbacks {

    /**
     * The "USE-AT-CASHIER" argument is required: the !! throws if it is missing, so every
     * navigation into this screen must supply it.
     */
    private val viewModel: ScanAtCashierViewModel by viewModel {
        parametersOf(requireArguments().getParcelable<CashierData>("USE-AT-CASHIER")!!)
    }

    /**
     * Lazy, so the same instance is the one placed by showScanFragment and the one reset after a
     * failed parse. Each scanned string goes straight to parseQrContent.
     */
    private val scanFragment: ScanFragment by lazy {
        ScanFragment().apply {
            setOnCodeScanned {
                this@ScanAtCashierFragment.parseQrContent(it)
                return@setOnCodeScanned true
            }
        }
    }

    private val binding by viewBinding(CashierSearchBinding::bind)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    private fun parseQrContent(content: String) {
        val request = QRParseRequest(content, viewModel.getUseAtCashier().sessionId)
        // Each scan creates a fresh LiveData tied to the view lifecycle. Every emission clears the
        // typed code, shows the loader only while loading and dismisses it for any other state.
        viewModel.parseQrCodeCashier(request).observe(viewLifecycleOwner) {
            binding.etCashierCode.setText("")
            when (it) {
                is Resource.Loading -> loader?.show()
                else -> loader?.dismiss()
            }
            when (it) {
                is Resource.Success -> navigateToUseAtCashier(
                    it.data.toScanResult(
                        viewModel.getUseAtCashier().isActive,
                        viewModel.getUseAtCashier().qrCode,
                        viewModel.getUseAtCashier().session,
                        viewModel.getUseAtCashier().sessionId
                    )
                )
                is Resource.Error -> {
                    // A failed parse also resets the scan fragment, which the typed-code path in
                    // checkTerminal does not need.
                    showDefaultErrorDialog(it)
                    scanFragment.resetQrDetected()
                }
                else -> {}
            }
        }
    }

    private fun checkTerminal(code: String) {
        hideKeyboard()
        val request = TerminalCheckRequest(viewModel.getUseAtCashier().sessionId, code)
        // Works like parseQrContent, except that the request carries the typed code and the
        // response is mapped with toTerminalCheckResult.
        viewModel.checkTerminals(request).observe(viewLifecycleOwner) {
            binding.etCashierCode.setText("")
            when (it) {
                is Resource.Loading -> loader?.show()
                else -> loader?.dismiss()
            }
            when (it) {
                is Resource.Success -> navigateToUseAtCashier(
                    it.data.toTerminalCheckResult(
                        viewModel.getUseAtCashier().isActive,
                        viewModel.getUseAtCashier().qrCode,
                        viewModel.getUseAtCashier().session,
                        viewModel.getUseAtCashier().sessionId
                    )
                )
                else -> handleDefaultError(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Emissions before card details exist are skipped, so the screen is tracked only once a
        // non-null detail arrives, and again on each later one.
        viewModel.cardDetail.observe(viewLifecycleOwner) { cardDetail ->
            if (cardDetail == null) return@observe

            val bundle = AnalyticsTracker.BundleFactory.cardDetailBundle(cardDetail)
            AnalyticsTracker.instance.trackScreen(viewName = "Cashier Scan", bundle = bundle)
        }

        binding.btClose.setOnClickListener {
            triggerBackPress()
        }

        val note = getString(R.string.description_qr_code_note)
        binding.tvNote.text = parseHtml(note)

        binding.etCashierCode.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                checkTerminal(textView.text.toString())
            }
            // Returning false leaves the action unconsumed, so the system still applies its
            // default handling after the lookup starts.
            return@setOnEditorActionListener false
        }

        binding.btSearch.setOnClickListener {
            checkTerminal(binding.etCashierCode.text.toString())
        }

        // The session is rendered as a 100 by 100 QR bitmap.
        val qrCodeBitmap = createQrBitmap(viewModel.getUseAtCashier().session, BarcodeFormat.QR_CODE, 100, 100)
        binding.ivQrCode.setImageBitmap(qrCodeBitmap)

        if (!EasyPermissions.hasPermissions(requireContext(), *cameraPermissions)) {
            // 2 is the request code of the camera permission request
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_desc_camera),
                2,
                *cameraPermissions
            )
        } else {
            // With permission already held, the scanner is shown at once; otherwise it waits for
            // onPermissionsGranted.
            showScanFragment()
        }
    }

    private fun showScanFragment() {
        // replace rather than add, so a repeated call swaps in the scanner instead of stacking a
        // second copy in flContent.
        childFragmentManager.commit {
            replace(R.id.flContent, scanFragment)
        }
    }

    private fun navigateToUseAtCashier(cashier: CashierData) {
        // The result travels under "USE-AT-CASHIER-REDEEM", a different key from the one this
        // fragment reads.
        navigate(
            R.id.action_scanQrFragment_to_useAtCashierFragment,
            bundleOf(
                "USE-AT-CASHIER-REDEEM" to cashier
            )
        )
    }

    /**
     * The request code is ignored here, since camera is the only permission this fragment
     * requests.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        showScanFragment()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // If the camera is permanently denied, the app settings dialog is offered. A plain denial
        // closes the screen, because scanning cannot proceed.
        if (EasyPermissions.somePermissionPermanentlyDenied(requireActivity(), perms)) {
            AppSettingsDialog.Builder(requireActivity()).build().show()
        } else triggerBackPress()
    }

    companion object {
        private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
    }
}
