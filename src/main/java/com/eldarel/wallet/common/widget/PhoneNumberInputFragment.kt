/*
 * A phone number entry fragment where the user types a national number and picks its dial code
 * from a country code dialog or from a contact. Each text, focus and prefix change goes into the
 * nested view model's LiveData. A mediator turns those values into a PhoneState that sets the
 * field's background, the error text and the host's focus listener. The arguments built by
 * createArgs decide whether the dial code selector and the contact button are shown. Hosts attach
 * listeners, supply contact suggestions and set a provider prefix list through the public methods.
 */
package com.eldarel.wallet.common.widget

import android.Manifest
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CountryCode
import com.eldarel.wallet.model.PhoneNumber
import app.ui.countrycode.CountryCodeFragment
import databinding.FragmentPhoneNumberInputBinding
import app.analytics.PhoneRegionHelper
import app.analytics.addClearButton as attachClearAction
import app.analytics.showToast
import com.google.i18n.phonenumbers.PhoneNumberUtil
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import com.eldarel.wallet.utils.view.viewBinding
import java.util.Locale

class PhoneNumberInputFragment : BaseFragment2(R.layout.fragment_phone_number_input) {

    companion object {
        /**
         * Both keys are read back in onViewCreated and dialCodePrefix, where an absent key counts
         * as true, so a fragment without arguments shows both controls.
         */
        fun createArgs(showContact: Boolean = true, showDialCode: Boolean = true) =
            bundleOf(
                "arg-show_contact" to showContact,
                "arg-show_dial_code" to showDialCode
            )
    }

    /**
     * Holds the input's focus, parsed number, allowed prefixes and chosen country code, and folds
     * the first three into one PhoneState stream.
     */
    class PhoneNumberViewModel : BaseViewModel() {

        /**
         * Each handler takes the fresh value of the source that fired and reads the other two from
         * their current values, so every emission recomputes the whole state. An unset focus
         * counts as false.
         */
        companion object {

            private fun onFocusEmitted(
                viewModel: PhoneNumberViewModel,
                mediator: MediatorLiveData<PhoneState>,
                focused: Boolean
            ) {
                emitState(
                    viewModel,
                    mediator,
                    focused,
                    viewModel.phoneLiveData.value,
                    viewModel.prefixLiveData.value
                )
            }

            private fun onPhoneEmitted(
                viewModel: PhoneNumberViewModel,
                mediator: MediatorLiveData<PhoneState>,
                number: PhoneNumber?
            ) {
                val focused = viewModel.focusLiveData.value ?: false
                emitState(viewModel, mediator, focused, number, viewModel.prefixLiveData.value)
            }

            private fun onPrefixEmitted(
                viewModel: PhoneNumberViewModel,
                mediator: MediatorLiveData<PhoneState>,
                prefix: Prefix?
            ) {
                emitState(
                    viewModel,
                    mediator,
                    viewModel.focusLiveData.value ?: false,
                    viewModel.phoneLiveData.value,
                    prefix
                )
            }

            /**
             * The checks run in order: valid gives NO, a null number gives EMPTY, a prefix
             * mismatch gives FORMAT_PREFIX, and anything else gives INVALID. For example, prefixes
             * "811" with national number 8123456 fail the prefix test and give FORMAT_PREFIX.
             * postValue delivers on the main thread and may merge quick posts into the last one.
             */
            private fun emitState(
                viewModel: PhoneNumberViewModel,
                mediator: MediatorLiveData<PhoneState>,
                focused: Boolean,
                number: PhoneNumber?,
                prefix: Prefix?
            ) {
                // isPhoneValid returns true for a null number, so a cleared field falls through to
                // the EMPTY branch instead of FORMAT_PREFIX.
                val prefixValid = viewModel.isPhoneValid(prefix?.prefix, number)
                val error = if (number != null && prefixValid &&
                    PhoneRegionHelper.isValidNumber(number.formatted, number.regionCode)
                ) {
                    ErrorType.NO
                } else if (number == null) {
                    ErrorType.EMPTY
                } else if (!prefixValid) {
                    ErrorType.FORMAT_PREFIX
                } else {
                    ErrorType.INVALID
                }
                mediator.postValue(PhoneState(focused, error))
            }
        }

