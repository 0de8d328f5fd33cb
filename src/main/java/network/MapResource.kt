package network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.wallet.api.Resource

/** The data of each Success the source emits; Loading, Empty and errors emit nothing. */
fun <T> mapResource(source: LiveData<Resource<T>>): LiveData<T> = MediatorLiveData<T>().apply {
    addSource(source) { resource -> if (resource is Resource.Success) value = resource.data }
}
