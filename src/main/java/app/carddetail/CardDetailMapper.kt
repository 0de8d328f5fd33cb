/*
 * Converts a card detail network response, plus a referral, a timestamp, banners, a GarmeVio
 * entity, stores and mission cycles fetched separately, into the cached CardDetail entity.
 * cardDetail is the entry point; it hands nested parts to private helpers for ambassadors,
 * subscriptions, the program and gift card rules. Distributor lists for activation and redemption
 * go through DistributorFilter, are deduplicated by id and are sorted with one shared
 * case-insensitive code comparator. garmeVio builds the entity type that cardDetail takes as its
 * garmeVio argument. The functions keep no state between calls, so they can run in any order.
 */
package app.carddetail

import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.common.model.network.response.CardDetailResponse.Program.CardProgramProfile.VisualAttributes
import com.eldarel.common.model.network.response.CardPromotionBannerResponse
import com.eldarel.common.model.network.response.GarmeVioListResponse
import com.eldarel.common.model.network.response.StoreDetailResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.Loyalty
import com.eldarel.wallet.ui.home.detail.mission.model.Cycle
import com.eldarel.wallet.utils.toBalanceModels
import distributor.DistributorFilter

/**
 * Builds the entity in one expression: the caller's extras are copied through unchanged, and all
 * other fields are derived from the response. Nothing is fetched or cached here.
 */
