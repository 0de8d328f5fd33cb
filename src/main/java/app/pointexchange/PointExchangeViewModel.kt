/*
 * Drives a point-exchange checkout for one item variant. It loads payment methods, picks a default
 * payment and member, and converts an entered price into points using the payment's conversion
 * rate and the vendor multiplier. It then collects fees and custom checkout fields and submits the
 * order. Data flows from paymentsTrigger through state and selectedPaymentLive into
 * conversionInfoLive, then into inputConstraint, exchangeLive and exchangeAmountLive, while
 * canSubmitLive recomputes whenever the payment, exchange, payment state or recipient identifier
 * changes. doExchange reads the current values of exchangeLive and selectedPaymentLive, so those
 * must already hold values before it is called.
 */
package app.pointexchange

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.eldarel.common.model.network.request.CreateOrderRequest
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import com.eldarel.wallet.datasource.model.Payment2
import com.eldarel.wallet.model.PhoneNumber

import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall as safeApiCall
import app.livedata.ApiCall
import app.attachment.CardDetailRepo
import app.catalog.CatalogRepo
import app.checkout2.CheckoutTransaction
import promo.model.CustomField
import app.format.RoundingUtil
import livedata.combine.combineThree
import livedata.combine.combineTwo
import app.miles.GarudaMilesMember as Member
import app.membership.MembershipResolver as MemberResponseParser
import checkout2.PaymentStatus as PaymentSource
import phoneinput.InputHistoryVM as InputHistoryModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.math.floor
import kotlin.math.roundToInt

