package session

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.ViewModel

/**
 * Tracks one app session of MainActivity: start() marks its beginning (once; later calls, e.g.
 * after a configuration change, keep the first mark) and the session ends with the activity's
 * view model store, where its length is logged.
 */
class SessionTracker : ViewModel() {
    var startedAt: Long? = null
        private set

    val isStarted: Boolean
        get() = startedAt != null

    fun start() {
        if (startedAt == null) startedAt = SystemClock.elapsedRealtime()
    }

    override fun onCleared() {
        startedAt?.let { Log.d("SessionTracker", "session length ${SystemClock.elapsedRealtime() - it} ms") }
        super.onCleared()
    }
}
