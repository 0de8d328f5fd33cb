package com.eldarel.wallet.datasource.db.cache.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.bundle.AppModules
import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.common.model.network.response.GarmeVioListResponse
import com.eldarel.common.model.network.response.StoreDetailResponse
import com.eldarel.wallet.datasource.model.BalanceModel
import com.eldarel.wallet.datasource.model.Loyalty
import com.eldarel.wallet.ui.home.detail.mission.model.Cycle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The cached detail of one card (table CardDetail): its number, balances, level, program, what the
 * card allows, its subscription, referral, merchant, banners, dynamic rewards, accepting stores,
 * mission cycles, lead generation forms and menu. The object-valued fields are stored as JSON text
 * (WalletTypeConverters and the converters below); card, conditions, cardSubscription, referral,
 * alias, buyback, deliveryOrder, foodOrder and customCheckoutField are flattened into prefixed
 * columns (card_, conditions_, ...). The order of the constructor parameters is the order the DAO
 * reads the columns back in.
 */
@Entity(
    tableName = "CardDetail",
    indices = [Index(value = ["programId"], unique = true), Index(value = ["number"], unique = true), Index(value = ["id"], unique = true)]
)
data class CardDetail(
    @PrimaryKey val id: Int,
    val walletId: Long,
    val number: String,
    val displayNumber: String,
    val image: String?,
    val expiredAt: String?,
    val iconUrl: String?,
    val card: Card,
    val balances: List<BalanceModel>,
    val loyalty: Loyalty?,
    val conditions: Condition,
    val ambassador: List<Ambassador>,
    val programId: String?,
    val program: Program,
    val cardSubscription: CardDetailResponse.CardSubscription?,
    val subscriptions: List<Subscription>?,
    val referral: Referral?,
    val merchant: Merchant?,
    val alias: CardDetailResponse.CardAlias?,
    val buyback: Buyback?,
    val deliveryOrder: DeliveryOrder,
    val banner: List<Banner>?,
    val garmeVio: GarmeVioEntity?,
    val cardAcceptance: List<StoreDetailResponse>?,
    val foodOrder: FoodOrder?,
    val customCheckoutField: CustomCheckoutField?,
    val missionCycle: List<Cycle>?,
    val leadGeneration: List<LeadGeneration>?,
    val menus: List<Menu>?,
    val orderHistoryUrl: String?
) {
    /**
     * The form app.carddetail.cardDetail (CardDetailMapper.kt) builds a card with from the network
     * card detail: the card number is [barcode], its shown name [displayName]; the columns the
     * response has no value for stay empty.
     */
    constructor(
        id: String,
        updatedAt: Long,
        barcode: String,
        displayName: String,
        distributor: String?,
        name: String?,
        subtitle: String?,
        card: Card,
        balances: List<BalanceModel>,
        loyalty: Loyalty?,
        conditions: Condition,
        leadGenerations: List<LeadGeneration>?,
        ambassadors: List<Ambassador>,
        image: String?,
        program: Program,
        activeSubscription: CardDetailResponse.CardSubscription?,
        subscriptions: List<Subscription>?,
        referral: Referral?,
        merchant: Merchant?,
        alias: CardDetailResponse.CardAlias?,
        buyback: Buyback?,
        delivery: DeliveryOrder,
        promotionBanners: List<Banner>?,
        garmeVio: GarmeVioEntity?,
        customCheckoutField: CustomCheckoutField?,
        stores: List<StoreDetailResponse>?,
        foodOrder: FoodOrder?,
        missions: List<Cycle>?,
        menus: List<Menu>?,
        themeColor: String?
    ) : this(
        id = card.id,
        walletId = card.id.toLong(),
        number = barcode,
        displayNumber = displayName,
        image = image,
        expiredAt = null,
        iconUrl = null,
        card = card,
        balances = balances,
        loyalty = loyalty,
        conditions = conditions,
        ambassador = ambassadors,
        programId = program.programId,
        program = program,
        cardSubscription = activeSubscription,
        subscriptions = subscriptions,
        referral = referral,
        merchant = merchant,
        alias = alias,
        buyback = buyback,
        deliveryOrder = delivery,
        banner = promotionBanners,
        garmeVio = garmeVio,
        cardAcceptance = stores,
        foodOrder = foodOrder,
        customCheckoutField = customCheckoutField,
        missionCycle = missions,
        leadGeneration = leadGenerations,
        menus = menus,
        orderHistoryUrl = null
    )

    /** The card number as the member reads it on the card. */
    val cardNumber: String get() = number

    /** The name of the card: its program's name. */
    val cardName: String? get() = program.name

    val cardId: Int get() = card.id

    val stores: List<StoreDetailResponse>? get() = cardAcceptance

    val missions: List<Cycle>? get() = missionCycle

    val leadGenerations: List<LeadGeneration>? get() = leadGeneration

    val promotionBanners: List<Banner> get() = banner.orEmpty()

    val ambassadors: List<Ambassador> get() = ambassador

    val activeSubscription: CardDetailResponse.CardSubscription? get() = cardSubscription

    /** The printed part of the card (columns card_*). */
    @Serializable
    data class Card(
        val id: Int,
        val no: String?,
        val maskedId: String?,
        val distributionId: String?,
        val group: String?,
        val pin: String?,
        val hasExpiry: Boolean?
    ) {
        /** The form the mapper builds the printed card in: [id] is the card id as text. */
        constructor(
            id: String,
            number: String,
            barcode: String?,
            issuer: String?,
            imageUrl: String?,
            status: String?,
            default: Boolean
        ) : this(
            id = id.toIntOrNull() ?: 0,
            no = number,
            maskedId = barcode,
            distributionId = number,
            group = status,
            pin = null,
            hasExpiry = null
        )

        val cardNo: String? get() = no
        val cardId: Int get() = id
    }

    /** What the card allows (columns conditions_*). */
    @Serializable
    data class Condition(
        val isSuspended: Boolean,
        val isChatAllowed: Boolean,
        val isActive: Boolean,
        val isRedeemAllowed: Boolean,
        val isTransactionAllowed: Boolean,
        val isPayAllowed: Boolean,
        val isScanToEarnAllowed: Boolean,
        val isAvalableForOnlineRedemption: Boolean,
        val isPointProgram: Boolean,
        val isStamps: Boolean,
        val requireRegister: Boolean,
        val isShopAllowed: Boolean,
        val isFixedAddress: Boolean,
        val isExtTransactionAllowed: Boolean,
        val allowMixPayment: Boolean,
        val enableChannelIncentive: Boolean
    ) {
        /** An active card that is not suspended can be used. */
        val isUsable: Boolean get() = isActive && !isSuspended
        val isRedeemable: Boolean get() = isRedeemAllowed
        /** The card's catalog can be reached online, and the card itself is usable. */
        val isAvailable: Boolean get() = isAvalableForOnlineRedemption
        val isAllowed: Boolean get() = isUsable
        /** Point balances count up (shown with "+"), stamp balances count down (shown with "-"). */
        val isPositive: Boolean get() = isPointProgram
        val isNegative: Boolean get() = isStamps
        val isRedeemEnabled: Boolean get() = isRedeemAllowed && isUsable
        /** Points can be claimed for a purchase made outside the app. */
        val isRewardable: Boolean get() = isExtTransactionAllowed
        val isShoppable: Boolean get() = isShopAllowed
        val isPayable: Boolean get() = isPayAllowed
        val isScanReceiptAllowed: Boolean get() = isScanToEarnAllowed
        val hasStamps: Boolean get() = isStamps
        val hasPointProgram: Boolean get() = isPointProgram
    }

    /** One ambassador (agent) of the card's program. */
    @Serializable
    data class Ambassador(
        val name: String? = null,
        val code: String? = null,
        val programId: Int = 0,
        val image: String? = null,
        val url: String? = null,
        val title: String? = null,
        val description: String? = null,
        val phone: String? = null,
        val type: String? = null,
        val badge: String? = null,
        val badgeUrl: String? = null
    ) : java.io.Serializable {
        /** The ambassador program's id: the franchisee endpoints take it as the ambassador's id. */
        val id: Int get() = programId

        /** The franchisee page colour: the ambassador code carries it (a colour string, or not). */
        fun colorBg(): String? = code
    }

    /** The card's program with its distribution rules. */
    @Serializable
    data class Program(
        val id: Int? = null,
        val programId: String? = null,
        val code: String? = null,
        val name: String? = null,
        val type: String? = null,
        val description: String? = null,
        val limit: Int? = null,
        val merchantId: String? = null,
        val catalogId: Int? = null,
        val pointRate: Double? = null,
        val conversionRate: Double? = null,
        val allowRedeem: Boolean = false,
        val isActive: Boolean = true,
        val profile: CardProgramProfile? = null,
        val giftcardRule: GiftCardRule? = null,
        val redeemCards: List<Distributor> = emptyList(),
        val activateCards: List<Distributor> = emptyList(),
        val distributors: List<Distributor> = emptyList(),
        val open: Boolean = false,
        val subscription: CardProgramSubscription? = null,
        val price: Double? = null,
        val referenceCode: String? = null,
        val hasStamp: Boolean = false,
        val stampCount: Int? = null,
        val note: String? = null,
        val entries: List<String> = emptyList()
    ) {
        val isRedeem: Boolean get() = allowRedeem
        val rate: Double? get() = conversionRate

        @Serializable
        @kotlinx.parcelize.Parcelize
        data class Distributor(
            val id: Int,
            val code: String? = null,
            val name: String? = null
        ) : android.os.Parcelable

        @Serializable
        data class GiftCardRule(
            val checkBalances: List<Distributor> = emptyList(),
            val activates: List<Distributor> = emptyList(),
            val redeems: List<Distributor> = emptyList(),
            val topUps: List<Distributor> = emptyList(),
            val walletRedemptions: List<Distributor> = emptyList(),
            val walletTopUps: List<Distributor> = emptyList()
        )

        @Serializable
        data class CardProgramProfile(
            val title: String? = null,
            val subtitle: String? = null
        )

        @Serializable
        data class CardProgramSubscription(
            val id: Int? = null,
            val status: String? = null,
            val endAt: String? = null,
            val name: String? = null,
            val startAt: String? = null
        )
    }

    @Serializable
    data class Subscription(
        val id: Int? = null,
        val name: String? = null
    )

    /** The merchant of the card and how it shows money amounts. */
    @Serializable
    data class Merchant(
        val id: Int? = null,
        val slug: String? = null,
        val name: String? = null,
        val tag: String? = null,
        val phone: String? = null,
        val email: String? = null,
        val currencySymbol: String? = null,
        val currencyCode: String? = null,
        val currencyScale: Int? = null,
        val website: String? = null,
        val pointName: String? = null,
        val countryCode: String? = null,
        /** Chat contact: "fb;<id>" (Messenger), "viber;<id>" (Viber) or a WhatsApp number. */
        val contact: String? = null,
        /** How many items one order of this merchant may hold; null for no limit. */
        val limit: Int? = null,
        /** The bank of a bank-issued program, passed on to its subscription payment. */
        val bankName: String? = null
    ) {
        val currency: String? get() = currencyCode
        val decimals: Int? get() = currencyScale
        val decimalPlaces: Int? get() = currencyScale
        val merchantId: Int? get() = id
    }

    /** A promotion banner of the card; [actionType] says what a tap opens. */
    @Serializable
    data class Banner(
        val id: Int,
        val title: String? = null,
        val description: String? = null,
        val imageUrl: String? = null,
        val actionUrl: String? = null,
        val actionType: String? = null
    ) {
        val type: Type? get() = if (actionType.equals("web", true)) Type.WEBSITE else Type.values().firstOrNull { it.name.equals(actionType, true) }

        enum class Type { WEBSITE, PERK }
    }

    /** The card's dynamic rewards (column garmeVio). */
    @Serializable
    data class GarmeVioEntity(
        val registrationReward: GarmeVio? = null,
        val rewards: List<GarmeVio> = emptyList(),
        val order: GarmeVioListResponse.OrderDetail? = null,
        val stores: List<StoreDetailResponse>? = null,
        /** The reward the member took last (on hold while its order is open, "used" once done). */
        val activeReward: GarmeVio? = null
    ) {
        /** Every reward, the registration reward first. */
        val items: List<GarmeVio> get() = listOfNotNull(registrationReward) + rewards

        /**
         * One reward ticket. [status] is "active" (usable now), "temp_active" (made usable on the
         * device), "inactive", "used", "expired" or "on_hold" (taken, its partner order still
         * open); [priority] orders which ticket is offered first; [lastUsedAt] is when the member
         * last used it; [cardNumber] the card it is shown on.
         */
        @Serializable
        @kotlinx.parcelize.Parcelize
        data class GarmeVio(
            val id: Int,
            val name: String? = null,
            val image: String? = null,
            val count: Int? = null,
            val type: String? = null,
            val caption: String? = null,
            val startDate: String? = null,
            val endDate: String? = null,
            val status: String? = null,
            val priority: Int? = null,
            val lastUsedAt: String? = null,
            val cardNumber: String? = null
        ) : android.os.Parcelable {
            /** The id a claim names (the reward itself). */
            val claimId: Int get() = id
            val isActive: Boolean get() = status == "active"
            /** Taken and waiting for its order: no other ticket can be used meanwhile. */
            val isUnavailable: Boolean get() = status == "on_hold"
            /** Used today (the local date of [lastUsedAt]): usable again tomorrow. */
            val isUsedToday: Boolean
                get() = status == "used" && lastUsedAt?.take(10) ==
                    java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())
            /** Can be used now, or was used today and comes back tomorrow. */
            val isRedeemable: Boolean get() = isActive || status == "temp_active" || isUsedToday

            /** "Valid until <end date>", or null when the reward has no end date. */
            fun formatExpiry(context: android.content.Context): String? =
                endDate?.takeIf { it.isNotBlank() }?.let {
                    context.getString(com.eldarel.tsumoro.R.string.label_valid_until, app.analytics.DateUtils.formatDate(it))
                }
        }
    }

    /** Buyback (sell back) terms of the card (columns buyback_*). */
    @Serializable
    data class Buyback(
        val buybackAbsorbBy: String?,
        val chargeRate: Double,
        val feePct: Double,
        val categoryName: String?
    ) {
        /** The form the mapper builds it in: the program's buyback name, rate and minimum. */
        constructor(name: String?, rate: Double?, minValue: Double?, cardProgramCode: String?) : this(
            buybackAbsorbBy = cardProgramCode,
            chargeRate = rate ?: 0.0,
            feePct = minValue ?: 0.0,
            categoryName = name
        )
    }

    /** Delivery ordering (columns delivery_*); [deliveryUrl] opens inside or outside the app. */
    data class DeliveryOrder(
        val isActive: Boolean,
        val deliveryCode: String?,
        val deliveryUrl: UrlType?
    ) {
        val isAvailable: Boolean get() = isActive && deliveryUrl != null
        val urlType: UrlType? get() = deliveryUrl

        @Serializable
        sealed class UrlType {
            abstract val url: String

            @Serializable
            @SerialName("internal")
            data class Internal(override val url: String) : UrlType()

            @Serializable
            @SerialName("external")
            data class External(override val url: String) : UrlType()
        }

        /** Room converter for delivery_deliveryUrl. */
        class DeliveryOrderConverter {
            fun encode(urlType: UrlType?): String? =
                urlType?.let { AppModules.jsonConfig.encodeToString(UrlType.serializer(), it) }

            fun decode(value: String?): UrlType? =
                value?.let { AppModules.jsonConfig.decodeFromString(UrlType.serializer(), it) }
        }
    }

    /** Food ordering link of the card (columns foodOrder_*). */
    @Serializable
    data class FoodOrder(
        val isActive: Boolean,
        val url: String?
    ) {
        val isEnabled: Boolean get() = isActive && !url.isNullOrBlank()
    }

    /** Extra fields the checkout asks for (columns customField_*). */
    @Serializable
    data class CustomCheckoutField(
        val isActive: Boolean,
        val field: List<String>?
    ) {
        val fields: List<String> get() = this.field.orEmpty()
    }

    /** A lead generation form offered on the card. */
    @Serializable
    @kotlinx.parcelize.Parcelize
    data class LeadGeneration(
        val id: Int,
        val cardBarcode: String,
        val title: String? = null,
        val description: String? = null
    ) : android.os.Parcelable {
        /** Room converter for the leadGeneration column. */
        class LeadGenerationConverter {
            fun encode(list: List<LeadGeneration>?): String? =
                list?.let { AppModules.jsonConfig.encodeToString(ListSerializer(serializer()), it) }

            fun decode(value: String?): List<LeadGeneration>? =
                value?.let { AppModules.jsonConfig.decodeFromString(ListSerializer(serializer()), it) }

            companion object {
                @JvmField
                val converter = LeadGenerationConverter()
            }
        }
    }

    /** One entry of the card's server-configured menu. */
    @Serializable
    data class Menu(
        val id: Int? = null,
        val name: String? = null,
        val description: String? = null,
        val visible: Boolean = false,
        val type: Type? = null,
        val order: Int? = null
    ) {
        /** What a tap on the entry does. */
        @Serializable
        sealed class Type {
            @Serializable
            @SerialName("IN_APP")
            data class InApp(val key: Key) : Type()

            @Serializable
            @SerialName("PRIVILEGE")
            data class Privilege(val perk: Int?) : Type()

            @Serializable
            @SerialName("EXTERNAL_LINK")
            data class ExternalLink(val url: String) : Type()

            @Serializable
            @SerialName("UNDEFINED")
            data class Undefined(val type: String?, val key: String?) : Type()

            companion object {
                /** The type named [typeName] with its [typeValue]: a key, a perk id or a link. */
                @JvmStatic
                fun of(typeName: String?, typeValue: String?): Type = when (typeName?.uppercase()) {
                    "IN_APP" -> InApp(Key.of(typeValue))
                    "PRIVILEGE" -> Privilege(typeValue?.toIntOrNull())
                    "EXTERNAL_LINK" -> if (typeValue.isNullOrBlank()) Undefined(typeName, typeValue) else ExternalLink(typeValue)
                    else -> Undefined(typeName, typeValue)
                }
            }
        }

        /** The in-app screens a menu entry can open. */
        @Serializable
        sealed class Key {
            @Serializable object HISTORY : Key()
            @Serializable object MY_VOUCHER : Key()
            @Serializable object CONTACT_US : Key()
            @Serializable object REDEEM : Key()
            @Serializable object SHOP : Key()
            @Serializable object PAY : Key()
            @Serializable object SCAN_TO_EARN : Key()
            @Serializable object CLAIM_POINT : Key()
            @Serializable object ORDER : Key()
            @Serializable object REDEEM_MEAL : Key()
            @Serializable object REFERRAL : Key()
            @Serializable object SELL_ITEM : Key()
            @Serializable object SUBSCRIPTION_INFO : Key()
            @Serializable object OFFER : Key()
            @Serializable object PRIVILEGE : Key()

            /** A key this version of the app does not know; [value] is what the server sent. */
            @Serializable
            data class UNDEFINED(val value: String?) : Key()

            companion object {
                private val known: List<Key>
                    get() = listOf(
                        HISTORY, MY_VOUCHER, CONTACT_US, REDEEM, SHOP, PAY, SCAN_TO_EARN, CLAIM_POINT,
                        ORDER, REDEEM_MEAL, REFERRAL, SELL_ITEM, SUBSCRIPTION_INFO, OFFER, PRIVILEGE
                    )

                @JvmStatic
                fun of(value: String?): Key =
                    known.firstOrNull { it.toString().equals(value, true) } ?: UNDEFINED(value)
            }

            override fun toString(): String = this::class.simpleName ?: ""
        }

        /** Room converter for the menus column. */
        class MenuConverter {
            fun encode(list: List<Menu>?): String? =
                list?.let { AppModules.jsonConfig.encodeToString(ListSerializer(serializer()), it) }

            fun decode(value: String?): List<Menu>? =
                value?.let { AppModules.jsonConfig.decodeFromString(ListSerializer(serializer()), it) }

            companion object {
                @JvmField
                val converter = MenuConverter()
            }
        }
    }
}
