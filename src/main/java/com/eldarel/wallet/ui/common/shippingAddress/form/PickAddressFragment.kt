/*
 * Lets the user choose a shipping location by panning a map under a fixed pin. When the camera
 * starts moving, a shimmer loading state appears and the pin is lifted. When the camera settles,
 * its center goes to the activity-scoped ShippingAddressViewModel. Each non-null geocodeResult
 * then fills the name and address texts, rebinds the continue button and ends loading. Map setup
 * waits for getMapAsync, and padding plus the first camera move wait until the card view has been
 * laid out.
 */
package com.eldarel.wallet.ui.common.shippingAddress.form

import android.annotation.SuppressLint
import android.location.Address
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.PickAddressBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import kotlinx.coroutines.launch
import app.shipping.PlaceChoice
import app.shipping.ShippingAddressViewModel
import app.analytics.dpToPxInt
import app.analytics.hide
import app.analytics.hideKeyboard
import app.analytics.invisible
import app.analytics.show as visible

class PickAddressFragment : BaseFragment2(R.layout.fragment_pick_address) {

    /**
     * Scoped to the activity, so this fragment and ShippingAddressViewModelFactory get the same
     * instance and see the same geocodeResult.
     */
    val viewModel: ShippingAddressViewModel by viewModels({ requireActivity() })

    /**
     * The suppression covers the my-location layer that setupMap enables once the map callback
     * started here delivers the map.
     */
    @SuppressLint("MissingPermission")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = PickAddressBinding.inflate(inflater, container, false)

        // Pushes the back button below the status bar: a 63 px top inset gives a top margin of 63
        // plus the pixel value of 8 dp.
        ViewCompat.setOnApplyWindowInsetsListener(binding.backButton) { v, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val param = v.layoutParams as ViewGroup.MarginLayoutParams
            param.topMargin = statusBarHeight + 8.dpToPxInt()
            v.layoutParams = param
            // Returning CONSUMED stops these insets from being dispatched any further from the
            // back button.
            WindowInsetsCompat.CONSUMED
        }

        binding.backButton.setOnClickListener(::navigateBack)
        binding.searchButton.setOnClickListener(::navigateToSearchAddress)

        // Loading stays on until the first non-null result reaches showGeocodeResult, so continue
        // cannot be pressed before a location is known.
        setLoading(binding, true)

