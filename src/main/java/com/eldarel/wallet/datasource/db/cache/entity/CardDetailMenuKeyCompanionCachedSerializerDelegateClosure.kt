/*
 * Builds the polymorphic serializer for the sealed CardDetail.Menu.Key hierarchy. It pairs every
 * subclass with the serializer used for it. Encoding picks that serializer by the value's class,
 * and decoding picks it by the stored serial name. Fifteen entries are built inline with
 * ObjectSerializer, using the same names as the single-key closures in this package, while
 * UNDEFINED uses its own generated serializer. The result is cast to KSerializer<Any>, so callers
 * must pass it only Key values.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.eldarel.wallet.datasource.db.cache.entity

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Being a no-argument function type, the object can be passed wherever a () -> KSerializer<Any>
 * factory is expected.
 */
internal object CardDetailMenuKeyCompanionCachedSerializerDelegateClosure : () -> KSerializer<Any> {

    /**
     * The subclass array and the serializer array are zipped by index, so both must hold the same
     * count, 16 here, in the same order. For example, index 7 pairs CLAIM_POINT::class with
     * CLAIM_POINT's ObjectSerializer, and moving an entry in only one array would bind a class to
     * another key's serializer. Construction also rejects two subclasses sharing a serial name.
     * Each call rebuilds all of these serializers, and the trailing empty array means no class
     * annotations.
     */
    override fun invoke(): KSerializer<Any> =
        SealedClassSerializer(
            "com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key",
            Key::class,
            arrayOf(
                Key.HISTORY::class,
                Key.MY_VOUCHER::class,
                Key.CONTACT_US::class,
                Key.REDEEM::class,
                Key.SHOP::class,
                Key.PAY::class,
                Key.SCAN_TO_EARN::class,
                Key.CLAIM_POINT::class,
                Key.ORDER::class,
                Key.REDEEM_MEAL::class,
                Key.REFERRAL::class,
                Key.SELL_ITEM::class,
                Key.SUBSCRIPTION_INFO::class,
                Key.OFFER::class,
                Key.PRIVILEGE::class,
                Key.UNDEFINED::class,
            ),
            arrayOf(
                ObjectSerializer("com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.HISTORY",
                    Key.HISTORY, arrayOf()),
                ObjectSerializer("com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.MY_VOUCHER",
                    Key.MY_VOUCHER, arrayOf()),
                ObjectSerializer("com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.CONTACT_US",
                    Key.CONTACT_US, arrayOf()),
                ObjectSerializer("com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.REDEEM",
                    Key.REDEEM, arrayOf()),
                ObjectSerializer("com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.SHOP",
                    Key.SHOP, arrayOf()),
                ObjectSerializer("com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.PAY",
                    Key.PAY, arrayOf()),
                ObjectSerializer("com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.SCAN_TO_EARN",
                    Key.SCAN_TO_EARN, arrayOf()),
                ObjectSerializer("com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.CLAIM_POINT",
                    Key.CLAIM_POINT, arrayOf()),
                ObjectSerializer("com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.ORDER",
                    Key.ORDER, arrayOf()),
                ObjectSerializer("com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.REDEEM_MEAL",
                    Key.REDEEM_MEAL, arrayOf()),
                ObjectSerializer("com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.REFERRAL",
                    Key.REFERRAL, arrayOf()),
                ObjectSerializer("com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.SELL_ITEM",
                    Key.SELL_ITEM, arrayOf()),
                ObjectSerializer("com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.SUBSCRIPTION_INFO",
                    Key.SUBSCRIPTION_INFO, arrayOf()),
                ObjectSerializer("com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.OFFER",
                    Key.OFFER, arrayOf()),
                ObjectSerializer("com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.PRIVILEGE",
                    Key.PRIVILEGE, arrayOf()),
                Key.UNDEFINED.serializer()
            ),
            arrayOf(),
        ) as KSerializer<Any>
}
