/*
 * Shows a shipping-address form that either creates a new address or edits an existing one,
 * depending on the AddressForm subtype held in the view model's formData. Country, city, district
 * and sub-district are chosen through pickers and kept in LiveData fields of
 * ShippingAddressFormViewModel. Observers copy each choice into its text field and clear the level
 * below when its parent no longer matches. A PlaceChoice argument feeds fillFormFromMaps, whose
 * progress states toggle shimmer placeholders, the save button and the static map. Saving checks
 * the typed text in a fixed order, then calls createAddress or updateAddress and navigates or
 * finishes the activity on success.
 */
package com.eldarel.wallet.ui.common.shippingAddress.form

import app.shipping2.AddressArgument as AddressForm
import app.analytics.AnalyticsTracker
import app.analytics.KeyDecoder
import app.analytics.TextFormatter
import app.analytics.dpToPxInt
import app.analytics.hide
import app.analytics.hideKeyboard
import app.analytics.invisible
import app.analytics.loadImage
import app.analytics.setReadOnly
import app.analytics.show
import app.analytics.showError
import app.analytics.showMessage
import app.analytics.showToast
import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.wallet.api.Resource
import app.binding.ShippingAddressBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.datasource.db.cache.entity.City
import com.eldarel.wallet.datasource.db.cache.entity.Country
import com.eldarel.wallet.datasource.db.cache.entity.District
import com.eldarel.wallet.datasource.db.cache.entity.SubDistrict
import com.eldarel.wallet.ui.common.shippingAddress.AddressActivity
import io.supercharge.shimmerlayout.ShimmerLayout
import picker.CityPicker
import picker.ItemPicker
import picker.PickerSource
import pub.devrel.easypermissions.EasyPermissions
import app.shipping.PlaceChoice
import qs.ShippingAddressFormViewModel

/**
 * Every view comes from the ShippingAddressBinding built in onCreateView, and that binding is
 * passed into each handler instead of being kept in a field.
 */
