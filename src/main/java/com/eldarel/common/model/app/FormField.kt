package com.eldarel.common.model.app

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One input of a form the app shows (registration, membership, checkout fields): its key, texts,
 * the current input and error state, and the options of a choice field. value/displayValue are
 * the input as sent and as shown (a date is sent as yyyy-MM-dd and shown as dd-MM-yyyy).
 */
@Parcelize
@Serializable
data class FormField(
    val key: String,
    val title: String? = null,
    val hint: String? = null,
    var input: String = "",
    val initInput: String? = null,
    var isError: Boolean = false,
    val isMandatory: Boolean = false,
    val sortOrder: Int? = null,
    val type: FieldType = FieldType.TEXT,
    val options: List<FormOption>? = null,
    val isReadOnly: Boolean = false,
    var displayValue: String? = null
) : Parcelable {

    /** The input as it is sent. */
    var value: String
        get() = input
        set(v) { input = v }

    var hasError: Boolean
        get() = isError
        set(v) { isError = v }

    val label: String? get() = title

    enum class FieldType {
        TEXT, TEXT_AREA, EMAIL, PHONE, PASSWORD, DATE, DATE_TIME, TIME, RADIO, CHECK_BOX, SELECT,
        CITY, FILE, STAR
    }

    @Parcelize
    @Serializable
    data class FormOption(
        val value: String,
        val title: String? = null,
        val isSelected: Boolean = false,
        val isChecked: Boolean = false
    ) : Parcelable

    companion object {
        const val CITY_OF_BIRTH = "city_of_birth"
        const val COUNTRY_OF_BIRTH = "country_of_birth"
    }
}
