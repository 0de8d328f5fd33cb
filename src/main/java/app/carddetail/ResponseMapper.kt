/*
 * Converts network response objects into cache entities, member models, cashier data and display
 * balance models, one extension function per response type. The functions share no state and can
 * be called in any order. Callers supply values the response does not carry, such as a program id,
 * list index, user id, timestamp or session data, and these are stamped onto the result. Nullable
 * fields are defaulted case by case (0, false, empty string or empty list) or passed through as
 * null. The perk mapper prefers an explicit card id override, then the response, then a previously
 * cached Perk. A missing referralRewardedCardProgramId or verification is not taken from the
 * cache, so the result holds the response's null. The wallet and redeem mappers choose a
 * TadaCurrency subtype from type flags.
 */
package app.carddetail

import android.content.Context
import app.analytics.PriceFormatter
import catalog.CatalogType
import app.member.PrireTra
import app.member.User
import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.network.request.ReferralCountResponse
import com.eldarel.common.model.network.response.CategoriesResponse
import com.eldarel.common.model.network.response.CityResponse
import com.eldarel.common.model.network.response.NotificationsResponse
import com.eldarel.common.model.network.response.PrireTraListResponse
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.common.model.network.response.PostPerkResponse
import com.eldarel.common.model.network.response.QRParseResponse
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.common.model.network.response.SalesHistoryResponse
import com.eldarel.common.model.network.response.StoreResponse
import com.eldarel.common.model.network.response.TerminalCheckResponse
import com.eldarel.common.model.network.response.UserProfileResponse
import com.eldarel.common.model.network.response.WalletResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.CategoryEntity
import com.eldarel.wallet.datasource.db.cache.entity.City
import com.eldarel.wallet.datasource.db.cache.entity.Country
import com.eldarel.wallet.datasource.db.cache.entity.Notification
import com.eldarel.wallet.datasource.db.cache.entity.Perk
import com.eldarel.wallet.datasource.db.cache.entity.Province
import com.eldarel.wallet.datasource.db.cache.entity.ReferralCount
import com.eldarel.wallet.datasource.db.cache.entity.SalesHistory
import com.eldarel.wallet.datasource.db.cache.entity.Store
import com.eldarel.wallet.datasource.db.cache.entity.Wallet
import com.eldarel.wallet.datasource.model.BalanceModel
import com.eldarel.wallet.datasource.model.CashierData
import com.eldarel.wallet.model.TadaCurrency

// Response → entity/model converters.

internal fun CityResponse.toCity() = City(
    id = id, name = name, price = null, pointProgram = null, estDeliveryDays = null,
    province = Province(
        id = province.id, name = province.name,
        country = Country(id = province.country.id, name = province.country.name.orEmpty(), code = province.country.code.orEmpty(), isActive = province.country.isActive ?: false)
    )
)

/**
 * Both name and displayName are filled from the response name, so they start out equal. The
 * programId and catalogType arguments tie the category to the caller's program and catalog.
 */
internal fun CategoriesResponse.toCategory(programId: String, catalogType: CatalogType) = CategoryEntity(
    programId = programId, id = id, name = name, displayName = name, position = position, catalogType = catalogType
)

// Fields missing in the response fall back to the previously cached perk, if any.
internal fun PerkResponse.toPerk(index: Int, perk: Perk? = null, cardIdOverride: Int? = null) = Perk(
    perkId = perkId,
    cardId = cardIdOverride ?: cardId ?: perk?.cardId ?: 0,
    brand = brand ?: perk?.brand,
    cardNo = cardNo ?: perk?.cardNo,
    expiredDate = expiredDate ?: perk?.expiredDate,
    gCIUserPerkCreatedAt = gCIUserPerkCreatedAt ?: perk?.gCIUserPerkCreatedAt,
    image = image ?: perk?.image,
    perkCreatedAt = perkCreatedAt ?: perk?.perkCreatedAt,
    perkType = perkType ?: perk?.perkType,
    priorityNo = priorityNo ?: perk?.priorityNo,
    programId = programId ?: perk?.programId,
    programName = programName ?: perk?.programName,
    rewardType = rewardType ?: perk?.rewardType,
    surveyType = surveyType ?: perk?.surveyType,
    surveySubject = surveySubject ?: perk?.surveySubject,
    userPerkId = userPerkId ?: perk?.userPerkId,

    referralRewardedCardProgramId = referralRewardedCardProgramId,
    referralLink = referralLink ?: perk?.referralLink,
    referralCaption = referralCaption ?: perk?.referralCaption,
    description = description ?: perk?.description,
    surveyQuestion = surveyQuestion ?: perk?.surveyQuestion,
    surveyAnswer = surveyAnswer ?: perk?.surveyAnswer,
    surveyAnswers = surveyAnswers ?: perk?.surveyAnswers,
    rewardDetail = rewardDetail ?: perk?.rewardDetail,
    displayType = displayType ?: perk?.displayType,
    displayLimitType = displayLimitType ?: perk?.displayLimitType,
    verification = verification,
    status = status ?: perk?.status,
    reason = reason ?: perk?.reason,
    index = index,
    categoryId = categoryId ?: perk?.categoryId,
    level = level ?: perk?.level.orEmpty()
)

