/*
 * Extension functions merge two or three LiveData sources into one MediatorLiveData. Whenever any
 * source emits, the caller's block recomputes the combined value from the current value of every
 * source.
 */
package livedata.combine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T, K, R, H> LiveData<T>.combineThree(
    liveData1: LiveData<K>,
    liveData2: LiveData<R>,
    block: (T, K, R) -> H
): LiveData<H> = MediatorLiveData<H>().also {
    // A source that has not emitted yet gives null here, and the unchecked generic cast lets that
    // null reach block.
    it.addSource(this) { _ -> it.value = block(this.value as T, liveData1.value as K, liveData2.value as R) }
    it.addSource(liveData1) { _ -> it.value = block(this.value as T, liveData1.value as K, liveData2.value as R) }
    it.addSource(liveData2) { _ -> it.value = block(this.value as T, liveData1.value as K, liveData2.value as R) }
}

/**
 * The result only emits while it has an active observer, because MediatorLiveData subscribes to
 * its sources only then.
 */
fun <T, K, R> LiveData<T>.combineTwo(
    liveData: LiveData<K>,
    block: (T, K) -> R
): LiveData<R> = MediatorLiveData<R>().also {
    it.addSource(this) { _ -> it.value = block(this.value as T, liveData.value as K) }
    it.addSource(liveData) { _ -> it.value = block(this.value as T, liveData.value as K) }
}
