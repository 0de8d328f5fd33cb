/*
 * Builds the serializer for the SELL_ITEM key object, which encodes as an empty structure and
 * decodes to the same instance.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.eldarel.wallet.datasource.db.cache.entity

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object CardDetailMenuKeySELLITEMCachedSerializerDelegateClosure : () -> KSerializer<Any> {

    /**
     * Each call makes a new serializer, and the empty array gives its descriptor no class
     * annotations at all.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer("com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.SELL_ITEM",
            Key.SELL_ITEM,
            arrayOf()
        )
}
