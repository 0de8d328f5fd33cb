/*
 * Keeps a searchable, sorted list of country codes for the UI. It reads cached rows as LiveData
 * and seeds the cache from a bundled JSON asset on an IO coroutine. A MediatorLiveData merges the
 * cached list with the search query, and a change to either source reruns the filter with the
 * latest value of the other.
 */
package app.ui.countrycode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.CountryCode
import com.eldarel.wallet.utils.readAssetText
import app.bundle.AppModules
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import org.koin.core.inject

class CountryCodeViewModel : BaseViewModel() {

    private val database: CacheDatabase by inject()

    val countries: LiveData<List<CountryCode>>
    val filteredCountries = MediatorLiveData<List<CountryCode>>()
    private val searchQuery = MutableLiveData<String>()

    init {
        countries = database.couponDao.getAll()

        // Seed the cache from the bundled asset
        scope.launch(Dispatchers.IO) {
            try {
                val jsonSource = app.readAssetText("country_code.json")
                val list = AppModules.jsonConfig.decodeFromString(ListSerializer(CountryCode.serializer()), jsonSource)
                database.couponDao.insertAll(list)

            } catch (ex: Exception) {
                // Any read, decode or insert failure is only printed, so the list keeps whatever
                // the cache already held.
                ex.printStackTrace()
            }
        }

        filteredCountries.addSource(countries) { countryCodes ->
            onCountriesChanged(countryCodes)
        }

        filteredCountries.addSource(searchQuery) { query ->
            onQueryChanged(query)
        }
    }

    private fun onCountriesChanged(countries: List<CountryCode>?) {
        filterCountries(searchQuery.value, countries)
    }

    private fun onQueryChanged(query: String?) {
        filterCountries(query, countries.value)
    }

    private fun filterCountries(query: String?, countries: List<CountryCode>?) {
        // With no list yet, nothing is posted; the query is applied once rows arrive through
        // onCountriesChanged.
        val value = countries ?: return
        scope.launch(Dispatchers.IO) {
            val result = if (query.isNullOrBlank()) value else {
                val needle = query.lowercase()
                value.filter {
                    // Case-insensitive substring match on code, name or dial code, so "US" matches
                    // a row whose code or name contains "us".
                    it.code.lowercase().contains(needle) || it.name.lowercase().contains(needle) || it.dialCode.lowercase().contains(needle)
                }
            }

            // Sorts by lowercased name, with code as the tiebreaker, and posts from the background
            // thread.
            filteredCountries.postValue(result.sortedWith(compareBy({ it.name.lowercase() }, { it.code })))
        }
    }

    /**
     * Callers set the query through this object, and each new value triggers a fresh filter pass.
     */
    fun getQueryText(): MutableLiveData<String> {
        return searchQuery
    }
}
