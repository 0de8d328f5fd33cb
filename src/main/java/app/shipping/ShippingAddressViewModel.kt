/*
 * Manages a user's shipping addresses. A remote list call fetches them for the stored user, and
 * its success handler writes the mapped rows into the cache database; the cache's observed table
 * feeds shippingAddresses, so the UI sees server data only through the cache. Setting a primary
 * address re-runs that list call on success. Separately, coordinates passed to setCoordinate are
 * reverse-geocoded into either an Address or the bare LatLng. getCurrentCoordinate prefers the
 * selected form's coordinates over the device's last known location.
 */
package app.shipping

import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.attachment.LocationRepo
import app.member.User
import app.shipping2.AddressArgument as AddressForm
import app.wallet.api.WalletApi
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.eldarel.common.model.network.response.ShippingAddressResponse
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import com.eldarel.wallet.datasource.db.cache.entity.fromShippingResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.livedata.ApiCall
import okhttp3.ResponseBody
import org.koin.core.inject
import java.io.IOException

class ShippingAddressViewModel : BaseViewModel() {

    internal val repository: WalletApi by inject()
    private val appDatabase: AppDatabase by inject()
    internal val cacheDatabase: CacheDatabase by inject()
    private val geocoder: Geocoder by inject()
    val placesClient: PlacesClient = Places.createClient(app)

    /**
     * Emits whatever the cache holds, so fresh server data reaches it only after addressList's
     * success handler has stored the mapped rows.
     */
    val shippingAddresses: LiveData<List<ShippingAddress>> = cacheDatabase.paymentDao.observeAll()

    val addressList = ApiCall(scope.coroutineContext + Dispatchers.IO) {
        val user = appDatabase.registrationDao().getUser()
        // With no stored user, the request is sent with userId -1.
        repository.getShippingAddressList(userId = user?.id ?: -1)
    }.onSuccess {
        val addresses = it.map(ShippingAddressResponse::fromShippingResponse)
        scope.launch(Dispatchers.IO) {
            cacheDatabase.paymentDao.put(addresses)
        }
    }

    fun refreshAddressList() {
        addressList.refresh()
    }

    /**
     * On success it refreshes addressList, so the cache, and in turn shippingAddresses, pick up
     * the server's updated list.
     */
    fun setPrimary(record: ShippingAddress) = ApiCall(Dispatchers.IO, SetPrimaryAddressLambda(record, this)).onSuccess {
        refreshAddressList()
    }

    fun deleteShippingAddress(id: Int) = ApiCall(scope.coroutineContext + Dispatchers.IO) {
        repository.removeShippingAddress(id = id)
    }.onSuccess {
        scope.launch(Dispatchers.IO) {
            cacheDatabase.paymentDao.count(id)
        }
    }

    sealed class LocationResult2 {
        class LatLngResult(val latLng: LatLng) : LocationResult2()
        class AddressResult(val address: Address) : LocationResult2()
    }

    /**
     * Builds a point only when both parts are present; if either is null the result is null.
     */
    private fun toLatLng(latitude: Double?, longitude: Double?): LatLng? =
        if (latitude != null && longitude != null) LatLng(latitude, longitude)
        else null

    var selectedAddress: AddressForm? = null
    private val locationProvider = LocationRepo()

    private val coordinateInput = MutableLiveData<LatLng?>()
    /**
     * switchMap starts a new lookup for each coordinate and drops the previous lookup's output; a
     * null coordinate is looked up as (0.0, 0.0).
     */
    val geocodeResult: LiveData<LocationResult2> = coordinateInput.switchMap {
        val latLng = LatLng(it?.latitude ?: 0.0, it?.longitude ?: 0.0)
        liveData(context = context2) {
            // Falls back to the raw coordinate when no address is found or the lookup fails
            try {
                // Asks for at most one match and keeps the first, if any.
                val address = geocoder.getFromLocation(
                    it?.latitude ?: 0.0,
                    it?.longitude ?: 0.0,
                    1
                ).firstOrNull()
                if(address != null) emit(LocationResult2.AddressResult(address))
                else emit(LocationResult2.LatLngResult(latLng))
            } catch (e: IOException) {
                e.printStackTrace()
                emit(LocationResult2.LatLngResult(latLng))
            }
        }
    }

    /**
     * Setting value directly means this must be called on the main thread, as MutableLiveData
     * requires.
     */
    fun setCoordinate(latLng: LatLng?) {
        coordinateInput.value = latLng
    }

    /**
     * Example: a selected form with latitude 52.1 and longitude null gives null from toLatLng, so
     * the elvis falls through to the device's last location; only a Success state yields a
     * coordinate there.
     */
    suspend fun getCurrentCoordinate(): LatLng? = selectedAddress?.let {
        toLatLng(it.latitude, it.longitude)
    } ?: when (val location = locationProvider.lastLocation()) {
        is LocationRepo.LocationState.Success -> {
            toLatLng(location.location.latitude, location.location.longitude)
        }

        else -> null
    }

    suspend fun loadPrimaryAddress(): User? {
        return appDatabase.registrationDao().getUser()
    }

    /**
     * Counts cached rows, not server records, so the result may lag until addressList has
     * succeeded.
     */
    suspend fun getShippingAddressCount(): Int {
        return cacheDatabase.paymentDao.getAll().size
    }

    var isPending = false
}
