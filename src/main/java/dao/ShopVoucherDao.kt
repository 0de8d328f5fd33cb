package dao

import androidx.room.Dao

/**
 * DAO of the ShopVoucher table of CatalogDatabase. No queries are declared; CatalogDatabase_Impl
 * names it only to look up its type converters (DaoConverters).
 */
@Dao
interface ShopVoucherDao
