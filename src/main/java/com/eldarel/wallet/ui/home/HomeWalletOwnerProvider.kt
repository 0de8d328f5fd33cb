/*
 * Supplies the fragment's host activity as the ViewModelStoreOwner, which scopes view models to
 * the activity; call it only while the fragment is attached.
 */
package com.eldarel.wallet.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

public class HomeWalletOwnerProvider(
    public val `$receiver`: Fragment,
) : () -> ViewModelStoreOwner {
    public override fun invoke(): ViewModelStoreOwner = `$receiver`.activity as ViewModelStoreOwner
}
