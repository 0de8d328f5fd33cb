/*
 * Drives the checkout payment screen by turning the cart items, shipping fee, fee lists and
 * deducted amount into LiveData totals, and sends the order when the user redeems. Card detail and
 * fee data pass through chained switchMap, map and combine steps: feesLd feeds totalAmountLd,
 * which is combined with paymentStateLd into feeSumLd and then with convenienceFee into
 * totalPayLd. Each change of paymentStateLd reloads the fees for that status. Calling refresh()
 * reloads the payments list, which rebuilds adapterModel against the current card detail.
 * doRedemption2 builds an order only once paymentStateLd holds a PaymentOutcome.
 */
package checkout.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import com.eldarel.common.model.network.request.CreateOrderRequest
import com.eldarel.common.model.network.request.UsersProfileRequest
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.common.model.network.response.PolicyLinkResponse
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.common.model.network.response.UserProfileResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import com.eldarel.wallet.datasource.model.Payment2
import com.eldarel.wallet.model.CatalogStore
import base.BaseCatalogViewModel
import catalog.CatalogType
import checkout.CheckoutViewModel
import checkout.payment.adapter.PaymentData as AdapterModel
import app.policy.PolicyHelper
import app.wallet.api.WalletApi
import app.wallet.api.Resource
import app.catalog.CatalogRepo
import app.miles.CartItem
import app.voucher.mapping.VoucherPromo
import voucher.PaymentFees
import app.analytics.PriceFormatter
import app.livedata.ApiCall
import livedata.combine2 as combineTwo
import checkout2.PaymentStatus
import promo.model.CustomField
import app.member.User
import app.wallet.api.safeNetworkCall
import com.eldarel.wallet.repository.UserRepository
import shipping.ShippingMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.checkout2.CheckoutTransaction
import app.attachment.CardDetailRepo
import kotlinx.coroutines.CoroutineScope

/**
 * Constructor values are fixed for the view model's life; fees seeds PaymentFees, and subtotal is
 * subtracted from the total in totalAmountLd.
 */
