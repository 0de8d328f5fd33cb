package app.analytics

import nx.b_2
import qw.o_2

/**
 * Process-wide bus. observeType gives a stream of posted events filtered to the given class.
 */
object EventBus {
    private val subject = b_2.n0<Any>()

    fun <T> observeType(eventType: Class<T>): o_2<T> {
        return subject.S(eventType)
    }

    fun post(event: Any) {
        subject.b(event)
    }
}
