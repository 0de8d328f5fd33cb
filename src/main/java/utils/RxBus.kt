package utils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** An app-wide event bus: publish any event, listen to the events of one class. */
object RxBus {
    private val publisher = PublishSubject.create<Any>()

    fun publish(event: Any) {
        publisher.onNext(event)
    }

    fun <T> listen(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)
}