/**
 * The four counters are copied as they are. The caller's programId and cardProgramId identify
 * which program and card program the counts belong to.
 */
internal fun ReferralCountResponse.toReferralCount(programId: String, cardProgramId: Int) = ReferralCount(
    programId = programId, cardProgramId = cardProgramId, failed = failed, pending = pending, purchase = purchase, register = register
)

/**
 * The status argument is written to both status and requestStatus. The reward, price, image and
 * name fields come from the nested item and are all null when item is null.
 */
internal fun SalesHistoryResponse.Rows.toSalesHistory(ambassadorProgramId: Int, status: String) = SalesHistory(
    id = id, ambassadorProgramId = ambassadorProgramId, status = status, quantity = quantity, amount = amount,
    customer_name = customer_name, date = date, ambassador_reward = item?.ambassador_reward, price = item?.price,
    image = item?.image, name = item?.name, requestStatus = status
)

/**
 * A null categoryId becomes 0, a null categoryName becomes an empty string, and null isLocked or
 * isSubscription become false. countryCode stays null unless the caller passes one. index records
 * the caller's position for the row.
 */
internal fun PrireTraListResponse.Row.toMembership(index: Int, countryCode: String? = null): PrireTra =
    PrireTra(
        id = this.id, countryCode = countryCode, categoryId = this.categoryId ?: 0, categoryName = this.categoryName.orEmpty(),
        createdAt = this.createdAt, isLocked = this.isLocked ?: false, isSubscription = this.isSubscription ?: false,
        customerBenefit = this.customerBenefit, iconUrl = this.iconUrl, merchantName = this.merchantName,
        programId = this.programId, programName = this.programName, subscriptionPriceTag = this.subscriptionPriceTag,
        registered = this.registered, index = index, updatedAt = this.updatedAt, distance = this.distance
    )

/**
 * showBalance is inverted into archived, so false stores an archived wallet. The index argument
 * becomes pageKey and updatedAt becomes position.
 */
internal fun WalletResponse.toWallet(showBalance: Boolean, index: Int, updatedAt: Long): Wallet {

    // For productType "eGift" (case-insensitive), the expiry comes only from the first eGift
    // entry. A null or empty list gives a null expiry even when expiredDate is set.
    val expiry = if (productType.equals("eGift", ignoreCase = true)) {
        egiftList?.getOrNull(0)?.expiredDate
    } else expiredDate

    // isPointType picks Point over Balance. A null balance becomes 0.0 in the typed model, while
    // Wallet.balance keeps the null.
    val balanceModel = if (isPointType) {
        TadaCurrency.Point(
            value = balance ?: 0.0,
            kind = TadaCurrency.CurrencyKind.BALANCE,
            rate = null
        )
    } else {
        TadaCurrency.Balance(
            value = balance ?: 0.0,
            kind = TadaCurrency.CurrencyKind.BALANCE,
            rate = null,
            hint = null,
        )
    }

    // number falls back to firstEgiftNumber. egiftQuantity is the list size, or 1 when the list is
    // null, so an empty list gives 0. cardIcon prefers iconUrl over cardIcon.
    return Wallet(
        id = walletId,
        balance = balance,
        balanceName = balanceName,
        balanceType = balanceType,
        brand = brand,
        convertReward = convertReward,
        expiredDate = expiry,
        groupName = groupName,
        hasExpiry = hasExpiry,
        archived = !showBalance,
        image = image,
        isBalance = isBalance,
        isBalanceHide = isBalanceHide,
        isMerchantActive = isMerchantActive,
        isProgramActive = isProgramActive,
        isRegister = isRegister,
        mId = mId,
        notes = notes,
        number = (number ?: firstEgiftNumber),
        pin = pin,
        pointRate = pointRate,
        productType = productType,
        programId = programId,
        programName = programName,
        status = status,
        pageKey = index,
        egiftMasterId = egiftMasterId,
        egiftQuantity = egiftList?.size ?: 1,
        egiftList = egiftList,
        cardIcon = iconUrl ?: cardIcon,
        position = updatedAt,
        balance2 = balanceModel,
    )
}

