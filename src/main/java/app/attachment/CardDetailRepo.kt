/*
 * Loads the detail of one card, keyed by cardNumber. doRequest posts Loading, resolves a location
 * and calls the card detail endpoint. It then either publishes a display flag and stops, or starts
 * parallel loaders whose results are merged into one card detail entity and written to the cache
 * database in a single transaction. Observers follow progress through the LiveData fields and read
 * cached rows through DAO observables. refresh starts a load only when merchantDao.insertCard
 * returns a start time, and it cancels the job held in the shared job field before starting.
 */
package app.attachment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.room.withTransaction
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.common.model.network.response.CardVoucherResponse
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.wallet.base.DependencyComponent
import com.eldarel.wallet.datasource.db.cache.entity.CardNumber
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.db.cache.entity.Perk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.carddetail.cardDetail
import promo.model.ReferralMerger
import kotlin.coroutines.coroutineContext

class CardDetailRepo(val cardNumber: String) : DependencyComponent() {

    /**
     * doRequest works this out from the loyalty and card state, but only TRUE is ever posted to
     * displayFlag.
     */
    enum class DisplayFlag { TRUE, SHOW_FIRST, FALSE }

    /**
     * The in-flight doRequest load, shared with cancelRequest; it is null until the first request.
     */
    private var job: Job? = null

    /**
     * Handed to scopedRepo; doRequest does not launch here but in a scope built from its caller's
     * context.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    val scopedRepo = ScopedRepo(scope)

    internal val requestState = LocationRepo()

    /**
     * Receives Loading, then either the failed Resource from the network call or the Success once
     * the cache transaction has finished.
     */
    val result = MutableLiveData<Resource<*>>()

    val vouchersResult = MutableLiveData<Resource<List<CardVoucherResponse>>>()

    val evoucher = cacheDatabase.profileDao.observeEvouchers(cardNumber)

    /**
     * Posted as soon as the call succeeds and again after the cache write; it is set to null when
     * the call fails.
     */
    val cardDetailResponse = MutableLiveData<CardDetailResponse?>()

    val cardDetailData = cacheDatabase.merchantDao.observeCardById(cardNumber)
    val cardDetail = cardDetailData.asFlow()

    val perks = MutableLiveData<List<Perk>>()

    val itemData = MutableLiveData<List<Item>>()

    val displayLiveData = MutableLiveData<Boolean>()

    val displayFlag = MutableLiveData<DisplayFlag>()

    val rewardData = appDatabase.getNotificationDao().observeByPair("REWARD_MGL", "%$cardNumber%")

    fun cancelRequest() {
        if (job?.isActive == true) {
            job?.cancel()
        }
    }

