package config

object Constants {
    /** Fee categories an order summary names; label() is the fee name the backend sends. */
    enum class FeeCategory(private val value: String) {
        CONVENIENCE("convenience");

        fun label(): String = value
    }
}