fun CardDetailResponse.cardDetail(
    referral: Referral?,
    updatedAt: Long,
    promotionBanners: List<CardPromotionBannerResponse>?,
    garmeVio: CardDetail.GarmeVioEntity?,
    stores: List<StoreDetailResponse>?,
    missionCycles: List<Cycle>?
): CardDetail {
    // A blank alias does not win: the takeIf below turns an empty name into null, so the card
    // number is shown instead.
    val displayName = cardAlias?.name
    val visualAttributes = program.profile?.visualAttributes
    val leadGenerationFields = leadGenerations

    // Each condition flag mixes the activation, closed and authorization state with optional
    // visual attributes. A null attribute counts as false. For example, isShopAllowed is true for
    // an unauthorized card only when orderEnabled is true. requireRegister works out as follows:
    // no customer gives false; a customer with an email that is not verified gives true; a
    // customer with no email, or with a verified one, gives false.
    return CardDetail(
        id = card.cardId,
        updatedAt = updatedAt,
        barcode = card.number,
        displayName = displayName?.takeIf { it.isNotEmpty() } ?: card.number,
        distributor = distributorName,
        name = card.name,
        subtitle = this.program.profile?.subtitle,
        card = card.let {
            // Copies the card fields into the entity's own card type, so the entity holds no
            // network model.
            CardDetail.Card(
                id = it.cardId,
                number = it.number,
                barcode = it.barcode,
                issuer = it.issuer,
                imageUrl = it.image,
                status = it.status,
                default = it.isDefault
            )
        },
        balances = toBalanceModels(),
        loyalty = loyalty.let {
            // A missing customer id becomes 0. Each level's categories are built from the
            // loyalty's full levels list, not from that level alone, so each level carries every
            // category. A null experience becomes 0.0.
            Loyalty(
                customer = it.customer?.let { customer ->
                    Loyalty.Customer(
                        id = customer.id ?: 0,
                        name = customer.name,
                        phone = customer.phone,
                        birthday = customer.birthday,
                        sex = customer.sex,
                        email = customer.email
                    )
                },
                level = it.level?.let { level ->
                    Loyalty.Level(
                        name = level.name,
                        minimumExperience = level.minimumExperience,
                        cardImageUrl = level.cardImageUrl,
                        icon = level.icon,
                        description = level.description,
                        levelId = level.levelId,
                        ignoreCycle = level.ignoreCycle,
                        categories = it.levels?.map { levels ->
                            Loyalty.Level.Category(
                                cardImageUrl = levels.cardImageUrl,
                                color = levels.color,
                                createdAt = levels.createdAt,
                                cycle = levels.cycle,
                                deletedAt = levels.deletedAt,
                                description = levels.description,
                                downgradedBy = levels.downgradedBy,
                                experience = levels.experience?.toDouble() ?: 0.0,
                                icon = levels.icon,
                                id = levels.id,
                                pointCollection = levels.pointCollection,
                                name = levels.name,
                                orderPosition = levels.orderPosition,
                                retentionExperience = levels.retentionExperience,
                                iconUrl = levels.iconUrl,
                                iconColor = levels.iconColor,
                                maxExperience = levels.maxExperience,
                                position = levels.position,
                            )
                        },
                        color = level.color
                    )
                },
                levels = it.levels?.map { levels -> levels },
                experience = it.experience ?: 0.0,
                waitUntil = it.waitUntil,
                wallets = it.wallets
            )
        },
        conditions = CardDetail.Condition(
            isTransactionAllowed = authorized,
            isShopAllowed = visualAttributes?.orderEnabled == true || authorized,
            isActive = isActivated,
            isFixedAddress = !isClosed && (!isGiftcard || visualAttributes?.reservationEnabled == true) && isActivated,
            allowMixPayment = canTopUp,
            enableChannelIncentive = !isPointCard && (!isGiftcard || visualAttributes?.queueEnabled == true) && isActivated,
            isAvalableForOnlineRedemption = isGiftcard && visualAttributes?.tipEnabled == true && isActivated,
            isPayAllowed = (isStampCard || isPointCard || isGiftcard) && isAllowed,
            isChatAllowed = !program.isPrivate,
            isSuspended = isLocked,
            requireRegister = !(loyalty.customer?.let {
                // checker for if email exist but not verified
                !(loyalty.customer?.email != null && !loyalty.isEmailVerified)
            } ?: true),
            isStamps = !isClosed && (program.stampCount ?: 0) > 0 && isActivated,
            isScanToEarnAllowed = isActivated && !isClosed,
            isExtTransactionAllowed = !isClosed && (!isGiftcard || visualAttributes?.giftEnabled == true) && isActivated,
            isRedeemAllowed = program.allowRedeem == true,
            isPointProgram = program.isPoint
        ),
        leadGenerations = if (hasLeadGeneration == true && leadGenerationFields != null && leadGenerationFields.isNotEmpty()) {
            // Lead generation entries need a usable barcode. They are built only when the flag is
            // true, the field list is non-empty and the barcode is not blank.
            val barcode = card.barcode
            if (barcode == null || barcode.isBlank()) {
                // A blank or missing barcode drops all lead generation entries, even if valid form
                // ids exist.
                null
            } else {
                // If every field lacks a form id, the result is an empty list rather than null.
                leadGenerationFields.mapNotNull { leadGenerationField ->
                    val formId = leadGenerationField.formId
                    if (formId != null) {
                        CardDetail.LeadGeneration(
                            id = formId,
                            cardBarcode = barcode,
                            title = leadGenerationField.title,
                            description = leadGenerationField.description
                        )
                    } else {
                        // A field without a form id cannot be addressed, so mapNotNull leaves it
                        // out.
                        null
                    }
                }
            }
        } else {
            // Null, not an empty list, is stored when lead generation is off or has no fields.
            null
        },
        ambassadors = ambassadors.map { ambassadors ->
            ambassadors.ambassador(program.ambassadorPrograms?.firstOrNull()?.cardProgram?.id ?: 0)
        },
            image = program.slug,
        program = program.program(),
        activeSubscription = cardSubscription,
        subscriptions = subscriptions?.map { it.subscription() },
        referral = referral,
        merchant = merchant?.let {
            // The currency symbol, code and scale each fall back to null when the merchant has no
            // currency.
            CardDetail.Merchant(
                id = it.id,
                slug = it.slug,
                name = it.name,
                tag = it.tag,
                phone = it.phone,
                email = it.email,
                currencySymbol = it.currency?.symbol,
                currencyCode = it.currency?.code,
                currencyScale = it.currency?.scale,
                website = it.website,
                contact = it.contact,
                countryCode = it.country
            )
        },
        alias = cardAlias,
        buyback = if (program.isBuybackEnabled == true) {
            // Buyback data is kept only when the program enables it and the response carries a
            // buyback object. The rate comes from the response, but the program code comes from
            // the program.
            buyback?.let {
                CardDetail.Buyback(
                    name = it.name,
                    rate = it.rate,
                    minValue = it.minValue,
                    cardProgramCode = program.buybackCode
                )
            }
        } else {
            // A disabled buyback drops any buyback object the response sent.
            null
        },
        delivery = CardDetail.DeliveryOrder(
            isActive = visualAttributes?.deliveryEnabled ?: false,
            deliveryCode = visualAttributes?.deliveryLabel,
            deliveryUrl = visualAttributes?.let { attribute ->
                attribute.externalUrl.let { url ->
                    when {
                        // An external URL that is not blank takes priority over any internal URL.
                        !url.isNullOrBlank() -> CardDetail.DeliveryOrder.UrlType.External(url)
                        else -> attribute.internalUrl.let { urls ->
                            when {
                                // With no usable URL of either kind the delivery URL is null. It
                                // is also null when the visual attributes are missing.
                                urls.isNullOrBlank() -> null
                                else -> CardDetail.DeliveryOrder.UrlType.Internal(urls)
                            }
                        }
                    }
                }
            }
        ),
        promotionBanners = banners(promotionBanners),
        garmeVio = garmeVio,
        customCheckoutField = visualAttributes?.customCheckoutField(),
        stores = stores,
        foodOrder = visualAttributes?.foodOrder(),
        missions = missionCycles,
        menus = program.profile?.menus?.map { menu ->
            CardDetail.Menu(
                id = menu.id,
                name = menu.name,
                description = menu.description,
                visible = menu.isVisible ?: false,
                type = CardDetail.Menu.Type.of(menu.typeName, menu.typeValue)
            )
        },
        themeColor = visualAttributes?.themeColor
    )
}

