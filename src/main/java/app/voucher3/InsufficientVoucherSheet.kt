/*
 * Shows a bottom sheet whose subtitle holds the amount, formatted by PriceFormatter, and offers
 * two buttons. The remove-voucher button and the add-item button each close the sheet and then run
 * their optional callback from the constructor.
 */
package app.voucher3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.PriceFormatter
import app.binding2.VoucherMinimumBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.tsumoro.R

class InsufficientVoucherSheet(
    private val amount: Double,
    private val onFirstAction: (() -> Unit)? = null,
    private val onSecondAction: (() -> Unit)? = null
) : BottomSheetDialogFragment() {

    /**
     * dismiss() runs before the callback, so the sheet is already closing when the callback acts;
     * a null callback only closes the sheet.
     */
    private fun onFirstClick(view: View) {
        dismiss()
        onFirstAction?.invoke()
    }

    private fun onSecondClick(view: View) {
        dismiss()
        onSecondAction?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = VoucherMinimumBinding.bind(inflater.inflate(R.layout.bottom_sheet_voucher_minimum_required, container, false))

        // The subtitle string resource serves as a format pattern, and the formatted amount fills
        // its placeholder.
        binding.minInfo.text = getString(R.string.label_insufficient_minimum_voucher_subtitle).format(PriceFormatter.formatPrice(amount))

        binding.removeVoucher.setOnClickListener {
            onFirstClick(it)
        }

        binding.addItem.setOnClickListener {
            onSecondClick(it)
        }

        return binding.root
    }
}
