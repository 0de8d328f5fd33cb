/*
 * Room row of four referral counters per program, stored with its card program id; the key is
 * declared on the entity as the program_id column rather than by a field annotation.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "referral_count",
    primaryKeys = ["program_id"]
)
data class ReferralCount(
    @ColumnInfo("program_id")
    val programId: String,
    @ColumnInfo("card_program_id")
    val cardProgramId: Int,
    val failed: Int,
    val pending: Int,
    val purchase: Int,
    val register: Int
)
