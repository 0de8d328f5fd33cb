/*
 * Fetches the first page of the near-me list using the data source's stored coordinates and
 * country, with the configured page size as perPage.
 */
package app.attachment

import com.eldarel.common.model.network.response.PrireTraListResponse
import retrofit2.Response

/**
 * Unlike the later-page request, it takes no page argument, and a null country again becomes an
 * empty string.
 */
class LoadInitialRequest(
    private val repo: PrireTraRepo,
    private val dataSource: PrireTraRepo.DataSourceFactory.DataSource,
    private val pageSize: Int
) : suspend () -> Response<PrireTraListResponse> {

    // the initial load always requests the first page
    override suspend fun invoke(): Response<PrireTraListResponse> = repo.dataService.prireTraNearMe(
        lat = dataSource.loc.latitude,
        longitude = dataSource.loc.longitude,
        countryCode = dataSource.country.orEmpty(),
        page = 1,
        perPage = pageSize
    )
}
