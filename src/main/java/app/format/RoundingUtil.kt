/*
 * Rounds doubles to multiples of a step and finds the power of ten that makes a fraction whole.
 */
package app.format

import kotlin.math.floor

object RoundingUtil {
    /**
     * For example, 7.0 with step 5.0 leaves remainder 2, giving 10.
     */
    fun roundUpTo(x: Double, y: Double): Double {
        val remainder = x % y
        return if (remainder == 0.0) x
        else x + (y - remainder)
    }
    fun floorTo(x: Double, y: Double): Double {
        val quotient = x / y
        val floor = floor(quotient)
        return floor*y
    }
    /**
     * For example, 1.25 gives (125.0, 100.0), and a whole number gives (x, 1.0).
     */
    fun findScale(x: Double, scale: Double=10.0): Pair<Double,Double> {
        return if(floor(x) == x) Pair(x, 1.0)
        else {
            val new = x*scale
            if(floor(new) == new) Pair(new, scale)
            else findScale(x,scale*10)
        }
    }
}
