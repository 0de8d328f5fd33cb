package purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldarel.tsumoro.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Explains the manual bank transfer's total: the amount to transfer ends in a unique code that
 * identifies the order, so the exact total must be sent.
 */
class InfoBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = (16 * resources.displayMetrics.density).toInt()
        return TextView(requireContext()).apply {
            setPadding(padding, padding, padding, padding)
            setText(R.string.info_manual_transfer_total)
        }
    }

    companion object {
        fun instance(): InfoBottomSheet = InfoBottomSheet()
    }
}