class PaymentViewModel(
    val itemVariant: List<CartItem>,
    val orderId: String?,
    val merchantId: String?,
    val currencyCode: String?,
    val shippingAddress: ShippingAddress?,
    val shippingFee: CheckoutViewModel.ShippingFee?,
    val checkoutConfig: ShippingMethod?,
    val discount: VoucherPromo?,
    val subtotal: Double,
    fees: ArrayList<FeesResponse>?
) : BaseCatalogViewModel(), PolicyHelper, CheckoutTransaction {

    internal val repository: UserRepository by lazy(DependencyResolverTwo(getKoin()._scopeRegistry.rootScope, null, null))
    /**
     * Both delegates resolve from the Koin root scope on first access, and catalogRepository is
     * reached during construction because catalogType and store read it.
     */
    internal val catalogRepository: CatalogRepo by lazy(DependencyResolverOne(getKoin()._scopeRegistry.rootScope, null, null))

    /**
     * Both values are read once at construction, so later changes in the repository do not reach
     * them or isBuy.
     */
    val catalogType: CatalogType = catalogRepository.catalogType
    val store: CatalogStore? = catalogRepository.catalogStore

    /** The fragment passes its "email" argument fourth; it is the fallback of the user's email. */
    internal val orderNote: String? get() = currencyCode

    /**
     * The program name is read from cardDetail as it stands at construction, so it is null if no
     * card detail has loaded yet.
     */
    internal val paymentFees = PaymentFees(
        fees,
        cardDetail.value?.program?.name,
        itemVariant,
        shippingFee?.shippingFee,
        scope.coroutineContext
    )

    /**
     * Points at the same MutableLiveData as paymentFees.fees, so each fee update there re-runs
     * totalAmountLd.
     */
    val feesLd: MutableLiveData<List<FeesResponse>> = paymentFees.fees

    val emailInfo: LiveData<User> = repository.getUserLiveData()

    /**
     * When the card detail is null this gives an error call instead of a request; each new detail
     * starts a fresh policy request for its program id and card number.
     */
    val policyLink: ApiCall<PolicyLinkResponse> = ApiCall.switchMap(cardDetail) { detail ->
        if (detail == null) {
            ApiCall.error("null cardDetail")
        } else {
            PolicyHelper.PolicyViews.getPolicyNetworkLiveData(this, ioContext, detail.programId, detail.card.cardNo)
        }
    }

    /**
     * Each user emission replaces the previous email source with a new EmailInfoLoader block.
     */
    val email: LiveData<String> = Transformations.switchMap(emailInfo) { info ->
        liveData(block = EmailInfoLoader(info, this@PaymentViewModel))
    }

    private val cacheDatabase by lazy(CacheDatabaseResolver(getKoin()._scopeRegistry.rootScope, null, null))

    /**
     * The flow is cold: each collector gets its own Loading emission and its own collection of
     * cardDetail.
     */
    internal val redeemInfo: Flow<Resource<RedeemInfoResponse>> = flow {
        emit(Resource.Loading)
        cardRepository.cardDetail.collect(RedeemInfoCollector(this@PaymentViewModel, this))
    }

    // Items total plus shipping and fees, minus the deducted amount
    val totalAmountLd: LiveData<Double> = Transformations.map(feesLd) { fees ->
        val itemsTotal = itemVariant.map { it.totalPrice }.sum()
        // Example: items 100 and 50, shipping 10, fee amounts 5 and null, subtotal 20 give 150 +
        // 10 + 5 - 20 = 145.
        val shipping = shippingFee?.shippingFeeReal ?: 0.0
        var feeTotal = 0.0
        // A null fee list counts as zero fees.
        if (fees != null) {
            feeTotal = fees.map { it.amount ?: 0.0 }.sum()
        }
        itemsTotal + shipping + feeTotal - subtotal
    }

    val loadingState = MutableLiveData<Resource<*>>()

    /**
     * Starts out holding a value, so paymentEvents loads as soon as it is observed.
     */
    private val refreshTrigger = MutableLiveData<Void?>(null)

    private val paymentEvents: LiveData<List<Payment2>> = Transformations.switchMap(refreshTrigger) {
        liveData(ioContext, block = PaymentsProducer(this@PaymentViewModel))
    }

    /**
     * Every new payments list replaces the inner cardDetail subscription with a mapper built for
     * that list.
     */
    val adapterModel: LiveData<AdapterModel> = Transformations.switchMap(paymentEvents) { payments ->
        Transformations.switchMap(cardDetail, AdapterModelMapper(payments))
    }

    internal val additionalFeeRequest: LiveData<Resource<List<FeesResponse>>> = liveData {
        emit(Resource.Loading)
        // Loading is emitted first, then results follow each card detail the repository emits
        // while the LiveData is active.
        cardRepository.cardDetail.collect(AdditionalFeesCollector(this@PaymentViewModel, this))
    }

    class ItemFeeState(
        val canRedeem: Boolean,
        val canPay: Boolean,
        val itemWithFee: List<Pair<CartItem, List<FeesResponse>>>
    )

    val itemWithFee: LiveData<ItemFeeState?> = liveData {
        /**
         * The collection runs inside the liveData builder, so it follows that builder's active and
         * inactive lifecycle.
         */
        cardDetail.asFlow().collect(ItemWithFeeCollector(this@PaymentViewModel, this))
    }

    /**
     * Starts idle; doRedemption2 needs a PaymentOutcome here before it builds an order.
     */
    val paymentStateLd = MutableLiveData<PaymentStatus>(PaymentStatus.PaymentIdle)

    val feeSumLd: LiveData<Double?> = combineTwo(paymentStateLd, totalAmountLd, BalanceDeductionReducer)

    /**
     * A new status cancels the earlier loader's source and starts FeesByPaymentLoader on
     * ioContext.
     */
    val feesByPayment: LiveData<Resource<List<FeesResponse>>> = Transformations.switchMap(paymentStateLd) { status ->
        liveData(ioContext, block = FeesByPaymentLoader(status, this@PaymentViewModel))
    }

    val convenienceFee: LiveData<Double?> = Transformations.map(feesByPayment, ConvenienceFeeMapper())

    /**
     * The final amount payable, combining feeSumLd with the convenience fee through
     * DoubleSumAdder.
     */
    val totalPayLd: LiveData<Double> = combineTwo(feeSumLd, convenienceFee, DoubleSumAdder)

    val isBuy: Boolean = catalogType == CatalogType.BUY

    // Pairs each item with its fees, merging fees that share a name
    internal fun mapItemWithFee(
        items: List<CartItem>,
        fees: List<FeesResponse>
    ): List<Pair<CartItem, List<FeesResponse>>> {
        // Items that compare equal collapse into one map entry, and an item with no matching fees
        // gets an empty list.
        val itemWithFee = items.associateWith { item ->
            fees.filter { it.itemVariantId == item.variantId }
        }.toList()
        val result = ArrayList<Pair<CartItem, List<FeesResponse>>>()
        for (pair in itemWithFee) {
            // Fees with a null name form their own group, and groups keep the order in which names
            // first appear.
            val feesByName = pair.second.groupBy { it.name }
            val merged = ArrayList<FeesResponse>()
            for (name in feesByName.keys) {
                val group = feesByName[name] ?: continue
                val price = group.sumOf { it.amount ?: 0.0 }
                val convertedPrice = group.sumOf { it.convertedAmount ?: 0.0 }
                val first = group[0]
                // Example: two "tax" fees of 2 and 3 with no converted amounts merge into one fee
                // of 5 with convertedAmount null, because the converted sum is 0.
                merged.add(
                    FeesResponse(
                        itemId = first.itemId,
                        itemVariantId = first.itemVariantId,
                        label = first.label,
                        name = first.name,
                        amount = price,
                        convertedAmount = if (convertedPrice > 0.0) convertedPrice else null
                    )
                )
            }
            result.add(Pair(pair.first, merged))
        }
        return result
    }

    fun refresh() {
        // LiveData notifies observers even when the same null value is set again, so each call
        // reloads paymentEvents.
        refreshTrigger.value = null
    }

    /**
     * Sums fees by name and skips fees with a null name; a null list gives an empty map. Example:
     * fees X (converted 4, amount 10) and X (converted null, amount 3) give 7 in buy mode and 13
     * otherwise.
     */
    fun sumFeesByName(fees: List<FeesResponse>?, isBuyMode: Boolean): Map<String, Double> {
        val result = HashMap<String, Double>()
        val grouped = fees?.groupBy { it.name }
        if (grouped != null) {
            for (name in grouped.keys) {
                if (name == null) continue
                val group = grouped[name] ?: continue
                var total = 0.0
                for (fee in group) {
                    total += if (isBuyMode) (fee.convertedAmount ?: fee.amount ?: 0.0) else (fee.amount ?: 0.0)
                }
                result[name] = total
            }
        }
        return result
    }

    fun getFormattedTotal(): LiveData<String?> =
        combineTwo(cardDetail, totalAmountLd) { detail: CardDetail?, total: Double? ->
            if (detail != null && total != null) {
                val conditions = detail.conditions
                // Outside buy mode the amount is converted with the program rate
                val amount = total / (if ((detail.program.conversionRate ?: 0.0) > 0.0 && !isBuy) detail.program.conversionRate!! else 1.0)
                // The currency code is passed only in buy mode, and the point and stamp flags only
                // outside it.
                val currency = if (isBuy) detail.merchant?.currencyCode else null
                val decimalPlaces = detail.merchant?.currencyScale
                PriceFormatter.formatAmount(
                    conditions.isPointProgram && !isBuy,
                    conditions.isStamps && !isBuy,
                    amount,
                    currency,
                    decimalPlaces
                )
            } else {
                null
            }
        }

    fun fetchUserProfile(merchantId: String?): ApiCall<UserProfileResponse> =
        ApiCall(ioContext) { walletApi.getUserProfile() }

    fun doRedemption2(
        catalogType: CatalogType,
        customFields: List<CustomField>?
    ): LiveData<Resource<CreateOrderResponse>> {

        // Without a PaymentOutcome no order request is built, and SelectedPaymentLoader's result
        // is returned instead.
        val outcome = (paymentStateLd.value as? PaymentStatus.PaymentOutcome)
            ?: return liveData(block = SelectedPaymentLoader())

        // Requests are built when the method is called; a merchant id that is not numeric becomes
        // null, and blank notes are sent as null.
        val itemRequests = itemVariant.map { item ->
            CreateOrderRequest.Item(
                itemId = item.itemId,
                itemVariantId = item.variantId,
                orderId = orderId,
                merchantId = merchantId?.toIntOrNull(),
                quantity = item.quantity,
                price = item.price.amount,
                allowedBalance = null,
                maxBuy = item.maxBuy,
                notes = if (item.notes.isNullOrBlank()) null else item.notes
            )
        }

        // Emits Loading, then the single result of doRedemption. The catalog store is read from
        // the repository at that moment, not taken from the store captured at construction.
        return liveData {
            emit(Resource.Loading)
            emit(
                doRedemption(
                    outcome,
                    itemRequests,
                    currencyCode,
                    shippingAddress,
                    catalogType,
                    catalogRepository.catalogStore,
                    checkoutConfig,
                    discount,
                    customFields
                )
            )
        }
    }

    /** CheckoutTransaction: the open card's repo (card number and PIN of the order) and this view model's scope. */
    override val cardDetailStore: CardDetailRepo get() = cardRepository
    override val coroutineScope: CoroutineScope get() = scope

    /**
     * Saves the email typed on the fee screen to the member's profile (a member without one must
     * give it before ordering); the stored user follows the answer.
     */
    fun updateEmail(email: String): LiveData<Resource<UserProfileResponse>> =
        repository.updateUser(UsersProfileRequest(email = email))
}
