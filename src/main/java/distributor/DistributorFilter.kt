package distributor

/**
 * Which distributors of a gift card rule the card detail leaves out of its redeem and activate
 * lists (app.carddetail.activateDistributors / redeemDistributors). A distributor is left out when
 * its code names one of the app's internal channels, which are not places a member can go to.
 * A null code is kept: the mapper sorts such entries first.
 */
object DistributorFilter {

    /** Codes of internal channels (compared without case). */
    private val internalCodes = setOf("internal", "system", "app")

    fun isExcluded(code: String?): Boolean =
        code != null && internalCodes.any { it.equals(code.trim(), ignoreCase = true) }
}
