package checkout.payment

// Adds two optional values, treating a missing one as zero
internal object DoubleSumAdder : (Double?, Double?) -> Double {

    /**
     * For example, null and 2.5 give 2.5, and two nulls give 0.0.
     */
    override fun invoke(first: Double?, second: Double?): Double =
        (first ?: 0.0) + (second ?: 0.0)
}