        enum class ErrorType {
            NO,
            INVALID,
            EMPTY,
            FORMAT_PREFIX,
        }

        data class PhoneState(
            val hasFocus: Boolean,
            val error: ErrorType,
        )

        data class Prefix(
            val prefix: String,
            val name: String,
        )

        /**
         * Null whenever the field is blank or its text does not parse as a number.
         */
        private val phoneLiveData = MutableLiveData<PhoneNumber>()
        private val focusLiveData = MutableLiveData<Boolean>()
        private val prefixLiveData = MutableLiveData<Prefix>()
        /**
         * Assigned in init because its default depends on the SIM.
         */
        private val countryCodeLiveData: MutableLiveData<CountryCode>
        private val stateLiveData = MediatorLiveData<PhoneState>()

        /**
         * These getters expose the mutable instances themselves, and the fragment writes straight
         * into them.
         */
        val stateLiveDataMediator
            get() = stateLiveData

        val prefixLiveDataMediator
            get() = prefixLiveData

        val countryCodeLiveDataMediator
            get() = countryCodeLiveData

        val phoneLiveDataMediator
            get() = phoneLiveData

        val focusLiveDataMediator
            get() = focusLiveData

        init {
            val util = PhoneRegionHelper
            // A blank SIM calling code, or a "0", falls back to "62".
            val simCountryCode = util.getSimCountryCallingCode(app.applicationContext).toString()
                .ifBlank { "62" }
                .let {
                    if (it == "0") "62" else it
                }
            val simRegion = util.getSimCountryCode(app.applicationContext).ifBlank { "ID" }
            // A dial code that is not numeric leaves the region empty. The third CountryCode
            // argument is the dial code, which the fragment later reads as dialCode.
            val region = simCountryCode.toIntOrNull()?.let { util.getRegionCode(it) }.orEmpty()
            val defaultCountryCode = CountryCode(simRegion, region, simCountryCode)
            countryCodeLiveData = MutableLiveData<CountryCode>(defaultCountryCode)

            // Mediator sources only deliver while stateLiveData has an active observer, which is
            // the fragment's view lifecycle.
            stateLiveData.addSource(focusLiveData) { onFocusEmitted(this, stateLiveData, it) }
            stateLiveData.addSource(phoneLiveData) { onPhoneEmitted(this, stateLiveData, it) }
            stateLiveData.addSource(prefixLiveData) { onPrefixEmitted(this, stateLiveData, it) }
        }

        // Without a prefix list every number passes; otherwise its digits must start with one of the ';'-separated prefixes.
        fun isPhoneValid(prefix: String?, number: PhoneNumber?): Boolean {
            if (prefix.isNullOrBlank() || number == null) return true
            // Splitting "811;812;" drops the trailing empty entry and yields ["811","812"].
            // National number 8123456 becomes "8123456", which starts with "812", so the result is
            // true.
            val prefixes = prefix.split(";".toRegex()).dropLastWhile { it.isEmpty() }
            val rawnum = number.nationalNumber.toString()
            return prefixes.any { rawnum.startsWith(it.trim { c -> c <= ' ' }) }
        }

        fun setPrefix(s: String?, name: String) {
            // A blank list posts null, which emitState treats as no prefix restriction.
            prefixLiveData.postValue(if (s.isNullOrBlank()) null else Prefix(s, name))
        }
    }

    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * being created, as the Activity Result API requires. The handler reads the first row's NUMBER
     * column, splits it into a country code and a national number, then updates the selector and
     * the text.
     */
    @SuppressLint("SetTextI18n")
    private val contactPicker =
        registerForActivityResult(PickContactContract()) { uri: Uri? ->
            if (uri == null) return@registerForActivityResult

            val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val cursor = context?.contentResolver?.query(uri, projection, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val number = cursor.getString(
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                )
                val code = PhoneRegionHelper.parseCountryCode(requireContext(), number)
                val phone = PhoneRegionHelper.parseNationalNumber(number, code)
                // Both region fields are filled from the parsed dial code.
                viewModel.countryCodeLiveDataMediator.value = CountryCode(
                    PhoneRegionHelper.getRegionCode(code),
                    PhoneRegionHelper.getRegionCode(code),
                    code.toString()
                )
                binding.etInput.setText(dialCodePrefix + phone)
            } else {
                showToast(
                    getString(R.string.something_went_wrong) + "\nreason: null cursor"
                )
            }
            // Runs after both branches, so the cursor is closed whether or not it had a row.
            cursor?.close()
        }

