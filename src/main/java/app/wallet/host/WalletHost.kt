package app.wallet.host

import androidx.annotation.LayoutRes
import com.eldarel.wallet.base.BaseFragment2

/**
 * A screen that lists wallet items the user can select (the home card list, the wallet's
 * vouchers, the archive tabs). The shared selection view model keeps one selection per host,
 * keyed by the host fragment itself.
 */
abstract class WalletHost(@LayoutRes layoutId: Int) : BaseFragment2(layoutId)
