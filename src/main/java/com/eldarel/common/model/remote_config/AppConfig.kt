/*
 * Maps the remote configuration JSON onto kotlinx.serialization types; every field is nullable and
 * defaults to null, so missing keys decode to null.
 */
package com.eldarel.common.model.remote_config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppConfig(
    @SerialName("package") val packageName: String? = null,
    @SerialName("login_whatsapp") val loginWhatsapp: Boolean? = null,
    @SerialName("login_text") val loginText: Boolean? = null,
    @SerialName("contact") val contact: Contact? = null,
    @SerialName("privacy_policy_url") val privacyPolicyUrl: String? = null,
    @SerialName("terms_condition_url") val termsConditionUrl: String? = null
) {
    /**
     * JSON keys email, call and chat match the property names, so no SerialName is needed.
     */
    @Serializable
    data class Contact(
        val email: ContactInfo? = null,
        val call: ContactInfo? = null,
        val chat: ContactInfo? = null
    )

    /**
     * Shared by each contact channel; label and value may each be null independently.
     */
    @Serializable
    data class ContactInfo(
        val label: String? = null,
        val value: String? = null
    )
}
