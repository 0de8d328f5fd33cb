/*
 * Declares the Retrofit service for the merchant wallet backend: each suspend method describes one
 * HTTP call, and Retrofit builds the implementation at runtime, so the annotations are the whole
 * contract. Every URL starts with a {path} segment inserted without URL encoding. On most calls
 * that prefix defaults to v1/merchant_wallets, and on the card list, voucher list and lead
 * generation calls it defaults to v2/merchant_wallets, so overriding it moves a call to another
 * prefix. Each call carries a fixed auth header: basic on the five OTP, QR parse and lock-check
 * calls, and bearer on every other call. Results come back as retrofit2.Response, so HTTP error
 * codes arrive as values to inspect, while transport failures still throw.
 */
package app.wallet.api

import com.eldarel.common.model.network.request.BuybackRequest
import com.eldarel.common.model.network.request.CardActivationRequest
import com.eldarel.common.model.network.request.CardListRequest
import com.eldarel.common.model.network.request.CardTransactionRequest
import com.eldarel.common.model.network.request.ChangePinRequest
import com.eldarel.common.model.network.request.CheckGarudaMilesMemberRequest
import com.eldarel.common.model.network.request.CheckKeyRequest
import com.eldarel.common.model.network.request.ClaimGarmeVioRequest
import com.eldarel.common.model.network.request.ClaimRewardRequest
import com.eldarel.common.model.network.request.CreateCardRequest
import com.eldarel.common.model.network.request.CreateOrderRequest
import com.eldarel.common.model.network.request.CreateShippingAddressRequest
import com.eldarel.common.model.network.request.CustomerFormRequest
import com.eldarel.common.model.network.request.DeleteBulkRequest
import com.eldarel.common.model.network.request.EvoucherRedempRequest
import com.eldarel.common.model.network.request.FeesRequest
import com.eldarel.common.model.network.request.LeadGenerationShareRequest
import com.eldarel.common.model.network.request.LoginWalletRequest
import com.eldarel.common.model.network.request.MoveGroupRequest
import com.eldarel.common.model.network.request.OrderPerkRequest
import com.eldarel.common.model.network.request.OrdersVoucherCheckRequest
import com.eldarel.common.model.network.request.OrdersVoucherListRequest
import com.eldarel.common.model.network.request.PolicyLinkRequest
import com.eldarel.common.model.network.request.QRParseRequest
import com.eldarel.common.model.network.request.RedeemCashierRequest
import com.eldarel.common.model.network.request.RedeemInfoRequest
import com.eldarel.common.model.network.request.ReferralCountResponse
import com.eldarel.common.model.network.request.ReferralHistoriesRequest
import com.eldarel.common.model.network.request.RequestGetReward
import com.eldarel.common.model.network.request.RequestRateApp
import com.eldarel.common.model.network.request.RequestSubscriptionChangePayment
import com.eldarel.common.model.network.request.RequestSubscriptionPending
import com.eldarel.common.model.network.request.ScanReceiptRequest
import com.eldarel.common.model.network.request.ScanReferralRequest
import com.eldarel.common.model.network.request.SharePlatformTrackerRequest
import com.eldarel.common.model.network.request.ShippingFeeRequest
import com.eldarel.common.model.network.request.ShippingPriceRequest
import com.eldarel.common.model.network.request.StoreRatingRequest
import com.eldarel.common.model.network.request.SubscriptionCancelRequest
import com.eldarel.common.model.network.request.UpdateShippingAddressRequest
import com.eldarel.common.model.network.request.UsersProfileRequest
import com.eldarel.common.model.network.request.VoucherListRequest
import com.eldarel.common.model.network.request.WalletCheckRequest
import com.eldarel.common.model.network.response.ActionResponse
import com.eldarel.common.model.network.response.ActivePeriodResponse
import com.eldarel.common.model.network.response.AmbassadorDetailResponse
import com.eldarel.common.model.network.response.AreasResponse
import com.eldarel.common.model.network.response.CardActivationResponse
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.common.model.network.response.CardListResponse
import com.eldarel.common.model.network.response.CardPromotionBannerResponse
import com.eldarel.common.model.network.response.CardTransactionResponse
import com.eldarel.common.model.network.response.CardVoucherResponse
import com.eldarel.common.model.network.response.CategoriesResponse
import com.eldarel.common.model.network.response.CheckKeyResponse
import com.eldarel.common.model.network.response.CheckLockResponse
import com.eldarel.common.model.network.response.CityResponse
import com.eldarel.common.model.network.response.ClaimGarmeVioResponse
import com.eldarel.common.model.network.response.ClaimRewardResponse
import com.eldarel.common.model.network.response.CountryResponse
import com.eldarel.common.model.network.response.CreateBuybackResponse
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.common.model.network.response.GarmeVioDetailResponse
import com.eldarel.common.model.network.response.GarmeVioListResponse
import com.eldarel.common.model.network.response.EVoucherHistoryResponse
import com.eldarel.common.model.network.response.EgiftExternal
import com.eldarel.common.model.network.response.EvoucherDetailResponse
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.common.model.network.response.FixedAddressResponse
import com.eldarel.common.model.network.response.ItemAmbassadorResponse
import com.eldarel.common.model.network.response.ItemsResponse
import com.eldarel.common.model.network.response.LeadGenerationItemDetailResponse
import com.eldarel.common.model.network.response.LeadGenerationItemListResponse
import com.eldarel.common.model.network.response.LeadGenerationShareResponse
import com.eldarel.common.model.network.response.LeadGenerationsHistoryResponse
import com.eldarel.common.model.network.response.LeadGenerationsSummaryResponse
import com.eldarel.common.model.network.response.LeadsGenerationsDetailResponse
import com.eldarel.common.model.network.response.LoginWalletResponse
import com.eldarel.common.model.network.response.MissionDetailResponse
import com.eldarel.common.model.network.response.MissionListResponse
import com.eldarel.common.model.network.response.NotificationsResponse
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.common.model.network.response.PrireTraFormResponse
import com.eldarel.common.model.network.response.PrireTraListResponse
import com.eldarel.common.model.network.response.OrderHistoryResponse
import com.eldarel.common.model.network.response.OrdersVoucherCheckResponse
import com.eldarel.common.model.network.response.OrdersVoucherListResponse
import com.eldarel.common.model.network.response.PerkAnswerResponse
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.common.model.network.response.PerksCategoryResponse
import com.eldarel.common.model.network.response.PolicyLinkResponse
import com.eldarel.common.model.network.response.PostFormOpemMembershipResponse
import com.eldarel.common.model.network.response.PostPerkResponse
import com.eldarel.common.model.network.response.QRParseResponse
import com.eldarel.common.model.network.response.RedeemCashierResponse
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.common.model.network.response.RedeemVoucherResponse
import com.eldarel.common.model.network.response.ReferralHistoryResponse
import com.eldarel.common.model.network.response.ResponseGetReward
import com.eldarel.common.model.network.response.ResponseSearchCard
import com.eldarel.common.model.network.response.ResponseSubscriptionChangePayment
import com.eldarel.common.model.network.response.ResponseSubscriptionPending
import com.eldarel.common.model.network.response.SSOTokenResponse
import com.eldarel.common.model.network.response.SalesHistoryResponse
import com.eldarel.common.model.network.response.ScanReceiptResponse
import com.eldarel.common.model.network.response.ScanReferralCodeResponse
import com.eldarel.common.model.network.response.ShareAmbassadorResponse
import com.eldarel.common.model.network.response.ShippingAddressResponse
import com.eldarel.common.model.network.response.ShippingFeeResponse
import com.eldarel.common.model.network.response.ShippingPriceResponse
import com.eldarel.common.model.network.response.StoreByShopResponse
import com.eldarel.common.model.network.response.StoreDetailResponse
import com.eldarel.common.model.network.response.StoreRatingResponse
import com.eldarel.common.model.network.response.StoreResponse
import com.eldarel.common.model.network.response.SuburbResponse
import com.eldarel.common.model.network.response.TerminalCheckResponse
import com.eldarel.common.model.network.response.TransactionHistoryDetailResponse
import com.eldarel.common.model.network.response.UnreadNotificationResponse
import com.eldarel.common.model.network.response.UserProfileResponse
import com.eldarel.common.model.network.response.VoucherListResponse
import com.eldarel.common.model.network.response.WalletCheckResponse
import com.eldarel.common.model.network.response.WalletResponse

