/*
 * Bottom sheet for entering a developer URL and basic value, kept in the application's shared
 * preferences. When opened it fills the fields only if the dev-mode flag is set. Save writes both
 * values and turns the flag on. Clear turns the flag off and removes stored entries. Both actions
 * dismiss the sheet and then call the optional onUpdate callback so the caller can react.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import app.binding.DeveloperDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.PrefKey

class DevModeDialog(val onUpdate: (() -> Unit)? = null) :
    BottomSheetDialogFragment() {

    /**
     * Lazy because requireActivity throws before the fragment is attached; first access happens in
     * onCreateView, when the activity is available.
     */
    private val prefs by lazy {
        (requireActivity().application as TadaApp).sharedPref
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DeveloperDialogBinding.inflate(inflater, container, false)
        // Stored values are shown only while the flag is true; otherwise the fields stay empty
        // even if values remain saved.
        if (prefs.getBoolean(PrefKey.DevMode.toString(), false)) {
            binding.etUrl.setText(prefs.getString(PrefKey.DevUrl.toString(), ""))
            binding.etBasic.setText(prefs.getString(PrefKey.DevBasic.toString(), ""))
        }
        with(binding) {
            // Inside with, this is the binding, passed so save reads the fields' current text.
            devModeButton.setOnClickListener { onSaveClicked(this, it) }
            defaultButton.setOnClickListener { onClearClicked(it) }
            return root
        }
    }

    private fun onSaveClicked(binding: DeveloperDialogBinding, view: View) {
        val url = binding.etUrl.text.toString()
        val basic = binding.etBasic.text.toString()
        // If either field is empty, nothing is written and the sheet stays open.
        if (url.isNotEmpty() && basic.isNotEmpty()) {
            prefs.edit {
                putString(PrefKey.DevUrl.toString(), url)
                putString(PrefKey.DevBasic.toString(), basic)
                putBoolean(PrefKey.DevMode.toString(), true)
            }
            dismiss()
            onUpdate?.invoke()
        }
    }

    private fun onClearClicked(view: View) {
        prefs.edit {
            putBoolean(PrefKey.DevMode.toString(), false)
            remove(PrefKey.DevUrl.toString())
            remove(PrefKey.DevMode.toString())
        }
        dismiss()
        onUpdate?.invoke()
    }
}
