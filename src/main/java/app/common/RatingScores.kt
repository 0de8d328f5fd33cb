package app.common

/**
 * When the app asks for a rating: the home screen counts its visits (PrefKey.RATE_APP) and shows
 * the rating sheet when the count equals one of these, ascending; past the last one it never asks
 * again. A five-star answer moves the count past the last entry.
 */
object RatingScores {
    val RatingEventCount: List<Int> = listOf(5, 15, 30)

    fun scores(): List<Int> = RatingEventCount
}