import kotlinx.serialization.json.JsonElement

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit reads these signatures directly, so renaming a query key or path placeholder changes
 * the request on the wire while still compiling. Kotlin default arguments here are filled in by
 * the Kotlin caller before Retrofit sees the call. Where path comes first and a required parameter
 * follows, a caller that wants the default must name the later arguments, as in otpRequest(request
 * = r). Where path is declared last, a positional call can simply leave it off.
 */
interface WalletApi {

    /**
     * Posts a WalletCheckRequest to {path}/otp/request. A non-2xx reply still returns normally, so
     * callers check isSuccessful and errorBody instead of catching an exception.
     */
    @Headers("auth: basic")
    @POST("{path}/otp/request")
    suspend fun otpRequest(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: WalletCheckRequest
    ): Response<WalletCheckResponse>

    /**
     * Takes the same LoginWalletRequest and returns the same LoginWalletResponse as loginUser
     * below. The two differ only in the otp/register versus otp/login segment, so a change to
     * either model affects both flows.
     */
    @Headers("auth: basic")
    @POST("{path}/otp/register")
    suspend fun registerUser(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: LoginWalletRequest
    ): Response<LoginWalletResponse>

    /**
     * Like registerUser, request has no default and comes after path, so omitting path means
     * passing request by name.
     */
    @Headers("auth: basic")
    @POST("{path}/otp/login")
    suspend fun loginUser(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: LoginWalletRequest
    ): Response<LoginWalletResponse>

    /**
     * Only this QR call carries the basic marker; redeemCashierBalance at qr/redeem and
     * scanReceipt at qr/scan carry bearer, so the same qr prefix appears under both markers.
     */
    @Headers("auth: basic")
    @POST("{path}/qr/parse")
    suspend fun parseQrCashier(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: QRParseRequest
    ): Response<QRParseResponse>

    @GET("{path}/is-locked")
    @Headers("auth: basic")
    suspend fun checkUserLocked(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets"
    ): Response<CheckLockResponse>

    /**
     * updateUserProfile patches this same {path}/profile URL and returns the same
     * UserProfileResponse type.
     */
    @GET("{path}/profile")
    @Headers("auth: bearer")
    suspend fun getUserProfile(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets"
    ): Response<UserProfileResponse>


    /**
     * Retrofit leaves out any query whose value is null, so name, categoryId, the price bounds,
     * sortByPrice, catalogType and storeId disappear from the URL when unset. categoryId has no
     * default, so it must still be passed, even as null. For example, cardNumber "1", categoryId
     * null, programId "p", perPage 20 and page 1 yield
     * {path}/items?cardNumber=1&programId=p&perPage=20&page=1, following declaration order.
     */
    @GET("{path}/items")
    @Headers("auth: bearer")
    suspend fun getItems(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Query("name") name: String? = null,
        @Query("cardNumber") cardNumber: String,
        @Query("categoryId") categoryId: Int?,
        @Query("programId") programId: String,
        @Query("perPage") perPage: Int,
        @Query("page") page: Int,
        @Query("minPrice") minPrice: Int? = null,
        @Query("maxPrice") maxPrice: Int? = null,
        @Query("sortByPrice") sortByPrice: String? = null,
        @Query("catalogType") catalogType: String? = null,
        @Query("storeId") storeId: Int? = null
    ): Response<ItemsResponse>


    /**
     * The reply is a bare JSON array decoded as List<CategoriesResponse>. catalogType is dropped
     * from the URL when null, the same way as the query of that name in getItems.
     */
    @GET("{path}/categories")
    @Headers("auth: bearer")
    suspend fun getCategories(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Query("programId") programId: String,
        @Query("catalogType") catalogType: String? = null
    ): Response<List<CategoriesResponse>>

    /**
     * m_id and number are inserted URL-encoded, unlike path, so a slash inside either becomes %2F
     * and stays within one segment instead of adding a path level.
     */
    @GET("{path}/egifts/external_pair/{m_id}/{number}")
    @Headers("auth: bearer")
    suspend fun getEvoucherExternalCodes(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("m_id") m_id: String,
        @Path("number") number: String
    ): Response<List<EgiftExternal>>

