package com.eldarel.wallet.base

import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.LoadingDialog

/**
 * Bottom sheet with the same lazily built loading dialog as BaseFragment2.
 */
abstract class BaseBottomSheet : BottomSheetDialogFragment() {
    val loader: AlertDialog? by lazy { LoadingDialog().create(requireContext()) }

    override fun onDestroy() {
        super.onDestroy()
        loader?.dismiss()
    }
}
