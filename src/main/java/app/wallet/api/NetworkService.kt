package app.wallet.api

import com.eldarel.wallet.datasource.network.model.google.DistanceMatrixResponse
import com.eldarel.wallet.datasource.network.model.google.ReverseGeocodingResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The map web services (geocoding, place details, distance matrix), in the request shape of the
 * Google Maps web APIs. The base URL is the maps service's (here the stand-in backend's
 * "maps/api/"); the key comes from KeyDecoder.
 */
interface NetworkService {

    /** Addresses at a coordinate "lat,lng", best first. */
    @GET("geocode/json")
    suspend fun reverseGeocode(
        @Query("language") language: String,
        @Query("latlng") latLng: String,
        @Query("key") key: String
    ): Response<ReverseGeocodingResponse>

    /** The address of a place chosen from the search; answered in the geocoding shape. */
    @GET("geocode/json")
    suspend fun getPlaceDetail(
        @Query("language") language: String,
        @Query("place_id") placeId: String,
        @Query("key") key: String
    ): Response<ReverseGeocodingResponse>

    /** Road distance and duration between two "lat,lng" points. */
    @GET("distancematrix/json")
    suspend fun getDistanceMatrix(
        @Query("origins") origins: String,
        @Query("destinations") destinations: String,
        @Query("key") key: String
    ): Response<DistanceMatrixResponse>
}
