/*
 * Hosts a camera scanner, sends each scanned code's content to the view model, and shows either a
 * receipt dialog or an error dialog. On view creation it logs the screen, wires the close button,
 * checks camera permission and observes the view model's scanResult. The scanner child fragment is
 * attached only once permission is held, either at once or after the grant callback. A permanent
 * denial opens the app settings dialog, and returning from it runs the check again.
 */
package com.eldarel.wallet.ui.home.detail.scan.receipt

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import app.analytics.AnalyticsTracker
import app.analytics.handleError
import app.analytics.showReceiptResultDialog
import app.analytics.triggerBackPress
import app.member.User
import app.receipt.scan.ScanReceiptViewModel
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.ScanReceiptResponse
import com.eldarel.scanner.ScanFragment
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import app.binding.ScanBarcodeBinding
import com.eldarel.wallet.utils.view.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class ScanReceiptFragment : BaseFragment2(R.layout.fragment_scan_receipt), EasyPermissions.PermissionCallbacks {

    private val viewModel by viewModel<ScanReceiptViewModel> {
        // The "card_number" argument must be present: the !! throws when the view model is first
        // built without it.
        parametersOf(requireArguments().getString("card_number")!!)
    }
    private val binding by viewBinding(ScanBarcodeBinding::bind)

    /**
     * Built once and reused, so attaching and resetting always act on the same scanner instance.
     */
    private val scanFragment by lazy {
        ScanFragment().apply {
            setOnCodeScanned { content ->
                scanPosQr(content)
                true
            }
        }
    }

    private var user: User? = null

    private fun addScanFragment() {
        childFragmentManager.commit {
            // replace swaps whatever is in flContent, so a repeated call after returning from
            // settings leaves one scanner, not two.
            replace(R.id.flContent, scanFragment)
        }
    }

    private fun requestCameraPermission() {
        val ctx = requireContext()
        if (EasyPermissions.hasPermissions(ctx, *cameraPermissions)) {
            addScanFragment()
        } else {
            // The rationale string is shown with the prompt, and the outcome comes back through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_desc_camera),
                RC_CAMERA,
                *cameraPermissions
            )
        }
    }

    private fun scanPosQr(content: String) {
        // Each scan starts a new observation bound to the view's lifecycle, so it stops when the
        // view is destroyed.
        viewModel.scanPosQR(content).observe(viewLifecycleOwner) { result -> handleScanResult(result) }
    }

    private fun handleScanResult(result: Resource<ScanReceiptResponse>) {
        // Every state other than Loading dismisses the loader; when loader is null, the call is
        // skipped.
        if (result is Resource.Loading) loader?.show() else loader?.dismiss()
        if (result is Resource.Success) {
            showReceiptResult(result.data)
        } else {
            // An error with no message shows no dialog, so the scanner is reset directly to let
            // scanning resume.
            handleError(result) { response ->
                response?.message?.let { showErrorDialog(it) } ?: scanFragment.resetQrDetected()
            }
        }
    }

    private fun showErrorDialog(message: String) {
        showReceiptResultDialog(
            isError = true,
            errorMessage = message,
            positiveAction = { scanFragment.resetQrDetected() }
        )
    }

    private fun showReceiptResult(receiptResponse: ScanReceiptResponse) {
        // Confirming a successful receipt leaves the screen instead of resetting the scanner.
        showReceiptResultDialog(
            isError = false,
            scanReceiptResponse = receiptResponse,
            positiveAction = { triggerBackPress() }
        )
    }

    private fun observeUser() {
        viewModel.scanResult.observe(viewLifecycleOwner) { result ->
            user = result
        }
    }

    private fun setupClickListeners() {
        binding.btClose.setOnClickListener { triggerBackPress() }
    }

    // EasyPermissions callback
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        addScanFragment()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // A permanent denial means no prompt will appear again, so only the settings screen can
        // grant access; any other denial closes this screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(requireActivity(), perms)) {
            AppSettingsDialog.Builder(requireActivity()).build().show()
        } else {
            triggerBackPress()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On return from settings the check runs again: a granted permission attaches the scanner,
        // and otherwise a new request is made.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            requestCameraPermission()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets EasyPermissions route the result to onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsTracker.instance.trackScreen(
            viewName = "Scan to Earn"
        )
        setupClickListeners()
        requestCameraPermission()
        observeUser()
    }

    companion object {
        /**
         * Passed with the permission request; neither callback here checks the request code.
         */
        private const val RC_CAMERA = 2
        private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
    }
}
