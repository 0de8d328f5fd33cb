/*
 * Describes one cached sale as a row of the SalesHistory Room table.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Naming the table explicitly keeps it stable if the class is renamed.
 */
@Entity(
    tableName = "SalesHistory",
)
data class SalesHistory(
    @PrimaryKey(autoGenerate = false)
    @NonNull
    val id: Int,
    @ColumnInfo(name = "ambassador_program_id")
    val ambassadorProgramId: Int,
    @ColumnInfo(name = "status")
    val status: String?,
    @ColumnInfo(name = "quantity")
    val quantity: Int?,
    @ColumnInfo(name = "amount")
    val amount: Double?,
    @ColumnInfo(name = "customer_name")
    val customer_name: String?,
    @ColumnInfo(name = "date")
    val date: String?,
    @ColumnInfo(name = "ambassador_reward")
    val ambassador_reward: String?,
    @ColumnInfo(name = "price")
    val price: Double?,
    @ColumnInfo(name = "image")
    val image: String?,
    @ColumnInfo(name = "title")
    val name: String?,
    @ColumnInfo(name = "request_status")
    val requestStatus: String,
)
