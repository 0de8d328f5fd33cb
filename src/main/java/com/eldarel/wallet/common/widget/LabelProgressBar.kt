/*
 * Draws a horizontal bar whose filled start view ends at a guideline placed at the progress
 * percentage, with a percentage label. Setting progress drives the fill, its shape and the label,
 * while barColor only tints the filled view.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.eldarel.tsumoro.R
import app.binding.ProgressLabelBinding
import app.analytics.PlainNumberFormatter
import app.analytics.invisible
import app.analytics.show

class LabelProgressBar(context: Context, attr: AttributeSet?) :
    ConstraintLayout(context, attr) {

    private val binding: ProgressLabelBinding =
        ProgressLabelBinding.inflate(LayoutInflater.from(getContext()), this, true)

    var progress: Float = 0F
        set(value) {
            // Zero or negative values are stored as 0 and hide the fill and label, so setting -5
            // reads back as 0.
            if (value <= 0F) {
                field = 0F
                binding.percentageText.invisible()
                binding.startView.invisible()
                binding.guideline.setGuidelinePercent(0F)
            } else {
                field = value
                binding.percentageText.show()
                binding.startView.show()
                // At 100 or more the fill reaches the far end, so it uses a shape rounded on both
                // sides instead of only at the start.
                if (value >= 100F) {
                    binding.startView.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.rounded_rectangle_10dp,
                        null
                    )
                } else {
                    binding.startView.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.rectangle_start_corner_10dp,
                        null
                    )
                }

                // Here progress reads the field just stored. The guideline is capped at 100 but
                // the label is not, so 150 puts the guideline at 1.0 while the label shows 150
                // with a percent sign; 42.5 gives 0.425.
                val value = if (progress > 100F) 100F else progress
                binding.guideline.setGuidelinePercent(value / 100)
                binding.percentageText.text = "${PlainNumberFormatter.format(progress)}%"
            }
        }

    var barColor: Int = 0
        set(value) {
            field = value
            // The view keeps this tint, so it also applies to the drawables the progress setter
            // puts in later.
            binding.startView.backgroundTintList = ColorStateList.valueOf(value)
        }
}
