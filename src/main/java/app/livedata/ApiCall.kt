package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * A LiveData of one network call's Resource. The call runs when the LiveData becomes active (and
 * again on retry() or load()): Loading first, then the result of safeNetworkCall.
 */
open class ApiCall<T : Any> internal constructor(
    coroutineContext: CoroutineContext,
    private val call: (suspend () -> Response<T>)?,
    @Suppress("UNUSED_PARAMETER") marker: Unit
) : RetryableLiveData<Resource<T>>(coroutineContext) {

    constructor(coroutineContext: CoroutineContext, call: suspend () -> Response<T>) : this(coroutineContext, call, Unit)

    constructor(scope: CoroutineScope, call: suspend () -> Response<T>) : this(scope.coroutineContext, call, Unit)

    constructor(call: suspend () -> Response<T>) : this(EmptyCoroutineContext, call, Unit)

    private val successHandlers = mutableListOf<suspend (T) -> Unit>()

    /** The dispatcher the caller gave (e.g. Dispatchers.IO): the call and its success steps run there, off the main thread. */
    private val callDispatcher = coroutineContext[kotlin.coroutines.ContinuationInterceptor]

    override suspend fun fetch(retried: Boolean) {
        val block = call ?: return
        value = Resource.Loading
        val result = callDispatcher?.let { kotlinx.coroutines.withContext(it) { safeNetworkCall(block) } } ?: safeNetworkCall(block)
        if (result is Resource.Success) onSuccessResult(result.data)
        if (result is Resource.Error) errorHandlers.forEach { it(result) }
        value = result
    }

    /**
     * Starts the success steps (caching, follow-up calls, a step that keeps following a value) on the caller's
     * dispatcher like the call (a Room write must not run on the main thread), in this LiveData's scope, so a
     * retry does not cancel a step still running and the body is delivered without waiting for them.
     */
    protected fun onSuccessResult(data: T) {
        launch(callDispatcher ?: EmptyCoroutineContext) { successHandlers.forEach { it(data) } }
    }

    /** Adds a step that starts with each successful body as it is delivered; returns this. */
    fun onSuccess(handler: suspend (T) -> Unit): ApiCall<T> {
        successHandlers.add(handler)
        return this
    }

    private val errorHandlers = mutableListOf<suspend (Resource.Error) -> Unit>()

    /** Adds a step that runs with each failed result before it is delivered; returns this. */
    fun onError(handler: suspend (Resource.Error) -> Unit): ApiCall<T> {
        errorHandlers.add(handler)
        return this
    }

    /** Runs the call again (the same as retry). */
    fun refresh() = retry()

    /** The bodies of the successful results only. */
    fun data(): LiveData<T> = MediatorLiveData<T>().also { ld ->
        ld.addSource(this) { res -> if (res is Resource.Success) ld.value = res.data }
    }

    /** The bodies of the successful results only. */
    val result: LiveData<T> by lazy { data() }

    /** Starts the call now, observed or not, and returns this. */
    open fun load(): ApiCall<T> {
        launch { fetch(false) }
        return this
    }

    /** A call with a fixed result, for cases where no request can or needs to be made. */
    private class Fixed<T : Any>(private val fixed: Resource<T>) :
        ApiCall<T>(EmptyCoroutineContext, null, Unit) {
        init {
            value = fixed
        }

        override suspend fun fetch(retried: Boolean) {
            value = fixed
        }
    }

    /**
     * Follows the ApiCall that mapper makes from the latest value of source; retry() and load()
     * act on that current call.
     */
    private class Switch<X, T : Any>(
        private val source: LiveData<X>,
        private val mapper: (X) -> ApiCall<T>
    ) : ApiCall<T>(EmptyCoroutineContext, null, Unit) {

        private var current: ApiCall<T>? = null
        private val currentObserver = Observer<Resource<T>> { res: Resource<T> ->
            if (res is Resource.Success) onSuccessResult(res.data)
            value = res
        }
        private val sourceObserver = Observer<X> { x ->
            val next = mapper(x)
            if (next !== current) {
                current?.removeObserver(currentObserver)
                current = next
                next.observeForever(currentObserver)
            }
        }

        override fun onActive() {
            source.observeForever(sourceObserver)
            current?.observeForever(currentObserver)
        }

        override fun onInactive() {
            source.removeObserver(sourceObserver)
            current?.removeObserver(currentObserver)
        }

        override suspend fun fetch(retried: Boolean) {
            current?.retry()
        }

        override fun load(): ApiCall<T> {
            if (!hasActiveObservers()) {
                source.value?.let { sourceObserver.onChanged(it) }
            }
            current?.load()
            return this
        }
    }

    companion object {
        fun <X, T : Any> switchMap(source: LiveData<X>, mapper: (X) -> ApiCall<T>): ApiCall<T> =
            Switch(source, mapper)

        fun <X, T : Any> switchMap(
            source: LiveData<X>,
            mapper: androidx.arch.core.util.Function<X, ApiCall<T>>
        ): ApiCall<T> = Switch(source) { mapper.apply(it) }

        fun <X, T : Any> from(source: LiveData<X>, mapper: (X) -> ApiCall<T>): ApiCall<T> =
            Switch(source, mapper)

        /** A call that fails at once with the given reason (a missing input). */
        fun <T : Any> error(message: String): ApiCall<T> =
            Fixed(Resource.Error.Unknown(IllegalStateException(message)))

        fun <T : Any> failure(message: String): ApiCall<T> = error(message)

        /** A call that needs no request: its value is Resource.Empty. */
        fun <T : Any> empty(): ApiCall<T> = Fixed(Resource.Empty)
    }
}

/**
 * The body of each result passed through [mapper]: the body of a success, null for loading and
 * errors (so a mapper can tell "not loaded" apart). Repeats for every new result. (An extension,
 * so LiveData.map on a call's Resource values stays as it is where this is not imported.)
 */
fun <T : Any, R> ApiCall<T>.map(mapper: (T?) -> R?): LiveData<R?> = MediatorLiveData<R?>().also { ld ->
    ld.addSource(this) { res -> ld.value = mapper((res as? Resource.Success)?.data) }
}