    /**
     * Takes the same two path values as the external_pair call, but without that segment, and
     * decodes a single EvoucherDetailResponse rather than a list.
     */
    @GET("{path}/egifts/{m_id}/{number}")
    @Headers("auth: bearer")
    suspend fun getEvoucherDetail(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("m_id") m_id: String,
        @Path("number") number: String
    ): Response<EvoucherDetailResponse>

    /**
     * The Kotlin parameter perPage is sent under the query name limit, whereas the other paged
     * calls use perPage or per_page. For example, page 2 with perPage 10 becomes ?page=2&limit=10.
     */
    @GET("{path}/cards/{cardNumber}/egift/history")
    @Headers("auth: bearer")
    suspend fun getEvoucherTransaction(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("cardNumber") cardNumber: String,
        @Query("page") page: Int,
        @Query("limit") perPage: Int,
        ): Response<List<EVoucherHistoryResponse>>

    /**
     * Here the card number follows egiftlist as the last segment, not cards as in the egift
     * history call, and the reply is a JSON array.
     */
    @GET("{path}/cards/egiftlist/{number}")
    @Headers("auth: bearer")
    suspend fun cardEvoucher(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("number") cardNumber: String
    ): Response<List<CardVoucherResponse>>

    /**
     * Sends a DELETE with no body. The Long id is written with toString, so 42L gives
     * {path}/egifts/deassociate/42, and the outcome is decoded into ActionResponse.
     */
    @DELETE("{path}/egifts/deassociate/{id}")
    @Headers("auth: bearer")
    suspend fun deleteEVoucher(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("id") id: Long
    ): Response<ActionResponse>

    /**
     * The body comes first and path second, so a positional call can pass only the request and
     * keep the default prefix.
     */
    @Headers("auth: bearer")
    @POST("{path}/orders/vouchers/list")
    suspend fun ordersVoucherList(
        @Body request: OrdersVoucherListRequest,
        @Path("path", encoded = true) path: String = "v1/merchant_wallets"
    ): Response<OrdersVoucherListResponse>

    /**
     * Uses the same parameter order as ordersVoucherList. Listing and checking post to sibling
     * URLs under orders/vouchers, each with its own request and response types.
     */
    @Headers("auth: bearer")
    @POST("{path}/orders/vouchers/check")
    suspend fun ordersVoucherCheck(
        @Body request: OrdersVoucherCheckRequest,
        @Path("path", encoded = true) path: String = "v1/merchant_wallets"
    ): Response<OrdersVoucherCheckResponse>

    /**
     * cardNumber precedes path. This call decodes one FixedAddressResponse per card, separate from
     * the address list returned by getShippingAddressList.
     */
    @GET("{path}/address/fixed-address/{cardNumber}")
    @Headers("auth: bearer")
    suspend fun fixedAddress(
        @Path("cardNumber") cardNumber: String,
        @Path("path", encoded = true) path: String = "v1/merchant_wallets"
    ): Response<FixedAddressResponse>

    /**
     * Longitude goes out under the query name long, and lat or long are left out when null. brand
     * defaults to an empty string, which Retrofit still sends as brand= with no value, while
     * program_id is left out when null. With lat 1.5, lng null and the other defaults, the query
     * is lat=1.5&brand=.
     */
    @GET("{path}/stores/nearby")
    @Headers("auth: bearer")
    suspend fun getStoresNearby(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Query("lat") lat: Double?,
        @Query("long") lng: Double?,
        @Query("brand") brand: String = "",
        @Query("program_id") program_id: String? = null,
    ): Response<List<StoreResponse>>

    /**
     * Takes no query or body and decodes into a single CountryResponse object rather than a list.
     */
    @GET("{path}/countries")
    @Headers("auth: bearer")
    suspend fun getCountry(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
    ): Response<CountryResponse>

    /**
     * This getCities takes a country name as a String and decodes typed CityResponse items. The
     * overload below takes Int country and province ids and returns raw JSON. Kotlin picks between
     * them from the number and types of the arguments, so the argument types decide which endpoint
     * is hit.
     */
    @GET("{path}/countries/{country}/listCity")
    @Headers("auth: bearer")
    suspend fun getCities(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("country") countryName: String,
    ): Response<List<CityResponse>>

    /**
     * Returns a JsonElement tree instead of a typed model, so callers pull out fields themselves.
     * encoded = true on an Int id changes nothing, because digits need no escaping.
     */
    @GET("{path}/countries/{countryId}/provinces")
    @Headers("auth: bearer")
    suspend fun getProvinces(
        @Path("countryId", encoded = true) countryId : Int,
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
    ): Response<JsonElement>

    /**
     * Each level of the address hierarchy nests under its parent's ids, so this call needs both
     * the country id and the province id. It shares the raw JsonElement result with getProvinces.
     */
    @GET("{path}/countries/{countryId}/provinces/{provinceId}/cities")
    @Headers("auth: bearer")
    suspend fun getCities(
        @Path("countryId", encoded = true) countryId : Int,
        @Path("provinceId", encoded = true) provinceId : Int,
        @Path("path", encoded = true) path: String = "v1/merchant_wallets"
    ): Response<JsonElement>

    /**
     * The third level of the same chain needs the country, province and city ids, but it decodes
     * into the typed SuburbResponse rather than JSON.
     */
    @GET("{path}/countries/{countryId}/provinces/{provinceId}/cities/{cityId}/suburbs")
    @Headers("auth: bearer")
    suspend fun getSuburbs(
        @Path("countryId", encoded = true) countryId : Int,
        @Path("provinceId", encoded = true) provinceId : Int,
        @Path("cityId", encoded = true) cityId : Int,
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
    ): Response<SuburbResponse>

    /**
     * The deepest level puts all four ancestor ids in the URL. For example, 1, 2, 3 and 4 give
     * {path}/countries/1/provinces/2/cities/3/suburbs/4/areas.
     */
    @GET("{path}/countries/{countryId}/provinces/{provinceId}/cities/{cityId}/suburbs/{suburbId}/areas")
    @Headers("auth: bearer")
    suspend fun getAreas(
        @Path("countryId", encoded = true) countryId : Int,
        @Path("provinceId", encoded = true) provinceId : Int,
        @Path("cityId", encoded = true) cityId : Int,
        @Path("suburbId", encoded = true) suburbId : Int,
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
    ): Response<AreasResponse>

