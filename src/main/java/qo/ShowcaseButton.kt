package qo

import androidx.annotation.ColorInt

/** A showcase button: its label, label colour and, for a filled button, its background colour. */
data class ShowcaseButton(
    val text: String,
    @ColorInt val textColor: Int,
    @ColorInt val backgroundColor: Int? = null,
)
