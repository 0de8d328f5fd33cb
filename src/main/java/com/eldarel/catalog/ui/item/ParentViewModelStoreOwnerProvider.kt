/*
 * Supplies the hosting activity as the owner, so view models obtained through it are shared by
 * that activity's fragments.
 */
package com.eldarel.catalog.ui.item

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

// 使用所在的 Activity 作为 ViewModelStoreOwner
class ParentViewModelStoreOwnerProvider(
    private val fragment: Fragment
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // Call only while the fragment is attached, because a null activity makes this cast throw.
        return fragment.activity as ViewModelStoreOwner
    }
}
