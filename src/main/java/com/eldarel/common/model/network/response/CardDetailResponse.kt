/*
 * Models the kotlinx-serialized detail of one card as a tree of nested data classes. The outer
 * response requires only card and program. Every other part has a default: an empty instance
 * (cardType, loyalty, customer, price), a null, or an empty list, so an absent part parses without
 * failing. isValid needs a non-blank card.cardId and isActivated, so a card left at its default
 * cardId of "" is never valid. isRedeemable adds a check that program.redeemable is exactly true.
 * BalanceList and CardSubscription with its parts are also Parcelable, so they can be put in a
 * Bundle; the other classes only serialize.
 */
package com.eldarel.common.model.network.response

import android.os.Parcelable
import com.eldarel.common.model.app.CustomerDataRules
import com.eldarel.common.model.app.FormField

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * One card of the member with its program, balances, loyalty level and what the card allows.
 * The flags (authorized, isActivated, ...) are computed by the server for this member.
 */
@Serializable
data class CardDetailResponse(
    val card: Card,
    val program: Program,
    val cardType: CardType = CardType(),
    val loyalty: Loyalty = Loyalty(),
    val customer: Customer = Customer(),
    val customerId: Int? = null,
    val merchant: Merchant? = null,
    val balance: Balance? = null,
    val balanceList: List<BalanceList> = emptyList(),
    val price: Price = Price(),
    val cardAlias: CardAlias? = null,
    val cardSubscription: CardSubscription? = null,
    val subscriptions: List<Subscription>? = null,
    val ambassadors: List<Ambassadors> = emptyList(),
    val leadGenerations: List<LeadGeneration>? = null,
    val hasLeadGeneration: Boolean? = null,
    val buyback: Buyback? = null,
    val distributorName: String? = null,
    val authorized: Boolean = false,
    val isActivated: Boolean = false,
    val isClosed: Boolean = false,
    val isGiftcard: Boolean = false,
    val isPointCard: Boolean = false,
    val isStampCard: Boolean = false,
    val isAllowed: Boolean = false,
    val isLocked: Boolean = false,
    val canTopUp: Boolean = false,
    val hasVouchers: Boolean = false,
    val user: Owner? = null
) {
    /** A card the member may open: it exists and is active. */
    fun isValid(): Boolean = card.cardId.isNotBlank() && isActivated

    /** A card whose program lets the member redeem (catalog, missions, rewards). */
    fun isRedeemable(): Boolean = isValid() && program.redeemable == true

    /**
     * The card itself. cardId defaults to "" and isValid rejects it when blank. number/cardNumber
     * and name/cardName are separate fields with separate defaults. isVisible is nullable while
     * the other flags default to false. requiresGlobalId here is distinct from
     * CardType.requireGlobalId.
     */
    @Serializable
    data class Card(
        val id: Int = 0,
        val cardId: String = "",
        val number: String = "",
        val cardNumber: String? = null,
        val name: String? = null,
        val cardName: String? = null,
        val barcode: String? = null,
        val issuer: String? = null,
        val image: String? = null,
        val status: String? = null,
        val isDefault: Boolean = false,
        val isVisible: Boolean? = null,
        val activationCode: String? = null,
        val requiresGlobalId: Boolean = false,
        val cardPin: String? = null,
        val token: String? = null,
        val isExpired: Boolean = false
    )

    /** The member the card belongs to; null for a card nobody holds yet. */
    @Serializable
    data class Owner(
        val id: String? = null
    )

    /**
     * Both fields have defaults, so the response's default CardType() has key "" and
     * requireGlobalId false when the server omits the type.
     */
    @Serializable
    data class CardType(
        val key: String = "",
        val requireGlobalId: Boolean = false
    )

    /**
     * The card's own customer, separate from Loyalty.Customer; isCorporate is false when absent.
     */
    @Serializable
    data class Customer(
        val isCorporate: Boolean = false,
        /** The merchant's customer code; set once the card is activated (the registration then skips activation). */
        val code: String? = null
    )

    /**
     * A single total balance: amount is 0.0 when absent, and hasExpiredDate is a nullable Boolean,
     * so a missing flag (null) can be told from false.
     */
    @Serializable
    data class Balance(
        val amount: Double = 0.0,
        val hasExpiredDate: Boolean? = null,
        val expiredDate: String? = null
    )

    /** One dated part of a balance; the parts expire separately. */
    @Parcelize
    @Serializable
    data class BalanceList(
        val amount: Double = 0.0,
        val expiredDate: String? = null,
        val isExpired: Boolean = false
    ) : Parcelable

    /**
     * amount defaults to 0.0, but discount and value stay null when absent, so a missing discount
     * differs from a zero one.
     */
    @Serializable
    data class Price(
        val amount: Double = 0.0,
        val discount: Double? = null,
        val value: Double? = null
    )

    /**
     * Every field is nullable, so a partial merchant still parses; the response's merchant is
     * itself null when the server omits it.
     */
    @Serializable
    data class Merchant(
        val id: Int? = null,
        val slug: String? = null,
        val name: String? = null,
        val tag: String? = null,
        val phone: String? = null,
        val email: String? = null,
        val website: String? = null,
        val country: String? = null,
        val currency: Currency? = null,
        /** Chat contact (CardDetail.Merchant.contact): "fb;<id>", "viber;<id>" or a WhatsApp number. */
        val contact: String? = null
    ) {
        /**
         * The merchant currency's code, symbol, scale and decimal places, each nullable and read
         * as sent.
         */
        @Serializable
        data class Currency(
            val code: String? = null,
            val symbol: String? = null,
            val scale: Int? = null,
            val decimalPlaces: Int? = null
        )
    }

    /**
     * The card's loyalty state: current level, the program's level list, experience, wait time and
     * wallets. The response's default Loyalty() has every field null except isEmailVerified, which
     * is false.
     */
    @Serializable
    data class Loyalty(
        val customer: Customer? = null,
        val level: Level? = null,
        val levels: List<LevelItem>? = null,
        val experience: Double? = null,
        val waitUntil: String? = null,
        val wallets: List<Wallet>? = null,
        val isEmailVerified: Boolean = false
    ) {
        /**
         * Member details as the loyalty part reports them; this is not the outer Customer, which
         * holds only isCorporate and code.
         */
        @Serializable
        data class Customer(
            val id: Int? = null,
            val name: String? = null,
            val phone: String? = null,
            val birthday: String? = null,
            val sex: String? = null,
            val email: String? = null
        )

        /** One level of the program as the server sends it. */
        @Serializable
        data class LevelItem(
            val cardImageUrl: String? = null,
            val color: String? = null,
            val createdAt: String? = null,
            val cycle: String? = null,
            val deletedAt: String? = null,
            val description: String? = null,
            val downgradedBy: String? = null,
            val experience: Double? = null,
            val icon: String? = null,
            val id: Int? = null,
            val pointCollection: Boolean? = null,
            val name: String? = null,
            val orderPosition: Int? = null,
            val retentionExperience: Double? = null,
            val iconUrl: String? = null,
            val iconColor: String? = null,
            val maxExperience: Double? = null,
            val position: Int? = null
        )

        /** A merchant wallet (credit) of the card, with its dated parts. */
        @Serializable
        data class Wallet(
            val id: Int = 0,
            val name: String? = null,
            val type: String = "",
            val balanceType: String? = null,
            val isPoint: Boolean = false,
            val amount: Double = 0.0,
            val balanceList: List<BalanceList> = emptyList()
        )

        /**
         * The card's current level, keyed by levelId, whereas LevelItem entries use id; its fields
         * are a narrower set than LevelItem's.
         */
        @Serializable
        data class Level(
            val levelId: Int? = null,
            val name: String? = null,
            val minimumExperience: Double? = null,
            val cardImageUrl: String? = null,
            val icon: String? = null,
            val description: String? = null,
            val ignoreCycle: Boolean? = null,
            val color: String? = null
        )
    }

    /** The member's alias of the card (name) and the number it replaced. */
    @Serializable
    data class CardAlias(
        val originalNumber: String? = null,
        val name: String? = null
    )

    /** The card's paid subscription: its period, state, payment and daily rewards. */
    @Parcelize
    @Serializable
    data class CardSubscription(
        val subscriptionNo: String? = null,
        val startAt: String? = null,
        val endAt: String? = null,
        val status: String? = null,
        val source: String? = null,
        val isDailyReward: Boolean? = null,
        val payment: Payment? = null,
        val program: SubscriptionProgram? = null,
        val dailyRewards: List<DailyRewards>? = null
    ) : Parcelable {
        /**
         * Case-insensitive match: "ACTIVE" and "Active" both give true, and a null status gives
         * false because the literal is the receiver of equals.
         */
        val isActive: Boolean get() = "active".equals(status, ignoreCase = true)
        /**
         * The same value as isActive; as a getter with no backing field, it is neither serialized
         * nor parcelled.
         */
        val active: Boolean get() = isActive
        /**
         * endDate and billingDate both return endAt, so any change to endAt moves both; neither
         * has a backing field.
         */
        val endDate: String? get() = endAt
        val billingDate: String? get() = endAt

        /**
         * How the subscription is paid; autoRenew is a nullable Boolean, so an absent flag is not
         * the same as false.
         */
        @Parcelize
        @Serializable
        data class Payment(
            val provider: String? = null,
            val paymentMethod: String? = null,
            val paymentType: String? = null,
            val channel: String? = null,
            val cardNumber: String? = null,
            val autoRenew: Boolean? = null,
            val reference: String? = null,
            val response: PaymentResponse? = null
        ) : Parcelable {
            /** How the payment provider names the payment (e.g. the card brand and last digits). */
            @Parcelize
            @Serializable
            data class PaymentResponse(
                val label: String? = null
            ) : Parcelable
        }

        /**
         * Separate from com.eldarel.common.model.app.SubscriptionProgram: here price defaults to
         * 0.0 and periodValue to 0, where that class keeps both nullable.
         */
        @Parcelize
        @Serializable
        data class SubscriptionProgram(
            val id: Int? = null,
            val name: String? = null,
            val description: String? = null,
            val color: String? = null,
            val price: Double = 0.0,
            val periodType: String? = null,
            val periodValue: Int = 0,
            val cancellable: Boolean? = null,
            /** The price tags shown beside the price: the regular price and what is saved. */
            val realPrice: String? = null,
            val profit: String? = null,
            val iconUrl: String? = null
        ) : Parcelable {
            /** The amount charged each period, its length and unit ("1 month"). */
            val amount: Double get() = price
            /**
             * periodCount is periodValue as is, so it is 0 when the server omits the period
             * length.
             */
            val periodCount: Int get() = periodValue
            /**
             * periodUnit returns periodType unchanged and is null when it is absent.
             */
            val periodUnit: String? get() = periodType
        }

        /**
         * One dated daily reward of the subscription; claimed is nullable, so an absent flag is
         * neither true nor false.
         */
        @Parcelize
        @Serializable
        data class DailyRewards(
            val id: Int? = null,
            val name: String? = null,
            val date: String? = null,
            val claimed: Boolean? = null
        ) : Parcelable
    }

    /**
     * A subscription reference with only id and name, held in the response's subscriptions list
     * apart from cardSubscription.
     */
    @Serializable
    data class Subscription(
        val id: Int? = null,
        val name: String? = null
    )

    /**
     * One ambassador tied to the card; all fields are nullable, and the response defaults the list
     * to empty rather than null.
     */
    @Serializable
    data class Ambassadors(
        val name: String? = null,
        val code: String? = null,
        val image: String? = null,
        val url: String? = null,
        val title: String? = null,
        val description: String? = null,
        val phone: String? = null,
        val type: String? = null,
        val metas: Metas? = null
    ) {
        /**
         * An optional badge and badgeUrl of the ambassador.
         */
        @Serializable
        data class Metas(
            val badge: String? = null,
            val badgeUrl: String? = null
        )
    }

    /**
     * One lead-generation form offered with the card, found by formId; the response's
     * hasLeadGeneration is a separate nullable flag.
     */
    @Serializable
    data class LeadGeneration(
        val formId: Int? = null,
        val title: String? = null,
        val description: String? = null
    )

    /**
     * Buyback terms with nullable rate and minValue; the on/off switch and code are held in
     * Program as isBuybackEnabled and buybackCode.
     */
    @Serializable
    data class Buyback(
        val name: String? = null,
        val rate: Double? = null,
        val minValue: Double? = null
    )

    /**
     * Program settings. conversionPoint defaults to 1.0, while isPoint, isPrivate and
     * requiresCustomerData default to false. Most other flags are nullable Booleans, so absent
     * (null) must be told from false. isRedeemable counts only redeemable == true; both null and
     * false give false.
     */
    @Serializable
    data class Program(
        val id: Int? = null,
        val programId: String? = null,
        val programName: String? = null,
        val slug: String? = null,
        val type: String? = null,
        val balanceType: String? = null,
        val isPoint: Boolean = false,
        val isDormant: Boolean? = null,
        val conversionPoint: Double = 1.0,
        val limit: Int? = null,
        val allowRedeem: Boolean? = null,
        val isOpen: Boolean? = null,
        val isPrivate: Boolean = false,
        val isPromoted: Boolean? = null,
        val hasLoyalty: Boolean? = null,
        val stampCount: Int? = null,
        val note: String? = null,
        val referenceCode: String? = null,
        val price: Double? = null,
        val redeemable: Boolean? = null,
        val missionEnabled: Boolean? = null,
        val requiresCustomerData: Boolean = false,
        /** The program's policy (terms) key, sent with the card number for its policy links. */
        val label: String? = null,
        val isLocalized: Boolean? = null,
        val forms: List<RegistrationForm>? = null,
        val rules: List<CustomerDataRules>? = null,
        val isBuybackEnabled: Boolean? = null,
        val buybackCode: String? = null,
        val profile: CardProgramProfile? = null,
        val giftcardRule: GiftcardRule? = null,
        val subscription: CardProgramSubscription? = null,
        val ambassadorPrograms: List<AmbassadorProgram>? = null
    ) {
        // The program's profile: title, subtitle, visual attributes and menus, each nullable.
        @Serializable
        data class CardProgramProfile(
            val title: String? = null,
            val subtitle: String? = null,
            val visualAttributes: VisualAttributes? = null,
            val menus: List<Menu>? = null
        ) {
            /**
             * Program feature switches and links, all nullable; fields holds FormField entries,
             * the same type the app's own forms use.
             */
            @Serializable
            data class VisualAttributes(
                val orderEnabled: Boolean? = null,
                val reservationEnabled: Boolean? = null,
                val queueEnabled: Boolean? = null,
                val tipEnabled: Boolean? = null,
                val giftEnabled: Boolean? = null,
                val deliveryEnabled: Boolean? = null,
                val deliveryLabel: String? = null,
                val externalUrl: String? = null,
                val internalUrl: String? = null,
                val customCheckoutEnabled: Boolean? = null,
                val fields: List<FormField>? = null,
                val foodOrderEnabled: Boolean? = null,
                val foodOrderLink: String? = null,
                val themeColor: String? = null
            )

            /**
             * One profile menu entry; typeName and typeValue stay as plain strings and isVisible
             * may be null.
             */
            @Serializable
            data class Menu(
                val id: Int? = null,
                val name: String? = null,
                val description: String? = null,
                val isVisible: Boolean? = null,
                val typeName: String? = null,
                val typeValue: String? = null
            )
        }

        // A distributor reference by id, code and name; it is the entry type of every GiftcardRule
        // list.
        @Serializable
        data class Distributor(
            val id: Int? = null,
            val code: String? = null,
            val name: String? = null
        )

        // Distributor lists per operation; both a list and its entries may be null, so readers
        // must skip null items.
        @Serializable
        data class GiftcardRule(
            val checkBalances: List<Distributor?>? = null,
            val activates: List<Distributor?>? = null,
            val redeems: List<Distributor?>? = null,
            val topups: List<Distributor?>? = null,
            val walletRedemptions: List<Distributor?>? = null,
            val walletTopups: List<Distributor?>? = null
        )

        // The program-level subscription, with status and dates as strings; it is separate from
        // the response's CardSubscription.
        @Serializable
        data class CardProgramSubscription(
            val id: Int? = null,
            val status: String? = null,
            val name: String? = null,
            val startAt: String? = null,
            val endAt: String? = null
        )

        // Links the program to another card program through a nullable reference.
        @Serializable
        data class AmbassadorProgram(
            val cardProgram: CardProgramRef? = null
        ) {
            /**
             * Holds only the referenced program's id, which may be null.
             */
            @Serializable
            data class CardProgramRef(
                val id: Int? = null
            )
        }
    }
}