class FormShippingAddressFragment : BaseFragment2(R.layout.fragment_form_shipping_address) {
    /* Private Variables (immutable)
    --------------------------------------------------*/

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onPermissionResult)

    /* View Models
    --------------------------------------------------*/

    private val formViewModel by viewModels<ShippingAddressFormViewModel> {
        // The factory receives the PlaceChoice stored under the "gmapResult" key by
        // createArguments, or null when the fragment is opened without that argument.
        ShippingAddressViewModelFactory(
            arguments?.getParcelable<PlaceChoice>("gmapResult"),
            this,
        )
    }

    /* Click Events
    --------------------------------------------------*/

    private fun onBackClicked(view: View) {
        hideKeyboard()
        findNavController().navigateUp()
    }

    private fun onCountryClick(
        view: View,
    ) {
        // The picked country is set synchronously through value, which runs onCountryChanged to
        // fill the field and drop a city that belongs to another country.
        ItemPicker.newInstance(
            PickerSource.Countries,
        ) { region ->
            formViewModel.countryLive.value = region.item
        }.show(childFragmentManager, "selectorCountry")
    }

    private fun onCityClick(
        binding: ShippingAddressBinding,
        view: View,
    ) {
        // City picking needs a country first. Without one, the country's text-input layout shows
        // the fill-field error instead of opening the picker, and the EditText's own error is
        // cleared so only the layout's message appears.
        val country = formViewModel.countryLive.value

        if (country != null) CityPicker.newInstance(country, object : CityPicker.OnCitySelectedListener {
            override fun onCitySelected(city: City) {
                // postValue hands the change to the main thread, so onCityChanged runs after this
                // callback returns, not inside it.
                formViewModel.cityLive.postValue(city)
            }
        }).show(childFragmentManager, "selectorCity") else {
            binding.tilCountry.error = String.format(
                getString(R.string.error_fill_field),
                getString(R.string.hint_country),
            )
            binding.etCountry.error = null
        }

    }

    private fun onDistrictClick(
        binding: ShippingAddressBinding,
        view: View,
    ) {
        val country = formViewModel.countryLive.value
        val city = formViewModel.cityLive.value
        val province = city?.province

        // A district list needs a country and a city whose province is known. If any of the three
        // is missing, the error goes on the city field, the nearest level the user has to fill.
        if (city != null && country != null && province != null) ItemPicker.newInstance(
            PickerSource.Districts(city),
        ) { district ->
            formViewModel.districtLive.value = district.item
        }.show(childFragmentManager, "selectorDistrict") else {
            binding.tilCity.error = String.format(
                getString(R.string.error_fill_field),
                getString(R.string.city_hint),
            )
            binding.etCity.error = null
        }
    }

    private fun onSubDistrictClick(binding: ShippingAddressBinding, view: View) {
        val country = formViewModel.countryLive.value
        val district = formViewModel.districtLive.value
        val province = formViewModel.cityLive.value?.province

        // Sub-district picking needs a country, a city province and a district; a missing one puts
        // the fill-field error on the district field.
        if (country != null && province != null && district != null) ItemPicker.newInstance(
            PickerSource.SubDistricts(district),
        ) { subDistrict ->
            formViewModel.subDistrictLive.value = subDistrict.item
        }.show(childFragmentManager, "selectorSubdistrict") else {
            binding.tilDistrict.error = String.format(
                getString(R.string.error_fill_field),
                getString(R.string.label_district),
            )
            binding.etDistrict.error = null
        }
    }

    private fun onSubDistrictLayoutClick(view: View) {
        // Tapping the static map starts the same location flow as the change-pinpoint button.
        requestPickLocation(view)
    }

    /* Functions
    --------------------------------------------------*/

    private fun requestPickLocation(view: View) {
        // With fine location already granted, the map-pick screen opens directly. Otherwise the
        // permission launcher runs, and onPermissionResult chooses the destination once the user
        // answers.
        if (EasyPermissions.hasPermissions(view.context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            navigate(R.id.action_formShippingAddressFragment_to_pickAddressFragment)
        } else {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            navigate(R.id.action_formShippingAddressFragment_to_pickAddressFragment)
        } else {
            // A denied permission does not stop the flow: the user is sent to the search-address
            // screen instead of the map-pick screen.
            navigate(R.id.action_formShippingAddressFragment_to_searchAddressFragment)
        }
    }

    private fun onChangePinpoint(view: View) {
        requestPickLocation(view)
    }

    private fun onSave(
        binding: ShippingAddressBinding,
        formAddress: AddressForm?,
        view: View,
    ) {
        // Validation works on the text shown in the views, while the region objects that are saved
        // come from the view model's LiveData.
        val countryTypedValue = binding.etCountry.text.toString()
        val cityTypedValue = binding.etCity.text.toString()
        val addressTypedValue = binding.etAddress.text.toString()
        val deliveryNote = binding.etDeliveryNote.text.toString()
        val districtTypedValue = binding.etDistrict.text.toString()
        val subDistrictTypedValue = binding.etSubDistrict.text.toString()
        val zipCodeValue = binding.etZipCode.text.toString()
        val validationMessageType = binding.etAddressType.text.toString()
        val recipientName = binding.etRecipientName.text.toString()
        val recipientPhone = binding.etRecipientPhone.text.toString()

        // The delivery note is merged into the single address string with TextFormatter.combine,
        // and onCreateView splits it back with TextFormatter.splitAddress, so the two must agree
        // on the format. With an empty note the address is sent as typed.
        val address: String = if (deliveryNote.isNotEmpty()) {
            TextFormatter.combine(addressTypedValue, deliveryNote)
        } else {
            addressTypedValue
        }

        // Nothing is sent unless validateForm returns true; on failure it has already marked the
        // failing field.
        if (validateForm(
                binding,
                countryTypedValue,
                cityTypedValue,
                addressTypedValue,
                districtTypedValue,
                subDistrictTypedValue,
                zipCodeValue,
                validationMessageType,
                recipientName,
                recipientPhone,
            )
        ) {
            hideKeyboard()

            // The AddressForm subtype selects the call: Edit updates the record with its
            // addressId, and SavedAddressForm creates a new one. Latitude and longitude come from
            // formData, not from the map fill state. Each returned LiveData is observed with the
            // view lifecycle, so results are not delivered after the view is destroyed.
            when (formAddress) {
                is AddressForm.Edit -> {
                    formViewModel.updateAddress(
                        formAddress.addressId,
                        validationMessageType,
                        formViewModel.countryLive.value,
                        formViewModel.cityLive.value,
                        formViewModel.districtLive.value,
                        formViewModel.subDistrictLive.value,
                        address,
                        zipCodeValue,
                        recipientName,
                        recipientPhone,
                        formViewModel.formData?.latitude,
                        formViewModel.formData?.longitude,
                    ).observe(viewLifecycleOwner) { resource ->
                        onUpdateResult(resource)

                    }
                }

                is AddressForm.SavedAddressForm -> {
                    formViewModel.createAddress(
                        validationMessageType,
                        formViewModel.countryLive.value,
                        formViewModel.cityLive.value,
                        formViewModel.districtLive.value,
                        formViewModel.subDistrictLive.value,
                        address,
                        zipCodeValue, recipientName,
                        recipientPhone,
                        formViewModel.formData?.latitude,
                        formViewModel.formData?.longitude,
                    ).observe(viewLifecycleOwner) { resource ->
                        onAddResult(resource)
                    }
                }

                else -> error("argument must exist")
            }
        }
    }

    /**
     * Checks the fields from top to bottom and returns false at the first blank required one, so
     * only that field shows an error, while fields that passed have their errors cleared. For
     * example, with the city filled and the address blank, the city error is cleared, the address
     * field gets the message and false is returned before the zip code is checked. Each message is
     * error_fill_field formatted with the field's label.
     */
    private fun validateForm(
        binding: ShippingAddressBinding, countryTypedValue: String,
        cityTypedValue: String,
        addressTypedValue: String,
        districtTypedValue: String,
        subDistrictTypedValue: String,
        zipCodeValue: String,
        validationMessageType: String,
        recipientName: String,
        recipientPhone: String,
    ): Boolean {
        if (countryTypedValue.isBlank()) {
            binding.tilCountry.error = String.format(
                getString(R.string.error_fill_field),
                getString(R.string.hint_country),
            )
            binding.etCountry.error = null
        } else {
            binding.tilCountry.error = null
        }

        if (cityTypedValue.isBlank()) {
            binding.tilCity.error = String.format(
                getString(R.string.error_fill_field),
                getString(R.string.city_hint),
            )
            binding.etCity.error = null
            return false
        } else {
            binding.tilCity.error = null
        }

        if (addressTypedValue.isBlank()) {
            // The address error is set on the EditText itself, whereas the other fields show
            // theirs on the text-input layout.
            binding.etAddress.error = String.format(
                getString(R.string.error_fill_field),
                getString(R.string.full_address_hint),
            )
            return false
        } else {
            binding.etAddress.error = null
        }

        val country = formViewModel.countryLive.value

        // District and sub-district are required only when the chosen country's code is "ID",
        // which matches the rows that onCountryChanged shows. A null country or code compares as
        // not equal, so both checks are skipped.
        if (country?.code.equals("ID", ignoreCase = true)) {
            if (districtTypedValue.isBlank()) {
                binding.tilDistrict.error = String.format(
                    getString(R.string.error_fill_field),
                    getString(R.string.label_district),
                )
                binding.etDistrict.error = null

                return false
            } else {
                binding.tilDistrict.error = null
            }

            if (subDistrictTypedValue.isBlank()) {
                binding.tilSubDistrict.error = String.format(
                    getString(R.string.error_fill_field),
                    getString(R.string.label_subdistrict),
                )
                binding.etSubDistrict.error = null
                return false
            } else {
                binding.tilSubDistrict.error = null
            }
        }

        if (zipCodeValue.isBlank()) {
            binding.tilZipCode.error = String.format(
                getString(R.string.error_fill_field),
                getString(R.string.zip_code_hint),
            )
            binding.etZipCode.error = null
            return false
        } else {
            binding.tilZipCode.error = null
        }

        if (validationMessageType.isBlank()) {
            binding.tilAddressType.error = String.format(
                getString(R.string.error_fill_field),
                getString(R.string.place_type),
            )
            binding.etAddressType.error = null
            return false
        } else {
            binding.tilAddressType.error = null
        }

        if (recipientName.isBlank()) {
            binding.tilRecipientName.error = String.format(
                getString(R.string.error_fill_field),
                getString(R.string.recipient_name),
            )
            binding.etRecipientName.error = null

            return false
        } else {
            binding.tilRecipientName.error = null
        }

        if (recipientPhone.isBlank()) {
            binding.tilRecipientPhone.error = String.format(
                getString(R.string.error_fill_field),
                getString(R.string.recipient_phone_hint),
            )
            binding.etRecipientPhone.error = null

            return false
        } else {
            binding.tilRecipientPhone.error = null
        }

        return true
    }

    private fun onSaveSuccess() {
        // isDefault from the view model decides how the screen exits: either the hosting
        // AddressActivity finishes with a result, or navigation goes to the manage-address screen.
        // The cast throws if the fragment is hosted by any other activity.
        if (formViewModel.isDefault) {
            val activity = activity as AddressActivity

            activity.finishWithResult(null, true)
        } else {
            navigate(R.id.action_formShippingAddressFragment_to_manageShippingAddressFragment)
        }
    }

    private fun onAddResult(resource: Resource<*>) {
        // Loading shows the loader and any other state hides it. Every state other than Success is
        // passed to showError.
        if (resource is Resource.Loading) loader?.show() else loader?.hide()

        if (resource is Resource.Success<*>) {
            loader?.dismiss()

            onSaveSuccess()
        } else {
            showError(resource)
        }

    }

    private fun onUpdateResult(resource: Resource<*>) {
        // Handled like onAddResult, except that success always returns to the manage-address
        // screen without checking isDefault.
        if (resource is Resource.Loading) loader?.show() else loader?.hide()

        if (resource is Resource.Success<*>) {
            loader?.dismiss()

            navigate(R.id.action_formShippingAddressFragment_to_manageShippingAddressFragment)
        } else {
            showError(resource)
        }
    }

    private fun drawStaticMap(
        formAddress: AddressForm?,
        binding: ShippingAddressBinding,
    ) {
        // The map is centred and marked on formData's coordinates at zoom 18, with the image
        // view's current pixel size as the image size. It is called from a post on the view so
        // that width and height are already measured. The key for the Google Static Maps request
        // comes from KeyDecoder.
        val lat = formAddress?.latitude
        val lng = formAddress?.longitude

        val width = binding.ivStaticMap.width
        val height = binding.ivStaticMap.height
        val decoder = KeyDecoder()
        val key = decoder.decode("nMDnBdP1+a/SqddOmEsntBGj5dUa984MtgSJKkB6zWpVuBw0lv87G0Lwu+uoVOP7")

        binding.ivStaticMap.loadImage(
            "https://maps.googleapis.com/maps/api/staticmap?center=$lat,$lng&zoom=18&size=${width}x${height}&maptype=roadmap&markers=color:orange%7C$lat,$lng&key=$key",
        )
    }

    private fun onCountryChanged(
        binding: ShippingAddressBinding,
        country: Country?,
    ) {
        // District and sub-district rows are shown only for code "ID"; any other country, or none,
        // hides them.
        val block = country?.code.equals("ID", ignoreCase = true)

        if (block) {
            binding.lytDistrict.show()
            binding.lytSubDistrict.show()
        } else {
            binding.lytDistrict.hide()
            binding.lytSubDistrict.hide()
        }

        val idCity: Int? = formViewModel.cityLive.value?.province?.country?.id

        // A city whose province belongs to another country is dropped. Example: a city under
        // country id 5 with a new country id 7 sets cityLive to null, and onCityChanged then
        // clears the city text and the district; equal ids keep the city.
        if (idCity != country?.id) formViewModel.cityLive.value = null

        binding.tilCountry.error = null
        binding.etCountry.setText(country?.name.orEmpty())

        // The shimmer is stopped only when a country exists; a null value leaves the placeholder
        // state unchanged.
        country?.let {
            toggleShimmer(binding.shimCountry, binding.etCountry, false)
        }
    }

    private fun onCityChanged(binding: ShippingAddressBinding, city: City?) {
        val idCity = formViewModel.districtLive.value?.city?.id

        // Same cascade one level down: a district from another city is cleared, which in turn
        // makes onDistrictChanged clear the sub-district.
        if (idCity != city?.id) formViewModel.districtLive.value = null

        binding.tilCity.error = null
        binding.etCity.setText(city?.name.orEmpty())

        city?.let {
            toggleShimmer(binding.shimCity, binding.etCity, false)
        }
    }

    private fun onDistrictChanged(
        binding: ShippingAddressBinding,
        district: District?,
    ) {
        val idDistrict = formViewModel.subDistrictLive.value?.district?.id

        if (idDistrict != district?.id) formViewModel.subDistrictLive.value = null

        binding.tilDistrict.error = null
        binding.etDistrict.setText(district?.name.orEmpty())

        district?.let {
            toggleShimmer(binding.shimDistrict, binding.etDistrict, false)
        }
    }

    private fun onSubDistrictChanged(
        binding: ShippingAddressBinding,
        subDistrict: SubDistrict?,
    ) {
        binding.tilSubDistrict.error = null
        binding.etSubDistrict.setText(subDistrict?.name.orEmpty())

        subDistrict?.let {
            // Choosing a sub-district fills the zip code from its postCode, overwriting any typed
            // value, and ends the shimmer on both fields.
            binding.etZipCode.setText(it.postCode)

            toggleShimmer(binding.shimSubDistrict, binding.etSubDistrict, false)
            toggleShimmer(binding.shimZipCode, binding.etZipCode, false)
        }
    }

    private fun onFormStateChanged(
        binding: ShippingAddressBinding,
        state: ShippingAddressFormViewModel.FillFormState,
    ) {
        // Started hides the region fields behind shimmers and disables saving until Finished
        // enables it again. FilledAddress writes the geocoded address and postal code and redraws
        // the map at zoom 17 on the new coordinates. Both failure kinds show a message and leave
        // the screen, and any other state is ignored.
        if (state == ShippingAddressFormViewModel.FillFormState.Started) {
            toggleShimmer(binding.shimCountry, binding.etCountry, true)
            toggleShimmer(binding.shimCity, binding.etCity, true)
            toggleShimmer(binding.shimDistrict, binding.etDistrict, true)
            toggleShimmer(binding.shimSubDistrict, binding.etSubDistrict, true)
            toggleShimmer(binding.shimZipCode, binding.etZipCode, true)
            binding.btSave.isEnabled = false
        } else if (state is ShippingAddressFormViewModel.FillFormState.Filled.FilledAddress) {
            binding.etAddress.setText(state.address)
            binding.etZipCode.setText(state.postalCode)

            val lat = state.latitude
            val lng = state.longitude

            val width = binding.ivStaticMap.width
            val height = binding.ivStaticMap.height
            val decoder = KeyDecoder()
            val key =
                decoder.decode("nMDnBdP1+a/SqddOmEsntBGj5dUa984MtgSJKkB6zWpVuBw0lv87G0Lwu+uoVOP7")

            binding.ivStaticMap.loadImage(
                "https://maps.googleapis.com/maps/api/staticmap?center=$lat,$lng&zoom=17&size=${width}x${height}&maptype=roadmap&markers=color:orange%7C$lat,$lng&key=$key",
            )
        } else if (state == ShippingAddressFormViewModel.FillFormState.Finished) {
            toggleShimmer(binding.shimCountry, binding.etCountry, false)
            toggleShimmer(binding.shimCity, binding.etCity, false)
            toggleShimmer(binding.shimDistrict, binding.etDistrict, false)
            toggleShimmer(binding.shimSubDistrict, binding.etSubDistrict, false)
            toggleShimmer(binding.shimZipCode, binding.etZipCode, false)
            binding.btSave.isEnabled = true
        } else if (state is ShippingAddressFormViewModel.FillFormState.Failed.NetworkFailure) {
            showMessage(state.network)
            findNavController().navigateUp()
        } else if (state is ShippingAddressFormViewModel.FillFormState.Failed.ExceptionFailure) {
            // The exception may be null, hence the safe call; the user sees a generic toast rather
            // than the exception text.
            state.exception?.printStackTrace()
            showToast(R.string.something_went_wrong)
            findNavController().navigateUp()
        }
    }

    // Shows the shimmer in place of the field while loading, and the field otherwise
    private fun toggleShimmer(layout: ShimmerLayout, text: EditText, isLoading: Boolean) {
        if (isLoading) {
            layout.show()
            layout.startShimmerAnimation()
            text.invisible()
        } else {
            layout.hide()
            layout.stopShimmerAnimation()
            text.show()
        }
    }

    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Puts the back button below the status bar. Its top margin becomes the system-bar inset
        // plus 8 dp; for example, a 24 px inset on a density-2 screen gives 24 + 16 = 40 px.
        // Returning CONSUMED marks the insets as used at this view.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin =
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).top + 8.dpToPxInt()
        view.layoutParams = layoutParams

        return WindowInsetsCompat.CONSUMED
    }

    /* Overrides
    --------------------------------------------------*/

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ShippingAddressBinding.inflate(inflater, container, false)

        ViewCompat.setOnApplyWindowInsetsListener(binding.fabBack, ::applyInsets)

        // filled previous data

        val formAddress = formViewModel.formData
        // formData must be present. A null value, or any subtype other than SavedAddressForm or
        // Edit, ends in error, which throws IllegalStateException.
        return if (formAddress != null) {
            val (address, deliveryNotes) = TextFormatter.splitAddress(formAddress.address)
            binding.etAddress.setText(address)
            binding.etDeliveryNote.setText(deliveryNotes)
            binding.etZipCode.setText(formAddress.postalCode)
            binding.etAddressType.setText(formAddress.label)
            binding.etRecipientName.setText(formAddress.recipient?.name)
            binding.etRecipientPhone.setText(formAddress.recipient?.phone)

            binding.fabBack.setOnClickListener(::onBackClicked)
            binding.etCountry.setOnClickListener {
                onCountryClick(it)
            }
            // Region fields are read-only, so they change only through the pickers, and each click
            // first checks that its parent level is set.
            binding.etCountry.setReadOnly(true)
            binding.etCity.setOnClickListener {
                onCityClick(binding, it)
            }
            binding.etCity.setReadOnly(true)
            binding.etDistrict.setOnClickListener {
                onDistrictClick(binding, it)
            }
            binding.etDistrict.setReadOnly(true)
            binding.etSubDistrict.setOnClickListener {
                onSubDistrictClick(binding, it)
            }
            binding.etSubDistrict.setReadOnly(true)
            binding.ivStaticMap.setOnClickListener(::onSubDistrictLayoutClick)
            binding.bChangePinpoint.setOnClickListener(::onChangePinpoint)
            binding.btSave.setOnClickListener { view ->
                onSave(binding, formAddress, view)
            }

            if (formAddress is AddressForm.SavedAddressForm) {
                AnalyticsTracker.instance.trackScreen(
                    viewName = "Add Shipping Address",
                )
            } else if (formAddress is AddressForm.Edit) {
                AnalyticsTracker.instance.trackScreen(
                    viewName = "Edit Shipping Address",
                )
            } else {
                error("argument must exist")
            }

            // Drawing is posted so it runs after layout, when the image view has a real width and
            // height to use as the map size.
            binding.ivStaticMap.post {
                drawStaticMap(formAddress, binding)
            }

            // LiveData sends an already-set value to a new observer, so restored choices refill
            // their fields and run the clearing cascade as soon as these observers are registered.
            formViewModel.countryLive.observe(viewLifecycleOwner) {
                onCountryChanged(binding, it)
            }

            formViewModel.cityLive.observe(viewLifecycleOwner) {
                onCityChanged(binding, it)
            }

            formViewModel.districtLive.observe(viewLifecycleOwner) {
                onDistrictChanged(binding, it)
            }

            formViewModel.subDistrictLive.observe(viewLifecycleOwner) {
                onSubDistrictChanged(binding, it)
            }

            // fillFormFromMaps is called on every view creation, and its states drive the
            // shimmers, whether saving is enabled, and the map.
            formViewModel.fillFormFromMaps().observe(viewLifecycleOwner) {
                onFormStateChanged(binding, it)
            }

            binding.root
        } else {
            error("argument must exist")
        }
    }

    companion object {
        /**
         * Builds the argument bundle that the view model factory reads under the same "gmapResult"
         * key; if either key is renamed alone, the factory gets null.
         */
        fun createArguments(item: PlaceChoice) = bundleOf(
            "gmapResult" to item,
        )
    }
}
