/*
 * Converts nested wallet, card, perk, item and store values to text and back, so that Room can
 * keep each one in a single column. Most pairs use kotlinx.serialization through the shared
 * AppModules.jsonConfig and wrap element serializers in ListSerializer for lists. Card, item and
 * catalog types are stored as their plain value strings instead. Room picks a converter by its
 * parameter and return types, so each encoder and its decoder must undo each other for rows to
 * read back. The opt-in permits the KClass.serializer() lookups used below.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.wallet.converters

import androidx.room.TypeConverter
import app.bundle.AppModules
import org.koin.core.KoinComponent
import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.common.model.network.response.ItemsResponse
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.common.model.network.response.StoreDetailResponse
import com.eldarel.common.model.network.response.WalletResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.CardDetailType
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.model.BalanceModel
import com.eldarel.wallet.datasource.model.Loyalty
import catalog.CatalogType
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

/**
 * The suppression covers the as? casts to generic List types below, which the runtime cannot check
 * because of type erasure.
 */
@Suppress("UNCHECKED_CAST")
class WalletTypeConverters : KoinComponent {

    /**
     * A null list gives a null column. An empty list is stored as the JSON text [] and decodes
     * back to an empty list, not to null.
     */
    @TypeConverter
    fun encodeSubscriptions(objects: List<CardDetail.Subscription>?): String? =
        objects?.let { AppModules.jsonConfig.encodeToString(ListSerializer(CardDetail.Subscription.serializer()), it) }

    /**
     * Stored text is read with the current serializers and jsonConfig. Malformed text, or a class
     * change those serializers cannot read, makes decodeFromString throw, and nothing here catches
     * it.
     */
    @TypeConverter
    fun decodeSubscriptions(value: String?): List<CardDetail.Subscription>? =
        value?.let { AppModules.jsonConfig.decodeFromString(ListSerializer(CardDetail.Subscription.serializer()), it) }

    @TypeConverter
    fun encodeMerchant(obj: CardDetail.Merchant?): String? =
        obj?.let { AppModules.jsonConfig.encodeToString(CardDetail.Merchant.serializer(), it) }

    @TypeConverter
    fun decodeMerchant(value: String?): CardDetail.Merchant? =
        value?.let { AppModules.jsonConfig.decodeFromString(CardDetail.Merchant.serializer(), it) }

    @TypeConverter
    fun encodeProgram(obj: CardDetail.Program?): String? =
        obj?.let { AppModules.jsonConfig.encodeToString(CardDetail.Program.serializer(), it) }

    @TypeConverter
    fun decodeProgram(value: String?): CardDetail.Program? =
        value?.let { AppModules.jsonConfig.decodeFromString(CardDetail.Program.serializer(), it) }

    @TypeConverter
    fun encodeBanners(objects: List<CardDetail.Banner>?): String? =
        objects?.let { AppModules.jsonConfig.encodeToString(ListSerializer(CardDetail.Banner.serializer()), it) }

    @TypeConverter
    fun decodeBanners(value: String?): List<CardDetail.Banner>? =
        value?.let { AppModules.jsonConfig.decodeFromString(ListSerializer(CardDetail.Banner.serializer()), it) }

    @TypeConverter
    fun encodeLoyalty(obj: Loyalty?): String? =
        obj?.let { AppModules.jsonConfig.encodeToString(Loyalty.serializer(), it) }

    @TypeConverter
    fun decodeLoyalty(value: String?): Loyalty? =
        value?.let { AppModules.jsonConfig.decodeFromString(Loyalty.serializer(), it) }

    @TypeConverter
    fun encodeGarmeVio(obj: CardDetail.GarmeVioEntity?): String? =
        obj?.let { AppModules.jsonConfig.encodeToString(CardDetail.GarmeVioEntity.serializer(), it) }

    @TypeConverter
    fun decodeGarmeVio(value: String?): CardDetail.GarmeVioEntity? =
        value?.let { AppModules.jsonConfig.decodeFromString(CardDetail.GarmeVioEntity.serializer(), it) }

    /**
     * Stores the catalog type as its value string rather than as JSON; a null type gives a null
     * column.
     */
    @TypeConverter
    fun encodeDiscountAmount(obj: CatalogType?): String? = obj?.value

    /**
     * Both null and unknown strings go to CatalogType.fromValue, which decides the result.
     */
    @TypeConverter
    fun decodeDiscountAmount(value: String?): CatalogType? {
        return CatalogType.fromValue(value)
    }

    /**
     * Writes the value exactly as the type defines it; decodeCardType matches it back without
     * regard to case.
     */
    @TypeConverter
    fun encodeCardType(obj: CardDetailType?): String? = obj?.value

