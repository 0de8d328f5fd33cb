/*
 * Builds the serializer for the ORDER key object, which writes no fields and decodes to the same
 * singleton instance.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.eldarel.wallet.datasource.db.cache.entity

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object CardDetailMenuKeyORDERCachedSerializerDelegateClosure : () -> KSerializer<Any> {

    /**
     * The name string must stay equal to ORDER's entry in the sealed Key serializer, or the two
     * would disagree.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer("com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.ORDER",
            Key.ORDER,
            arrayOf()
        )
}
