package app.statistic

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.PlainNumberFormatter
import com.eldarel.common.model.network.response.MissionDetailResponse
import com.eldarel.wallet.ui.home.detail.mission.model.Cycle

/**
 * A mission's reached amounts per month or per quarter: a title ([tvTitle], set by the caller)
 * and one row per period, "label: reached / target".
 */
class StatisticView(context: Context) : LinearLayout(context) {

    val tvTitle: TextView = TextView(context)

    init {
        orientation = VERTICAL
        addView(tvTitle)
    }

    /** Replaces the rows with [items]; quarters are shown by their label ("Q4"), months as sent. */
    fun setData(items: List<MissionDetailResponse.Achievement>, cycle: Cycle) {
        removeViews(1, childCount - 1)
        items.forEach { item ->
            val label = if (cycle == Cycle.Quarterly) item.period.substringAfterLast('-') else item.period
            val target = item.target?.let { " / ${PlainNumberFormatter.format(it)}" }.orEmpty()
            addView(TextView(context).apply { text = "$label: ${PlainNumberFormatter.format(item.achievement)}$target" })
        }
    }
}
