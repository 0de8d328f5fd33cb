package model

/**
 * A date of birth as day, month (1-12) and year.
 */
data class Birthday(private val dayOfMonth: Int, private val monthOfYear: Int, private val yearNumber: Int) {
    fun day(): Int = dayOfMonth
    fun month(): Int = monthOfYear
    fun year(): Int = yearNumber
}
