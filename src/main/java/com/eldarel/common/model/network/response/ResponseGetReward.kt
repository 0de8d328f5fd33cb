/*
 * The result of a reward claim; success decodes as false when absent.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ResponseGetReward(
    val success: Boolean = false,
    val message: String? = null,
    val rewardName: String? = null
)