        // Initialize and configure map
        val map = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The map arrives asynchronously, so every listener and padding step is deferred into
        // setupMap rather than done here.
        map.getMapAsync { googleMap -> setupMap(binding, map, googleMap) }


        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Hides any open keyboard each time the fragment resumes, including on return from another
        // destination.
        hideKeyboard()
    }


    private fun onCameraMoveStarted(binding: PickAddressBinding) {
        setLoading(binding, true)
        binding.pinpoint.apply {
            // The pin is lifted by 40 px of bottom padding while the camera moves; the check stops
            // repeated move starts from stacking, so padding 0 becomes 40 and stays 40.
            if (paddingBottom < 40)
                setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + 40)
        }
    }

    private fun onCameraIdle(map: GoogleMap, binding: PickAddressBinding) {
        // The target is the center of the padded map area, which is the point under the pin;
        // loading is not cleared here but only when a result reaches showGeocodeResult.
        viewModel.setCoordinate(map.cameraPosition.target)

        binding.pinpoint.apply {
            // Undoes the lift, so 40 drops back to 0; an idle with padding still below 40, such as
            // the first idle, leaves it unchanged.
            if (paddingBottom >= 40)
                setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom - 40)
        }
    }

    /**
     * Runs after the card is measured: it moves a built-in map control to the bottom, reserves
     * room for the card, then makes the first camera move and starts observing results.
     */
    private fun adjustMapPadding(
            map: SupportMapFragment,
            binding: PickAddressBinding,
            googleMap: GoogleMap,
        ) {
        // Built-in map control found by its view id inside the map view
        val searchBar = map.requireView()
                .findViewById<View>("1".toInt())
                .let { it.parent as View }
                .findViewById<View>("2".toInt())

        (searchBar.layoutParams as RelativeLayout.LayoutParams).apply {
            // Dropping the top rule and adding the bottom one pins this control to the bottom edge
            // of its parent, with no margins.
            addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            setMargins(0, 0, 0, 0)
        }

        // Layout params without margins contribute 0 here.
        val bottomMargin = (binding.cardView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        val topMargin = (binding.cardView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        // A 300 px card with margins of 16 and 24 reserves 340 px at the bottom, so the camera
        // target sits in the area above the card.
        val padding = binding.cardView.height + bottomMargin + topMargin

        googleMap.setPadding(16.dpToPxInt(), 16.dpToPxInt(), 16.dpToPxInt(), padding)

        // Move the camera to the current coordinate once the padding is set
        lifecycleScope.launch {
            // A null coordinate skips the move and leaves the camera where it is; otherwise the
            // camera centers on the coordinate at zoom 15.
            viewModel.getCurrentCoordinate()?.let {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15f))
            }
        }
        // Registered only after padding is set, and tied to the view lifecycle, so results are
        // shown against the final layout.
        viewModel.geocodeResult.observe(viewLifecycleOwner) {
            showGeocodeResult(binding, it)
        }
    }


    private fun showGeocodeResult(
        binding: PickAddressBinding,
        result: ShippingAddressViewModel.LocationResult2?
    ) {
        when (result) {
            is ShippingAddressViewModel.LocationResult2.AddressResult -> {
                val address = result.address
                binding.nameText.text = address.thoroughfare
                binding.addressText.text = address.getAddressLine(0)
                // The listener is replaced on every result, so continue always acts on the latest
                // location.
                binding.continueButton.setOnClickListener {
                    navigateToFormWithAddress(address, it)
                }
            }
            is ShippingAddressViewModel.LocationResult2.LatLngResult -> {
                val latLng = result.latLng
                // Only coordinates are known, so the texts are blanked instead of keeping a
                // previous address.
                binding.nameText.text = ""
                binding.addressText.text = ""
                binding.continueButton.setOnClickListener {
                    navigateToFormWithLatLng(latLng, it)
                }
            }
            // A null result leaves the texts, the button and the shimmer as they are.
            null -> return
        }
        setLoading(binding, false)
    }

    private fun navigateToFormWithAddress(address: Address, v: View) {
        // Only the address coordinates are forwarded, wrapped as a LatLngChoice just like the
        // plain coordinate case.
        val latLng = LatLng(address.latitude, address.longitude)
        navigate(
            R.id.action_pickAddressFragment_to_formShippingAddressFragment,
            FormShippingAddressFragment.createArguments(PlaceChoice.LatLngChoice(latLng))
        )
    }

    private fun navigateToFormWithLatLng(latLng: LatLng, v: View) {
        navigate(
            R.id.action_pickAddressFragment_to_formShippingAddressFragment,
            FormShippingAddressFragment.createArguments(PlaceChoice.LatLngChoice(latLng))
        )
    }

    private fun navigateBack(v: View) {
        findNavController().navigateUp()
    }

    private fun navigateToSearchAddress(v: View) {
        // The bundle is built only when the latest result is an address that has both latitude and
        // longitude; otherwise it is null and the search screen opens with no starting place.
        val bundle = viewModel
            .geocodeResult.value
            ?.let { it as? ShippingAddressViewModel.LocationResult2.AddressResult? }
            ?.address
            ?.takeIf { it.hasLatitude() && it.hasLongitude() }
            ?.let { address ->
                val name = address.getAddressLine(0)
                SearchAddressFragment.createArgs(address.latitude, address.longitude, name)
            }
        navigate(R.id.action_pickAddressFragment_to_searchAddressFragment, bundle)
    }

    private fun setLoading(
        binding: PickAddressBinding,
        isLoading: Boolean,
    ) = when (isLoading) {
        true -> {
            with(binding) {
                shimmerLayout.startShimmerAnimation()
                shimmerLayout.visible()
                nameText.invisible()
                addressText.invisible()
                // Disabling continue is what blocks navigation until the next result re-enables
                // it.
                continueButton.isEnabled = false
            }
        }
        false -> {
            with(binding) {
                shimmerLayout.stopShimmerAnimation()
                shimmerLayout.hide()
                nameText.visible()
                addressText.visible()
                continueButton.isEnabled = true
            }
        }
    }

    private fun setupMap(
            binding: PickAddressBinding,
            map: SupportMapFragment,
            googleMap: GoogleMap,
        ) {
        googleMap.isMyLocationEnabled = true
        googleMap.uiSettings.isMyLocationButtonEnabled = true
        // Move start and idle work as a pair: the first lifts the pin and shows loading, the
        // second lowers it and reports the settled center.
        googleMap.setOnCameraMoveStartedListener { onCameraMoveStarted(binding) }
        googleMap.setOnCameraIdleListener { onCameraIdle(googleMap, binding) }

        // Wait for binding.cardView to be measured, before doing correct padding calculations
        binding.cardView.post {
            adjustMapPadding(map, binding, googleMap)
        }
    }

    companion object

}
