package com.eldarel.wallet.ui.common.shippingAddress

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.base.navigate
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import app.shipping.ShippingAddressViewModel
import app.shipping2.AddressArgument as AddressForm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

/**
 * Hosts the shipping-address navigation graph and uses EasyPermissions location callbacks to
 * choose the next screen.
 */
class AddressActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * This activity-scoped view model holds isPending and selectedAddress, which onCreate and
     * navigateForm fill in before they navigate.
     */
    private val viewModel: ShippingAddressViewModel by viewModels()
    /**
     * This is lazy because the NavHostFragment exists only after setContentView in onCreate;
     * reading it earlier would fail the cast.
     */
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.container_fragment) as NavHostFragment).navController
    }

    companion object {
        /**
         * Both extras are optional. A null select is left out, so onCreate reads it as false. A
         * null address leaves "update" absent, so onCreate skips the edit branch.
         */
        fun createIntent(
            context: Context,
            select: Boolean?,
            address: ShippingAddress?
        ): Intent {
            val intent = Intent(context, AddressActivity::class.java)
            if (select != null) {
                intent.putExtra("select", select)
            }
            if (address != null) {
                intent.putExtra("update", address)
            }
            return intent
        }
    }

    /**
     * Builds selectedAddress off the main thread, then on the main thread opens the map picker if
     * fine location is granted or asks for it otherwise. The user's answer arrives in
     * onPermissionsGranted or onPermissionsDenied.
     */
    fun navigateForm(address: ShippingAddress? = null) {
        loadingDialog?.show()
        lifecycleScope.launch(Dispatchers.IO) {
            if (address != null) {
                // Given an address, the form starts in edit mode, and handleOldFormat runs on that
                // same Edit instance.
                viewModel.selectedAddress = AddressForm.Edit(address)
                val layer = viewModel.selectedAddress as AddressForm.Edit
                layer.apply {
                    handleOldFormat()
                }
            } else {
                // With no address, the form is seeded from the primary saved address.
                val savedAddress = viewModel.loadPrimaryAddress()
                viewModel.selectedAddress = AddressForm.SavedAddressForm(savedAddress)
            }
            // UI work has to run on Main. This block also dismisses the dialog that was shown
            // before the IO hop.
            launch(Dispatchers.Main) {
                loadingDialog?.dismiss()
                // Request code 44 here must match the code checked in both permission callbacks,
                // or neither callback navigates.
                if (EasyPermissions.hasPermissions(this@AddressActivity, Manifest.permission.ACCESS_FINE_LOCATION))
                    navigate(navController, R.id.action_manageShippingAddressFragment_to_pickAddressFragment)
                else
                    EasyPermissions.requestPermissions(
                        this@AddressActivity,
                        getString(R.string.permission_location_here),
                        44,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
            }
        }
    }

    fun finishWithResult(address: ShippingAddress?, force: Boolean = false) {
        // Only a launch with select set to true returns a result. In every other case this call
        // does nothing, and it does not finish the activity either.
        if (!viewModel.isPending) return
        Intent().also { intent ->
            intent.putExtra("force_load", force)
            intent.putExtra("selected_address", address)
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            44 -> {
                navigate(navController, R.id.action_manageShippingAddressFragment_to_pickAddressFragment)
            }
        }
    }

    /**
     * If the user denies location, the flow falls back to the search screen so it can still
     * continue.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            44 -> {
                navigate(navController, R.id.action_manageShippingAddressFragment_to_searchAddressFragment)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The light status bar flag needs API 23 (M). Below that, only the full-screen layout flag
        // is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // finally change the color
        window?.statusBarColor = Color.TRANSPARENT

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipping_address)
        val address = intent?.getParcelableExtra<ShippingAddress>("update")
        // isPending stays false when the select extra is missing.
        viewModel.isPending = intent?.getBooleanExtra("select", false) ?: false

        // The graph is inflated here but set only once a start destination is chosen, so no
        // destination fragment is created before then.
        val navGraph = navController.navInflater.inflate(R.navigation.address_navigation)
        val isPermitted = EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)

        // Example: with select true and an address that has latitude and longitude, the form opens
        // directly. With select true, no address and a count of 0, the picker opens, or search if
        // permission is missing. Any other case, such as select false, opens the manage list.
        lifecycleScope.launch(Dispatchers.IO) {
            // Choose the start destination from the pending state, the given address and the saved address count
            var startDestination = R.id.pickAddressFragment
            val count = viewModel.getShippingAddressCount()

            if (viewModel.isPending && address != null) {
                viewModel.selectedAddress = AddressForm.Edit(address)
                if (viewModel.selectedAddress?.latitude != null && viewModel.selectedAddress?.longitude != null)
                    startDestination = R.id.formShippingAddressFragment
                else if (!isPermitted) {
                    startDestination = R.id.searchAddressFragment
                }
            } else if (viewModel.isPending && count == 0) {
                val savedAddress = viewModel.loadPrimaryAddress()
                viewModel.selectedAddress = AddressForm.SavedAddressForm(savedAddress)
                if (!isPermitted) {
                    startDestination = R.id.searchAddressFragment
                }
            } else
                startDestination = R.id.manageShippingAddressFragment

            // The start destination must be set before setGraph, which then creates that
            // destination with the intent extras as its arguments.
            navGraph.startDestination = startDestination
            launch(Dispatchers.Main) {
                // setGraph creates fragments, so it must run on Main.
                navController.setGraph(navGraph, intent.extras)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the raw result to EasyPermissions so that it calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