    /**
     * The id parameter is nullable in Kotlin, but Retrofit rejects a null path value with
     * IllegalArgumentException before anything is sent, so the id must be known at call time. The
     * reply is an unconverted ResponseBody, which Retrofit buffers fully in memory.
     */
    @PUT("{path}/address/{id}")
    @Headers("auth: bearer")
    suspend fun updateShippingAddress(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("id") id: Int?,
        @Body request: UpdateShippingAddressRequest
    ): Response<ResponseBody>

    /**
     * The update and delete calls put the address id in the path, but the list is filtered by a
     * required userId query and decoded into typed items.
     */
    @GET("{path}/address")
    @Headers("auth: bearer")
    suspend fun getShippingAddressList(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Query("userId") userId: Int,
    ): Response<List<ShippingAddressResponse>>

    /**
     * A DELETE with a non-null Int id and no body. Because the reply is a raw ResponseBody, only
     * the status code and the raw bytes are available to the caller.
     */
    @DELETE("{path}/address/{id}")
    @Headers("auth: bearer")
    suspend fun removeShippingAddress(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("id") id: Int
    ): Response<ResponseBody>

    /**
     * Posts to the bare {path}/address. Create, update and delete all return ResponseBody, so none
     * of them gives back the stored address as a typed object.
     */
    @POST("{path}/address")
    @Headers("auth: bearer")
    suspend fun createShippingAddress(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: CreateShippingAddressRequest
    ): Response<ResponseBody>


    /**
     * A POST whose inputs travel in the FeesRequest body rather than the query, and whose reply is
     * a JSON array of FeesResponse entries.
     */
    @Headers("auth: bearer")
    @POST("{path}/fees/get_fees")
    suspend fun getOrderFee(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: FeesRequest
    ): Response<List<FeesResponse>>

    /**
     * Shares the orders prefix with getOrderDetail, which reads one order by its order_number.
     */
    @Headers("auth: bearer")
    @POST("{path}/orders")
    suspend fun createOrder(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: CreateOrderRequest
    ): Response<CreateOrderResponse>

    /**
     * card_id is required, while perk_category_id is left out when null, so the same call works
     * with or without a category filter.
     */
    @GET("{path}/perks")
    @Headers("auth: bearer")
    suspend fun getPerks(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Query("card_id") id: Int,
        @Query("perk_category_id") categoryId: Int? = null,
    ): Response<List<PerkResponse>>


    /**
     * Posts under egifts/redemption and decodes into RedeemVoucherResponse, a type separate from
     * the EvoucherDetailResponse returned by getEvoucherDetail.
     */
    @Headers("auth: bearer")
    @POST("{path}/egifts/redemption")
    suspend fun redeemEVoucher(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: EvoucherRedempRequest
    ): Response<RedeemVoucherResponse>

    /**
     * Every query here is required and typed as String, including lat and long, so a caller
     * holding 1.5 must pass "1.5". Paging uses the per_page spelling, unlike the perPage of
     * getItems.
     */
    @GET("{path}/stores/shop_catalog")
    @Headers("auth: bearer")
    suspend fun storesByShopCatalog(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Query("program_id") programId: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("lat") lat: String,
        @Query("long") longitude: String,
        @Query("location") location: String
    ): Response<List<StoreByShopResponse>>

    /**
     * Uses PATCH rather than PUT on the same URL that getUserProfile reads, and decodes the reply
     * into that same UserProfileResponse type.
     */
    @PATCH("{path}/profile")
    @Headers("auth: bearer")
    suspend fun updateUserProfile(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: UsersProfileRequest
    ): Response<UserProfileResponse>

    /**
     * A declined redemption that comes back with a non-2xx status is still returned as a Response,
     * not thrown, so callers must check isSuccessful.
     */
    @Headers("auth: bearer")
    @POST("{path}/qr/redeem")
    suspend fun redeemCashierBalance(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: RedeemCashierRequest
    ): Response<RedeemCashierResponse>

    /**
     * Both paging values are required. For example, page 1 and perPage 20 give
     * notification/history?page=1&perPage=20.
     */
    @GET("{path}/notification/history")
    @Headers("auth: bearer")
    suspend fun getNotifications(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): Response<NotificationsResponse>

    /**
     * A separate GET from the paged history, so the count and the list come from two requests and
     * can disagree if notifications change between them.
     */
    @GET("{path}/notification/unread")
    @Headers("auth: bearer")
    suspend fun getUnreadNotificationCount(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets"
    ): Response<UnreadNotificationResponse>

    @PATCH("{path}/notification/read/all")
    @Headers("auth: bearer")
    suspend fun updateReadAllNotification(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets"
    ): Response<ResponseBody>

    /**
     * Marks one notification by its String id. The reply decodes into the nested
     * NotificationsResponse.Data type rather than the full paged wrapper.
     */
    @PATCH("{path}/notification/read/{id}")
    @Headers("auth: bearer")
    suspend fun updateReadNotification(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("id") id: String
    ): Response<NotificationsResponse.Data>

    /**
     * Shares the subscriptions prefix with the pending, cancel and update_payment calls further
     * down. Those three also force a JSON Content-Type; this one does not.
     */
    @Headers("auth: bearer")
    @POST("{path}/subscriptions/claim_rewards")
    suspend fun claimRewards(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: ClaimRewardRequest
    ): Response<ClaimRewardResponse>

    /**
     * Decodes into CardDetailResponse, the same type getCardDetail returns.
     */
    @Headers("auth: bearer")
    @POST("{path}/cards")
    suspend fun addCard(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: CreateCardRequest
    ): Response<CardDetailResponse>

    /**
     * Posts a CardActivationRequest to cards/activation and decodes CardActivationResponse.
     */
    @Headers("auth: bearer")
    @POST("{path}/cards/activation")
    suspend fun activationCard(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: CardActivationRequest
    ): Response<CardActivationResponse>

