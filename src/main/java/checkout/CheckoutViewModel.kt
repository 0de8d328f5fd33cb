/*
 * Drives a checkout screen for a fixed list of cart items, turning card details, the shipping
 * address state, the chosen shipping method, the e-mail, custom fields and an optional voucher
 * into display text and a result bundle. Data flows one way through chained LiveData: card details
 * give conditions, conditions give the subtotal, the address state starts shipping price requests
 * in shippingList, and the address plus the chosen method start fee requests in requestFees. Fees,
 * shipping and voucher then feed the fee rows, the summary rows and the total. Most
 * MediatorLiveData here re-run one local function whenever any source changes and read the other
 * inputs' current values, so many results stay empty until all their inputs have values. Callers
 * change state through updateEmail, selectShipping, updateCustomField, loadCustomFields and
 * refresh, and call buildResultBundle once payment is allowed.
 */
package checkout

import android.location.Location
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.eldarel.common.model.network.request.FeesRequest
import com.eldarel.common.model.network.request.ShippingFeeRequest
import com.eldarel.common.model.network.request.ShippingPriceRequest
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.common.model.network.response.FixedAddressResponse
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import com.eldarel.wallet.datasource.db.cache.entity.fromFixedAddress as toShippingAddress
import com.eldarel.wallet.datasource.model.RateValue
import com.eldarel.tsumoro.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import app.analytics.PriceFormatter
import app.analytics.capitalizeWords
import app.analytics.toArrayList
import app.format.EmailValidator
import app.voucher.mapping.VoucherPromo
import app.member.User
import app.catalog.CatalogRepo
import app.wallet.api.Resource
import app.wallet.api.NetworkService
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall as safeApiCall
import app.miles.CartItem
import cartutil.CartItemHelper
import voucher.ShopVoucherRepo
import shipping.ShippingMethod
import shipping.ShipmentSource
import shipping.toShippingMethod
import promo.model.CustomField
import checkout2.CheckoutModel
import com.eldarel.wallet.repository.UserRepository
import base.BaseCatalogViewModel
import kotlinx.coroutines.flow.FlowCollector
import livedata.combine2
import livedata.combine3
import catalog.CatalogType

