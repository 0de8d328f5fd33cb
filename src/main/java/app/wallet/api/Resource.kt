package app.wallet.api

import com.eldarel.wallet.datasource.network.model.ErrorResponse

/**
 * The state of one network call: Loading while it runs, then Success with the body or one of the
 * Error kinds (see safeNetworkCall). Empty stands for a call that was not needed (no request made).
 */
sealed class Resource<out T> {

    /** The body of a Success; null in every other state. */
    open val data: T? get() = null

    object Loading : Resource<Nothing>()

    object Empty : Resource<Nothing>()

    data class Success<out T>(override val data: T) : Resource<T>()

    sealed class Error : Resource<Nothing>() {

        /** A non-2xx answer (or a 2xx without a body); errorMessage is the parsed error body. */
        data class Api(val errorMessage: ErrorResponse, val statusCode: Int) : Error()

        /** The host could not be resolved: no connection. */
        object NoInternet : Error()

        /** The call timed out (socket timeout or a gateway time-out answer). */
        object Timeout : Error()

        /** Any other failure thrown by the call or the conversion of its body. */
        data class Unknown(val throwable: Throwable) : Error()

        /** A failure found on the device (no request answered), with the text to show. */
        data class Message(val message: String) : Error()
    }
}
