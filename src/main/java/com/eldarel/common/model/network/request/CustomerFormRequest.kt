package com.eldarel.common.model.network.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A membership registration form: the standard fields, then every other field as key/value in
 * extraData (a card's registration sends them in other). The form's own identity (formId, type,
 * ownerId, status, version) is set when the form is sent on for a subscription payment.
 */
@Parcelize
@Serializable
data class CustomerFormRequest(
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val birthday: String? = null,
    val sex: String? = null,
    val city: String? = null,
    val extraData: List<ValueCustomerData>? = null,
    val countryCode: String? = null,
    val formId: Int? = null,
    val type: String? = null,
    val ownerId: Int? = null,
    val status: String? = null,
    val version: Int? = null,
    val other: List<ValueCustomerData>? = null
) : Parcelable {
    @Parcelize
    @Serializable
    data class ValueCustomerData(
        val key: String,
        val value: String
    ) : Parcelable
}
