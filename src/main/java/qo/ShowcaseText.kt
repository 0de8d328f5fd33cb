package qo

import androidx.annotation.ColorInt

/** A showcase text (title, description or counter) with its colour; null colour keeps the theme's. */
data class ShowcaseText(
    val text: String,
    @ColorInt val textColor: Int? = null,
)
