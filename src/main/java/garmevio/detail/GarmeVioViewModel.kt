/*
 * Backs a reward detail screen. It reads the card id, the reward and an optional order from the
 * launch Bundle, exposes the cached card detail and a store list built from that card's first
 * distributor, and fetches the reward's detail over the network. One loading flag merges the
 * repository's result with the detail request. loadDetail updates reward and orderDetail before it
 * posts the response, so observers of detailResult read the updated fields.
 */
package garmevio.detail

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.attachment.StoreListViewModel
import app.attachment.injectCardDetailRepo
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.GarmeVioDetailResponse
import com.eldarel.common.model.network.response.GarmeVioListResponse
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import distribution.state.DistributionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GarmeVioViewModel(
    argument: Bundle
) : BaseFragment.BaseViewModel() {

    val stateHolder = StoreListViewModel(scope)
    private val repositoryLazy = injectCardDetailRepo()
    private val lazyRepository get() = repositoryLazy.value
    private val listState = lazyRepository.result
    /** The card the reward belongs to, as the card detail cached it. */
    val cardDetail: LiveData<CardDetail> get() = lazyRepository.cardDetailData

    private val cardId: Int =
        argument.getInt(" arg-card_id")
    /**
     * The Bundle must carry this parcelable, or construction throws.
     */
    var reward: CardDetail.GarmeVioEntity.GarmeVio =
        argument.getParcelable("arg-reward")!!
    var orderDetail: GarmeVioListResponse.OrderDetail? =
        argument.getParcelable("arg-order_detail")
    val detailResult = MutableLiveData<Resource<GarmeVioDetailResponse>>()

    // True while either the repository result or the detail request is loading
    val loading = MediatorLiveData<Boolean>()

    /**
     * switchMap drops the previous block's source on each new card detail. A null detail emits
     * nothing. A card with no distributors emits an Error. Otherwise Empty is emitted first, then
     * the store list of the first distributor is forwarded.
     */
    val storeItems = cardDetail
        .switchMap {
            liveData {
                if (it == null) return@liveData
                val distributor = it.program.distributors.firstOrNull()
                if (distributor == null) {
                    emit(
                        DistributionState.Error(
                            NullPointerException("null cardDetail.program.activeDistribution")
                        )
                    )
                    return@liveData
                }
                emit(DistributionState.Empty)
                emitSource(stateHolder.getStoreList(distributor))
            }
        }

    /**
     * Each source recomputes the flag from its own new value and the other's current value. The
     * flag stays true while either source is Loading.
     */
    init {
        loading.addSource(listState) {
            refreshLoading(it)
        }
        loading.addSource(detailResult) {
            updateDetailLoading(it)
        }
    }

    private fun refreshLoading(d: Resource<*>?) {
        postLoadingState(d, detailResult.value)
    }

    private fun updateDetailLoading(d: Resource<*>?) {
        postLoadingState(listState.value, d)
    }

    /**
     * postValue lets the detail coroutine on the IO dispatcher update it. For example, a Success
     * with a Loading gives true.
     */
    private fun postLoadingState(a: Resource<*>?, b: Resource<*>?) {
        loading.postValue(a is Resource.Loading || b is Resource.Loading)
    }

    fun doRequest() {
        // Falls back to wallet id 0 if the card detail has not arrived yet.
        val walletId = cardDetail.value?.walletId ?: 0L
        scope.launch(Dispatchers.IO) {
            lazyRepository.doRequest(walletId)
        }
    }

    fun loadDetail() {
        scope.launch(Dispatchers.IO) {
            detailResult.postValue(Resource.Loading)
            val d = safeNetworkCall {
                lazyRepository.dataService.getGarmeVioDetail(cardId, reward.id)
            }
            if (d is Resource.Success) {
                val detailReward = d.data.reward
                val detailOrder = d.data.orderDetail
                // Takes the status from the response, or null when the response has no reward. If
                // the copy then reports isActive, the status is replaced by "temp_active".
                reward = reward.copy(
                    status = detailReward?.status
                )
                if (reward.isActive) {
                    reward = reward.copy(
                        status = "temp_active"
                    )
                }
                if (detailOrder != null) {
                    orderDetail = GarmeVioListResponse.OrderDetail(
                        id = detailOrder.id,
                        status = detailOrder.status,
                        code = detailOrder.code,
                        amount = detailOrder.amount
                    )
                }
            }
            // Posted after the fields change. A failed call leaves reward and orderDetail as they
            // were.
            detailResult.postValue(d)
        }
    }
}