    suspend fun doRequest(startTime: Long) {
        // Only one request runs at a time.
        if (job?.isActive == true) return
        // The caller's context, including its Job, is kept, so the launched job is a child of the
        // caller and is cancelled with it; doRequest returns without waiting for the load.
        job = CoroutineScope(coroutineContext + Dispatchers.IO).launch {
            val startNanos = System.nanoTime()
            vouchersResult.postValue(Resource.Loading)
            result.postValue(Resource.Loading)

            val deferredLocation = async(block = LocationLoader(this@CardDetailRepo))
            // The location is awaited here, but the same deferred is also given to
            // CardAcceptanceCoroutine further down.
            val location = deferredLocation.await()

            val currentResult = safeNetworkCall(CardDetailResponseCoroutine(this@CardDetailRepo, location))

            if (currentResult !is Resource.Success) {
                result.postValue(currentResult)
                cardDetailResponse.postValue(null)
                return@launch
            } else {
                val dataResponse = currentResult.data
                cardDetailResponse.postValue(dataResponse)

                val loyalty = dataResponse.loyalty

                // With no customer id this is false whatever isActive holds; with an id and
                // isActive false it is true.
                val isNotActive =
                    if (loyalty.customer?.id != null) !loyalty.isActive else false
                // For example, a disabled card with a non-blank note and a subscription gives
                // FALSE and the full load continues, while the same card with a blank note gives
                // TRUE.
                val flag = if ((isNotActive || !dataResponse.cardInfo.isEnabled)) {
                    if (!dataResponse.note.isNullOrBlank() && dataResponse.subscription != null) {
                        DisplayFlag.FALSE
                    } else {
                        DisplayFlag.TRUE
                    }
                } else {
                    DisplayFlag.FALSE
                }

                // TRUE is published and ends the load; FALSE continues with the full card detail.
                if (flag == DisplayFlag.TRUE) {
                    // On this path, result is left at Loading and nothing is written to the cache.
                    displayFlag.postValue(flag)
                    return@launch
                }

                val level = dataResponse.programInfo.level
                val programId = dataResponse.programInfo.programId

                // These loaders run concurrently as children of the job, so a failure in any one
                // of them cancels the whole load.
                val missionCycleDeffered = async(
                    block = MissionCycleLoader(
                        dataResponse,
                        this@CardDetailRepo,
                        programId
                    )
                )
                val bannersDeffered = async(block = BannersCoroutine(dataResponse, this@CardDetailRepo, programId))
                val perksDeffered = async(block = AsyncPerkCoroutine(dataResponse, this@CardDetailRepo, level))
                val callVourchars = async(block = VouchersBlock(dataResponse, this@CardDetailRepo, programId))

                val cardName = dataResponse.cardInfo.name
                val cardId = dataResponse.cardInfo.id
                val cardNumber = dataResponse.cardInfo.number

                val rewardDeffered = async(
                    block = GarmeVioLoader(
                        cardName,
                        cardId,
                        dataResponse,
                        this@CardDetailRepo,
                        currentResult,
                        location
                    )
                )
                val cardAcceptance = async(
                    block = CardAcceptanceCoroutine(dataResponse, deferredLocation, this@CardDetailRepo)
                )

                val pickTopCategory = async(block = PickTopCategory(cardNumber, dataResponse, this@CardDetailRepo))
                // Receives the category deferred itself, so the two can run in a chain without
                // blocking here.
                val redeemDeferred = async(block = RedeemItemsBlock(pickTopCategory, dataResponse, this@CardDetailRepo))

                redeemDeferred.await().let {
                    itemData.postValue(it)
                }

                // When hasGarmeVio is false, the reward comes from the cache by programId, and
                // rewardDeffered is started but never awaited.
                val reward = if (dataResponse.hasGarmeVio.not()) {
                    cacheDatabase.garmeVioDao.getGarmeVio(programId)
                } else {
                    rewardDeffered.await()
                }

                val perks = perksDeffered.await()
                val referral = pickReferral(perks)

                val bannerList = bannersDeffered.await()
                val acceptanceList = cardAcceptance.await()
                val missionCycleList = missionCycleDeffered.await()

                val detailEntity = dataResponse.cardDetail(
                    referral,
                    startTime,
                    bannerList,
                    reward,
                    acceptanceList,
                    missionCycleList
                )

                // The vouchers deferred is passed in unawaited, so it is resolved as part of the
                // transaction.
                cacheDatabase.withTransaction(
                    DoRequestCoroutine(
                        this@CardDetailRepo,
                        dataResponse,
                        detailEntity,
                        perks,
                        callVourchars,
                        level
                    )
                )

                cardDetailResponse.postValue(dataResponse)
                // Posted only after the transaction, so observers see Success only once the cache
                // holds the new detail.
                result.postValue(currentResult)

                // Divides nanoseconds by 1e9; for example, 2_500_000_000 ns prints 2.5 seconds.
                println("MEASURE CARDDETAIL: ${(System.nanoTime() - startNanos) / 1000000000.0} seconds")
            }
        }
    }

    suspend fun loadCardDetail(): CardNumber? = cacheDatabase.notificationDao.getByCardNumber(cardNumber)

    suspend fun saveCardDetail(cardNumber: CardNumber) {
        cacheDatabase.notificationDao.insert(cardNumber)
    }

    suspend fun updateCardDetail(cardNumber: CardNumber) {
        // Uses the same insert as saveCardDetail; whether an existing row is replaced depends on
        // the DAO.
        cacheDatabase.notificationDao.insert(cardNumber)
    }

    suspend fun refresh() {

        val startTime = cacheDatabase.merchantDao.insertCard(cardNumber)
        // A null start time ends refresh without cancelling or starting anything.
        if (startTime == null) {
            return
        }
        // This is needed because doRequest returns early while a job is active; after cancel(),
        // isActive is false, so the new load can start.
        cancelRequest()
        doRequest(startTime)
    }


    /**
     * Takes the first "Referral Link" perk and the first "Normal" perk whose surveyType is
     * referral_sms, both compared without case; a null list gives both as null.
     */
    internal fun pickReferral(list: List<PerkResponse>?): Referral? {
        val perk1 = list?.firstOrNull { r -> r.perkType.equals("Referral Link", ignoreCase = true) }
        val perk2 = list?.firstOrNull {
            it.perkType.equals("Normal", ignoreCase = true) && it.surveyType.equals(
                "referral_sms",
                ignoreCase = true
            )
        }
        return ReferralMerger.merge(perk1, perk2)
    }
}
