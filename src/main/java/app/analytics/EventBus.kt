/*
 * Process-wide bus: post sends any object through one PublishSubject, and observeType delivers
 * only later events that are instances of the given class.
 */
package app.analytics

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

object EventBus {
    private val subject = PublishSubject.create<Any>()

    fun <T> observeType(eventType: Class<T>): Observable<T> {
        return subject.ofType(eventType)
    }

    fun post(event: Any) {
        subject.onNext(event)
    }
}
