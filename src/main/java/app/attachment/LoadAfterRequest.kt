/*
 * Fetches one later page of the near-me list: each invocation sends the data source's stored
 * coordinates and country along with the caller's page number and page size.
 */
package app.attachment

import com.eldarel.common.model.network.response.PrireTraListResponse
import retrofit2.Response

class LoadAfterRequest(
    private val repo: PrireTraRepo,
    private val dataSource: PrireTraRepo.DataSourceFactory.DataSource,
    private val page: Int,
    private val pageSize: Int
) : suspend () -> Response<PrireTraListResponse> {

    /**
     * A null country is sent as an empty string, not omitted.
     */
    override suspend fun invoke(): Response<PrireTraListResponse> = repo.dataService.prireTraNearMe(
        lat = dataSource.loc.latitude,
        longitude = dataSource.loc.longitude,
        countryCode = dataSource.country.orEmpty(),
        page = page,
        perPage = pageSize
    )
}