class CheckoutViewModel(
    val checkoutItems: List<CartItem>,
    val isEditable: Boolean,
    val catalogId: String?,
    val locale: String?,
    val currency: String?
): BaseCatalogViewModel() {

    /**
     * Lazily initialized on first access; isBuyMode below reads it during construction, so it is
     * in fact resolved as soon as the view model is built.
     */
    internal val catalogRepository: CatalogRepo by lazy(ToServiceProvider(getKoin()._scopeRegistry.rootScope, null, null))
    internal val walletRepository: UserRepository by lazy(AsServiceProvider(getKoin()._scopeRegistry.rootScope, null, null))
    internal val cacheDb: CacheDatabase by lazy(CacheDatabaseProvider(getKoin()._scopeRegistry.rootScope, null, null))
    /**
     * Looked up from the Koin root scope the first time it is read.
     */
    internal val networkService: NetworkService by lazy {
        getKoin()._scopeRegistry.rootScope.get<NetworkService>()
    }

    /**
     * Flow form of the card details, merged with the fee results in checkoutData.
     */
    internal val cardDetailFlow: Flow<CardDetail> = cardRepository.cardDetail

    /**
     * Fixed at construction; buy mode changes points handling, stamp formatting, currency choice
     * and which shipping request is used.
     */
    val isBuyMode: Boolean = catalogRepository.catalogType == CatalogType.BUY

    /**
     * Field names as loaded from the card; set once by loadCustomFields.
     */
    val customFields = MutableLiveData<List<CustomField>>()

    /**
     * Working copy holding the user's values; it starts as an empty list so updateCustomField and
     * the pay check have a list before the card loads.
     */
    internal val customFieldsState = MutableLiveData<List<CustomField>>(listOf<CustomField>())

    /**
     * Set only outside buy mode, so in buy mode it is null and the shipping branch in shippingList
     * depends on the store alone.
     */
    internal val shippingMethod: ShipmentSource? = if (!isBuyMode) ShipmentSource.Tada else null

    /**
     * The shipping method picked by the user or by the price loader; null until one is picked, and
     * reset to null when shipping is unavailable.
     */
    val selectedShipping = MutableLiveData<ShippingMethod?>(null)

    /**
     * A null card detail gives null conditions, which holds back subtotal, priceText and the
     * total. Points apply only outside buy mode, so a point-program card in buy mode still gets
     * rate 1.0, and the merchant currency is passed only in buy mode.
     */
    val conditions: LiveData<CheckoutConditions?> = cardDetail.map { detail ->
        detail?.let {
            CheckoutConditions(
                it.conditions.isPointProgram && !isBuyMode,
                it.conditions.isStamps,
                if (it.conditions.isPointProgram && !isBuyMode) it.program.pointRate ?: 1.0 else 1.0,
                if (isBuyMode) it.merchant?.currency else null,
                it.merchant?.decimals
            )
        }
    }

    // Setting a value reloads the shipping state.
    private val shippingSelectionFlag = MutableLiveData<Nothing?>(null)

    /**
     * Sums price times quantity over checkoutItems, using each item's point price when the point
     * program applies; an item without a point price counts as 0. For example, point prices 50 and
     * null with quantities 2 and 3 give 100.0.
     */
    val subtotal: LiveData<Double?> = conditions.map { condition ->
        condition?.let {
            val pointProgram = it.isPointProgram
            checkoutItems.map { item ->
                val quantity = item.quantity
                val price = if (pointProgram) item.pointProgram ?: 0.0 else item.price.amount
                price * quantity
            }.sum()
        }
    }

    /**
     * Null when the catalog has no store; voucherState then always sees no voucher and reports
     * NoVoucher.
     */
    val voucherRepo: ShopVoucherRepo? = catalogRepository.catalogStore?.let { store ->
        val storeId = store.storeId
        ShopVoucherRepo(subtotal, catalogRepository.catalogId, storeId, currency)
    }

    /**
     * Formats the subtotal for display; stamp formatting is dropped in buy mode, and the text
     * stays null until both conditions and subtotal exist.
     */
    val priceText: LiveData<String?> = combine2(conditions, subtotal) { condition, amount ->
        if (condition != null && amount != null) {
            PriceFormatter.format(
                condition.isPointProgram,
                condition.isStamps && !isBuyMode,
                amount,
                condition.currency,
                condition.decimal
            )
        } else {
            null
        }
    }

    /**
     * Raw text from updateEmail; emailState also seeds it with the account e-mail.
     */
    private val emailInput = MutableLiveData<String>()

    /**
     * Re-evaluates when either the observed user or the typed text changes. A registered e-mail
     * always yields Registered whatever was typed; otherwise a non-blank valid input yields Valid
     * and anything else Invalid.
     */
    val emailState: MediatorLiveData<EmailState> = MediatorLiveData<EmailState>().apply {
        val user = getKoin()._scopeRegistry.rootScope.get<UserRepository>().observeUser()

        // The signed-in user's e-mail wins over the typed one.
        fun checkEmail(user: User?, input: String?) {
            val userEmail = user?.email
            if (!userEmail.isNullOrBlank()) {
                postValue(EmailState.Registered(userEmail))
                // Seeds the input only when nothing has been typed, so the user's own entry is not
                // overwritten; the post re-triggers the emailInput source, which again yields
                // Registered.
                if (emailInput.value == null) {
                    emailInput.postValue(userEmail)
                }
            } else if (!input.isNullOrBlank() && EmailValidator.isValid(input)) {
                postValue(EmailState.Valid(input))
            } else {
                postValue(EmailState.Invalid)
            }
        }

        // Each source passes its own new value and reads the other's current value, so either
        // change alone re-runs the check.
        addSource(user) { checkEmail(it, emailInput.value) }
        addSource(emailInput) { checkEmail(user.value, it) }
    }

    val shippingAddress = MutableLiveData<ShippingAddress?>()

    /**
     * Every assignment to shippingSelectionFlag, even of the same null, makes LiveData dispatch,
     * so switchMap drops the old builder and starts a fresh ShippingAddressFlow on ioContext;
     * refresh relies on this to reload the address state.
     */
    val shippingState: LiveData<ShippingState> = shippingSelectionFlag.switchMap {
        liveData(ioContext, block = ShippingAddressFlow(this))
    }

    /**
     * Free-text recipient fields; buildResultBundle copies addressNote into recipientName and
     * addressExtra into phone for fixed addresses, and isPayEnable checks them together with the
     * address.
     */
    val addressNote = MutableLiveData<String>("")
    val addressExtra = MutableLiveData<String>("")

    /**
     * Holds the last shipping request result from shippingList; isLoading and paymentState read
     * it.
     */
    internal val shippingPriceResult = MutableLiveData<Resource<*>>()

    /**
     * Produces the shipping choices for the current address; a new request replaces any in-flight
     * one, and results land in shippingList, selectedShipping and shippingPriceResult.
     */
    val shippingList: MediatorLiveData<ShipmentOptions> = MediatorLiveData<ShipmentOptions>().apply {
        // The in-flight request, kept across merge calls so the next call can cancel it.
        var priceJob: Job? = null

        fun merge(detail: CardDetail?, state: ShippingState?) {
            val items = checkoutItems
            // With no delivery, options become Pending and any earlier choice is cleared, whether
            // or not card details have loaded.
            if (state is ShippingState.Unavailable) {
                postValue(ShipmentOptions.Pending)
                selectedShipping.postValue(null)
                return
            }
            if (detail == null) return
            if (state == null) return
            // Only a selected address with items starts a request; other selection states leave
            // the last posted options in place. A card without programId also stops here.
            if (items.isNotEmpty() && state is ShippingState.ShippingSelection.Selected) {
                val programId = detail.program.programId ?: return
                // Cancelling first means only the newest address can post results; ensureActive
                // below drops the old job's output if it finishes late.
                priceJob?.cancel()
                priceJob = scope.launch(Dispatchers.IO) {
                    val address = state.address
                    val store = catalogRepository.catalogStore
                    var methods: List<ShippingMethod> = emptyList()
                    var selected: ShippingMethod? = null
                    // Since shippingMethod is set only outside buy mode, this branch runs outside
                    // buy mode or when there is no store; buy mode with a store uses the price
                    // request in the else branch.
                    if (shippingMethod == ShipmentSource.Tada || !isBuyMode || store == null) {
                        val requestItems = items.map {
                            ShippingFeeRequest.ShippingItemRequest(it.itemId, it.weight, it.quantity, it.variantId)
                        }
                        // Money total that ignores point prices: items at 10.0 × 3 and 5.0 × 1
                        // give 35.0.
                        var total = 0.0
                        for (item in items) {
                            val quantity = item.quantity
                            total += item.price.amount * quantity
                        }
                        val request = ShippingFeeRequest(total, programId, requestItems)
                        postValue(ShipmentOptions.Loading)
                        // safeApiCall wraps the call in a Resource, so a failure arrives as a
                        // non-Success result and leaves methods empty, which ends as NoOptions
                        // below.
                        val result = safeApiCall(ShippingFeeFetchCoroutine(this@CheckoutViewModel, address, request))
                        if (result is Resource.Success) {
                            val response = result.data
                            // The single fee response becomes one regular method that is selected
                            // at once, named "Regular" when the response has no name.
                            val method = ShippingMethod(
                                shipment = ShipmentSource.Tada,
                                type = "regular",
                                shippingMethod = response.name ?: "Regular",
                                pointProgram = response.pointProgram,
                                price = response.fee,
                                name = response.estimation,
                                minDay = response.minDuration,
                                maxDay = response.maxDuration
                            )
                            methods = listOf(method)
                            selected = method
                        }
                        shippingPriceResult.postValue(result)
                    } else {
                        val requestItems = items.map {
                            ShippingPriceRequest.ShippingPriceItem(
                                it.itemId, it.weight, it.quantity, it.variantId, null
                            )
                        }
                        // Missing category ids are sent as an empty list.
                        val categories = CartItemHelper.categoryIds(items) ?: emptyList()
                        // A missing or non-numeric merchant id is sent as 0.
                        val merchantId = detail.program.merchantId?.toIntOrNull() ?: 0
                        var total = 0.0
                        for (item in items) {
                            val quantity = item.quantity
                            total += item.price.amount * quantity
                        }
                        val request = ShippingPriceRequest(
                            categories,
                            total,
                            requestItems,
                            store.address,
                            "${address.latitude},${address.longitude}",
                            null,
                            address.areaId,
                            address.zipcode,
                            programId,
                            merchantId,
                            storeCode = store.externalId
                        )
                        postValue(ShipmentOptions.Loading)
                        val result = safeApiCall(ShippingPriceRequestFunction(this@CheckoutViewModel, request))
                        if (result is Resource.Success) {
                            val responses = result.data
                            val list = ArrayList<ShippingMethod>()
                            val destination = Location("dest")
                            // Missing coordinates fall back to 0.0, and the straight-line distance
                            // below is measured from those values.
                            destination.latitude = address.latitude ?: 0.0
                            destination.longitude = address.longitude ?: 0.0
                            val origin = Location("origin")
                            origin.latitude = store.latitude ?: 0.0
                            origin.longitude = store.longitude ?: 0.0
                            // lazy means the distance matrix object is created only when the first
                            // internal response is mapped and is shared by every later internal
                            // one; if no response is internal it is never created.
                            val distanceMatrix =
                                lazy(DistanceMatrixDeferredFactory(this, this@CheckoutViewModel, origin, destination))
                            // Straight-line distance in km, at least 1.
                            val straightDistance = max(ceil(origin.distanceTo(destination) / 1000).toInt(), 1)
                            // Internal couriers use the road distance when it is known.
                            val mapped = responses.distinctBy { it.rateId }.map { response ->
                                if (response.type == "internal") {
                                    // Distance in metres from the first row's first element; any
                                    // missing step gives null and the straight-line value is used
                                    // instead.
                                    val distance = distanceMatrix.value.await()
                                        ?.rows?.firstOrNull()
                                        ?.elements?.firstOrNull()
                                        ?.distance?.value
                                    if (distance != null) {
                                        // Same rounding as the straight-line distance: 400 m gives
                                        // 1 km.
                                        response.toShippingMethod(max(ceil(distance / 1000).toInt(), 1))
                                    } else {
                                        response.toShippingMethod(straightDistance)
                                    }
                                } else {
                                    response.toShippingMethod(straightDistance)
                                }
                            }
                            list.addAll(mapped)
                            methods = list
                            // Only a lone option is auto-selected; with several the user must pick
                            // one through selectShipping.
                            if (list.size == 1) {
                                selected = list[0]
                            }
                        }
                        shippingPriceResult.postValue(result)
                    }
                    // Throws if this job was cancelled by a newer request, so a stale list or
                    // selection is never posted over the newer one.
                    ensureActive()
                    // A success with zero methods and any failure both end as NoOptions.
                    postValue(if (methods.isNotEmpty()) ShipmentOptions.Options(methods) else ShipmentOptions.NoOptions)
                    selectedShipping.postValue(selected)
                }
            }
        }

        // Card detail and address state both feed merge, and each re-run may start a new request.
        addSource(catalogRepository.cardDetail) { merge(it, shippingState.value) }
        addSource(shippingState) { merge(catalogRepository.cardDetail.value, it) }
    }

    /**
     * Pairs the options with the chosen method so consumers see both in one value.
     */
    internal val shipmentInfo: LiveData<ShipmentInfo> = combine2(shippingList, selectedShipping, ::ShipmentInfo)

    /**
     * Requests fees once an address is selected and a method chosen, or when shipping is
     * unavailable; missing card detail or address state posts null.
     */
    internal val requestFees: MediatorLiveData<Resource<List<FeesResponse>>?> =
        MediatorLiveData<Resource<List<FeesResponse>>?>().apply {
            fun process(detail: CardDetail?, state: ShippingState?, shipping: ShippingMethod?) {
                if (detail != null && state != null) {
                    // Other states, such as a selected address with no method yet, post nothing
                    // and keep the previous result.
                    if (state is ShippingState.ShippingSelection.Selected && shipping != null ||
                        state is ShippingState.Unavailable
                    ) {
                        scope.launch(Dispatchers.IO) {
                            val items = checkoutItems.map { FeesRequest.Item(it.itemId, it.quantity, it.variantId) }
                            val programId = detail.program.programId
                            // Null when shipping is unavailable, so fees are requested without a
                            // shipping fee.
                            val shippingFee = shipping?.price
                            val request = FeesRequest(items, programId, "tada", shippingFee = shippingFee)
                            // Loading is posted first so isLoading turns on while the request
                            // runs.
                            postValue(Resource.Loading)
                            val result = safeApiCall(FeesRequestCall(this@CheckoutViewModel, request)::invoke)
                            postValue(result)
                        }
                    }
                } else {
                    postValue(null)
                }
            }

            // A change in any of the three inputs re-runs process with the other two current
            // values.
            addSource(catalogRepository.cardDetail) { process(it, shippingState.value, selectedShipping.value) }
            addSource(shippingState) { process(catalogRepository.cardDetail.value, it, selectedShipping.value) }
            addSource(selectedShipping) { process(catalogRepository.cardDetail.value, shippingState.value, it) }
        }

    /**
     * Builds the checkout model from the newest card detail and fee result; mergeLatest keys both
     * by source flow so CheckoutDataFlow can read either.
     */
    private val checkoutData: LiveData<CheckoutModel?> = liveData {
        val feesFlow = requestFees.asFlow()
        val merged = mergeLatest(cardDetailFlow, feesFlow)
        CheckoutDataFlow(merged, this@CheckoutViewModel, feesFlow).collect(CheckoutStateForwarder(this))
    }

    /**
     * Decides how the selected voucher applies to the current subtotal, conditions and shipping
     * fee, re-running whenever any of the four changes.
     */
    val voucherState: MediatorLiveData<VoucherState?> = MediatorLiveData<VoucherState?>().apply {
        val shippingFee = Transformations.map(shipmentInfo, AmountExtractor())

        fun applyVoucher(voucher: VoucherPromo?, amount: Double?, condition: CheckoutConditions?, fee: Double?) {
            // No voucher, which includes having no voucherRepo, gives NoVoucher.
            if (voucher == null) {
                value = VoucherState.NoVoucher
                return
            }
            if (amount != null && condition != null) {
                val minimum = voucher.minimumPurchase
                // A minimum of 100.0 against a subtotal of 80.0 gives MinimumNotMet and clears the
                // selected voucher.
                if (minimum != null && amount < minimum) {
                    value = VoucherState.MinimumNotMet(minimum, condition)
                    voucherRepo?.selectedVoucher?.postValue(null)
                    return
                }
                val discount = when (voucher.discountType) {
                    // Order discounts and cashback are taken from the subtotal: 10 percent of
                    // 250.0 capped at 20.0 gives 20.0.
                    VoucherPromo.DiscountType.Discount, VoucherPromo.DiscountType.Cashback ->
                        calculateDiscount(voucher.amount ?: 0.0, amount, voucher.maxDiscount, voucher.isPercent)
                    VoucherPromo.DiscountType.FreeShipping, VoucherPromo.DiscountType.ShippingDiscount -> {
                        // A shipping voucher waits for a known fee; until then the state is null.
                        if (fee == null) {
                            value = null
                            return
                        }
                        if (voucher.discountType is VoucherPromo.DiscountType.FreeShipping) {
                            // Free shipping discounts the whole fee; a shipping discount goes
                            // through calculateDiscount against the fee, so it never exceeds the
                            // fee.
                            fee
                        } else {
                            calculateDiscount(voucher.amount ?: 0.0, fee, voucher.maxDiscount, voucher.isPercent)
                        }
                    }
                    else -> {
                        value = VoucherState.VoucherError(IllegalArgumentException("undefined voucher.discountType"))
                        return
                    }
                }
                // Order discounts and cashback become PercentDiscount, which totalText subtracts;
                // shipping vouchers become FixedDiscount, which feeList shows as a negative row.
                value = when (voucher.discountType) {
                    VoucherPromo.DiscountType.Discount -> VoucherState.Applied.PercentDiscount(discount, condition, voucher)
                    VoucherPromo.DiscountType.Cashback -> VoucherState.Applied.PercentDiscount(discount, condition, voucher)
                    VoucherPromo.DiscountType.FreeShipping -> VoucherState.Applied.FixedDiscount(discount, condition, voucher)
                    VoucherPromo.DiscountType.ShippingDiscount -> VoucherState.Applied.FixedDiscount(discount, condition, voucher)
                    is VoucherPromo.DiscountType.Undefined ->
                        VoucherState.VoucherError(IllegalArgumentException("undefined discountType"))
                }
                return
            }
            // Reached when the subtotal or conditions are still null.
            value = VoucherState.NotApplicable
        }

        val selectedVoucher = voucherRepo?.selectedVoucher
        if (selectedVoucher != null) {
            // Added only when the repo exists, since otherwise there is no voucher source.
            addSource(selectedVoucher) { applyVoucher(it, subtotal.value, conditions.value, shippingFee.value) }
        }
        addSource(subtotal) { applyVoucher(selectedVoucher?.value, it, conditions.value, shippingFee.value) }
        addSource(conditions) { applyVoucher(selectedVoucher?.value, subtotal.value, it, shippingFee.value) }
        addSource(shippingFee) { applyVoucher(selectedVoucher?.value, subtotal.value, conditions.value, it) }
    }

    /**
     * Builds the fee rows: item fees and other fees relabelled through the order-fee format, then
     * the shipping cost at index 0 and, for a shipping voucher, its negative discount at index 1.
     */
    private val feeList: LiveData<List<Fee>?> =
        combine3(checkoutData, selectedShipping, voucherState) { model, shipping, voucher ->
            if (model == null) return@combine3 null
            val rows = (model.itemsWithFee.values.flatten() + model.anotherFee).map { fee ->
                val format = application.getString(R.string.label_order_fee)
                val label = String.format(format, fee.label)
                fee.copy(label = label.capitalizeWords())
            }.toMutableList()
            if (shipping != null) {
                val name = application.getString(R.string.shipping_cost) + " (" +
                    model.formatTotal(application) + ")"
                // Under the point program outside buy mode the point price is used, falling back
                // to the money price when it is null.
                val price = (if (model.isPointProgram && !isBuyMode) shipping.pointProgram else null)
                    ?: shipping.price
                rows.add(0, Fee(null, null, name, null, RateValue.Fixed(price), model.isPointProgram, model.isStamps))
                if (voucher is VoucherState.Applied.FixedDiscount) {
                    val label = application.getString(R.string.label_discount)
                    // Negative so that summing rows subtracts it: a fee of 10.0 with a
                    // free-shipping voucher gives rows 10.0 and -10.0.
                    rows.add(1, Fee(null, null, label, null, RateValue.Fixed(-voucher.amount), false, false))
                }
            }
            rows.toList()
        }

    /**
     * Merges rows with the same label into one summed line: two rows with the same label and
     * amounts 2.0 and 3.0 give one line of 5.0; rows without a label share the key " ".
     */
    val summaryRows: LiveData<List<Pair<String, String>>?> = combine2(checkoutData, feeList) { model, fees ->
        if (fees != null && model != null) {
            fees.groupBy { it.label ?: " " }.map { (label, group) ->
                val total = group.map { it.amount.value }.sum()
                val decimal = cardDetail.value?.merchant?.decimals
                label to PriceFormatter.format(
                    model.isPointProgram,
                    model.isStamps && !isBuyMode,
                    total,
                    model.currency,
                    decimal
                )
            }
        } else {
            null
        }
    }

    /**
     * Total is the sum of fee rows plus subtotal minus a percent discount; shipping discounts are
     * already negative fee rows and are not subtracted here. Example: subtotal 100.0, fee rows
     * 10.0 and -10.0 and a PercentDiscount of 5.0 give 95.0.
     */
    val totalText: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        fun calculateTotal(condition: CheckoutConditions?, fees: List<Fee>?, amount: Double?, voucher: VoucherState?) {
            if (condition != null && fees != null && amount != null) {
                val discount = if (voucher is VoucherState.Applied.PercentDiscount) voucher.amount else 0.0
                val total = fees.map { it.amount.value }.sum() + amount - discount
                val decimal = cardDetail.value?.merchant?.decimals
                postValue(
                    PriceFormatter.format(
                        condition.isPointProgram,
                        condition.isStamps && !isBuyMode,
                        total,
                        condition.currency,
                        decimal
                    )
                )
            } else {
                postValue(null)
            }
        }

        addSource(conditions) { calculateTotal(it, feeList.value, subtotal.value, voucherState.value) }
        addSource(feeList) { calculateTotal(conditions.value, it, subtotal.value, voucherState.value) }
        addSource(subtotal) { calculateTotal(conditions.value, feeList.value, it, voucherState.value) }
        addSource(voucherState) { calculateTotal(conditions.value, feeList.value, subtotal.value, it) }
    }

    /**
     * True while any of the address load, the shipping price result or the fee request reports
     * Loading.
     */
    val isLoading: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun updateLoading(state: ShippingState?, shippingPrice: Resource<*>?, fees: Resource<*>?) {
            postValue(state is ShippingState.Loading || shippingPrice is Resource.Loading || fees is Resource.Loading)
        }

        addSource(shippingState) { updateLoading(it, shippingPriceResult.value, requestFees.value) }
        addSource(shippingPriceResult) { updateLoading(shippingState.value, it, requestFees.value) }
        addSource(requestFees) { updateLoading(shippingState.value, shippingPriceResult.value, it) }
    }

    /**
     * Reports the first error among the fee result and, depending on the address state, the
     * shipping price result or the address error; otherwise Idle.
     */
    val paymentState: MediatorLiveData<PaymentState> = MediatorLiveData<PaymentState>().apply {
        fun updateError(state: ShippingState?, shippingPrice: Resource<*>?, fees: Resource<*>?) {
            val results = mutableListOf<Resource<*>?>(fees)
            // The shipping price result counts only in selection states; in an error state the
            // address error counts instead, and the fee result is always checked first.
            if (state is ShippingState.ShippingSelection) {
                results.add(shippingPrice)
            } else if (state is ShippingState.ShippingError.ErrorState) {
                results.add(state.errorState)
            }
            val error = results.firstOrNull { it is Resource.Error } as? Resource.Error
            if (error != null) {
                postValue(PaymentState.Error(error))
            } else {
                postValue(PaymentState.Idle)
            }
        }

        addSource(shippingState) { updateError(it, shippingPriceResult.value, requestFees.value) }
        addSource(shippingPriceResult) { updateError(shippingState.value, it, requestFees.value) }
        addSource(requestFees) { updateError(shippingState.value, shippingPriceResult.value, it) }
    }

    /**
     * Pay enablement is derived from six inputs: the loading flag, the e-mail state, the payment
     * state, the address with its recipient fields, the shipment info and the custom fields;
     * mergeLatest gathers their latest values for AllValuesTrueCollector.
     */
    val isPayEnable: LiveData<Boolean> = flow {
        val loadingFlow = NegatedFlow(isLoading.asFlow())
        val payStateFlow = PayStateFlow(emailState.asFlow())
        val errorFlow = NullOrIdleFlow(paymentState.asFlow())
        val recipientFlow = combine(addressNote.asFlow(), addressExtra.asFlow(), RecipientBuilder()::invoke)
        val addressFlow = combine(shippingState.asFlow(), recipientFlow, IsAddressValid()::invoke)
        val nameFlow = HasValidNameFlow(shipmentInfo.asFlow())
        val shortCodeFlow = NoShortCodeFlow(customFieldsState.asFlow())
        mergeLatest(loadingFlow, payStateFlow, errorFlow, addressFlow, nameFlow, shortCodeFlow)
            .collect(AllValuesTrueCollector(this))
    }.asLiveData()

    /**
     * Reads a flow's latest value from a mergeLatest map; the key must be the same flow instance
     * given to mergeLatest and T must match its type, and a flow with no value yet gives null.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun <T> valueOf(map: Map<Flow<*>, Any?>, flow: Flow<T>): T = map[flow] as T

    // Combines the flows into one map keyed by source flow.
    internal fun <T> mergeLatest(vararg flows: Flow<T>): Flow<Map<Flow<T>, T?>> =
        channelFlow { MergeMappedScope(flows as Array<Flow<T>>)(this) }

    // A percentage is taken from the total; the result never exceeds the cap or the total.
    private fun calculateDiscount(discount: Double, total: Double, maxDiscount: Double?, isPercent: Boolean): Double {
        // Percent example: 10 percent of 333.33 gives 33.333, rounded to 33.33. A fixed 15.0
        // against a total of 12.0 is cut to 12.0.
        var amount = discount
        if (isPercent) {
            amount = amount * total / 100.0
        }
        val capped = min(if (maxDiscount != null) min(maxDiscount, amount) else amount, total)
        // Rounds to two decimals with Math.round, so halves go up.
        return Math.round(capped * 100.0) / 100.0
    }

    /**
     * Uses postValue, so it can be called off the main thread; emailState updates once the main
     * thread handles the post.
     */
    fun updateEmail(email: String) {
        emailInput.postValue(email)
    }

    /**
     * Only replaces a field whose key is already present; an unknown key leaves the list as it
     * was. It assigns value, so it must run on the main thread, and observers get a new list.
     */
    fun updateCustomField(key: String, value: String) {
        val currentFields = customFieldsState.value?.toMutableList() ?: mutableListOf()
        val existingFieldIndex = currentFields.indexOfFirst { it.key == key }
        if (existingFieldIndex != -1) {
            currentFields[existingFieldIndex] = CustomField(key, value)
        }
        customFieldsState.value = currentFields

    }

    fun selectShipping(shipping: ShippingMethod?) {
        // Posted, so requestFees reacts with a new fee request once the main thread handles it.
        selectedShipping.postValue(shipping)

    }


    /**
     * Reassigning the flag restarts shippingState, which in turn leads to new shipping and fee
     * requests; it assigns value, so main thread only.
     */
    fun refresh() {
        shippingSelectionFlag.value = null
        voucherRepo?.listRequest?.refresh()
    }

    /**
     * Fills both lists with empty values the first time; later calls return early, and a card
     * without custom fields does nothing.
     */
    fun loadCustomFields(card: CardDetail) {
        val InputText = card.customCheckoutField

        val fields = InputText?.fields ?: return

        if (customFields.value != null) return

        val fieldList = fields.map { name ->
            CustomField(name, "")
        }


        customFields.postValue(fieldList)
        customFieldsState.postValue(fieldList)
    }

    /**
     * Returns null until checkout is complete: an address choice or no delivery, a fee result, a
     * usable e-mail, conditions, shipment info, a chosen method when options exist, and a
     * successful fee response.
     */
    fun buildResultBundle() : Bundle?{
        val addr = shippingState.value
        val hasExplicitSelection = addr is ShippingState.ShippingSelection.Selected
        val noDelivery = addr is ShippingState.Unavailable
        if (!hasExplicitSelection && !noDelivery) return null

        val feesResult = requestFees.value ?: return null
        val email = when (val state = emailState.value) {
            is EmailState.Registered -> state.email
            is EmailState.Valid -> state.email
            else -> null
        } ?: return null
        val cond       = conditions.value ?: return null
        val usePoints  = cond.isPointProgram && !isBuyMode
        val shipInfo   = shipmentInfo.value ?: return null
        // Options exist but none has been chosen.
        if (shipInfo.info is ShipmentOptions.Options && shipInfo.shippingMethod == null) return null
        val fees = (if (feesResult is Resource.Success) feesResult.data else null) ?: return null

        return Bundle().apply {
            if (hasExplicitSelection) {
                // For a fixed address the recipient fields override the address: addressExtra
                // becomes the phone and addressNote the recipient name.
                val address = if (addr is ShippingState.ShippingSelection.Selected.FixedAddress) {
                    val note = addressNote.value
                    addr.address.copy(phone = addressExtra.value, recipientName = note)
                } else {
                    (addr as ShippingState.ShippingSelection.Selected).address
                }
                putParcelable("shipping_address", address)
            }
            val sm = shipInfo.shippingMethod
            if (shipInfo.info is ShipmentOptions.Options && sm != null) {
                // The charged fee uses points under the point program outside buy mode; the second
                // value always holds the money price.
                val fee = (if (usePoints) sm.pointProgram else null) ?: sm.price
                putParcelable("shipping_fee", ShippingFee(fee, sm.price))
                // The method itself is passed on only for External shipments.
                if (sm.shipment == ShipmentSource.External) {
                    putParcelable("shipping_method", sm)
                }
            }
            putParcelableArrayList("fee", fees.toArrayList())
            putString("email", email)
            val voucherAbility = voucherState.value
            // Percent and fixed vouchers alike add the voucher and its discount amount.
            if (voucherAbility is VoucherState.Applied) {
                putParcelable("voucher", voucherAbility.voucher)
                putDouble("discount", voucherAbility.amount)
            }
        }
    }

    /**
     * Card-derived settings used by formatting and totals; isPointProgram is already false in buy
     * mode.
     */
    data class CheckoutConditions(val isPointProgram: Boolean,
                                  val isStamps: Boolean,
                                  val pointRate: Double,
                                  val currency: String?,
                                  val decimal: Int?)

    data class ShipmentInfo(val info: ShipmentOptions?, val shippingMethod: ShippingMethod?)

    /**
     * Pending is posted when shipping is unavailable, Loading while a request runs, and NoOptions
     * when a request gave nothing usable.
     */
    sealed class ShipmentOptions(){
        class Options(val options: List<ShippingMethod>?) : ShipmentOptions()
        object NoOptions : ShipmentOptions()
        object Pending : ShipmentOptions()
        object Loading : ShipmentOptions()
    }

    /**
     * A fee row that can be parcelled into the result bundle; writeToParcel and createFromParcel
     * must keep the same field order.
     */
    data class Fee(val itemId: Int?,
                   val variantId: Int?,
                   val label: String?,
                   val name: String?,
                   val amount: RateValue,
                   val isPointProgram: Boolean,
                   val isStamps: Boolean): Parcelable{
        constructor(
            feesResponse: FeesResponse,
            amount: RateValue,
            conditions: CardDetail.Condition
        ): this(feesResponse.itemId, feesResponse.itemVariantId, feesResponse.label, feesResponse.name,
            amount, conditions.isPointProgram, conditions.isStamps)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Nullable ints are written as a presence flag, 0 or 1, followed by the value only
            // when present.
            if(itemId == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(itemId)
            }
            if(variantId == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(variantId)
            }
            parcel.writeString(label)
            parcel.writeString(name)
            parcel.writeParcelable(amount, flags)
            parcel.writeInt(if (isPointProgram) 1 else 0)
            parcel.writeInt(if (isStamps) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Fee> {
            override fun createFromParcel(parcel: Parcel): Fee{
                // Arguments evaluate in order, so each flag is read just before its value,
                // matching writeToParcel; the amount must be present or !! throws.
                return Fee(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable<RateValue>(Fee::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Fee?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Only Selected addresses start shipping price requests and, with a chosen method, fee
     * requests; Unavailable requests fees without shipping, and other states wait.
     */
    sealed class ShippingState(){
        sealed class ShippingSelection: ShippingState() {
            sealed class Selected(val address: ShippingAddress): ShippingSelection() {
                class UserAddress(shippingAddress: ShippingAddress): Selected(shippingAddress)

                /**
                 * The server's fixed address is converted with toShippingAddress, with name and
                 * phone kept alongside.
                 */
                class FixedAddress(
                    shippingAddress: FixedAddressResponse,
                    val name: String?,
                    val phone: String?
                ): Selected(shippingAddress.toShippingAddress())
            }

            class Address(val address: ShippingAddress): ShippingSelection()

            object Empty: ShippingSelection()

            /** The address of the account has no shipping fee set up on the server. */
            object FeeNotSet: ShippingSelection()

            /** The chosen saved address lacks parts the courier needs; it must be completed. */
            class Incomplete(val address: ShippingAddress): ShippingSelection()

            object Pickup: ShippingSelection()
        }

        /**
         * No delivery: checkout goes on without an address or shipping fee.
         */
        object Unavailable:ShippingState()

        sealed class ShippingError : ShippingState() {
            class ErrorState(val errorState: Resource.Error): ShippingError()

            class Message(val message: String): ShippingError()

            class Failure(e: Throwable?): ShippingError() {
                constructor(message: String) : this(IllegalStateException(message))
            }
        }

        object Loading: ShippingState()
    }

    /**
     * Registered comes from the account and overrides typed input; Valid and Invalid describe
     * typed input.
     */
    sealed class EmailState{

        class Registered(val email: String): EmailState()

        class Valid(val email: String): EmailState()

        object Invalid: EmailState()
    }

    sealed class VoucherState(){

        object NotApplicable: VoucherState()

        class MinimumNotMet(val threshold: Double, condition: CheckoutConditions): VoucherState()

        /**
         * amount is the computed discount, not the voucher's nominal value.
         */
        sealed class Applied(
            val amount: Double,
            val condition: CheckoutConditions,
            val voucher: VoucherPromo
        ): VoucherState(){
            class PercentDiscount(
                amount: Double,
                condition: CheckoutConditions,
                voucher: VoucherPromo
            ): Applied(amount, condition, voucher)

            class FixedDiscount(
                amount: Double,
                condition: CheckoutConditions,
                voucher: VoucherPromo
            ): Applied(amount, condition, voucher)
        }
        class VoucherError(val error: Throwable?): VoucherState()
        object NoVoucher: VoucherState()
    }

    /**
     * shippingFee is what is charged, in points when they apply; shippingFeeReal is the money
     * price.
     */
    data class ShippingFee(val shippingFee: Double?, val shippingFeeReal: Double?): Parcelable{

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (shippingFee == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(shippingFee)
            }
            if (shippingFeeReal == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(shippingFeeReal)
            }
        }

        companion object CREATOR : Parcelable.Creator<ShippingFee> {
            override fun createFromParcel(parcel: Parcel): ShippingFee {
                // Each value is read only when its flag is non-zero, matching writeToParcel.
                return ShippingFee(
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() }
                )
            }

            override fun newArray(size: Int): Array<ShippingFee?> {
                return arrayOfNulls(size)
            }
        }
    }

    sealed class PaymentState(){
        /**
         * Carries the first network error found by paymentState.
         */
        class Error(val network: Resource.Error): PaymentState()
        object Idle: PaymentState()
    }
}
