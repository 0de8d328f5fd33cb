/*
 * Acts as a LiveData builder block that turns the device location into a paged-list listing. It
 * emits an empty state, then checks the last location and country, and stops early with a loading
 * or error state when either is unusable. Otherwise it builds a data source factory, a
 * LivePagedListBuilder over it and switch-mapped state streams, and emits them together as a
 * success state.
 */
package app.attachment

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.livedata.Listing
import app.attachment.PrireTraRepo.ListState

class PagedListLoader(
    private val repo: PrireTraRepo,
    private val categoryId: Int?
) : suspend (LiveDataScope<ListState>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<ListState>) {

        scope.emit(ListState.EmptyState)

        val currentPosition = repo.locationRepo.lastLocation()

        if (currentPosition == LocationRepo.LocationState.PermissionDenied) {
            // Denied permission is reported as loading rather than error, and no list is built.
            scope.emit(ListState.LoadingState)
            return
        }

        if (currentPosition == LocationRepo.LocationState.Empty) {
            scope.emit(ListState.ErrorState(RuntimeException("location not available")))
            return
        }

        val currentCountry = repo.locationRepo.currentCountryCode()

        // Here the location is neither denied nor empty. A Failure's own exception is forwarded,
        // while a missing country or any other non-success case gets a NullPointerException,
        // printed before being emitted.
        if (currentCountry == null || currentPosition !is LocationRepo.LocationState.Success) {
            scope.emit(ListState.ErrorState(exception = ((currentPosition as? LocationRepo.LocationState.Failure)?.e
                ?: NullPointerException("null location")).also { it.printStackTrace() }))
            return
        }

        val sourceFactory = repo.DataSourceFactory(categoryId, currentPosition.location, currentCountry)

        // Pages hold 20 items and the first load asks for 40, two pages, with placeholders
        // enabled.
        val liveData = LivePagedListBuilder(
            sourceFactory,
            PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPageSize(20)
                .setInitialLoadSizeHint(20 * 2)
                .build()
        ).build()

        // switchMap re-subscribes whenever sourceLiveData emits a new data source, so these states
        // always come from the current one.
        val networkState = sourceFactory.sourceLiveData.switchMap { it.initialState }

        val pagingState = sourceFactory.sourceLiveData.switchMap { it.afterState }

        // Refresh only posts null to the repository's refreshTrigger and does not reload anything
        // itself.
        val listing = Listing(
            pagedList = liveData,
            afterState = pagingState,
            refresh = { repo.refreshTrigger.postValue(null) },
            initialState = networkState
        )

        scope.emit(ListState.SuccessState(listing))
    }
}
