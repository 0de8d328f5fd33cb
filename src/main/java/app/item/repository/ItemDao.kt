/*
 * Room DAO for the items table, returning ClaimGarmeVio rows found by point_item_id, by an
 * item_code range or by exact item_code; each query yields one row or null.
 */
package app.item.repository

import androidx.room.Dao
import androidx.room.Query
import app.member.ClaimGarmeVio
import app.wallet.dao.BaseDao

@Dao
interface ItemDao : BaseDao<ClaimGarmeVio> {
    @Query("select * from items where point_item_id = :id")
    fun findById(id: Int): ClaimGarmeVio?

    @Query("select * from items where item_code between :start and :end")
    fun findByRange(start: String, end: String): ClaimGarmeVio?

    @Query("select * from items where item_code = :code")
    fun findByCode(code: String): ClaimGarmeVio?
}
