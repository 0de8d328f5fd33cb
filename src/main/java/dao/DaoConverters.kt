package dao

/**
 * The type converters ShopVoucherDao needs from outside: none.
 */
object DaoConverters {
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> = emptyList()
}
