/*
 * Exposes a LiveData whose value is loaded by a subclass's suspend fetch, started when observers
 * become active and cancelled when they leave. Retry cancels any running load and runs retryBlock
 * instead.
 */
package app.livedata

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class RetryableLiveData<T>(
    private val parentContext: CoroutineContext
) : LiveData<T>(), CoroutineScope {

    private var job: Job? = null
    /**
     * Adding Dispatchers.Main runs each launched fetch on the main thread, where setting the
     * LiveData value directly is allowed.
     */
    private val scope = CoroutineScope(parentContext + Dispatchers.Main)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Subclasses may replace this block; setting it to null makes retry only cancel the current
     * job.
     */
    protected var retryBlock: (suspend () -> Unit)? = {
        fetch(true)
    }

    fun retry() {
        // Cancelling first keeps a retry from running alongside an earlier fetch.
        job?.cancel()
        job = launch {
            retryBlock?.invoke()
        }
    }

    override fun onActive() {
        super.onActive()
        job = launch { fetch(false) }
    }

    override fun onInactive() {
        super.onInactive()
        job?.cancel()
    }

    abstract suspend fun fetch(retried: Boolean)
}
