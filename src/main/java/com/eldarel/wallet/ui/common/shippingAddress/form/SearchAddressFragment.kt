package com.eldarel.wallet.ui.common.shippingAddress.form

import android.Manifest
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.hide
import app.analytics.hideKeyboard
import app.analytics.lazyViewModel
import app.analytics.addClearButton as setupClearButton
import app.analytics.show
import app.analytics.showKeyboard
import app.analytics.showToast
import app.attachment.LocationRepo
import app.binding.AddressItemBinding
import app.binding.SearchAddressBinding
import app.shipping.PlaceChoice
import app.shipping.ShippingAddressViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.SearchAddress
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.koin.core.inject
import pub.devrel.easypermissions.EasyPermissions

class SearchAddressFragment : BaseFragment2(R.layout.fragment_search_address) {

    companion object {
        /**
         * Builds the argument that VM reads as "current_location"; the id "current" and the
         * Current source mark it as the current-location row.
         */
        fun createArgs(latitude: Double, longitude: Double, address: String): Bundle {
            return Bundle().apply {
                putParcelable(
                    "current_location",
                    SearchAddress(
                        "current",
                        "",
                        address,
                        null,
                        SearchAddress.AddressSource.Current,
                        latitude,
                        longitude
                    )
                )
            }
        }
    }

