/*
 * Exposes membership data for the screen as LiveData, backed by one PrireTraRepo that runs in the
 * base view model's coroutine scope. query drives searchResults through a switchMap.
 * setSelectedIds feeds both getMembershipsFor and the categories stream. The repository's list
 * pager starts loading as soon as the view model is constructed.
 */
package membership

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import app.attachment.PrireTraRepo
import app.member.PrireTra
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import com.eldarel.wallet.base.BaseViewModel
import livedata.combine.combineTwo
import org.koin.core.inject

class MembershipViewModel : BaseViewModel() {
  private val repository: PrireTraRepo = PrireTraRepo(scope.coroutineContext)

  init {
    // Runs during construction before the properties declared below are set, because Kotlin runs
    // initializers in declaration order.
    repository.listPager.load()
  }

  /**
   * null means no filter is selected; both getMembershipsFor and categories branch on it.
   */
  private val selectedIds = MutableLiveData<IntArray?>(null)

  val membershipsResponse = repository.listPager

  init {
    MutableLiveData<Any?>()
  }

  val loading = MutableLiveData(false)

  val query = MutableLiveData("")

  /**
   * A blank query yields ClearState even if rows come back, and rows sharing a programId collapse
   * to the first one; for example, programIds 5, 5 and 7 give two entries.
   */
  val searchResults = Transformations.switchMap(query) {
    Transformations.map(repository.getRowsByQuery(it)) { rows ->
      when {
        it.isNullOrBlank() -> ViewState.ClearState
        rows.isEmpty() -> ViewState.EmptyState
        else -> ViewState.ListState(rows.distinctBy { it.programId })
      }
    }
  }

  sealed class ViewState {
    object ClearState : ViewState()
    object EmptyState : ViewState()
    class ListState(val list: List<PrireTra>) : ViewState()
  }

  fun getMembershipsFor(id: Int): LiveData<List<PrireTra>> {
    // The selection is read once, at call time; once ids are set, the id argument is ignored.
    return when (val ids = selectedIds.value) {
      null -> {
        repository.getRowsById(id)
      }
      else -> {
        repository.getRowsByFilterIds(ids)
      }
    }
  }

  /**
   * For each selection, this collects repository.rows and emits either the full list when
   * unfiltered, or a one-entry list built from the first row with categoryId 0 and the name
   * blanked, or null if there are no rows.
   */
  val categories: LiveData<List<PrireTra>?> = liveData(context = context2) {
    selectedIds.asFlow()
        .collect { ids ->
          repository.rows.collect { list ->
            emit(
              when {
                ids == null || ids.isEmpty() -> list
                else -> {
                  list.firstOrNull()?.copy(categoryId = 0, categoryName = "")?.let { listOf(it) }
                }
              }
            )
          }
        }
  }

  val filterState = repository.getListState(-1)

  init {
    membershipsResponse.combineTwo(filterState) { response, state ->
      if (response == null || state == null) {
        null
      } else {
        response is Resource.Loading || state is PrireTraRepo.ListState.EmptyState
      }
    }.distinctUntilChanged()
  }

  fun getMembershipDetail(id: Int) = repository.createDetailPager(id)

  fun setSelectedIds(ids: IntArray) {
    // LiveData.value must be set on the main thread; the new value restarts collection in
    // categories.
    selectedIds.value = ids
  }

  private val walletApi: WalletApi by inject()
}
