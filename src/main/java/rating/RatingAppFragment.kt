/*
 * Shows a bottom sheet where the user picks a star rating, ticks suggestion chips and types a
 * comment. Each rating change swaps the prompt text and chip list and enables submit. Submit
 * collects the checked chip tags, sends the rating in the background, dismisses the sheet and then
 * calls the callback. On dismissal, a counter in secure prefs is updated based on whether the
 * submitted rating was five stars.
 */
package rating

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.eldarel.tsumoro.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.PrefKey
import app.binding.BottomSheetBaseBinding
import app.binding.FeedbackBinding
import app.analytics.createViewModel
import app.analytics.hide
import app.analytics.show
import app.common.RatingScores
import app.widget.BaseBottomSheetDialogFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.floor

class RatingAppFragment(onRatingCallback: ((Float) -> Unit)? = null) : BaseBottomSheetDialogFragment() {

    companion object {
        fun newInstance(onRatingCallback: ((Float) -> Unit)?): RatingAppFragment {
            return RatingAppFragment(onRatingCallback)
        }
    }

    /**
     * Receives the submitted float rating only after the sheet has been dismissed.
     */
    var onRatingCallback = onRatingCallback
        private set

    private val viewModel: RateAppViewModel by lazy { createViewModel(RateAppViewModel()) }
    /**
     * Neither flag is changed in this class, so expandOnStart and showHeader both report false.
     */
    private var isDraggable = false
    private var isHideable = false
    /**
     * Set on submit before dismiss(), so onDismiss can read it.
     */
    private var isFiveStars = false

    /**
     * Kept between rating changes so that a rating whose floor falls outside 1..5 reuses the
     * previous list.
     */
    private var suggestions: List<String> = ArrayList()

    override val layoutResId: Int get() {
        return R.layout.feedback
    }

    override val expandOnStart: Boolean get() {
        return isDraggable
    }

    override val showHeader: Boolean get() {
        return isHideable
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the sheet's parent container transparent, but only once a view exists.
        view?.let {
            (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        (activity?.application as TadaApp).securePrefs.apply {
            // Example: a stored 3 becomes 4 on a dismissal without five stars. A five-star
            // dismissal instead sets the counter to the last entry of RatingScores.scores() plus
            // two.
            if (!isFiveStars) {
                // Count dismissals that did not end with a five-star rating
                val ratingCount = getInt(PrefKey.RATE_APP.toString(), 0)
                edit {
                    putInt(PrefKey.RATE_APP.toString(), ratingCount + 1)
                }
            } else {
                // This throws if scores() returns an empty list.
                val lastRatingScore = RatingScores.scores()[RatingScores.scores().size - 1]
                edit {
                    putInt(PrefKey.RATE_APP.toString(), lastRatingScore + 2)
                }
            }
        }

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val parentContentViewBinding = BottomSheetBaseBinding.bind(view)
        // The feedback layout is the first child inside the base sheet's lytContent.
        val contentViewBinding = FeedbackBinding.bind(parentContentViewBinding.lytContent.getChildAt(0))

        contentViewBinding.ratingBar.setOnRatingChangeListener { ratingBar, rating, fromUser ->
            contentViewBinding.infoText.text = getString(
                when {
                    // The prompt uses the raw value: 2.0 gives "what went wrong", 3.5 gives
                    // "improve" and 4.5 gives "like".
                    rating <= 2f -> R.string.rating_what_went_wrong
                    rating <= 4f -> R.string.rating_what_can_we_improve
                    else -> R.string.rating_what_do_you_like_about_the_app
                }
            )

            // The suggestions use the floor instead: 4.5 floors to 4 and shows the normal list
            // even though the prompt asked what the user likes.
            suggestions = when (floor(rating).toInt()) {
                1, 2 -> listOf(*resources.getStringArray(R.array.label_value_rating_bad))
                3, 4 -> listOf(*resources.getStringArray(R.array.label_value_rating_normal))
                5 -> listOf(*resources.getStringArray(R.array.label_value_rating_good))
                else -> suggestions
            }

            showSuggestions(contentViewBinding, suggestions)

            contentViewBinding.submitButton.isEnabled = true
            contentViewBinding.suggestionsLayout.show()
        }

        contentViewBinding.submitButton.setOnClickListener {
            val rating = contentViewBinding.ratingBar.rating

            // A zero rating returns without sending or dismissing.
            if (rating !in 1.0..5.0) {
                return@setOnClickListener
            }

            isFiveStars = rating == 5f

            val feedback = ArrayList<String>()
            // The chip tags hold the suggestion text set in createChip.
            for (child in contentViewBinding.feedbackChips.children) {
                if (child is Chip && child.isChecked) {
                    feedback.add(child.tag.toString())
                }
            }

            // Runs outside the fragment's lifecycle, so the request continues after the sheet
            // closes.
            GlobalScope.launch {
                try {
                    // toInt truncates, so 4.5 is sent as 4.
                    viewModel.sendRating(
                        rating = rating.toInt(),
                        description = contentViewBinding.suggestionText.text.toString(),
                        suggestions = feedback
                    )
                } catch (e: Exception) {
                    // The sheet is already gone, so a rating that could not be sent is dropped.
                }
            }

            dismiss()

            onRatingCallback?.invoke(rating)
        }

        contentViewBinding.suggestionsLayout.hide()
    }

    private fun showSuggestions(contentViewBinding: FeedbackBinding, suggestions: List<String>) {
        contentViewBinding.feedbackChips.apply {
            // Clears the old chips so that a new rating replaces the list instead of appending to
            // it.
            removeAllViews()
            suggestions.forEach {
                addView(createChip(this, it))
            }
        }
    }

    private fun createChip(feedbackChips: ViewGroup, value: String): Chip {
        // Inflated without attaching; showSuggestions adds the chip to the group.
        val chip = layoutInflater.inflate(R.layout.chip_layout, feedbackChips, false) as Chip

        chip.text = value
        chip.tag = value

        return chip
    }

}
