/*
 * Builds the polymorphic serializer for the sealed DeliveryOrder.UrlType hierarchy. It binds
 * Internal and External to their generated serializers, so a stored serial name selects which
 * subclass is decoded. The result is cast to KSerializer<Any>, so callers must pass it only
 * UrlType values.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.eldarel.wallet.datasource.db.cache.entity

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail.DeliveryOrder.UrlType
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail.DeliveryOrder.UrlType.External
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail.DeliveryOrder.UrlType.Internal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

internal object UrlTypeSerializerProvider : () -> KSerializer<Any> {

    /**
     * The two arrays are zipped by index, so Internal and External must keep the same order in
     * both.
     */
    override fun invoke(): KSerializer<Any> =
        SealedClassSerializer(
            "com.eldarel.wallet.datasource.db.cache.entity.CardDetail.DeliveryOrder.UrlType",
            UrlType::class,
            arrayOf(
                Internal::class,
                External::class
            ),
            arrayOf(
                Internal.serializer(),
                External.serializer()
            ),
            arrayOf(),
        ) as KSerializer<Any>
}
