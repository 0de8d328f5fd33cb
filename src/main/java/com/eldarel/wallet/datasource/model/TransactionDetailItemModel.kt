package com.eldarel.wallet.datasource.model

/**
 * One line of a transaction's items: name, variant (sku), description, image, formatted price,
 * the courier and tracking number when shipped, the quantity and the member's notes.
 */
data class TransactionDetailItemModel(
    val name: String? = null,
    val sku: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val price: String? = null,
    val trackingNumber: String? = null,
    val courier: String = "",
    val stock: Int = 0,
    val notes: String? = null
) {
    val variant: String? get() = sku
    val category: String? get() = description
    val quantity: Int get() = stock
}