class PointExchangeViewModel(
    val item: Item,
    val selectedMember: Member?,
) : BaseViewModel(), CheckoutTransaction, InputHistoryModel {

    /**
     * Both repositories are lazy, but pointsRepository is read by the property initializers below,
     * so it is created during construction.
     */
    val apiService: WalletApi by lazy(RepositoryProvider(getKoin()._scopeRegistry.rootScope, null, null))
    internal val pointsRepository: CatalogRepo by lazy(CatalogProvider(getKoin()._scopeRegistry.rootScope, null, null))

    /**
     * Picks the first variant with customValue set; the !! throws NullPointerException when
     * variants is null or no variant matches.
     */
    val selectedVariant: Item.Variant = item.variants?.firstOrNull { it.customValue }!!
    val integrationProcess: Item.IntegrationProcess = item.integrationProcess
    /**
     * Falls back to 1.0 when the variant has no vendor code or multiplier; conversionFor
     * multiplies the point side of the ratio by this value.
     */
    internal val vendorRate: Double = selectedVariant.vendorCode?.exchangeMultiply ?: 1.0

    override val cardDetailStore: CardDetailRepo = pointsRepository.cardDetailRepo
    override val coroutineScope: CoroutineScope = scope

    val cardDetail: LiveData<CardDetail> = pointsRepository.cardDetail
    val customFields = MutableLiveData<List<CustomField>?>()
    private val customFieldValues = MutableLiveData<List<CustomField>>()
    val phoneNumber = MutableLiveData<PhoneNumber>()
    val members: LiveData<List<Member>> = pointsRepository.milesMemberDao.observeMembers(
        item.programId, item.id
    )

    /**
     * Starts with the constructor's member, then every emission of members re-runs
     * selectDefaultMember, which can replace or clear it.
     */
    val selectedMemberLive =
        MediatorLiveData<Member?>().apply {

            value = selectedMember

            addSource(members) { newMembers ->

                selectDefaultMember(
                    this,
                    newMembers
                )
            }
        }

    internal val redeemInfo = pointsRepository.getRedeemInfo(item.category.id)

    /**
     * Holds an initial null so the switchMap below runs as soon as state is observed; setting the
     * trigger again restarts the payment loading.
     */
    private val paymentsTrigger = MutableLiveData<Nothing?>(null)

    val state: LiveData<PaymentsState?> =
        paymentsTrigger.switchMap {
            liveData(block = PaymentMethodFlow(this))
        }

    /**
     * Has no initial value; it changes only when state emits Loaded and selectDefaultPayment finds
     * a match.
     */
    val selectedPaymentLive =
        MediatorLiveData<Payment2>().apply {

            addSource(state) {

                selectDefaultPayment(
                    this,
                    this@PointExchangeViewModel,
                    it
                )
            }
        }

    val conversionInfoLive: LiveData<ConversionInfo?> =

        selectedPaymentLive.map {

            conversionFor(it)
        }

    val inputConstraint: LiveData<InputConstraint?> =

        conversionInfoLive.combineTwo(


            selectedPaymentLive,

            ConversionMapper
        )

    val priceInput =

        MutableLiveData<Double>()

    val exchangeLive: LiveData<Exchange?> =

        priceInput.combineThree(


            selectedPaymentLive,

            conversionInfoLive,

            FeeCombiner
        )

    val exchangeAmountLive: LiveData<Double?> =

        exchangeLive.combineTwo(


            selectedMemberLive,

            TotalAmountSum
        )

    /**
     * Fed by four sources registered in init; each recomputes the same flag.
     */
    val canSubmitLive =

        MediatorLiveData<Boolean>()

    init {

        // Identifier of the recipient, depending on how the item is delivered
        val memberNumber: LiveData<String?> =

            when (integrationProcess) {

                // Phone-based processes identify the recipient by the entered phone number, while
                // member-based ones use the selected member.
                Item.IntegrationProcess.Phone, Item.IntegrationProcess.Recipient, Item.IntegrationProcess.PointExchange -> Transformations.map(phoneNumber, PhoneNumberMapper())

                Item.IntegrationProcess.Member, Item.IntegrationProcess.RedemptionCheck -> Transformations.map(selectedMemberLive, PaymentMapper())

                else -> liveData(block = MemberNumberFlow())
            }

        // A MediatorLiveData callback delivers only the source that changed, so each callback
        // passes its fresh value and reads the other three from their current values.
        canSubmitLive.addSource(selectedPaymentLive) {

            refreshSubmitState(it, exchangeLive.value, state.value, memberNumber.value)
        }

        canSubmitLive.addSource(exchangeLive) {

            refreshSubmitState(selectedPaymentLive.value, it, state.value, memberNumber.value)
        }

        canSubmitLive.addSource(state) {

            refreshSubmitState(selectedPaymentLive.value, exchangeLive.value, it, memberNumber.value)
        }

        canSubmitLive.addSource(memberNumber) {

            refreshSubmitState(selectedPaymentLive.value, exchangeLive.value, state.value, it)
        }
    }

    /**
     * Reports false when any input is missing or payments are Idle. Otherwise it is true only for
     * a Loaded state, and an internal payment must also cover the price: balance 50 against price
     * 60 gives false, while an external payment ignores balance. NetworkFailed also yields false
     * through the Loaded check.
     */
    private fun refreshSubmitState(
        payment: Payment2?,
        exchange: Exchange?,
        loaded: PaymentsState?,
        identifier: String?
    ) {

        if (
            payment == null ||
            exchange == null ||
            loaded is PaymentsState.Idle ||
            identifier == null
        ) {

            canSubmitLive.value = false

            return
        }

        val price = exchange.price

        canSubmitLive.value =

            (payment !is Payment2.Internal ||
                    payment.balance >= price) &&

                    loaded is PaymentsState.Loaded
    }

    /**
     * Re-runs on every payment change. A null payment or no card detail yields a failure, internal
     * balances skip the fee request with an empty result, and other payments request fees. Card
     * detail is read at the moment the payment changes.
     */
    private val feesResult: ApiCall<List<FeesResponse>> =

        ApiCall.from(selectedPaymentLive) {

            if (it == null) {

                ApiCall.failure("null payment")
            } else {

                val cardDetail = pointsRepository.cardDetail.value

                when {

                    cardDetail == null ->

                        ApiCall.failure("null cardDetail")

                    it is Payment2.Internal ->

                        ApiCall.empty()

                    else ->

                        ApiCall(FeeRequestFn(this, it, cardDetail))
                }
            }
        }.load()

    /**
     * Each new fee result replaces the previous display flow.
     */
    private val feeState: LiveData<FeeState?> =

        feesResult.switchMap {

            liveData(context2, block = FeeDisplayFlow(this, it))
        }

    /**
     * Combines the latest fee state with the latest custom field values.
     */
    val displayInfo =

        MediatorLiveData<DisplayInfo>().apply {

            addSource(feeState) {

                onFeesChanged(it)
            }

            addSource(customFieldValues) {

                onCustomFieldsChanged(it)
            }
        }

    /**
     * Uses the variant price when no minimum price is set.
     */
    val minimumPrice: Double
        get() = selectedVariant.minPrice ?: selectedVariant.price

    /**
     * The rate is the payment's conversion rate for internal balances and 1.0 otherwise. With a
     * variant price of 10000, a minimum of 5000 and an internal rate of 100, itemPrice is 100 and
     * productPrice is 50. The first value findScale returns for 100 becomes the step that 50 is
     * floored to. The ratio's point side is the second value times vendorRate.
     */
    private fun conversionFor(
        payment: Payment2?
    ): ConversionInfo? {

        if (payment == null) {

            return null
        }

        val rate =

            if (payment is Payment2.Internal) {

                payment.conversionRate
            } else {

                1.0
            }

        val itemPrice =

            selectedVariant.price / rate

        val productPrice =

            minimumPrice / rate

        val (minPrice, minPoints) =

            RoundingUtil.findScale(
                itemPrice
            )

        val bottomPrice =

            RoundingUtil.floorTo(
                productPrice,
                minPrice
            )

        // A missing item name becomes an empty string.
        return ConversionInfo(

            payment.name,

            item.name ?: "",

            bottomPrice,

            ConversionInfo.Ratio(

                minPrice,

                vendorRate * minPoints
            )
        )
    }

    /**
     * Each handler passes its own fresh value and reads the other input's current value, so
     * displayInfo always reflects both.
     */
    private fun onFeesChanged(
        fees: FeeState?
    ) {

        updateDisplayInfo(

            fees,

            customFieldValues.value
        )
    }

    private fun onCustomFieldsChanged(
        values: List<CustomField>?
    ) {

        updateDisplayInfo(

            feeState.value,

            values
        )
    }

    /**
     * A null or empty list makes firstOrNull return null, so it counts as filled. postValue lets
     * this run from any thread, but the new DisplayInfo arrives later on the main thread.
     */
    private fun updateDisplayInfo(
        _fees: FeeState?,
        _customFieldValue: List<CustomField>?
    ) {

        // A field with fewer than six characters counts as not filled
        val finishedCustomField =

            _customFieldValue?.firstOrNull {

                it.value.length < 6
            } == null

        displayInfo.postValue(

            DisplayInfo(

                feeDisplay = _fees,

                customFieldFilled = finishedCustomField
            )
        )
    }

    /**
     * Chooses the identifier source the same way as memberNumber in init, but returns null for
     * every other process.
     */
    fun getIdentifier(): String? =

        when (integrationProcess) {

            Item.IntegrationProcess.Phone, Item.IntegrationProcess.Recipient, Item.IntegrationProcess.PointExchange ->

                phoneNumber.value?.value

            Item.IntegrationProcess.Member, Item.IntegrationProcess.RedemptionCheck ->

                selectedMemberLive.value?.number

            else ->
                null
        }

    /**
     * Replaces only the first entry whose key matches; unknown keys leave the list unchanged,
     * though it is still re-set and observers fire. Entries exist only after applyCardDetail seeds
     * them. setValue requires the main thread.
     */
    fun updateCustomField(
        key: String,
        value: String
    ) {

        val t =
            customFieldValues.value
                ?.toMutableList()
                ?: mutableListOf()

        val index = t.indexOfFirst { field ->

            field.key == key
        }

        if (index != -1) {

            t[index] = CustomField(key, value)
        }

        customFieldValues.value = t
    }

    /**
     * Runs the lookup on IO. On success, an active membership is stored in the member DAO before
     * the callback. Loading or other resource states produce no callback at all.
     */
    fun checkUser(
        input: String,
        callback: (ExchangeResult) -> Unit
    ) {

        scope.launch(Dispatchers.IO) {

            // Launches a child coroutine on Main so the caller's callback never runs on the IO
            // thread.
            fun dispatchMainCallback(result: ExchangeResult) {

                launch(Dispatchers.Main) {

                    callback(result)
                }
            }

            val resource =
                safeApiCall(CheckUserState(this@PointExchangeViewModel, input))

            when (resource) {

                is Resource.Success -> {

                    val result =
                        MemberResponseParser.resolve(
                            resource.data,
                            item.programId,
                            item.id
                        )

                    if (result is MemberResponseParser.MembershipResult.Active) {

                        pointsRepository.milesMemberDao.insert(result.result)
                    }

                    dispatchMainCallback(ExchangeResult.Success(result))
                }

                is Resource.Error ->

                    dispatchMainCallback(ExchangeResult.Failure(resource))

                else -> {}
            }
        }
    }

    /**
     * Deletes on IO without reporting completion.
     */
    fun delete(
        member: Member
    ) {

        scope.launch(Dispatchers.IO) {

            pointsRepository.milesMemberDao.delete(member)
        }
    }

    /**
     * Missing exchange or payment values are reported synchronously as an Unknown error. The order
     * item depends on the integration process, and unsupported processes throw
     * IllegalStateException through error().
     */
    fun doExchange(
        callback: (Resource<CreateOrderResponse>) -> Unit
    ) {

        val p =
            exchangeLive.value

        val pm =
            selectedPaymentLive.value

        if (p == null || pm == null) {

            callback(
                Resource.Error.Unknown(
                    NullPointerException("null argument")
                )
            )

            return
        }

        // Points are truncated to a whole number, so 12.9 points bill as 12.
        val billingPrice =
            floor(p.point).roundToInt()

        val orderItem =

            when (integrationProcess) {

                Item.IntegrationProcess.Phone, Item.IntegrationProcess.Recipient, Item.IntegrationProcess.PointExchange -> {

                    val number =
                        phoneNumber.value

                    if (number == null) {

                        callback(
                            Resource.Error.Unknown(
                                NullPointerException("null argument")
                            )
                        )

                        return
                    }

                    CreateOrderRequest.Item(

                        item.id,

                        selectedVariant.id,

                        phoneNumber =
                            number.value,

                        quantity = 1,

                        billingPrice =
                            billingPrice
                    )
                }

                Item.IntegrationProcess.Member, Item.IntegrationProcess.RedemptionCheck -> {

                    // The elvis return exits doExchange after reporting the error, because
                    // callback returns Unit.
                    val memberIdentification =
                        selectedMemberLive.value?.number
                            ?: return callback(
                                Resource.Error.Unknown(
                                    NullPointerException("null argument")
                                )
                            )

                    CreateOrderRequest.Item(

                        item.id,

                        selectedVariant.id,

                        quantity = 1,

                        memberIdentification =
                            memberIdentification,

                        billingPrice =
                            billingPrice
                    )
                }

                is Item.IntegrationProcess.Unknown ->

                    error(
                        "undefined integrationProcess" +
                                " of ${integrationProcess.value}"
                    )

                else ->

                    error("undefined")
            }

        // Loading is delivered on the caller's thread before any network work starts.
        callback(
            Resource.Loading
        )

        scope.launch(Dispatchers.IO) {

            val result =
                checkout(
                    PaymentSource.ExternalPayment(pm),
                    listOf(orderItem),
                    catalogType = pointsRepository.catalogType,
                    store = pointsRepository.catalogStore,
                    customFields = customFieldValues.value
                )

            // The IO coroutine does not wait for this callback; saving the input history continues
            // in parallel.
            launch(Dispatchers.Main, block = DoExchangeCallback(callback, result))

            // Only a successful order saves the phone number. return@launch ends quietly when no
            // phone number was entered, as in member-based processes.
            if (result is Resource.Success) {

                addInputHistory(
                    PhoneInputHistory(
                        phone = phoneNumber.value
                            ?: return@launch
                    )
                )
            }
        }
    }

    /**
     * Seeds fields only once, while customFields is still null. Every field starts with an empty
     * value, so displayInfo treats it as unfilled until it reaches six characters. Both lists
     * start with the same entries; later edits change only customFieldValues.
     */
    fun applyCardDetail(
        card: CardDetail
    ) {

        val cardDetailCustomFields =

            card.customCheckoutField?.fields

        if (

            cardDetailCustomFields != null &&

            this.customFields.value == null

        ) {

            val customFieldValues =

                cardDetailCustomFields.map {

                    CustomField(

                        key = it,

                        value = ""
                    )
                }

            this.customFields.postValue(
                customFieldValues
            )

            this.customFieldValues.postValue(
                customFieldValues
            )
        }
    }

    /**
     * Idle and NetworkFailed leave the selection untouched. On Loaded with nothing selected, only
     * an internal payment can be chosen, because the predicate requires Payment2.Internal.
     */
    private fun selectDefaultPayment(
        mediator: MediatorLiveData<Payment2>,
        vm: PointExchangeViewModel,
        it: PaymentsState?
    ) {

        if (it == null) {

            return
        }

        when (it) {

            is PaymentsState.Idle -> {

            }

            is PaymentsState.Loaded -> {

                val selectedPayment =
                    mediator.value

                val targetPayment =

                    if (selectedPayment == null) {

                        val minimumPrice =
                            vm.minimumPrice

                        // Pick the first internal balance that covers the minimum price
                        it.list.firstOrNull { p ->

                            val required =

                                if (p is Payment2.Internal) {

                                    // Mirrors conversionFor's bottomPrice, so the default
                                    // payment's threshold matches the minimum later shown. With a
                                    // minimum of 5000 and a rate of 100, 50 is floored to the
                                    // scale step, and a balance of 40 is skipped.
                                    val price =
                                        vm.selectedVariant.price / p.conversionRate

                                    val minPrice =
                                        minimumPrice / p.conversionRate

                                    RoundingUtil.floorTo(
                                        minPrice,
                                        RoundingUtil.findScale(price).first
                                    )
                                } else {

                                    minimumPrice
                                }

                            p is Payment2.Internal &&

                                    p.balance >= required
                        }
                    } else {

                        // Matching by name keeps the user's choice across reloaded lists; if no
                        // name matches, the selection becomes null.
                        it.list.firstOrNull { p ->

                            p.name == selectedPayment.name
                        }
                    }

                mediator.value = targetPayment
            }

            is PaymentsState.NetworkFailed -> {

            }
        }
    }

    /**
     * A current member is swapped for the matching object in the new list, or cleared if no number
     * matches. With none selected, the most recently updated member is picked, and an empty list
     * gives null. Updates use postValue, so they land asynchronously.
     */
    private fun selectDefaultMember(
        selectedMemberLive: MediatorLiveData<Member?>,
        it: List<Member>?
    ) {

        if (it == null) {

            return
        }

        val value =
            selectedMemberLive.value

        if (value != null) {

            val res =
                it.firstOrNull { member ->

                    member.number == value.number
                }

            selectedMemberLive.postValue(res)

        } else {

            val res =
                it.maxByOrNull { member ->

                    member.updatedAt
                }

            selectedMemberLive.postValue(res)
        }
    }

    data class DisplayInfo(
        val feeDisplay: FeeState?,
        val customFieldFilled: Boolean,
    )

    sealed class FeeState {
        object Empty : FeeState()
        object Loading : FeeState()
        class Fees(val list: Map<String, String>, val totalAmount: String) : FeeState()
        class Error(val networkState: Resource.Error) : FeeState()
    }

    /**
     * Produced by FeeCombiner from the entered price, payment and conversion info; doExchange
     * bills from point and canSubmitLive compares price with balance.
     */
    data class Exchange(
        val isInternal: Boolean,
        val price: Double,
        val point: Double,
        val ratio: ConversionInfo.Ratio,
    )

    /**
     * minimumPrice is the floored bottom price in payment units; ratio pairs the scale step in
     * price with its points multiplied by vendorRate.
     */
    data class ConversionInfo(
        val balanceName: String,
        val pointName: String,
        val minimumPrice: Double,
        val ratio: Ratio,
    ) {
        data class Ratio(
            val price: Double,
            val point: Double,
        )
    }

    data class InputConstraint(
        val price: Double,
        val conversionRate: Double,
        val min: Double,
        val max: Double,
        val multiplier: Double,
    )

    /**
     * Failure may carry a null error.
     */
    sealed class ExchangeResult {
        class Success(val result: MemberResponseParser.MembershipResult) : ExchangeResult()
        class Failure(val error: Resource.Error?) : ExchangeResult()
    }

    /**
     * Loaded is the only state from which a payment is selected and submission is allowed.
     */
    sealed class PaymentsState {
        object Idle : PaymentsState()
        class NetworkFailed(val networkFailed: Resource<RedeemInfoResponse>) : PaymentsState()
        class Loaded(val list: List<Payment2>) : PaymentsState()
    }
}
