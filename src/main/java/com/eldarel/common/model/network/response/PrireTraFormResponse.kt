package com.eldarel.common.model.network.response

import com.eldarel.common.model.app.CustomerDataRules
import kotlinx.serialization.Serializable

/**
 * The registration form of an open membership: either customized (registrationForms) or built
 * from the customer data rules; requestJoin says joining needs the merchant's approval.
 */
@Serializable
data class PrireTraFormResponse(
    val formId: Int? = null,
    val formTitle: String? = null,
    val token: String? = null,
    val countryCode: String? = null,
    val customized: Boolean? = null,
    val requestJoin: Boolean? = null,
    val registrationForms: List<RegistrationForm>? = null,
    val customerDataRules: List<CustomerDataRules>? = null
)
