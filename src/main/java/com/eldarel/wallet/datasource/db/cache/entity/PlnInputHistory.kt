/*
 * Room table of earlier PLN inputs keyed by the raw input string, one row per distinct value;
 * updatedAt defaults to creation time in epoch milliseconds, and rows are Parcelable.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(
	tableName = "pln_input_history"
)
data class PlnInputHistory(
	@PrimaryKey
	val input: String,
	@ColumnInfo("updated_at")
	val updatedAt: Long = System.currentTimeMillis()
) : Parcelable
