/*
 * Room table of phone numbers entered before, keyed by the number so each appears once; updatedAt
 * defaults to creation time in epoch milliseconds, and Parcelize lets rows pass between Android
 * components.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.eldarel.wallet.model.PhoneNumber
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(
	tableName = "phone_input_history"
)
data class PhoneInputHistory(
	@PrimaryKey
	val phone: PhoneNumber,
	@ColumnInfo("updated_at")
	val updatedAt: Long = System.currentTimeMillis()
) : Parcelable
