package lock

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.eldarel.tsumoro.R

/** Tells the user the account is locked for a while after too many attempts. */
class LockDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_account_locked)
            .setMessage(getString(R.string.desc_account_locked) + "\n" + getString(R.string.desc_contact_us_to_unlock))
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
}
