/*
 * Stores one card record as a row of the SearchCardRecent Room table and is also Parcelable, so
 * the same object can be saved by Room and passed between Android components in a Bundle. Its one
 * computed property, isPoint, derives a flag from balanceType without adding a column.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.eldarel.common.model.network.response.WalletResponse
import kotlinx.parcelize.Parcelize

/**
 * Room maps each constructor property to the column named in its ColumnInfo; isPoint has no
 * backing field, so it gets no column, and egiftList needs a type converter on the database
 * because Room cannot store a list directly.
 */
@Entity(
    tableName = "SearchCardRecent"
)
@Parcelize
data class SearchCardRecent(
    @NonNull
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "cardId")
    val id: Long,
    @ColumnInfo(name = "balance")
    @Nullable
    val balance: Double?,
    @ColumnInfo(name = "balanceName")
    val balanceName: String?,
    @ColumnInfo(name = "balanceType")
    val balanceType: String?,
    @ColumnInfo(name = "brand")
    val brand: String?,
    @ColumnInfo(name = "convertReward")
    val convertReward: Boolean,
    @ColumnInfo(name = "expiredDate")
    val expiredDate: String?,
    @ColumnInfo(name = "groupName")
    val groupName: String?,
    @ColumnInfo(name = "hasExpiry")
    val hasExpiry: Boolean,
    @ColumnInfo(name = "isArchived")
    val archived: Boolean,
    @ColumnInfo(name = "image")
    val image: String?,
    @ColumnInfo(name = "isBalance")
    val isBalance: Boolean,
    @ColumnInfo(name = "isBalanceHide")
    val isBalanceHide: Boolean,
    @ColumnInfo(name = "isMerchantActive")
    val isMerchantActive: Boolean,
    @ColumnInfo(name = "isProgramActive")
    val isProgramActive: Boolean,
    @ColumnInfo(name = "isRegister")
    val isRegister: Boolean,
    @ColumnInfo(name = "memberId")
    val mId: String,
    @ColumnInfo(name = "notes")
    val notes: String?,
    @ColumnInfo(name = "number")
    val number: String,
    @ColumnInfo(name = "pin")
    val pin: String?,
    @ColumnInfo(name = "pointRate")
    @Nullable
    val pointRate: Double?,
    @ColumnInfo(name = "productType")
    val productType: String?,
    @ColumnInfo(name = "programId")
    val programId: String?,
    @ColumnInfo(name = "programName")
    val programName: String?,
    @ColumnInfo(name = "status")
    val status: String?,
    @ColumnInfo(name = "pageKey")
    val pageKey: Int,
    @ColumnInfo(name = "egiftMasterId")
    @Nullable
    val egiftMasterId: Int?,
    @ColumnInfo(name = "egiftList")
    @Nullable
    val egiftList: List<WalletResponse.EgiftList>?
) : Parcelable {
    // True when the balance type mentions "point", ignoring case.
    val isPoint: Boolean
        get() = balanceType?.contains("point", true) == true
}
