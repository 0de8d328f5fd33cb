package app.redeem2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.catalog.CatalogRepo
import app.member.User
import app.miles.CartItem
import catalog.CatalogType
import checkout.CheckoutItemBuilder
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import com.eldarel.wallet.model.PhoneNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import phoneinput.InputHistoryVM

/**
 * The data-package screens of one phone-credit item (the package list and its detail sheet share
 * it through the nested graph): the number typed, the numbers used before, and the packages
 * (variants) offered for the number.
 */
class PhoneDataPackageViewModel(val item: Item) : BaseViewModel(), InputHistoryVM {

    internal val catalogRepo: CatalogRepo by lazy {
        getKoin()._scopeRegistry.rootScope.get<CatalogRepo>(CatalogRepo::class, null, null)
    }
    private val cardDetail: LiveData<CardDetail> get() = catalogRepo.cardDetail

    /** The number in the input, null while it is not a valid number. */
    val phoneNumberFlow = MutableLiveData<PhoneNumber?>(null)

    /** The number input has the focus (the member is typing): buying waits. */
    val isBusy = MutableLiveData(false)

    /** The numbers used before, newest first. */
    val inputHistoryFlow: Flow<List<PhoneInputHistory>> = flow {
        emit(getInputHistory().sortedByDescending { it.updatedAt })
    }

    /** The member's profile, whose number fills the input when none was used before. */
    val userFlow: Flow<User?> = flow { emit(loadSettings()) }

    /**
     * The rows of the screen: while the member types, the numbers used before; once a number is
     * entered, the packages of the item (cheapest first).
     */
    val adapterModel: Flow<List<DataPackageAdapter.Model>> =
        combine(phoneNumberFlow.asFlow(), isBusy.asFlow(), inputHistoryFlow) { phone, busy, history ->
            if (busy == true && history.isNotEmpty()) history.map { DataPackageAdapter.Model.Recent(it) }
            else if (phone != null) item.variants.sortedBy { it.sortKey }.map { DataPackageAdapter.Model.Package(it) }
            else emptyList()
        }

    fun selectRecentNumber(history: PhoneInputHistory) = addInputHistory(history)

    /** A cart line of one package for the open card; [function] runs on the main thread. */
    fun createCheckoutItem(variant: Item.Variant, function: (CartItem?, CardDetail) -> Unit) {
        val detail = cardDetail.value ?: return
        scope.launch(Dispatchers.IO) {
            val storeId = catalogRepo.catalogStore?.id
            val cartItem = CheckoutItemBuilder.build(
                item = item,
                selectedVariant = variant,
                quantity = 1,
                cardDetail = detail,
                allowedRedeemLocations = emptyList(),
                catalogType = CatalogType.REDEEM,
                storeId = storeId,
                maxQuantity = CatalogRepo.maxQuantityFor(item, variant, catalogRepo.loadCartItems(), storeId?.toString())
            )
            launch(Dispatchers.Main) { function(cartItem, detail) }
        }
    }
}
