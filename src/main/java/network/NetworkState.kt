package network

/**
 * The state of one network load as a screen shows it: running, done, or failed with the server's
 * error id and message. PREPARE and LOADED are the paged sources' names for Loading and Success.
 */
sealed class NetworkState {
    object Loading : NetworkState()

    object Success : NetworkState()

    data class Error(val errorId: String?, val message: String?) : NetworkState() {
        override fun toString(): String = message ?: ""
    }

    companion object {
        val PREPARE: NetworkState get() = Loading
        val LOADED: NetworkState get() = Success

        /** A failure from an (error id, message) pair. */
        fun error(error: Pair<String?, String?>): NetworkState = Error(error.first, error.second)
    }
}