    /**
     * Checks the types in declaration order and returns the first one whose value equals the
     * stored text when case is ignored, so a stored "abc" matches a type whose value is "ABC". For
     * a null column, value?.equals yields null, which is not true, so nothing matches and null is
     * returned, just as for any unmatched string.
     */
    @TypeConverter
    fun decodeCardType(value: String?): CardDetailType? {
        for (type in CardDetailType.values()) {
            if (value?.equals(type.value, true) == true) {
                return type
            }
        }
        return null
    }

    /**
     * The perk type is stored as JSON through its serializer, unlike the card and item types,
     * which use their value string, so decodePerkType must read it with the same serializer.
     */
    @TypeConverter
    fun encodePerkType(obj: Referral.PerkType?): String? =
        obj?.let { AppModules.jsonConfig.encodeToString(Referral.PerkType.serializer(), it) }

    @TypeConverter
    fun decodePerkType(value: String?): Referral.PerkType? =
        value?.let { AppModules.jsonConfig.decodeFromString(Referral.PerkType.serializer(), it) }

    @TypeConverter
    fun encodeSurveyQuestions(obj: List<PerkResponse.SurveyQuestion>?): String? =
        obj?.let { AppModules.jsonConfig.encodeToString(ListSerializer(PerkResponse.SurveyQuestion.serializer()), it) }

    @TypeConverter
    fun decodeSurveyQuestions(value: String?): List<PerkResponse.SurveyQuestion>? =
        value?.let { AppModules.jsonConfig.decodeFromString(ListSerializer(PerkResponse.SurveyQuestion.serializer()), it) }

    @TypeConverter
    fun encodeSurveyAnswer(obj: PerkResponse.SurveyAnswer?): String? =
        obj?.let { AppModules.jsonConfig.encodeToString(PerkResponse.SurveyAnswer.serializer(), it) }

    /**
     * Room matches converters by exact type, so a list of answers needs its own encoder, separate
     * from the single-answer one above.
     */
    @TypeConverter
    fun encodeSurveyAnswers(obj: List<PerkResponse.SurveyAnswer>?): String? =
        obj?.let { AppModules.jsonConfig.encodeToString(ListSerializer(PerkResponse.SurveyAnswer.serializer()), it) }

    @TypeConverter
    fun encodeRewardDetail(obj: PerkResponse.RewardDetail?): String? =
        obj?.let { AppModules.jsonConfig.encodeToString(PerkResponse.RewardDetail.serializer(), it) }

    /**
     * Stored as the item type's value string; a null type gives a null column.
     */
    @TypeConverter
    fun encodeItemType(itemType: Item.ItemType?): String? = itemType?.value

    /**
     * The return type is non-null, so every column value, null included, goes to Item.parseType,
     * which chooses the type returned.
     */
    @TypeConverter
    fun decodeItemType(value: String?): Item.ItemType = Item.parseType(value)

    @TypeConverter
    fun encodeItemMerchant(obj: ItemsResponse.Data.Item.Merchant?): String? =
        obj?.let {
            // Looks up the serializer from the class at runtime; the lookup throws if the class
            // has no serializer.
            AppModules.jsonConfig.encodeToString(ItemsResponse.Data.Item.Merchant::class.serializer(), it)
        }

    @TypeConverter
    fun encodeVariants(obj: List<Item.Variant>?): String? =
        obj?.let { AppModules.jsonConfig.encodeToString(ListSerializer(Item.Variant.serializer()), it) }

    @TypeConverter
    fun encodeStock(obj: Item.Variant.Stock?): String? =
        obj?.let { AppModules.jsonConfig.encodeToString(Item.Variant.Stock::class.serializer(), it) }

    /**
     * The as cast sits inside let, so it applies only to decoded values; a null column skips
     * decoding and yields null with no cast.
     */
    @TypeConverter
    fun decodeStock(value: String?): Item.Variant.Stock? =
        value?.let { AppModules.jsonConfig.decodeFromString(Item.Variant.Stock::class.serializer(), it) as Item.Variant.Stock }

    @TypeConverter
    fun encodeDailyRewards(objects: List<CardDetailResponse.CardSubscription.DailyRewards>?): String? =
        objects?.let {
            AppModules.jsonConfig.encodeToString(
                ListSerializer(
                    CardDetailResponse.CardSubscription.DailyRewards::class.serializer()
                ), it
            )
        }

