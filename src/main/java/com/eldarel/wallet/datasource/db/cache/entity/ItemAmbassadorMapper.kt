/*
 * Maps a network response to the cached entity, with the program and category ids supplied by the
 * caller.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import com.eldarel.common.model.network.response.ItemAmbassadorResponse

fun ItemAmbassadorResponse.toItemAmbassador(
    ambassadorProgramId: Int,
    categoryId: Int
): ItemAmbassador {
    return ItemAmbassador(
        id = id,
        ambassadorProgramId = ambassadorProgramId,
        ambassadorReward = ambassadorReward,
        categoryId = categoryId,
        category = category,
        customerBenefit = customerBenefit,
        description = description,
        imageUrls = if (images.isNotEmpty()) {
            // Images are sorted by position and entries without a URL are dropped; the single
            // image field is used only when images is empty, and it gives an empty list if null.
            images
                .sortedBy {
                    it.position
                }.mapNotNull {
                    it.url
                }
        } else {
            listOfNotNull(image)
        },
        name = name,
        originalPrice = originalPrice,
        salePrice = salePrice,
        isOnStock = isAvailableInStore(),
        tnc = variants
            ?.firstOrNull { it?.egiftProperty?.term?.isNotBlank() ?: false }
            ?.egiftProperty
            ?.term,
        stock = ItemAmbassador.ItemStock.fromResponse(this)
    )
}
