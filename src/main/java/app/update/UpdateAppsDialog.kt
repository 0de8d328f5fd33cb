/*
 * Shows a full-screen dialog asking the user to update the app. Its single button opens the Play
 * Store through openPlayStore, and cancelling the dialog runs the optional onExit callback.
 */
package app.update

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.analytics.openPlayStore
import com.eldarel.wallet.utils.view.viewBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.databinding.FragmentUpdateAppsBinding

class UpdateAppsDialog(private val onExit: (() -> Unit)? = null) : DialogFragment() {
    private val binding: FragmentUpdateAppsBinding by viewBinding(FragmentUpdateAppsBinding::bind)

    private fun onCloseClicked(v: View) {
        activity?.openPlayStore()
    }

    /**
     * Runs onExit before the default cancel handling when the dialog is cancelled, for example by
     * the back button; tapping the update button does not call it.
     */
    override fun onCancel(dialog: DialogInterface) {
        onExit?.invoke()
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_update_apps, container, false)
    }

    /**
     * binding is read only here, after onCreateView has inflated the layout it binds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            updateButton.setOnClickListener {
                onCloseClicked(it)
            }
        }
    }
}