    /**
     * Here the as? covers the whole let result: a null column yields null, and a decoded list
     * passes through unchanged.
     */
    @TypeConverter
    fun decodeDailyRewards(value: String?): List<CardDetailResponse.CardSubscription.DailyRewards>? =
        value?.let {
            AppModules.jsonConfig.decodeFromString(
                ListSerializer(
                    CardDetailResponse.CardSubscription.DailyRewards::class.serializer()
                ), it
            )
        } as? List<CardDetailResponse.CardSubscription.DailyRewards>

    /**
     * Applies to every List<String> entity field that uses this converter class; for example,
     * listOf("a", "b") is stored as the JSON text ["a","b"], with quotes and escapes added by the
     * encoder.
     */
    @TypeConverter
    fun encodeStrings(objects: List<String>?): String? =
        objects?.let { AppModules.jsonConfig.encodeToString(ListSerializer(String::class.serializer()), it) }

    /**
     * An empty stored array decodes to an empty list; only a null column gives null.
     */
    @TypeConverter
    fun decodeStrings(value: String?): List<String>? =
        value?.let { AppModules.jsonConfig.decodeFromString(ListSerializer(String::class.serializer()), it) } as? List<String>

    @TypeConverter
    fun encodePayment(obj: CardDetailResponse.CardSubscription.Payment?): String? =
        obj?.let {
            AppModules.jsonConfig.encodeToString(
                CardDetailResponse.CardSubscription.Payment::class.serializer(), it
            )
        }

    @TypeConverter
    fun decodePayment(value: String?): CardDetailResponse.CardSubscription.Payment? =
        value?.let {
            AppModules.jsonConfig.decodeFromString(
                CardDetailResponse.CardSubscription.Payment::class.serializer(), it
            )
        } as? CardDetailResponse.CardSubscription.Payment

    /**
     * This program type from the card response is a different class from CardDetail.Program, so
     * Room needs this separate pair.
     */
    @TypeConverter
    fun encodeSubscriptionProgram(obj: CardDetailResponse.CardSubscription.SubscriptionProgram?): String? =
        obj?.let {
            AppModules.jsonConfig.encodeToString(
                CardDetailResponse.CardSubscription.SubscriptionProgram::class.serializer(), it
            )
        }

    @TypeConverter
    fun decodeSubscriptionProgram(value: String?): CardDetailResponse.CardSubscription.SubscriptionProgram? =
        value?.let {
            AppModules.jsonConfig.decodeFromString(
                CardDetailResponse.CardSubscription.SubscriptionProgram::class.serializer(), it
            )
        } as? CardDetailResponse.CardSubscription.SubscriptionProgram

    @TypeConverter
    fun encodeAmbassadors(obj: List<CardDetail.Ambassador>?): String? =
        obj?.let { AppModules.jsonConfig.encodeToString(ListSerializer(CardDetail.Ambassador.serializer()), it) }

    @TypeConverter
    fun decodeAmbassadors(value: String?): List<CardDetail.Ambassador>? =
        value?.let { AppModules.jsonConfig.decodeFromString(ListSerializer(CardDetail.Ambassador.serializer()), it) }

    /**
     * Gift lists are stored as one JSON array of objects; decodeEgifts reads them back with the
     * same element serializer.
     */
    @TypeConverter
    fun encodeEgifts(objects: List<WalletResponse.EgiftList>?): String? =
        objects?.let { AppModules.jsonConfig.encodeToString(ListSerializer(WalletResponse.EgiftList::class.serializer()), it) }

    @TypeConverter
    fun decodeEgifts(value: String?): List<WalletResponse.EgiftList>? =
        value?.let { AppModules.jsonConfig.decodeFromString(ListSerializer(WalletResponse.EgiftList::class.serializer()), it) } as? List<WalletResponse.EgiftList>

    @TypeConverter
    fun encodeBalances(objects: List<BalanceModel>?): String? =
        objects?.let { AppModules.jsonConfig.encodeToString(ListSerializer(BalanceModel.serializer()), it) }

    @TypeConverter
    fun decodeBalances(value: String?): List<BalanceModel>? =
        value?.let { AppModules.jsonConfig.decodeFromString(ListSerializer(BalanceModel.serializer()), it) }

    /**
     * Stores whole store detail responses, so every field their serializer writes ends up in the
     * column text. Any change to that class must stay readable by decodeStores for rows already
     * saved.
     */
    @TypeConverter
    fun encodeStores(objects: List<StoreDetailResponse>?): String? =
        objects?.let { AppModules.jsonConfig.encodeToString(ListSerializer(StoreDetailResponse.serializer()), it) }

    @TypeConverter
    fun decodeStores(value: String?): List<StoreDetailResponse>? =
        value?.let { AppModules.jsonConfig.decodeFromString(ListSerializer(StoreDetailResponse.serializer()), it) }

}
