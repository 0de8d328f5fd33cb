/*
 * A search screen that suggests places for a typed keyword near the device. It returns the picked
 * place's title to the caller. Typed text goes into keyword, and location is copied into at. The
 * two are combined so that each change asks the places service again, and each Success replaces
 * the list rows. A row tap finishes the activity with RESULT_OK.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.here

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.createViewModel
import app.analytics.textWatcher
import app.binding.HerePlaceNameBinding
import app.remoteconfig.RemoteConfig
import app.wallet.api.JsonConverterFactory
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import livedata.combine.combineTwo
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.base.BaseViewModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * A survey place-name question: the user types part of a place's name, the map places service
 * suggests places around the device (LocationLiveData: "lat,lng;r=100"), and the picked place's
 * title is returned under "result_place_name". The service is reached at the setting
 * tsumoro.hereUrl (a local stand-in here) with the remote config "setting_here" keys.
 */
class HerePlaceNameActivity : BaseActivity() {

    /**
     * NONE is used because the binding and view model are only touched on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE, BindingFactory(this))
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { createViewModel(ViewModelFactory()) }
    private val adapter = SuggestionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivClose.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The keyword is trimmed, so typing spaces alone leaves it blank, and no request is made
        // for it.
        binding.etKeyword.addTextChangedListener(textWatcher { viewModel.keyword.value = it.toString().trim() })
        // The location permission is asked on each start, with request code 1.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
        // Observing location keeps it active; each fix is copied into at, which the suggestions
        // chain reads.
        viewModel.location.observe(this) { viewModel.at.value = it }
        viewModel.suggestions.observe(this) { result ->
            if (result is Resource.Success) adapter.items = result.data.results.orEmpty()
        }
    }

    private fun onPlacePicked(suggestion: HereSuggestion) {
        // The caller reads the title under the "result_place_name" key.
        setResult(Activity.RESULT_OK, Intent().putExtra("result_place_name", suggestion.title))
        finish()
    }

    inner class SuggestionAdapter : RecyclerView.Adapter<SuggestionAdapter.Holder>() {
        /**
         * Each new list redraws every row.
         */
        var items: List<HereSuggestion> = emptyList()
            set(value) { field = value; notifyDataSetChanged() }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

        override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position])

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            fun bind(item: HereSuggestion) {
                itemView.findViewById<TextView>(android.R.id.text1).text = item.title
                itemView.findViewById<TextView>(android.R.id.text2).text = item.vicinity
                // The listener is set again on each bind, so a recycled row always returns its
                // current item.
                itemView.setOnClickListener { onPlacePicked(item) }
            }
        }
    }

    class ViewModel : BaseViewModel() {
        /**
         * Exposes the base view model's app as an Application.
         */
        val application: Application get() = app

        val retrofit: Retrofit by lazy {
            // The base URL comes from the system property, with DEFAULT_URL as the fallback when
            // the property is unset.
            Retrofit.Builder()
                .baseUrl(System.getProperty("tsumoro.hereUrl") ?: DEFAULT_URL)
                .addConverterFactory(JsonConverterFactory.create(Json { ignoreUnknownKeys = true }, "application/json".toMediaType()))
                .build()
        }

        val keyword = MutableLiveData<String>()
        val at = MutableLiveData<String?>()
        val location: LiveData<String> by lazy { LocationLiveData(this) }

        /** Asked again on each keyword or position; nothing is asked before both are known. */
        val suggestions: LiveData<Resource<HereSuggestionResponse>> = keyword.combineTwo(at) { q, a -> q to a }.switchMap { (query, position) ->
            liveData {
                // If either the keyword or the position is missing, the block ends without
                // emitting, so the last result stays.
                if (query.isNullOrBlank() || position == null) return@liveData
                emit(Resource.Loading)
                // The current remote config "setting_here" values are read for each request.
                emit(safeNetworkCall(SuggestionsRequest(this@ViewModel, query, position, RemoteConfig.getSettingHere())))
            }
        }
    }

    interface HereApi {
        /**
         * The keyword, position and both credentials are sent as query parameters of one GET
         * request.
         */
        @GET("places/v1/autosuggest")
        suspend fun getSuggestions(
            @Query("q") query: String,
            @Query("at") at: String,
            @Query("app_id") appId: String,
            @Query("app_code") appCode: String,
        ): Response<HereSuggestionResponse>
    }

    @Serializable
    data class HereSuggestionResponse(val results: List<HereSuggestion>? = null)

    /**
     * Only title is required; every other field defaults to null when it is absent, and the JSON
     * "distance" field is read into distanceMeters.
     */
    @Serializable
    data class HereSuggestion(
        val title: String,
        val vicinity: String? = null,
        val category: String? = null,
        val position: List<Double>? = null,
        @SerialName("distance") val distanceMeters: Int? = null,
    )

    companion object {
        /**
         * Used only when the tsumoro.hereUrl system property is not set.
         */
        const val DEFAULT_URL = "http://127.0.0.1:8090/"
    }
}
