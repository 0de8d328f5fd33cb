/*
 * Holds a price range and a sort choice, turns the sort choice into an ordering direction, and
 * reports whether every value matches the shared DEFAULT instance.
 */
package app.filter

data class SortFilter(
  val minimumPrice: Long,
  val maximumPrice: Long,
  val sort: SortOrder
) {

  enum class SortOrder {
    Recommended, LowestPrice, HighestPrice
  }

  /**
   * Recommended maps to null, so no direction is applied; the price sorts map to DESC or ASC.
   */
  val orderDirection: String? =
    when (sort) {
      SortOrder.Recommended -> null
      SortOrder.HighestPrice -> "DESC"
      SortOrder.LowestPrice -> "ASC"
    }

  val isDefault: Boolean
    get() {
      if (minimumPrice != DEFAULT.minimumPrice) return false
      if (maximumPrice != DEFAULT.maximumPrice) return false
      if (sort != DEFAULT.sort) return false
      return true
    }

  companion object {
    @JvmStatic
    val DEFAULT = SortFilter(minimumPrice = 0, maximumPrice = 50000000, sort = SortOrder.Recommended)
  }
}