    /**
     * The optional location travels in the x-vnd-user-lat and x-vnd-user-lng headers, not the
     * query. Retrofit omits a header whose value is null, so a call with only number sends
     * neither.
     */
    @GET("{path}/cards/{no}")
    @Headers("auth: bearer")
    suspend fun getCardDetail(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("no") number: String,
        @Header("x-vnd-user-lat") lat: String? = null,
        @Header("x-vnd-user-lng") lng: String? = null,
    ): Response<CardDetailResponse>

    /**
     * A PATCH whose reply decodes into the nested CardDetailResponse.Card, not the full card
     * detail wrapper.
     */
    @Headers("auth: bearer")
    @PATCH("{path}/cards/change_pin")
    suspend fun changePin(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: ChangePinRequest
    ): Response<CardDetailResponse.Card>

    /**
     * distributor_id is required. lat and long are Doubles left out when null, unlike
     * storesByShopCatalog, which takes them as required strings.
     */
    @GET("{path}/cards/stores")
    @Headers("auth: bearer")
    suspend fun getStoreList(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Query("distributor_id") distributorId: Int,
        @Query("lat") lat: Double? = null,
        @Query("long") longitude: Double? = null,
    ): Response<List<StoreDetailResponse>>

    /**
     * Posts a ScanReceiptRequest under qr/scan and decodes ScanReceiptResponse.
     */
    @Headers("auth: bearer")
    @POST("{path}/qr/scan")
    suspend fun scanReceipt(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: ScanReceiptRequest
    ): Response<ScanReceiptResponse>

    /**
     * Posts a StoreRatingRequest to stores/rating and decodes StoreRatingResponse.
     */
    @Headers("auth: bearer")
    @POST("{path}/stores/rating")
    suspend fun storeRateTrx(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: StoreRatingRequest
    ): Response<StoreRatingResponse>

    /**
     * The body comes first and path second. The reply is kept as a raw JsonElement, so callers
     * read its fields by hand.
     */
    @Headers("auth: bearer")
    @POST("{path}/vendors/garuda_miles")
    suspend fun checkGarudaMilesUserAccount(
        @Body request: CheckGarudaMilesMemberRequest,
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
    ): Response<JsonElement>

    /**
     * Reads a list through a POST. getReferralCount below takes the same ReferralHistoriesRequest
     * type, so one built request can serve both calls.
     */
    @Headers("auth: bearer")
    @POST("{path}/cards/referrals")
    suspend fun getReferralHistories(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: ReferralHistoriesRequest
    ): Response<List<ReferralHistoryResponse>>

    /**
     * Posts the same body type as getReferralHistories to referrals_count and decodes a single
     * count object instead of a list.
     */
    @Headers("auth: bearer")
    @POST("{path}/cards/referrals_count")
    suspend fun getReferralCount(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: ReferralHistoriesRequest
    ): Response<ReferralCountResponse>

    /**
     * The only call here that takes a caller-supplied idempotency-key header, and the key is a
     * required String. By the usual meaning of such a key, a retry that reuses it is recognisable
     * as a repeat, while a fresh key on each attempt is not.
     */
    @Headers("auth: bearer")
    @POST("{path}/cards/scan")
    suspend fun scanReferral(
        @Header("idempotency-key") idempotencyKey: String,
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: ScanReferralRequest
    ): Response<ScanReferralCodeResponse>

    /**
     * Card transaction history is a POST: the filters go in the CardTransactionRequest body and
     * the reply is a JSON array.
     */
    @Headers("auth: bearer")
    @POST("{path}/cards/transactions")
    suspend fun getCardTransaction(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: CardTransactionRequest
    ): Response<List<CardTransactionResponse>>

    /**
     * Defaults to the v2 prefix while the other card calls default to v1, so the card list and one
     * card's detail use different prefixes unless path is overridden. The body is declared first.
     */
    @Headers("auth: bearer")
    @POST("{path}/cards/list")
    suspend fun getCards(
        @Body request: CardListRequest,
        @Path("path", encoded = true) path: String = "v2/merchant_wallets"
    ): Response<List<CardListResponse>>

    /**
     * register_customer and update_customer below take identical arguments and differ only in the
     * last segment, both sent as POST. postMembershipDetailForm also sends a CustomerFormRequest.
     */
    @POST("{path}/cards/{card_no}/register_customer")
    @Headers("auth: bearer")
    suspend fun postRegistrationCustomer(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("card_no") card_no: String,
        @Body request: CustomerFormRequest
    ): Response<ResponseBody>

    /**
     * Sends the update as a POST, not PUT or PATCH. card_no is percent-encoded like any ordinary
     * path value.
     */
    @POST("{path}/cards/{card_no}/update_customer")
    @Headers("auth: bearer")
    suspend fun updateRegistrationCustomer(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("card_no") card_no: String,
        @Body request: CustomerFormRequest
    ): Response<ResponseBody>

    /**
     * The id is a Long, so values above Int.MAX_VALUE such as 3000000000 fit and appear in the URL
     * in plain decimal.
     */
    @GET("{path}/transactions/{id}")
    @Headers("auth: bearer")
    suspend fun getTransactionDetail(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("id") id: Long
    ): Response<TransactionHistoryDetailResponse>

    /**
     * cashierCode is a path segment and distributionId is a required String query. For example,
     * ABC and "7" give {path}/terminals/ABC?distributionId=7.
     */
    @GET("{path}/terminals/{cashierCode}")
    @Headers("auth: bearer")
    suspend fun checkTerminals(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("cashierCode") cashierCode: String,
        @Query("distributionId") distributionId: String,
    ): Response<TerminalCheckResponse>

    /**
     * Shares the terminals prefix with checkTerminals, but this one is a POST, so its inputs
     * travel in RedeemInfoRequest.
     */
    @POST("{path}/terminals/redeem_info")
    @Headers("auth: bearer")
    suspend fun getRedeemInfo(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: RedeemInfoRequest
    ): Response<RedeemInfoResponse>


    /**
     * Posts a CheckKeyRequest to payment/check_key and decodes CheckKeyResponse.
     */
    @Headers("auth: bearer")
    @POST("{path}/payment/check_key")
    suspend fun paymentCheckKey(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: CheckKeyRequest
    ): Response<CheckKeyResponse>

    /**
     * order_number is a String path value, so spaces or slashes in it are percent-encoded into one
     * segment.
     */
    @GET("{path}/orders/{order_number}")
    @Headers("auth: bearer")
    suspend fun getOrderDetail(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("order_number") orderNumber: String
    ): Response<OrderHistoryResponse>


