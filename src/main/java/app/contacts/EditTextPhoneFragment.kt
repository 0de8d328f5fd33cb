/*
 * Collects a phone number for a referral, submits it through SmsViewModel and navigates to a
 * thank-you screen on success. The selected country code lives in the view model's LiveData: the
 * country picker posts to it, and an observer updates the dial-code label and a sample-number
 * hint. The phonebook button goes through a runtime READ_CONTACTS permission flow before it opens
 * the contact picker. The picked number has its punctuation and country prefix removed before it
 * fills the input. The fragment needs a Referral argument under "sms_referral", which newInstance
 * supplies.
 */
package app.contacts

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.analytics.createViewModel
import app.analytics.hideKeyboard
import app.analytics.showError
import app.analytics.showToast
import app.analytics.textWatcher
import app.binding.PhoneInputBinding2
import app.binding.PermissionDialogBinding
import app.ui.countrycode.CountryCodeFragment
import com.eldarel.wallet.utils.view.viewBinding
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.eldarel.common.model.app.Referral
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.datasource.db.cache.entity.CountryCode
import ui.LoadingDialog

class EditTextPhoneFragment : BaseFragment2(R.layout.edit_text_phone) {

    /**
     * Built lazily from the "sms_referral" argument; the !! means the first access to viewModel
     * fails if the fragment was created without that argument.
     */
    private val viewModel: SmsViewModel by lazy {
        val referral = requireArguments().getParcelable<Referral>("sms_referral")!!
        createViewModel(SmsViewModel(referral))
    }

    private val binding by viewBinding(PhoneInputBinding2::bind)

    /**
     * Set once the system prompt has been requested; together with
     * shouldShowRequestPermissionRationale it decides whether to prompt again or show the settings
     * dialog.
     */
    private var contactPermissionAsked = false

    /**
     * The button listeners refer back to permissionDialog; this works because they run only on
     * click, after the lazy value has been created.
     */
    private val permissionDialog: AlertDialog by lazy {
        val viewDialog = PermissionDialogBinding.inflate(layoutInflater).apply {
            enableButton.setOnClickListener {
                val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", it.context.packageName, null)
                startActivity(intent)
                permissionDialog.dismiss()
            }

            cancelButton.setOnClickListener { permissionDialog.dismiss() }
        }
        AlertDialog.Builder(viewDialog.root.context)
            .setView(viewDialog.root)
            .setCancelable(true)
            .create()
    }

    private fun onContinueClicked(loader: AlertDialog, view: View) {
        // Disabling the clicked button blocks repeat submissions; each final state below enables
        // it again, but if submitPhoneNumber returns null nothing is observed and it is not
        // re-enabled here.
        view.isEnabled = false

        // All whitespace is removed before submitting, so "812 3456" is sent as "8123456".
        viewModel
            .submitPhoneNumber(binding.phoneNumberInput.text.replace("\\s".toRegex(), ""))
            ?.observe(viewLifecycleOwner, Observer {
                // The loader is visible only while the state is Loading and is dismissed for every
                // other state.
                if (it is SmsViewModel.ViewState.Loading) loader.show() else loader.dismiss()
                if (it is SmsViewModel.ViewState.Success) {
                    hideKeyboard()
                    // The input is cleared before navigating, so the field is empty if the user
                    // returns.
                    binding.phoneNumberInput.setText("")
                    navigate(
                        R.id.action_referralDetailFragment_to_thankYouFragment,
                        bundleOf(
                            "perk" to it.result
                        )
                    )
                    view.isEnabled = true
                } else if (it is SmsViewModel.ViewState.Failure) {
                    it.error?.printStackTrace()
                    showToast(it.cause)
                    view.isEnabled = true
                } else if (
                    it is SmsViewModel.ViewState.Unavailable ||
                    it is SmsViewModel.ViewState.Timeout
                ) {
                    // Unavailable and Timeout share one generic error display.
                    showError(this)
                    view.isEnabled = true
                }
            })
    }

    private fun onPickContactClicked(view: View) {
        hideKeyboard()
        requestContactPermission()
    }

    /**
     * The choice is posted to the view model instead of being applied here; onCountryCodeChanged
     * receives it through the observer registered in onViewCreated.
     */
    private fun onCountryCodeClicked(view: View) {
        CountryCodeFragment(object : CountryCodeFragment.OnCountryCodeSelectedListener {
            override fun onCountryCodeSelected(countryCode: CountryCode) {
                viewModel.getCountryCode().postValue(countryCode)
            }
        }).show(childFragmentManager, "")
    }

    /**
     * Null values are ignored. it.code is passed to PhoneNumberUtil as the region for an example
     * mobile number, and only its national part becomes the hint.
     */
    private fun onCountryCodeChanged(code: CountryCode?) {
        code?.also {
            hideKeyboard()
            val phoneUtil = PhoneNumberUtil.getInstance()
            val exampleNumber = phoneUtil
                .getExampleNumberForType(it.code, PhoneNumberUtil.PhoneNumberType.MOBILE)
            val number = exampleNumber.nationalNumber.toString()
            binding.countryCodeLabel.text = "+${it.dialCode}"
            binding.phoneNumberInput.hint = number
        }
    }