    /**
     * These stay null until the host sets them, so every invoke is null-safe.
     */
    private var phoneListener: ((PhoneNumber?) -> Unit)? = null
    private var focusListener: ((Boolean) -> Unit)? = null

    /**
     * Uses binding, so call it only after the view exists. The suggestions show each number's
     * formatted text.
     */
    fun setContactNumbers(list: List<PhoneNumber>) {
        binding.run {
            val adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                list.map { it.formatted }
            )
            etInput.setAdapter(adapter)
            // The position indexes the adapter's current (possibly filtered) items, so the clicked
            // text is matched back to the original list.
            etInput.setOnItemClickListener { parent, _, position, _ ->
                val clickedContact = list.first { it.formatted == parent.getItemAtPosition(position) }
                // When two entries share the same formatted text, the first one in the list is
                // used.
                setPhone(clickedContact)
            }
        }
    }

    fun setFocusListener(listener: (Boolean) -> Unit) {
        focusListener = listener
    }

    fun setPhoneListener(listener: (PhoneNumber?) -> Unit) {
        phoneListener = listener
    }

    private val binding by viewBinding(FragmentPhoneNumberInputBinding::bind)

    private val viewModel by createViewModelLazy(
        PhoneNumberViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        null
    )

    /**
     * Switches the selector to the number's dial code, naming the country with Locale's display
     * name in the default locale. It then writes the national number and drops focus.
     */
    @SuppressLint("SetTextI18n")
    fun setPhone(phone: PhoneNumber) {
        val region = PhoneRegionHelper.getRegionCode(phone.dialCode)
        val code = phone.dialCode.toString()
        viewModel.countryCodeLiveDataMediator.value = CountryCode(
            region,
            Locale("", region).displayName,
            code,
        )
        binding.etInput.setText(dialCodePrefix + "${phone.nationalNumber}")
        binding.etInput.clearFocus()
    }

    /**
     * s is a ';'-separated list of leading digits. A null or blank s removes the restriction.
     */
    fun selectPrefix(s: String?, name: String) {
        viewModel.setPrefix(s, name)
    }

    private fun requestContactPicker() {
        contactPicker.launch(0)
    }

    /**
     * Passes results to EasyPermissions. Request code 332 matches the one used when the contact
     * icon asks for READ_CONTACTS. A grant opens the picker and a denial shows a toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            object : EasyPermissions.PermissionCallbacks {
                override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
                    if (requestCode == 332) {
                        requestContactPicker()
                    }
                }

                override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
                    if (requestCode == 332) {
                        showToast(R.string.permission_title_contact)
                    }
                }

                override fun onRequestPermissionsResult(
                    requestCode: Int,
                    permissions: Array<out String>,
                    grantResults: IntArray
                ) {
                }
            }
        )
    }

    // A leading zero is shown in place of the dial code when the dial code selector is hidden.
    private val dialCodePrefix: String
        get() = if (arguments?.getBoolean("arg-show_dial_code", true) ?: true) "" else "0"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            // Runs inside binding.run only so that the later code can use the view names directly;
            // the view is already inflated at this point.
            super.onViewCreated(view, savedInstanceState)

            if (arguments?.getBoolean("arg-show_dial_code", true) ?: true) {
                dialCode.visibility = View.VISIBLE
                dialCode.setOnClickListener {
                    // Picking a new country code clears the typed text, so an old number is never
                    // kept under a new code.
                    CountryCodeFragment(object : CountryCodeFragment.OnCountryCodeSelectedListener {
                        override fun onCountryCodeSelected(countryCode: CountryCode) {
                            viewModel.countryCodeLiveDataMediator.value = countryCode
                            etInput.text.clear()
                        }
                    }).show(childFragmentManager, "dialCode")
                }
            } else {
                dialCode.visibility = View.GONE
            }

            if (arguments?.getBoolean("arg-show_contact", true) ?: true) {
                contactGroup.visibility = View.VISIBLE
                contactIcon.setOnClickListener {
                    // With the permission already granted the picker opens at once; otherwise the
                    // request goes through EasyPermissions with a rationale.
                    if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.READ_CONTACTS)) {
                        requestContactPicker()
                    } else {
                        EasyPermissions.requestPermissions(
                            PermissionRequest.Builder(
                                this@PhoneNumberInputFragment,
                                332,
                                Manifest.permission.READ_CONTACTS
                            )
                                .setRationale(R.string.permission_title_contact)
                                .build()
                        )
                    }
                }
            } else {
                contactGroup.visibility = View.GONE
            }

            // The callback gets the current text. The view model and the phone listener always
            // receive the same value.
            etInput.attachClearAction(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_16_delete_circle_light_grey)!!
            ) {
                // A blank field notifies the listener with null and clears the view model's number.
                if (it.isNullOrBlank()) {
                    phoneListener?.invoke(null)
                    viewModel.phoneLiveDataMediator.value = null
                    return@attachClearAction
                }
                val code: Int? = viewModel.countryCodeLiveDataMediator.value?.dialCode?.toIntOrNull()
                // Text that is not a plain digit string gives a null phone, which the state
                // reports as EMPTY. "0812" parses to 812, so a leading zero is dropped.
                val number = it.toString().toLongOrNull()
                val phone = if (code == null || number == null) null else PhoneNumber(code, number)
                phoneListener?.invoke(phone)
                viewModel.phoneLiveDataMediator.value = phone
            }
            etInput.setOnFocusChangeListener { _, hasFocus ->
                viewModel.focusLiveDataMediator.value = hasFocus
            }

            // Updates the dial code label, for example "+62", and builds the hint from
            // libphonenumber's example mobile number for the region. "1234567890" is used when no
            // example exists.
            viewModel.countryCodeLiveDataMediator.observe(viewLifecycleOwner) { code ->
                if (code == null) return@observe
                dialCode.text = "+%s".format(code.dialCode)

                val exampleNumber = PhoneNumberUtil.getInstance()
                    .getExampleNumberForType(code.code, PhoneNumberUtil.PhoneNumberType.MOBILE)
                val exampleNationalNumber = exampleNumber?.nationalNumber?.toString() ?: "1234567890"
                etInput.hint = dialCodePrefix + exampleNationalNumber
            }

            // Focus outranks an error when choosing the background, so an invalid number only
            // shows red after the field loses focus.
            viewModel.stateLiveDataMediator.observe(viewLifecycleOwner) { (focused, error) ->
                val hasError = error != PhoneNumberViewModel.ErrorType.NO
                val background = when {
                    focused -> R.drawable.outline_rounded_rectangle_color_secondary
                    hasError -> R.drawable.outline_rounded_dark_red
                    else -> R.drawable.outline_rounded_grey
                }
                focusListener?.invoke(hasError)
                this.background.background = ContextCompat.getDrawable(requireContext(), background)
                phoneError.visibility = if (hasError) View.VISIBLE else View.GONE
                // NO also lands in the else branch, but the label is hidden then. The
                // FORMAT_PREFIX text names the prefix owner, or "-" when no prefix is set.
                phoneError.text = when (error) {
                    PhoneNumberViewModel.ErrorType.EMPTY -> getString(R.string.error_empty_field)
                    PhoneNumberViewModel.ErrorType.FORMAT_PREFIX -> getString(
                        R.string.the_phone_number_may_not_a_valid_provider_number,
                        viewModel.prefixLiveDataMediator.value?.name ?: "-"
                    )
                    else -> getString(R.string.error_invalid_phone_number)
                }
            }
        }
    }

    /**
     * Strips a leading "0", or otherwise every "+<dial code>". With dial code "62", both "+62812"
     * and "0812" become "812". With no country code set, every "+" is removed.
     */
    fun applyInput(param: String) {
        val code = viewModel.countryCodeLiveDataMediator.value?.dialCode.orEmpty()
        val finalPhone = when {
            param.startsWith("0") -> param.substring(1)
            else -> param.replace("+$code", "")
        }
        setPhoneText(finalPhone)
    }

    /**
     * Writes the text directly without any parsing.
     */
    fun setPhoneText(s: String?) {
        binding.etInput.setText(s)
    }
}
