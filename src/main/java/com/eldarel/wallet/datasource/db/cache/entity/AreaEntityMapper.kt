/*
 * Builds an active SubDistrict from an area response entry, attached to the given district.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import com.eldarel.common.model.network.response.AreasResponse

fun AreasResponse.Data.toSubDistrict(district: District): SubDistrict =
    SubDistrict(
        id = id,
        name = name,
        postCode = postalCode,
        isActive = true,
        district = district
    )
