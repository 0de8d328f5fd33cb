package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * One field of a membership registration form as the server defines it: key, type, labels in both
 * languages, whether it is required or hidden, its options, and its order (sortOrder, then
 * position).
 */
@Serializable
data class RegistrationForm(
    val key: String,
    val fieldType: String? = null,
    val isMandatory: Boolean = false,
    val isRequired: Boolean = false,
    val isHidden: Boolean = false,
    val sortOrder: Int? = null,
    val position: Int? = null,
    val labels: Labels? = null,
    val options: List<Option>? = null
) {
    /** This field at position index (of the form as shown). */
    fun indexed(index: Int): RegistrationForm = copy(position = index)

    @Serializable
    data class Labels(
        val english: Label? = null,
        val indonesian: Label? = null
    ) {
        @Serializable
        data class Label(
            val title: String? = null,
            val hint: String? = null
        )
    }

    @Serializable
    data class Option(
        val value: String,
        val isSelected: Boolean? = null,
        val sortOrder: Int? = null,
        val position: Int? = null,
        val labels: Labels? = null
    ) {
        fun indexed(index: Int): Option = copy(position = index)
    }
}