    /**
     * Removes several wallet entries with one POST carrying a DeleteBulkRequest body, rather than
     * one DELETE per item as deleteEVoucher does.
     */
    @Headers("auth: bearer")
    @POST("{path}/wallets/deassociate")
    suspend fun deleteBulkWallet(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: DeleteBulkRequest
    ): Response<ResponseBody>

    /**
     * Decodes the reply into a List<WalletResponse>, so the caller receives wallet entries in the
     * same response as the move.
     */
    @Headers("auth: bearer")
    @POST("{path}/wallets/move_group")
    suspend fun moveGroupItemWallet(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: MoveGroupRequest
    ): Response<List<WalletResponse>>

    /**
     * Despite the get prefix, this is a POST to cards/{no}/claim_external_transaction with a
     * RequestGetReward body.
     */
    @Headers("auth: bearer")
    @POST("{path}/cards/{no}/claim_external_transaction")
    suspend fun getRewards(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("no") number: String,
        @Body request: RequestGetReward
    ): Response<ResponseGetReward>

    /**
     * The keyword is sent as the term query, so keyword "gold" requests {path}/search?term=gold.
     * An empty keyword still sends term=.
     */
    @GET("{path}/search")
    @Headers("auth: bearer")
    suspend fun searchCard(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Query("term") keyword: String,
    ): Response<ResponseSearchCard>

    /**
     * The city id sits in the path and the other inputs go in the body. getShippingPrice below
     * posts to shipping/price instead and decodes a list.
     */
    @Headers("auth: bearer")
    @POST("{path}/shipping/{city_id}")
    suspend fun getShippingFee(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("city_id") cityId: Int,
        @Body request: ShippingFeeRequest
    ): Response<ShippingFeeResponse>

    /**
     * Decodes a JSON array of ShippingPriceResponse, unlike the single ShippingFeeResponse above.
     */
    @Headers("auth: bearer")
    @POST("{path}/shipping/price")
    suspend fun getShippingPrice(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: ShippingPriceRequest
    ): Response<List<ShippingPriceResponse>>

    /**
     * Uses the same card_id query name as getPerks, here required and with no category filter.
     */
    @GET("{path}/perks/category")
    @Headers("auth: bearer")
    suspend fun perksCategory(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Query("card_id") cardId: Int
    ): Response<List<PerksCategoryResponse>>


    /**
     * The perk and answer ids are nested in the path, so 5 and 9 give perks/5/answer/9, and the
     * reply is a list.
     */
    @GET("{path}/perks/{perkId}/answer/{answerId}")
    @Headers("auth: bearer")
    suspend fun perkAnswer(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("perkId") perkId: Int,
        @Path("answerId") answerId: Int
    ): Response<List<PerkAnswerResponse>>

    /**
     * postPerks and postPerk post the same OrderPerkRequest to the same {path}/perks URL and
     * differ only in the decoded type: PerkResponse here, PostPerkResponse below. Choosing the
     * method therefore chooses how the reply is parsed.
     */
    @POST("{path}/perks")
    @Headers("auth: bearer")
    suspend fun postPerks(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: OrderPerkRequest
    ): Response<PerkResponse>


    @POST("{path}/perks")
    @Headers("auth: bearer")
    suspend fun postPerk(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: OrderPerkRequest
    ): Response<PostPerkResponse>

    /**
     * country_code is required, and the result is an PrireTraListResponse, the same type as
     * the near-me search.
     */
    @Headers("auth: bearer")
    @GET("{path}/open_memberships")
    suspend fun getMembershipList(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Query("country_code") countryCode: String,
    ) : Response<PrireTraListResponse>

    /**
     * id is nullable, but a null path value makes Retrofit throw IllegalArgumentException before
     * sending. The same id addresses the two form calls below.
     */
    @Headers("auth: bearer")
    @GET("{path}/open_memberships/{id}")
    suspend fun getMembershipDetail(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("id") id: Int?
    ) : Response<PrireTraDetailResponse>

    /**
     * Adds location and paging to the membership list. lat and long are dropped when null, while
     * country_code, page and per_page are always sent.
     */
    @Headers("auth: bearer")
    @GET("{path}/open_memberships/near_me")
    suspend fun prireTraNearMe(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Query("lat") lat: Double?,
        @Query("long") longitude: Double?,
        @Query("country_code") countryCode: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ) : Response<PrireTraListResponse>

    /**
     * The GET and POST share the {path}/open_memberships/{id}/form URL. This GET decodes into
     * PrireTraFormResponse, and the POST sends a CustomerFormRequest.
     */
    @Headers("auth: bearer")
    @GET("{path}/open_memberships/{id}/form")
    suspend fun getMembershipDetailForm(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("id") id: Int?
    ) : Response<PrireTraFormResponse>

    /**
     * Reuses CustomerFormRequest from the card register_customer call. id follows the same null
     * rule as the GET above.
     */
    @Headers("auth: bearer")
    @POST("{path}/open_memberships/{id}/form")
    suspend fun postMembershipDetailForm(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("id") id: Int?,
        @Body request: CustomerFormRequest
    ) : Response<PostFormOpemMembershipResponse>

    /**
     * perkId fills a path segment, so it cannot be null at call time, while card_program_id is
     * dropped when null. For example, perkId 3 with null gives perks/3 with no query.
     */
    @GET("{path}/perks/{id}")
    @Headers("auth: bearer")
    suspend fun getPerkDetail(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("id") perkId: Int?,
        @Query("card_id") card_program_id: Int?,
    ): Response<PerkResponse>

    /**
     * Forces Content-Type application/json even though a GET has no body; Retrofit adds it as a
     * plain request header. cardProgramId is declared before path.
     */
    @Headers("auth: bearer", "Content-Type: application/json")
    @GET("{path}/dynamic_rewards/{cardProgramId}")
    suspend fun getGarmeVioList(
        @Path("cardProgramId") cardProgramId: Int,
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
    ): Response<GarmeVioListResponse>

