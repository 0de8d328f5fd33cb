/*
 * Holds one rule as a string key and an optional boolean flag.
 */
package com.eldarel.common.model.app

import kotlinx.serialization.Serializable

/**
 * A missing value field decodes to null through its default.
 */
@Serializable
data class CustomerDataRules(
    val key: String,
    val value: Boolean? = null,
)