/**
 * The program id is supplied by the caller. cardDetail passes the first ambassador program's card
 * program id, or 0, so every ambassador on a card shares one id.
 */
private fun CardDetailResponse.Ambassadors.ambassador(programId: Int) = CardDetail.Ambassador(
    name = name,
    code = code,
    programId = programId,
    image = image,
    url = url,
    title = title,
    description = description,
    phone = phone,
    type = type,
    badge = metas?.badge,
    badgeUrl = metas?.badgeUrl
)

/**
 * Every reward, including the registration and active rewards, must carry an id. The !! assertion
 * throws a NullPointerException on any missing id and aborts the whole mapping.
 */
fun GarmeVioListResponse.garmeVio(
    stores: List<StoreDetailResponse>?
): CardDetail.GarmeVioEntity = CardDetail.GarmeVioEntity(
    registrationReward = registrationReward?.let {
        // The registration reward is stored without start and end dates, whatever the response
        // holds.
        CardDetail.GarmeVioEntity.GarmeVio(
            id = it.id!!,
            name = it.name,
            image = it.image,
            count = it.count,
            type = it.type,
            caption = it.caption,
            startDate = null,
            endDate = null,
            status = it.status,
            priority = it.priority,
            lastUsedAt = it.lastUsedAt
        )
    },
    rewards = rewards.map {
        // Each listed reward keeps its own date range and priority.
        CardDetail.GarmeVioEntity.GarmeVio(
            id = it.id!!,
            name = it.name,
            image = it.image,
            count = it.count,
            type = it.type,
            caption = it.caption,
            startDate = it.startDate,
            endDate = it.endDate,
            status = it.status,
            priority = it.priority,
            lastUsedAt = it.lastUsedAt
        )
    },
    order = orderDetail,
    stores = stores,
    activeReward = activeReward?.let {
        CardDetail.GarmeVioEntity.GarmeVio(id = it.id!!, name = it.name, image = it.image, count = it.count, type = it.type,
            caption = it.caption, startDate = it.startDate, endDate = it.endDate, status = it.status, lastUsedAt = it.lastUsedAt)
    }
)

/**
 * Only the id and name of each subscription are kept.
 */
