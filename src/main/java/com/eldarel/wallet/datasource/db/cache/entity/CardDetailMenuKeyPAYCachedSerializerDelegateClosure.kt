/*
 * Builds the serializer for the PAY key object, which encodes as an empty structure and decodes to
 * that same instance.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.eldarel.wallet.datasource.db.cache.entity

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object CardDetailMenuKeyPAYCachedSerializerDelegateClosure : () -> KSerializer<Any> {

    /**
     * The type parameter is inferred as Any from the return type, so this needs no cast, unlike
     * the sealed serializer.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer("com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.PAY",
            Key.PAY,
            arrayOf()
        )
}
