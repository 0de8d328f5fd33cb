/*
 * Maps a numeric score to a color resource: below 90 error, below 100 orange, otherwise green.
 */
package app.billing

import android.content.Context
import androidx.core.content.ContextCompat
import com.eldarel.tsumoro.R

object ScoreColor {

    fun colorForScore(context: Context, score: Double) = ContextCompat.getColor(
        context, when {
            // A NaN score fails both comparisons and gets green.
            score < 90 -> R.color.text_error
            score < 100 -> R.color.orange_action
            else -> R.color.green_info
        }
    )
}