    /**
     * Both ids are required Ints nested after dynamic_rewards, so 2 and 8 give
     * dynamic_rewards/2/8.
     */
    @Headers("auth: bearer")
    @GET("{path}/dynamic_rewards/{cardProgramId}/{garmeVioId}")
    suspend fun getGarmeVioDetail(
        @Path("cardProgramId") cardProgramId: Int,
        @Path("garmeVioId") garmeVioId: Int,
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
    ): Response<GarmeVioDetailResponse>

    /**
     * Posts the claim to the bare dynamic_rewards URL, with the body declared first and path last.
     */
    @Headers("auth: bearer")
    @POST("{path}/dynamic_rewards")
    suspend fun claimGarmeVio(
        @Body request: ClaimGarmeVioRequest,
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
    ): Response<ClaimGarmeVioResponse>

    @POST("{path}/dynamic_rewards/{cardinventoryId}/cancel_order")
    @Headers("auth: bearer")
    suspend fun cancelOrder(
        @Path("cardinventoryId")  cardinventoryId : Int,
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
    ): Response<ResponseBody>

    /**
     * Shares the transactions prefix with getTransactionDetail and decodes CreateBuybackResponse.
     */
    @Headers("auth: bearer")
    @POST("{path}/transactions/create_buyback")
    suspend fun createBuyback(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: BuybackRequest
    ): Response<CreateBuybackResponse>

    /**
     * card_no is percent-encoded like other path values, and the reply is a JSON array of banners.
     */
    @GET("{path}/cards/{card_no}/banners")
    @Headers("auth: bearer")
    suspend fun cardPromotionBanner(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("card_no") cardNumber: String,
    ): Response<List<CardPromotionBannerResponse>>


    /**
     * Returns years as strings, while getMissionCycles, getMissionPeriode and getMissionList take
     * year as an Int, so each string must be parsed before it is passed on.
     */
    @GET("{path}/cards/{card_no}/channel-incentives/missions/years")
    @Headers("auth: bearer")
    suspend fun getMissionYear(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("card_no") cardNumber: String,
    ): Response<List<String>>


    /**
     * Needs a year and returns strings, whose type matches the String cycle query of the period,
     * active-period and list calls.
     */
    @GET("{path}/cards/{card_no}/channel-incentives/missions/cycles")
    @Headers("auth: bearer")
    suspend fun getMissionCycles(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("card_no") cardNumber: String,
        @Query("year") year: Int,
    ): Response<List<String>>


    /**
     * Takes both year and cycle. The strings it returns match the type of the String period query
     * in getMissionList.
     */
    @GET("{path}/cards/{card_no}/channel-incentives/missions/periods")
    @Headers("auth: bearer")
    suspend fun getMissionPeriode(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("card_no") cardNumber: String,
        @Query("year") year: Int,
        @Query("cycle") cycle: String,
    ): Response<List<String>>


    /**
     * Filters by cycle only, with no year, under the active-today segment, and decodes a single
     * ActivePeriodResponse.
     */
    @GET("{path}/cards/{card_no}/channel-incentives/missions/periods/active-today")
    @Headers("auth: bearer")
    suspend fun getMissionActivePeriod(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("card_no") cardNumber: String,
        @Query("cycle") cycle: String,
    ): Response<ActivePeriodResponse>

    /**
     * year and isExpired are nullable and disappear from the URL when null. cycle, period, page,
     * perPage and status are always sent, so an empty status still yields status= in the query.
     */
    @GET("{path}/cards/{card_no}/channel-incentives/missions")
    @Headers("auth: bearer")
    suspend fun getMissionList(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("card_no") cardNumber: String,
        @Query("year") year: Int?,
        @Query("cycle") cycle: String,
        @Query("period") period: String,
        @Query("isExpired") isExpired: Boolean?,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("status") status: String,
    ): Response<MissionListResponse>


    /**
     * Nested under the card, so both the card number and the Int mission id are needed.
     */
    @GET("{path}/cards/{card_no}/channel-incentives/missions/{mission_id}")
    @Headers("auth: bearer")
    suspend fun getMissionDetail(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("card_no") cardNumber: String,
        @Path("mission_id") missionId: Int,
    ): Response<MissionDetailResponse>

    /**
     * categoryId, minPrice and maxPrice are dropped when null, but sortByPrice and search are
     * non-null Strings and are always sent. The Kotlin parameter search goes out as name, and the
     * price bounds are Long here but Int in getItems.
     */
    @GET("{path}/ambassadors/{id}/items")
    @Headers("auth: bearer")
    suspend fun getAmbassadorItems(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("id") ambassadorProgramId : Int,
        @Query("category_id") categoryId: Int?,
        @Query("page") page: Int,
        @Query("minPrice") minPrice: Long?,
        @Query("maxPrice") maxPrice: Long?,
        @Query("sortByPrice") sortByPrice: String,
        @Query("name") search: String,
        @Query("per_page") perPage: Int,
    ): Response<List<ItemAmbassadorResponse>>

