package com.eldarel.common.model.app

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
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
    var displayValue: String? = null,
    val subtitle: String? = null,
    var error: String? = null,
    var answer: String? = null,
    val extra: String? = null
) : Parcelable {

    val name: String get() = key

    val readOnly: Boolean get() = isReadOnly

    /** The value of the chosen option(s) of a choice field, comma separated; else the input. */
    fun getSelectedValue(): String {
        val chosen = options?.filter { it.isChecked || it.isSelected }.orEmpty()
        return if (chosen.isEmpty()) input else chosen.joinToString(",") { it.value }
    }

    /** The input as it is sent. */
    var value: String
        get() = input
        set(v) { input = v }

    var hasError: Boolean
        get() = isError
        set(v) { isError = v }

    val label: String? get() = title

    /** The key under the name the card registration form uses. */
    val code: String get() = key

    /** The text shown for the input (an option's title, a formatted date). */
    var display: String?
        get() = displayValue
        set(v) { displayValue = v }

    /** Still to be filled in by the member: checked by the registration form's validation. */
    @IgnoredOnParcel
    @kotlinx.serialization.Transient
    var isEditable: Boolean = !isReadOnly

    /** The id behind a picked value (a city id), kept beside the value sent. */
    @IgnoredOnParcel
    @kotlinx.serialization.Transient
    var reference: String? = null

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
        /** The place-of-birth fields a membership form may add; their options come from lists. */
        val CITY_OF_BIRTH = FormField(key = "city_of_birth", title = "City of birth", type = FieldType.SELECT)
        val COUNTRY_OF_BIRTH = FormField(key = "country_of_birth", title = "Country of birth", type = FieldType.SELECT)
    }
}
