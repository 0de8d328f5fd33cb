package extensions

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Opens the e-voucher screen (VoucherActivity) from a card's screens and hands its result back:
 * [launch] takes a ready intent, [navigate] the arguments VoucherActivity.createBundle builds.
 */
class NavVoucher(private val fragment: Fragment, private val launcher: ActivityResultLauncher<Intent>) {

    fun launch(intent: Intent) = launcher.launch(intent)

    /** Opens the e-voucher screen with the arguments of one of VoucherActivity's createArgs. */
    fun launch(args: Bundle?) = navigate(args)

    fun navigate(args: Bundle?) = launcher.launch(
        Intent().setClassName(fragment.requireContext(), VOUCHER_ACTIVITY).also { if (args != null) it.putExtras(args) }
    )

    private companion object {
        // Named, not referenced, so the card screens do not depend on the e-voucher screen's build.
        const val VOUCHER_ACTIVITY = "com.eldarel.wallet.ui.home.evoucher.VoucherActivity"
    }
}

/**
 * Registers the e-voucher result for this fragment (call it while the fragment is created, as a
 * property initialiser). [onResult] gets the data VoucherActivity returns, or null.
 */
fun Fragment.registerNavVoucher(onResult: (Intent?) -> Unit): NavVoucher =
    NavVoucher(this, registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult(it.data) })
