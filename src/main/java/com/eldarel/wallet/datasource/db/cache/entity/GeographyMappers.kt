package com.eldarel.wallet.datasource.db.cache.entity

import com.eldarel.common.model.network.response.AreasResponse
import com.eldarel.common.model.network.response.CountryResponse
import com.eldarel.common.model.network.response.SuburbResponse

/** Country list rows to the stored Country; a missing flag counts as active. */
object CountryEntityMapper {
    fun toCountry(data: CountryResponse.Data): Country =
        Country(id = data.id, name = data.name.orEmpty(), code = data.code.orEmpty(), isActive = data.isActive ?: true)
}

fun toCountry(data: CountryResponse.Data): Country = CountryEntityMapper.toCountry(data)

/** Suburb (district) list rows to District, under the city they were listed for. */
object SuburbEntityMapper {
    fun toDistrict(data: SuburbResponse.Data, city: City?): District =
        District(id = data.id, name = data.name, isActive = true, city = city)
}

/** Area (sub-district) list rows to SubDistrict, under their district. */
object AreaEntityMapper {
    fun toSubDistrict(data: AreasResponse.Data, district: District): SubDistrict =
        SubDistrict(id = data.id, name = data.name, isActive = true, postCode = data.postalCode, district = district)
}