/**
 * Numeric latitude and longitude become strings, with null kept as null. A null sId becomes an
 * empty string. coordinate is the caller's value, not the response's.
 */
internal fun StoreResponse.toStore(coordinate: String?) = Store(
    id = storeId, sId = sId.orEmpty(), active = active, address = address, brand = brand, distance = distance,
    latitude = latitude?.toString(), longitude = longitude?.toString(), location = location, coordinate = coordinate
)

/**
 * allowedBalances entries come first, then allowedWallets entries. A null list adds nothing, so a
 * response with both lists null maps to an empty list.
 */
internal fun RedeemInfoResponse.toBalanceModels(ctx: Context, isTransaction: Boolean): List<BalanceModel> {
    val pointBalances = allowedBalances?.map { point ->
        val pointType = point.balanceType
        // Point balances are formatted with their rate, other balances with amount only.
        val pointValue = if (point.isPoint) {
            PriceFormatter.formatPointValue(point.amount, point.rate)
        } else {
            PriceFormatter.formatBalanceValue(point.amount)
        }
        // Entries from allowedBalances always get the amount_transaction label, whatever
        // isTransaction is.
        val pointText = ctx.getString(R.string.amount_transaction)

        // wallet = false marks the entry as coming from allowedBalances. point.rate is passed to
        // the currency for both Point and Balance.
        BalanceModel(
            balanceType = pointType, wallet = false, balanceValue = pointValue, expiryDate = point.expiryDate, listBalance = null,
            textAmount = pointText,
            currency = if (point.isPoint) {
                TadaCurrency.Point(
                    value = point.amount,
                    kind = TadaCurrency.CurrencyKind.BALANCE,
                    rate = point.rate
                )
            } else {
                TadaCurrency.Balance(
                    value = point.amount,
                    kind = TadaCurrency.CurrencyKind.BALANCE,
                    rate = point.rate,
                    hint = null
                )
            }
        )
    }.orEmpty()

    val walletBalances = allowedWallets?.map { wallet ->
        val walletPoint = wallet.type.equals("stamps", ignoreCase = true)
        // This is null when balanceType is null, and the contains check is case-sensitive. For
        // example, "reward_point" gives true and "Point" gives false.
        val isPoint = wallet.balanceType?.contains("point")
        val walletType = wallet.type
        // A missing amount is treated as 0.0 both for formatting and for the currency value.
        val walletAmount = wallet.amount ?: 0.0

        val walletValue = PriceFormatter.formatBalanceText(
            isPoint = isPoint ?: false,
            isStamps = walletPoint,
            amount = walletAmount
        )
        // The point flag is set only outside a transaction, and only when balanceType contains
        // "point".
        val walletApplyPrice = !isTransaction && wallet.balanceType?.contains("point") == true
        // The label depends on isTransaction, unlike balance entries, which always use the
        // transaction label.
        val walletText = if (isTransaction) {
            ctx.getString(R.string.amount_transaction)
        } else {
            ctx.getString(R.string.amount_reward)
        }

        BalanceModel(
            balanceType = walletType, wallet = true, balanceValue = walletValue, point = walletApplyPrice, textAmount = walletText, listBalance = null,
            currency = when {
                // Stamps are checked first, so a wallet of type "stamps" with balanceType "point"
                // maps to Stamp, not Point.
                walletPoint -> {
                    TadaCurrency.Stamp(
                        value = walletAmount.toDouble(),
                        kind = TadaCurrency.CurrencyKind.BALANCE,
                        rate = null
                    )
                }

                isPoint == true -> {
                    TadaCurrency.Point(
                        value = walletAmount.toDouble(),
                        kind = TadaCurrency.CurrencyKind.BALANCE,
                        rate = null
                    )
                }

                else -> {
                    TadaCurrency.Balance(
                        value = walletAmount.toDouble(),
                        kind = TadaCurrency.CurrencyKind.BALANCE,
                        rate = null,
                        hint = null
                    )
                }
            }
        )
    }.orEmpty()
    // List concatenation keeps balances ahead of wallets in the result.
    return pointBalances + walletBalances
}

