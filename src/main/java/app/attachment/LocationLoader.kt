/*
 * Reads the last known location from repo.requestState and returns it, or null otherwise; the
 * scope argument is unused.
 */
package app.attachment

import android.location.Location
import kotlinx.coroutines.CoroutineScope

class LocationLoader(
    private val repo: CardDetailRepo
) : suspend (CoroutineScope) -> Location? {

    override suspend fun invoke(scope: CoroutineScope): Location? {
        val locationState = repo.requestState.lastLocation()

        return when (locationState) {
            is LocationRepo.LocationState.Success -> locationState.location
            is LocationRepo.LocationState.PermissionDenied -> {
                // Only a denied permission posts true to displayLiveData; other failures return
                // null silently.
                repo.displayLiveData.postValue(true)
                null
            }

            else -> null
        }
    }
}
