package com.eldarel.wallet.datasource.db.app

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Update
import app.member.User

/**
 * The signed-in user's profile: one row in User. Implemented by UserDaoImpl.
 */
@Dao
interface UserDao {
    /** null when nobody is signed in. */
    @Query("SELECT * FROM User LIMIT 1")
    fun getUser(): User?

    /** Same row as getUser; callers reading the stored config use this name. */
    @Query("SELECT * FROM User LIMIT 1")
    fun getConfig(): User?

    @Query("SELECT * FROM User LIMIT 1")
    fun observeUser(): LiveData<User>

    @Insert(onConflict = REPLACE)
    suspend fun saveUser(user: User)

    @Update
    suspend fun updateUser(user: User)
}