private fun CardDetailResponse.Subscription.subscription(): CardDetail.Subscription =
    CardDetail.Subscription(
        id = id,
        name = name
    )

/**
 * Copies the program's subscription period and status into the entity type.
 */
private fun CardDetailResponse.Program.CardProgramSubscription.cardProgramSubscription(): CardDetail.Program.CardProgramSubscription =
    CardDetail.Program.CardProgramSubscription(
        id = id,
        status = status,
        endAt = endAt,
        name = name,
        startAt = startAt
    )

/**
 * Maps all six distributor lists without the filtering, deduplication or sorting done by
 * activateDistributors and redeemDistributors. A null list becomes empty, and a null element
 * becomes a distributor with id 0 and null code and name.
 */
private fun CardDetailResponse.Program.GiftcardRule.giftCardRule(): CardDetail.Program.GiftCardRule =
    CardDetail.Program.GiftCardRule(
        checkBalances = checkBalances.orEmpty().map {
            CardDetail.Program.Distributor(
                id = it?.id ?: 0,
                code = it?.code,
                name = it?.name
            )
        },
        activates = activates.orEmpty().map {
            CardDetail.Program.Distributor(
                id = it?.id ?: 0,
                code = it?.code,
                name = it?.name
            )
        },
        redeems = redeems.orEmpty().map {
            CardDetail.Program.Distributor(
                id = it?.id ?: 0,
                code = it?.code,
                name = it?.name
            )
        },
        topUps = topups.orEmpty().map {
            CardDetail.Program.Distributor(
                id = it?.id ?: 0,
                code = it?.code,
                name = it?.name
            )
        },
        walletRedemptions = walletRedemptions.orEmpty().map {
            CardDetail.Program.Distributor(
                id = it?.id ?: 0,
                code = it?.code,
                name = it?.name
            )
        },
        walletTopUps = walletTopups.orEmpty().map {
            CardDetail.Program.Distributor(
                id = it?.id ?: 0,
                code = it?.code,
                name = it?.name
            )
        }
    )

/**
 * The program flags default to false when absent. hasStamp is derived from stampCount; for
 * example, a null count becomes 0 and gives false.
 */
private fun CardDetailResponse.Program.program() = CardDetail.Program(
    id = id,
    programId = programId,
    limit = limit,
    code = slug,
    name = programName,
    type = type,
    conversionRate = conversionPoint,
    allowRedeem = allowRedeem ?: false,
    profile = profile?.let {
        // Only the profile title and subtitle are kept here. Menus, visual attributes and theme
        // are read directly in cardDetail.
        CardDetail.Program.CardProgramProfile(
            title = it.title,
            subtitle = it.subtitle
        )
    },
    giftcardRule = giftcardRule?.giftCardRule(),
    redeemCards = giftcardRule?.let {
        // With no gift card rule, redeemCards and activateCards are empty lists rather than null.
        redeemDistributors(it, allowRedeem ?: false)
    }.orEmpty(),
    open = isOpen ?: false,
    subscription = subscription?.cardProgramSubscription(),
    price = price,
    activateCards = giftcardRule?.let { activateDistributors(it) }.orEmpty(),
    referenceCode = referenceCode,
    hasStamp = (stampCount ?: 0) > 0,
    stampCount = stampCount,
    note = note
)

/**
 * Compares codes lowercased. compareBy places null codes before all others, so the codes "b", null
 * and "A" sort as null, "A", "b".
 */
private val distributorCodeComparator = compareBy<CardDetail.Program.Distributor> { it.code?.lowercase() }

/**
 * Builds the activation distributors from the rule's activates list. Excluded codes are skipped,
 * the first entry per id is kept, and the result is sorted by code.
 */