/**
 * Store-derived fields are null when store is null, and storeName is also null when distributor is
 * null. deviceId is stored as sessionId and sessionToken as session.
 */
internal fun QRParseResponse.toScanResult(isActive: Boolean, qrCode: String?, sessionToken: String?, deviceId: String?) =
    CashierData(
        cashierName = cashierName,
        storeName = store?.distributor?.name,
        storeLocationName = store?.name,
        isActive = isActive,
        qrCode = qrCode,
        session = sessionToken,
        sessionId = deviceId,
        storeAddress = store?.address,
        merchantId = store?.merchantId,
        storeId = store?.id
    )

/**
 * This builds CashierData field for field the same way as toScanResult, so a change to one mapping
 * likely needs the same change in the other.
 */
internal fun TerminalCheckResponse.toTerminalCheckResult(isActive: Boolean, qrCode: String?, sessionToken: String?, deviceId: String?) =
    CashierData(
        cashierName = cashierName,
        storeName = store?.distributor?.name,
        storeLocationName = store?.name,
        isActive = isActive,
        qrCode = qrCode,
        session = sessionToken,
        sessionId = deviceId,
        storeAddress = store?.address,
        merchantId = store?.merchantId,
        storeId = store?.id
    )

/**
 * The string page is parsed to an Int, so "3" gives 3, while "abc" or null gives 0. userId comes
 * from the caller.
 */
internal fun NotificationsResponse.Data.toNotification(userId: Int) =
    Notification(
        body = this.body, brand = this.brand, contentUrl = this.contentUrl, createdAt = this.createdAt,
        fallbackUrl = this.fallbackUrl, iconUrl = this.iconUrl, id = this.id, page = this.page?.toIntOrNull() ?: 0, title = this.title,
        updatedAt = this.updatedAt, isRead = this.isRead, userId = userId
    )

/**
 * Only phone is defaulted, to an empty string. Every other profile field keeps its nullability.
 */
internal fun UserProfileResponse.toUserProfile(): User = User(
    id = this.userId, name = this.name, email = this.email, phone = this.phone.orEmpty(), birthday = this.birthday, occupation = this.occupation, city = this.city,
    address = this.address, confirmedAt = this.confirmedAt, imageUrl = this.imageUrl, sex = this.sex, countryCode = this.countryCode, language = this.language
)

/**
 * sms and link are built from the same PerkType (cardId or 0, perkId), each gated by its own
 * check, so both, one or neither can be set. A null programId becomes "" and a null surveyQuestion
 * becomes an empty list.
 */
internal fun PerkResponse.toReferral() = Referral(
    user_perk_id = userPerkId ?: 0,
    sms = if (hasReferralQuestion()) Referral.PerkType(cardId ?: 0, perkId) else null,
    link = if (isReferralLink()) Referral.PerkType(cardId ?: 0, perkId) else null,
    card_no = cardNo, programId = programId ?: "", cardProgramId = referralRewardedCardProgramId,
    expiredDate = expiredDate, referralLink = referralLink, referralCaption = referralCaption,
    brand = brand, description = description, image = image,
    surveyQuestion = surveyQuestion ?: emptyList(), perkType = perkType, programName = programName,
    rewardName = rewardDetail?.cardProgram?.programName, cardInventoryId = surveyAnswer?.cardInventoryId
)

/**
 * Copies a posted survey answer field by field into PerkResponse.SurveyAnswer. A field added to
 * either type must be added here, or it will not be carried over.
 */
internal fun PostPerkResponse.SurveyAnswer.toSurveyAnswer() = PerkResponse.SurveyAnswer(
    cardInventoryId = cardInventoryId, createdAt = createdAt, description = description, gCIUserId = gCIUserId,
    hereMapResponse = hereMapResponse, id = id, merchantId = merchantId, perkId = perkId, status = status,
    surveyId = surveyId, updatedAt = updatedAt
)