    class VM(
        private val sharedViewModel: ShippingAddressViewModel,
        private val arguments: Bundle?
    ) : BaseViewModel() {
        private val database by inject<CacheDatabase>()
        private val placesClient = sharedViewModel.placesClient
        private val locationProvider = LocationRepo()
        val searchQuery = MutableLiveData<String?>()
        /**
         * Arguments built by createArgs take precedence; otherwise the shared view model's
         * selected address is used, but only when it has both coordinates, because the Current row
         * needs a position to navigate with.
         */
        private val currentLocation: SearchAddress? = arguments?.getParcelable<SearchAddress>("current_location")
            ?: sharedViewModel.selectedAddress?.let { address ->
                if (address.latitude != null && address.longitude != null) {
                    SearchAddress(
                        "current",
                        "",
                        address.address ?: "",
                        null,
                        SearchAddress.AddressSource.Current,
                        address.latitude!!,
                        address.longitude!!
                    )
                } else null
            }

        /**
         * One token is shared by every prediction request from this VM, so all keystrokes of one
         * search are grouped into a single autocomplete session.
         */
        private val sessionToken: AutocompleteSessionToken =
            AutocompleteSessionToken.newInstance()

        // Bias area around the origin, clamped to valid coordinates
        private fun createBounds(lat: Double, lng: Double): RectangularBounds {
            // Half-width of the bias box in degrees; at origin 10.0, 20.0 the box spans 9.9..10.1
            // and 19.9..20.1. Near a pole or the antimeridian the clamp shrinks the box instead of
            // wrapping it.
            val range = 0.1
            return RectangularBounds.newInstance(
                LatLng(
                    max(-90.0, lat - range),
                    max(-180.0, lng - range)
                ),
                LatLng(
                    min(90.0, lat + range),
                    min(180.0, lng + range)
                )
            )
        }

        /**
         * A blank or null query shows the current location first, then saved history; a non-blank
         * query asks Places for predictions instead. switchMap drops the previous query's liveData
         * block, so a stale response from a slower request is not emitted after a newer query.
         */
        val places: LiveData<List<SearchAddress>> = searchQuery.switchMap { query ->
            liveData(context2) {
                if (query.isNullOrBlank()) {
                    val list = mutableListOf<SearchAddress>()
                    currentLocation?.let { list.add(it) }
                    list += database.receiptDao.getAllCustomers()
                    emit(list)
                    return@liveData
                }
                // Any location state other than Success leaves the request without origin and
                // bias, so searching still works without a location fix.
                val location = (locationProvider.lastLocation()
                        as? LocationRepo.LocationState.Success)?.location
                val predictionsBuilder = FindAutocompletePredictionsRequest.builder()
                    .setSessionToken(sessionToken)
                    .setQuery(query)
                if (location != null) {
                    val originLat = location.latitude
                    val originLng = location.longitude
                    predictionsBuilder
                        .setOrigin(LatLng(originLat, originLng))
                        .setLocationBias(
                            createBounds(originLat, originLng)
                        )
                }
                // await() suspends until the Places task completes; a failed task throws here, so
                // nothing is emitted for that query.
                val response = placesClient.findAutocompletePredictions(
                    predictionsBuilder.build()
                ).await()

                // Predictions carry no coordinates, so External entries are built without latitude
                // and longitude and are resolved later by place id. The timestamp records when the
                // entry was made.
                val addresses = response.autocompletePredictions.map { prediction ->
                    SearchAddress(
                        prediction.placeId,
                        prediction.getPrimaryText(StyleSpan(Typeface.NORMAL)).toString(),
                        prediction.getSecondaryText(
                            StyleSpan(
                                Typeface.NORMAL
                            )
                        ).toString(),
                        System.currentTimeMillis(),
                        SearchAddress.AddressSource.External
                    )
                }
                emit(addresses)
            }
        }

        fun saveSearchAddress(address: SearchAddress) {
            scope.launch(Dispatchers.IO) {
                database.receiptDao.insert(address)
            }
        }
    }

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onPermissionResult(isGranted)
    }

    val viewModel: VM by lazyViewModel {
        // The shared view model is scoped to the activity so this screen and the address form see
        // the same state and Places client.
        val sharedViewModel = viewModels<ShippingAddressViewModel>(
            ownerProducer = { requireActivity() }
        ).value
        VM(sharedViewModel, arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SearchAddressBinding.inflate(inflater, container, false)

        binding.backButton.setOnClickListener(::onBackClicked)
        binding.openMapButton.setOnClickListener { onCurrentLocationClicked(binding, it) }
        // The whole list is replaced on each emission, so notifyDataSetChanged is enough here.
        val adapter = object : RecyclerView.Adapter<AddressViewHolder>() {
            private var items: List<SearchAddress> = emptyList()

            fun submitAddresses(list: List<SearchAddress>) {
                items = list
                notifyDataSetChanged()
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
                return AddressViewHolder(parent)
            }

            override fun getItemCount(): Int = items.size

            override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
                holder.bind(items[position])
            }
        }
        val layoutManager = LinearLayoutManager(requireContext())
        binding.addressList.apply {
            this.layoutManager = layoutManager
            addItemDecoration(
                DividerItemDecoration(
                    this@SearchAddressFragment.context,
                    layoutManager.orientation
                )
            )
            this.adapter = adapter
        }
        binding.searchInput.setupClearButton(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_cancel_circle
            )!!
        ) { editable ->
            viewModel.searchQuery.value = editable.toString()
        }

        viewModel.places.observe(viewLifecycleOwner) {
            adapter.submitAddresses(it)
        }
        // Posting null triggers the first load, which shows the current location and history
        // before anything is typed.
        viewModel.searchQuery.postValue(null)
        binding.searchInput.requestFocus()
        showKeyboard()
        return binding.root
    }

    inner class AddressViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_item_search_address,
                parent,
                false
            )
        ) {
        private val binding = AddressItemBinding.bind(itemView)

        fun bind(item: SearchAddress) {
            val placeName = item.placeName
            // The Current row shows a fixed label instead of its place name, which createArgs
            // leaves empty.
            val isCurrentLocation = item.source == SearchAddress.AddressSource.Current

            // Handle icon visibility and image
            if (item.source == SearchAddress.AddressSource.External) {
                binding.icon.hide()
            } else {
                binding.icon.show()
                binding.icon.setImageResource(
                    if (isCurrentLocation) R.drawable.ic_my_location
                    else R.drawable.ic_16_history_black
                )
                binding.icon.setColorFilter(
                    ContextCompat.getColor(
                        binding.root.context,
                        if (isCurrentLocation) R.color.text_primary
                        else R.color.text_tertiary
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            }

            // Handle name display
            if (isCurrentLocation) {
                binding.nameText.setText(R.string.label_address_search_current_location)
            } else {
                binding.nameText.text = placeName
            }

            binding.addressText.text = item.address
            binding.root.setOnClickListener { onItemClicked(item, placeName, it) }
        }
    }

    private fun onCurrentLocationClicked(binding: SearchAddressBinding, view: View) {
        // The map picker needs fine location, so navigation waits for the permission to be
        // granted.
        if (EasyPermissions.hasPermissions(
                binding.root.context,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            navigate(R.id.action_searchAddressFragment_to_pickAddressFragment)
        } else {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun onPermissionResult(isGranted: Boolean) {
        // A denied permission leaves the user on this screen with a toast.
        if (isGranted) {
            navigate(R.id.action_searchAddressFragment_to_pickAddressFragment)
        } else
            showToast(R.string.permission_location_here)
    }

    private fun onItemClicked(item: SearchAddress, placeName: String, view: View) {
        hideKeyboard()
        // Only a Current entry with both coordinates is passed on as a position; anything else is
        // stored in history and passed on by place id.
        if (item.source == SearchAddress.AddressSource.Current && item.latitude != null && item.longitude != null) {
            val latLng = LatLng(item.latitude, item.longitude)
            navigate(
                R.id.action_searchAddressFragment_to_formShippingAddressFragment,
                FormShippingAddressFragment.createArguments(PlaceChoice.LatLngChoice(latLng))
            )
        } else {
            // Selecting a result stores it, so it appears in the blank-query list next time.
            viewModel.saveSearchAddress(item)
            navigate(
                R.id.action_searchAddressFragment_to_formShippingAddressFragment,
                FormShippingAddressFragment.createArguments(PlaceChoice.PlaceIdChoice(item.id, placeName))
            )
        }
    }

    private fun onBackClicked(view: View) {
        hideKeyboard()
        findNavController().navigateUp()
    }
}
