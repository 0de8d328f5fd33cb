/*
 * Maps a network catalog item response into the cached Item model. toItem sends each of the item's
 * variants through toVariant, which converts minimum prices by the exchange rate and builds the
 * two TadaCurrency values. toItem then puts an optional extra variant first, picks the image URLs
 * and gets the sold-out flag from isSoldOut. The conversion arguments pass unchanged from toItem
 * to every toVariant call, so all variants of one item share the same rate, currency and
 * precision.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import catalog.CatalogType
import com.eldarel.common.model.network.response.ItemsResponse
import com.eldarel.wallet.model.TadaCurrency

/**
 * Limited items go only by limitQty, so a null or 0 limitQty means sold out whatever the variants
 * hold; other items are sold out only when neither pass below finds a sellable variant.
 */
private fun isSoldOut(item: ItemsResponse.Data.Item): Boolean {
    return if (item.isLimited == true) {
        (item.limitQty ?: 0) == 0
    } else {
        // First pass: a variant whose stock owner is "tada" in any case, or whose stock is
        // explicitly unlimited, makes the item available; a null variant or null stock fails both
        // tests.
        var data = item.variants?.firstOrNull { variant ->
            variant?.stock?.owner.equals("tada", true) ||
                    variant?.stock?.isLimited == false
        }

        // Second pass: a limited variant needs a quantity above 0, while any other non-null
        // variant counts, including stock whose isLimited is null. Example: a single variant with
        // isLimited true and quantity 0 fails both passes, so the item is sold out.
        if (data == null) {
            data = item.variants?.firstOrNull { variant ->
                if (variant?.stock?.isLimited == true) {
                    (variant.stock?.quantity ?: 0) > 0
                } else {
                    variant != null
                }
            }
        }

        // A null or empty variant list also reaches here with data null, giving true.
        data == null
    }
}

/**
 * Builds one cached variant. primaryCurrency takes price and secondaryCurrency takes the
 * unconverted minPrice (0.0 if null); both get a pointProgram value only for converting, non-BUY
 * catalogs.
 */
private fun ItemsResponse.Data.Item.Variant.toVariant(
    position: Int,
    category: ItemsResponse.Data.Item.Category?,
    convertPrice: Boolean,
    exchangeRate: Double?,
    catalogType: CatalogType,
    currency: String?,
    precision: Int?,
): Item.Variant {
    val quantity = stock?.quantity
    val isBuy = catalogType == CatalogType.BUY
    // cardDetailType is read only to decide whether the variant keeps its quantity.
    val cardDetailType = CategoryEntity.fromName(category?.name)
    return Item.Variant(
        id = id,
        position = position,
        categoryId = category?.id ?: -1,
        name = name,
        image = image,
        customValue = convertPrice,
        pointProgram = pointProgram,
        price = price,
        isCustomValue = "customValue".equals(valueType, true),
        minPrice = if (convertPrice && !isBuy) {
            (minPrice ?: 0.0) * (exchangeRate ?: 1.0)
        } else {
            // Without conversion, minPrice passes through as is, null included; with conversion,
            // 10.0 at rate 2.0 becomes 20.0, null becomes 0.0, and a null rate leaves the value
            // unchanged.
            minPrice
        },
        // Quantity is only kept for limited stock not owned by "tada", outside Logam Mulia
        quantity = if (cardDetailType != CardDetailType.LOGAM_MULIA && stock?.isLimited == true && stock?.owner != "tada") quantity else null,
        stock = stock?.let {
            // Stock is built only when the response has one; a missing isLimited reads as false
            // and a missing quantity as 0, even where the quantity field above stays null.
            Item.Variant.Stock(
                isLimited = it.isLimited ?: false,
                quantity = quantity ?: 0,
                weight = it.weight,
                owner = it.owner
            )
        },
        eVoucherProperty = egiftProperty,
        description = description?.takeIf { it.isNotBlank() },
        disabledStoreIds = disabledStoreIds,
        primaryCurrency = TadaCurrency.create(
            value = price,
            pointProgram = if (convertPrice && isBuy.not()) pointProgram else null,
            exchangeRate = exchangeRate,
            isBuy = isBuy,
            code = currency,
            precision = precision
        ),
        secondaryCurrency = TadaCurrency.create(
            value = minPrice ?: 0.0,
            pointProgram = if (convertPrice && isBuy.not()) minPrice ?: 0.0 else null,
            exchangeRate = exchangeRate,
            isBuy = isBuy,
            code = currency,
            precision = precision
        ),
        vendorCode = vendorCode
    )
}

/**
 * Rebuilds the whole Item from this response; the extra variant, when given, is mapped with the
 * same arguments as the item's own variants.
 */
internal fun ItemsResponse.Data.toItem(
    programId: String,
    variant: ItemsResponse.Data.Item.Variant?,
    convertPrice: Boolean,
    exchangeRate: Double?,
    catalogType: CatalogType,
    currency: String?,
    precision: Int?,
): Item {
    with(item) {
        val cardDetailType = CategoryEntity.fromName(category?.name)
        // A missing item id becomes -1 here and is used as every variant's position, while the
        // Item itself falls back to 0 below.
        val id = id ?: -1

        // Null entries are dropped before mapping, and the mapped variants are ordered by sortKey.
        val variants = variants.orEmpty()
            .filterNotNull()
            .map {
                it.toVariant(
                    position = id,
                    category = category,
                    convertPrice = convertPrice,
                    exchangeRate = exchangeRate,
                    catalogType = catalogType,
                    currency = currency,
                    precision = precision
                )
            }
            .sortedBy { it.sortKey }
            .toMutableList()

        // The extra variant is inserted after sorting, so it stays first whatever its sortKey.
        if (variant != null) {
            variants.add(
                index = 0,
                element = variant.toVariant(
                    position = id,
                    category = category,
                    convertPrice = convertPrice,
                    exchangeRate = exchangeRate,
                    catalogType = catalogType,
                    currency = currency,
                    precision = precision
                )
            )
        }

        // Listed images are ordered by position and entries without a url are skipped; only a null
        // or empty list falls back to the single image field, which gives an empty list if that is
        // null too.
        val imageUrls = if (images.isNullOrEmpty().not()) {
            images.orEmpty()
                .sortedBy { it.position }
                .mapNotNull { it.url }
        } else {
            listOfNotNull(image)
        }

        // sellRate is the exchange rate only when converting with a non-null rate, otherwise 1.0;
        // isSoldOut is worked out from the raw response item.
        return Item(
            mId = mId,
            programId = programId,
            id = this@toItem.item.id ?: 0,
            type = catalogType,
            category = Item.Category(
                id = this@toItem.item.categoryId,
                name = this@toItem.item.category?.name,
                type = cardDetailType
            ),
            merchant = merchant,
            name = name,
            position = this@toItem.position ?: 0,
            images = imageUrls,
            prefix = prefix,
            variants = variants,
            itemType = Item.fromName(itemType),
            description = description?.takeIf { it.isNotBlank() },
            isLimited = isLimited ?: false,
            limitQty = limitQty ?: 0,
            isSoldOut = isSoldOut(this@toItem.item),
            isDigital = isDigital,
            shippingMethods = catalogCategory?.shippingMethods.orEmpty(),
            catalogCategoryId = catalogCategoryId,
            disabledStoreIds = storeAvailability?.disabledStoreIds,
            catalogId = catalogCategory?.catalogId ?: 0,
            integrationProcess = Item.IntegrationProcess.fromName(vendor?.integrationProcess),
            sellRate = if (convertPrice && exchangeRate != null) exchangeRate else 1.0
        )
    }
}