    /**
     * ambassadorProgramId is nullable yet fills a path segment, so Retrofit refuses a null id
     * before sending. status, page and per_page are required.
     */
    @GET("{path}/ambassadors/{id}/histories")
    @Headers("auth: bearer")
    suspend fun getHistoryAmbassador(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("id") ambassadorProgramId : Int?,
        @Query("status") status: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<SalesHistoryResponse>

    /**
     * This GET and the POST in shareAmbassador use the same {path}/ambassadors/{id} URL; only the
     * HTTP method distinguishes them.
     */
    @GET("{path}/ambassadors/{id}")
    @Headers("auth: bearer")
    suspend fun getAmbassadorDetail(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("id") ambassadorProgramId : Int,
    ): Response<AmbassadorDetailResponse>

    /**
     * A POST with no body, so Retrofit sends an empty one. It decodes ShareAmbassadorResponse, the
     * same type shareItemAmbassador returns.
     */
    @Headers("auth: bearer")
    @POST("{path}/ambassadors/{id}")
    suspend fun shareAmbassador(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("id") ambasId : Int
    ): Response<ShareAmbassadorResponse>

    /**
     * Adds an item id under the ambassador, so 4 and 11 give ambassadors/4/items/11.
     */
    @Headers("auth: bearer")
    @POST("{path}/ambassadors/{id}/items/{itemId}")
    suspend fun shareItemAmbassador(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Path("id") ambasId : Int,
        @Path("itemId") itemId : Int
    ): Response<ShareAmbassadorResponse>


    /**
     * Posts a SharePlatformTrackerRequest body and decodes ActionResponse, the result type
     * deleteEVoucher also uses.
     */
    @Headers("auth: bearer")
    @POST("{path}/ambassadors/share_tracker")
    suspend fun postTrackAmbassador(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: SharePlatformTrackerRequest
    ): Response<ActionResponse>

    @Headers("auth: bearer", "Content-Type: application/json")
    @POST("{path}/rating/app")
    suspend fun rateApp(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: RequestRateApp
    ): Response<ResponseBody>

    /**
     * A GET with no body and no query, decoded into SSOTokenResponse.
     */
    @Headers("auth: bearer")
    @GET("{path}/oot/auth/sso/login")
    suspend fun getSSOToken(
        @Path("path", encoded = true) path: String = "v1/merchants_wallets"
    ): Response<SSOTokenResponse>

    /**
     * The lead generation calls all default to v2 and address the card by a maskedCardId string
     * rather than the cardNumber used elsewhere.
     */
    @GET("{path}/lead-generations/{maskedCardId}/summaries")
    @Headers("auth: bearer")
    suspend fun getLeadGenerationsSummary(
        @Path("path", encoded = true) path: String = "v2/merchant_wallets",
        @Path("maskedCardId") maskedCardId: String
    ): Response<LeadGenerationsSummaryResponse>


    /**
     * The URL placeholder maskedProgramId is filled from the Kotlin parameter mglProgramId.
     * categoryId and keyword are non-null and always sent, so an empty keyword yields keyword= in
     * the query.
     */
    @GET("{path}/lead-generations/{maskedCardId}/{maskedProgramId}/items")
    @Headers("auth: bearer")
    suspend fun getLeadGenerationsItems(
        @Path("path", encoded = true) path: String = "v2/merchant_wallets",
        @Path("maskedCardId") maskedCardId: String,
        @Path("maskedProgramId") mglProgramId: String,
        @Query("categoryId") categoryId: String,
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): Response<LeadGenerationItemListResponse>

    /**
     * path is declared last. The three ids are ordinary path values, so each is percent-encoded
     * into its own segment.
     */
    @GET("{path}/lead-generations/{maskedCardId}/{maskedProgramId}/items/{itemId}")
    @Headers("auth: bearer")
    suspend fun getLeadGenerationsItemDetail(
        @Path("maskedCardId") maskedCardId: String,
        @Path("maskedProgramId") maskedProgramId: String,
        @Path("itemId") itemId: String,
        @Path("path", encoded = true) path: String = "v2/merchant_wallets"
    ): Response<LeadGenerationItemDetailResponse>

    /**
     * Filters the card's history by a required status string and takes no paging parameters.
     */
    @GET("{path}/lead-generations/{maskedCardId}/histories")
    @Headers("auth: bearer")
    suspend fun getLeadGenerationsHistory(
        @Path("path", encoded = true) path: String = "v2/merchant_wallets",
        @Path("maskedCardId") maskedCardId: String,
        @Query("status") status: String
    ): Response<LeadGenerationsHistoryResponse>

    /**
     * This GET and postShareLeadGenerations share the URL
     * {path}/lead-generations/{maskedCardId}/{maskedProgramId}; only the method and the body
     * differ.
     */
    @GET("{path}/lead-generations/{maskedCardId}/{maskedProgramId}")
    @Headers("auth: bearer")
    suspend fun getLeadGenerations(
        @Path("maskedCardId") maskedCardId: String,
        @Path("maskedProgramId") mglProgramId: String,
        @Path("path", encoded = true) path: String = "v2/merchant_wallets"
    ): Response<LeadsGenerationsDetailResponse>

    /**
     * path has a default but is followed by the required body, so a caller that omits path must
     * pass request by name.
     */
    @POST("{path}/lead-generations/{maskedCardId}/{maskedProgramId}")
    @Headers("auth: bearer")
    suspend fun postShareLeadGenerations(
        @Path("maskedCardId") maskedCardId: String,
        @Path("maskedProgramId") maskedProgramId: String,
        @Path("path", encoded = true) path: String = "v2/merchant_wallets",
        @Body request: LeadGenerationShareRequest
    ): Response<LeadGenerationShareResponse>

    /**
     * A POST despite the get prefix: the input goes in PolicyLinkRequest and the reply decodes
     * into PolicyLinkResponse.
     */
    @Headers("auth: bearer")
    @POST("{path}/settings")
    suspend fun getPolicyLink(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: PolicyLinkRequest
    ): Response<PolicyLinkResponse>


    /**
     * This call and the cancel and update_payment calls below force a JSON Content-Type, which
     * replaces whatever media type the converter sets on the body.
     */
    @Headers("auth: bearer", "Content-Type: application/json")
    @POST("{path}/subscriptions/pending")
    suspend fun sendPendingSubscription(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: RequestSubscriptionPending
    ): Response<ResponseSubscriptionPending>

    /**
     * Returns raw ResponseBody, unlike the pending and update_payment calls, which decode typed
     * responses.
     */
    @Headers("auth: bearer", "Content-Type: application/json")
    @POST("{path}/subscriptions/cancel")
    suspend fun sendCancelSubscription(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: SubscriptionCancelRequest
    ): Response<ResponseBody>

    /**
     * Posts a RequestSubscriptionChangePayment to subscriptions/update_payment and decodes
     * ResponseSubscriptionChangePayment.
     */
    @Headers("auth: bearer", "Content-Type: application/json")
    @POST("{path}/subscriptions/update_payment")
    suspend fun subscriptionChangePayment(
        @Path("path", encoded = true) path: String = "v1/merchant_wallets",
        @Body request: RequestSubscriptionChangePayment
    ): Response<ResponseSubscriptionChangePayment>

    /**
     * Defaults to v2 and lists vouchers with a POST whose body comes first, separately from the v1
     * orders/vouchers/list call.
     */
    @Headers("auth: bearer")
    @POST("{path}/vouchers/list")
    suspend fun getVouchers(
        @Body request: VoucherListRequest,
        @Path("path", encoded = true) path: String = "v2/merchant_wallets"
    ): Response<List<VoucherListResponse>>

}
