/*
 * Collects two text inputs in a modal bottom sheet and hands both to onConfirm. onStart sets the
 * button state and posts a request to expand the sheet fully. Text watchers keep the button
 * enabled only while both fields are non-blank. The click handler checks the inputs again,
 * dismisses the sheet, and then calls onConfirm.
 */
package app.cardmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import app.analytics.textWatcher as createTextWatcher
import app.analytics.hideKeyboard
import app.binding.GetRewardBottomSheetBinding
import com.eldarel.wallet.utils.view.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.tsumoro.R

/**
 * onConfirm receives the transaction number first and the unique code second. If it is null, a
 * valid click only dismisses the sheet.
 */
class GetRewardBottomSheet(
    val onConfirm: ((String, String) -> Unit)? = null,
) : BottomSheetDialogFragment() {

    private val binding: GetRewardBottomSheetBinding by viewBinding(this, GetRewardBottomSheetBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Only the root view is returned. Later code reads the fields through the binding
        // property, not through this local instance.
        val localBinding = GetRewardBottomSheetBinding.inflate(
            inflater,
            container,
            false,
        ).root
        return localBinding
    }

    /**
     * The button is enabled only when both fields hold non-whitespace text. For example, "123"
     * with "  " leaves it disabled.
     */
    private fun updateSubmitButton() {
        with(binding) {
            val transactionNumberText = transactionNumberLayout.getInputText()
            val uniqueCodeText = uniqueCodeLayout.getInputText()
            val isEnabled = !transactionNumberText.isNullOrBlank() && !uniqueCodeText.isNullOrBlank()

            getRewardsButton.isEnabled = isEnabled
        }
    }

    /**
     * Returns null when the layout has no EditText. The blank checks treat that the same as empty
     * text.
     */
    fun TextInputLayout.getInputText(): String? = editText?.text?.toString()

    override fun onStart() {
        super.onStart()

        // Sets the button state from whatever text the fields already hold when the sheet starts.
        updateSubmitButton()

        // Expand only when shown as a modal dialog
        if (dialog != null) {
            // Posting waits until the view is attached, so its parent sheet container exists when
            // expandBottomSheet looks it up.
            view?.post {
                expandBottomSheet()
            }
        }
    }

    private fun expandBottomSheet() {
        // Get the BottomSheetBehavior and expand it
        val bottomSheet = view?.parent as? View ?: return
        // The cast assumes the parent uses CoordinatorLayout params. If the behavior is null,
        // setState is skipped.
        val behavior = (bottomSheet.layoutParams as CoordinatorLayout.LayoutParams).behavior
            as BottomSheetBehavior<*>?

        lifecycleScope.launchWhenResumed {
            // 3 is BottomSheetBehavior.STATE_EXPANDED. It is applied only once the fragment
            // reaches the resumed state.
            behavior?.setState(3)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            getRewardsButton.setOnClickListener {
                // The labeled this calls hideKeyboard on the fragment, not on the binding
                // receiver.
                this@GetRewardBottomSheet.hideKeyboard()

                val transactionNumber = transactionNumberLayout.getInputText()
                val uniqueCode = uniqueCodeLayout.getInputText()

                // Guard clause - inputs must not be blank
                if (transactionNumber.isNullOrBlank() || uniqueCode.isNullOrBlank()) return@setOnClickListener

                // The sheet is dismissed before the callback runs.
                dismiss()
                onConfirm?.invoke(transactionNumber, uniqueCode)
            }

            // Each field's watcher calls updateSubmitButton, which reads both fields.
            transactionNumberLayout.editText?.addTextChangedListener(createTextWatcher { updateSubmitButton() })
            uniqueCodeLayout.editText?.addTextChangedListener(createTextWatcher { updateSubmitButton() })
        }
    }

}
