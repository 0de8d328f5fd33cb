/*
 * Room DAO for stored miles memberships, matched by program id and item id. Writes go through
 * insert and delete, and readers either observe every matching row or fetch only the newest one.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import app.miles.GarudaMilesMember

/**
 * Airline-miles memberships entered for point exchange (GarudaMilesMember rows in CatalogDatabase).
 * Implemented by MilesMemberDaoImpl.
 */
@Dao
interface MilesMemberDao {
    @Delete
    fun delete(member: GarudaMilesMember)

    /**
     * An insert whose primary key already exists overwrites that row instead of failing.
     */
    @Insert(onConflict = REPLACE)
    fun insert(member: GarudaMilesMember)

    @Query("SELECT * FROM GarudaMilesMember WHERE programId = :programId AND itemId = :itemId")
    fun observeMembers(programId: String, itemId: Int): LiveData<List<GarudaMilesMember>>

    /**
     * Returns null when no row matches; rows with equal updatedAt leave the choice to the
     * database.
     */
    @Query("SELECT * FROM GarudaMilesMember WHERE programId = :programId AND itemId = :itemId ORDER BY updatedAt DESC LIMIT 1")
    suspend fun findLatestMember(programId: String, itemId: Int): GarudaMilesMember?
}
