package phoneinput

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.ItemInputSelectBinding
import app.permission.PermissionRequester
import com.eldarel.wallet.model.PhoneNumber

/**
 * The input-and-select form of a product sent to a phone number (phone credit, e-wallet top-up,
 * subscription package): the number is typed, or picked from the phone book once the contacts
 * permission is granted; [onPhoneNumberPicked] gets the picked number as the contact holds it.
 */
abstract class PhoneInputFragment : ItemInputFragment<PhoneNumber?>() {

    abstract override val selectViewModel: PhoneInputSelectViewModel

    /** The screen keeps its toolbar when it is the first screen of the catalog. */
    open val toolbarEnabled: Boolean = false

    /** The dial code in front of the number is shown. */
    open fun isDialCodeVisible(): Boolean = false

    abstract fun onPhoneNumberPicked(number: String)

    /** Opens the phone book once the contacts permission is granted. */
    val pickerListener = object : PermissionRequester.PermissionListener {
        override fun onPermissionGranted(requestCode: Int) = openPhoneBook()
        override fun onPermissionDenied(requestCode: Int) = Unit
    }

    /** Asks for the contacts permission; the phone book opens when it is (or was) granted. */
    fun registerPickerListener() {
        PermissionRequester.requestContactsPermission(this, pickerListener)
    }

    fun openPhoneBook() {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivityForResult(intent, REQUEST_PICK_CONTACT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK_CONTACT || resultCode != Activity.RESULT_OK) return
        val uri = data?.data ?: return
        requireContext().contentResolver.query(
            uri, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0)?.let { onPhoneNumberPicked(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        val binding = ItemInputSelectBinding.bind(root)
        val dialCode = if (isDialCodeVisible()) View.VISIBLE else View.GONE
        binding.tvDialCode.visibility = dialCode
        binding.dialCodeSeparator.visibility = dialCode
        return root
    }

    companion object {
        const val REQUEST_PICK_CONTACT = 4101
    }
}
