package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The kind of a catalog category, from its name: some categories change how their items are
 * bought (buyback, gold, donations, vouchers). Stored as [value] (Item.category_type,
 * Category.type); matched back ignoring case.
 */
@Parcelize
enum class CardDetailType(val value: String) : Parcelable {
    BUY_BACK("Buy back"),
    LOGAM_MULIA("Logam Mulia"),
    DONATION("Donation"),
    VOUCHER("e-voucher"),
    UNDEFINED("undefined");
}