    private fun pickContact() {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        // Request code 5001 identifies this pick in onActivityResult.
        startActivityForResult(intent, 5001)
    }

    // Strips the selected country's dial code (or a leading "0" for Indonesia) from the number.
    private fun normalizePhoneNumber(number: String): String {
        // A country code must already be set; otherwise this throws, and onActivityResult catches
        // the exception.
        val countryCode = viewModel.getCountryCode().value ?: throw IllegalStateException(
            "countryCode is null"
        )
        val dialCode = countryCode.dialCode
        return number.run {
            // A number shorter than the dial code only loses its "+" signs; otherwise a matching
            // prefix is cut, e.g. dial code "44" turns "447700900000" into "7700900000".
            if (length < dialCode.length) replace("\\+".toRegex(), "")
            else if (countryCode.code.equals("ID", ignoreCase = true)) {
                // Prefixes are checked in order "0", "62", "+62", e.g. "081234" becomes "81234"
                // and "+6281234" also becomes "81234".
                if (substring(0, 1) == "0") substring(1)
                else if (substring(0, 2) == "62") substring(2)
                else if (substring(0, 3) == "+62") substring(3)
                else replace("\\+".toRegex(), "")
            } else if (substring(0, dialCode.length).equals(dialCode, ignoreCase = true)) {
                substring(dialCode.length)
            } else replace("\\+".toRegex(), "")
        }
    }

    private fun requestContactPermission() {
        // Before Android M, permissions are granted at install time, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissionCheck = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            )
            if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                // Requests the permission on the first ask or when a rationale may be shown;
                // otherwise opens a dialog that leads to the app's settings page, since the system
                // will not prompt again.
                if (!contactPermissionAsked ||
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)
                ) {
                    contactPermissionAsked = true
                    // Request code 5002 matches the check in onRequestPermissionsResult.
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_CONTACTS),
                        5002
                    )
                } else permissionDialog.show()
            } else {
                pickContact()
            }
        } else {
            pickContact()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == 5001) {
            // Returns without action when the picker returns no URI or the fragment has no
            // context.
            val contactData = data?.data ?: return
            try {
                val cursor = context?.contentResolver?.query(contactData, null, null, null, null)
                    ?: return
                // Only the first row of the result is read.
                cursor.moveToFirst()
                val number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                if (!TextUtils.isEmpty(number)) {
                    // Dashes, parentheses and spaces are removed first, e.g. "(0812) 345-678"
                    // becomes "0812345678", which with country "ID" then normalizes to
                    // "812345678".
                    val normalizedNumber = Regex("[-() ]").replace(number, "")
                    val phone = normalizePhoneNumber(normalizedNumber)
                    binding.phoneNumberInput.setText(phone)
                } else {
                    Toast.makeText(
                        context,
                        resources.getString(R.string.message_contact_no_phone),
                        Toast.LENGTH_LONG
                    ).show()
                }
                cursor.close()
            } catch (e: Exception) {
                // Any failure during the query or normalization, including a missing country code,
                // is logged and the input is left unchanged.
                e.printStackTrace()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 5002) {
            // grantResults is indexed in parallel with permissions.
            for ((i, permission) in permissions.withIndex()) {
                val resultCode = grantResults[i]
                when (resultCode) {
                    PackageManager.PERMISSION_DENIED -> {
                        // If a rationale can still be shown, the whole request flow runs again.
                        // Otherwise the app-details settings screen is opened, with the general
                        // applications list as the fallback when no activity handles that intent.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                requireActivity(),
                                permission
                            )
                        ) {
                            requestContactPermission()
                        } else {
                            try {
                                val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.parse("package:com.example.app")
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                startActivity(Intent(ACTION_MANAGE_APPLICATIONS_SETTINGS))
                            }
                        }
                    }
                    PackageManager.PERMISSION_GRANTED -> {
                        pickContact()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The submit button is enabled only while the input contains non-whitespace text.
        binding.phoneNumberInput.addTextChangedListener(textWatcher { text: CharSequence ->
            binding.submitButton.isEnabled = !text.toString().isBlank()
        })

        val context = binding.root.context
        // One loader instance is created per view and passed to every submission.
        val loader = LoadingDialog().create(context)!!
        binding.submitButton.setOnClickListener { onContinueClicked(loader, it) }
        binding.phonebookButton.setOnClickListener { onPickContactClicked(it) }
        binding.countryCodeButton.setOnClickListener { onCountryCodeClicked(it) }

        // Observing with viewLifecycleOwner ties updates to the view's lifetime, and LiveData
        // delivers any value it already holds when observing starts, so the label and hint fill in
        // at once.
        viewModel.getCountryCode().observe(viewLifecycleOwner, Observer(::onCountryCodeChanged))
    }

    fun hideKeyboard() {
        // Focus is cleared from the input before the activity-level hideKeyboard extension closes
        // the keyboard.
        binding.phoneNumberInput.clearFocus()
        requireActivity().hideKeyboard()
    }

    companion object {
        fun newInstance(model: Referral): EditTextPhoneFragment {
            val fragment = EditTextPhoneFragment()
            // Uses the same "sms_referral" key that the viewModel reads.
            val args = bundleOf(
                "sms_referral" to model
            )
            fragment.arguments = args
            return fragment
        }
    }
}