fun activateDistributors(rule: CardDetailResponse.Program.GiftcardRule): List<CardDetail.Program.Distributor> {
    var distributors = mutableListOf<CardDetail.Program.Distributor>()

    // A null activates list yields an empty result.
    rule.activates?.forEach { item ->
        if (DistributorFilter.isExcluded(item?.code)) {
            // Returns only from this lambda call, so iteration continues with the next item.
            return@forEach
        }

        // This linear scan makes deduplication quadratic, which is fine for short lists. For ids
        // 5, 5 and 7, the first 5 keeps its name and the second is dropped.
        val isAlreadyExist = distributors.any { it.id == item?.id }
        if (!isAlreadyExist) {
            distributors.add(
                CardDetail.Program.Distributor(
                    id = item?.id ?: 0,
                    code = item?.code,
                    name = item?.name
                )
            )
        }
    }

    // sort only if  greater than 1 item
    if (distributors.size > 1) {
        // A list of zero or one item is already in order, so the check only saves a copy.
        distributors = distributors.sortedWith(distributorCodeComparator).toMutableList()
    }

    // return immutable copy
    return distributors.toList()
}

/**
 * Builds the redemption distributors. When allowRedeem is false, the rule's redeems come first;
 * wallet redemptions are then appended, deduplicated by id. Excluded codes are skipped throughout,
 * and the result is sorted by code.
 */
fun redeemDistributors(
    rule: CardDetailResponse.Program.GiftcardRule,
    allowRedeem: Boolean
): List<CardDetail.Program.Distributor> {
    var distributors = mutableListOf<CardDetail.Program.Distributor>()

    // When the program allows redemption, the plain redeems list is ignored and only wallet
    // redemptions are used.
    if (!allowRedeem) {
        // Entries from redeems are added without an id check, so repeats within this list stay.
        rule.redeems?.forEach { item ->
            if (DistributorFilter.isExcluded(item?.code)) {
                return@forEach
            }

            val distributor = CardDetail.Program.Distributor(
                id = item?.id ?: 0,
                code = item?.code,
                name = item?.name
            )

            distributors.add(distributor)
        }
    }

    // Wallet redemptions are checked against everything already collected, including the redeems
    // added above. With redeems 3 and wallet entries 3 and 4, only 4 is added.
    rule.walletRedemptions?.forEach { item ->
        if (DistributorFilter.isExcluded(item?.code)) {
            return@forEach
        }

        val isAlreadyExist = distributors.any {
            it.id == item?.id
        }

        if (!isAlreadyExist) {
            distributors.add(
                CardDetail.Program.Distributor(
                    id = item?.id ?: 0,
                    code = item?.code,
                    name = item?.name
                )
            )
        }
    }

    // sort only if  greater than 1 item
    if (distributors.size > 1) {
        // Both sources are merged before sorting, so the output order depends only on the codes.
        distributors = distributors.sortedWith(distributorCodeComparator).toMutableList()
    }

    // return immutable copy
    return distributors.toList()
}

/**
 * The destructuring relies on the positional component order of the response type: id, title,
 * description, image URL, action URL, action type. A null input list gives an empty list.
 */
fun banners(list: List<CardPromotionBannerResponse>?): List<CardDetail.Banner> {
    return list
        ?.map { (id, title, description, imageUrl, actionUrl, actionType) ->
            CardDetail.Banner(
                id = id,
                title = title,
                description = description,
                imageUrl = imageUrl,
                actionUrl = actionUrl,
                actionType = actionType
            )
        }
        .orEmpty()
}

/**
 * A null customCheckoutEnabled counts as disabled. The result is null unless the feature is
 * enabled and at least one field exists, and only each field's key is kept.
 */
fun VisualAttributes.customCheckoutField(): CardDetail.CustomCheckoutField? {
    val enabled = customCheckoutEnabled ?: false
    val fields = this.fields

    return if (enabled && !fields.isNullOrEmpty()) {
        CardDetail.CustomCheckoutField(
            isActive = true,
            field = fields.map { it.key }
        )
    } else {
        null
    }
}

/**
 * Yields a food order only when the flag is true and the link is not blank. A null flag, a false
 * flag or a blank link all give null, so isActive is always true when a value is returned.
 */
fun VisualAttributes.foodOrder(): CardDetail.FoodOrder? =
    foodOrderEnabled
        ?.takeIf { it && !foodOrderLink.isNullOrBlank() }
        ?.let {
            CardDetail.FoodOrder(
                isActive = it,
                url = foodOrderLink
            )
        }
