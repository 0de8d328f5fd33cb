/*
 * Collects a transaction rating with an optional written suggestion and passes both to
 * OnSubmitListener. If the question is gone, the first rating change shows the submit button, the
 * question and the suggestion field. Each change updates the info and question texts and enables
 * submit only for ratings that truncate to 1 through 5. setRating locks the bar for an existing
 * rating and opens it for editing when there is none.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.eldarel.tsumoro.R
import com.willy.ratingbar.BaseRatingBar
import app.binding.TransactionRatingBinding

class LayoutTransactionRating : LinearLayout {

    /**
     * binding has no initialiser, so each constructor must assign it, and must do so before
     * setupListeners reads it.
     */
    constructor(context: Context) : super(context) {
        binding =
            TransactionRatingBinding.inflate(LayoutInflater.from(getContext()), this, true)
        setupListeners()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding =
            TransactionRatingBinding.inflate(LayoutInflater.from(getContext()), this, true)
        setupListeners()
    }

    var listener: OnSubmitListener? = null

    private val binding: TransactionRatingBinding

    private fun setupListeners() {
        binding.ratingBar.setOnRatingChangeListener { ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean ->
            onRatingChanged(binding, ratingBar, rating, fromUser)
        }
        // The button starts disabled so nothing can be submitted before a rating is picked.
        binding.bSubmit.setEnabled(false)
        binding.bSubmit.setOnClickListener { view -> onSubmitClick(binding, this, view) }
    }

    private fun onRatingChanged(
        binding: TransactionRatingBinding,
        ratingBar: BaseRatingBar,
        rating: Float,
        fromUser: Boolean
    ) {
        // The question's visibility stands in for the whole submit block; when it is already
        // visible, nothing is shown again.
        if (binding.tvRatingQuestion.visibility == View.GONE) {
            binding.bSubmit.visibility = View.VISIBLE
            binding.etSuggestion.visibility = View.VISIBLE
            binding.tvRatingQuestion.visibility = View.VISIBLE
        }

        // Ratings are truncated, so 4.5 is treated as 4 and anything below 1 falls into else.
        when (rating.toInt()) {
            1 -> {
                binding.tvRatingInfo.setText(R.string.rating_very_bad)
                binding.tvRatingQuestion.setText(R.string.rating_what_went_wrong)
            }

            2 -> {
                binding.tvRatingInfo.setText(R.string.rating_bad)
                binding.tvRatingQuestion.setText(R.string.rating_how_can_we_improve)
            }

            3 -> {
                binding.tvRatingInfo.setText(R.string.rating_average)
                binding.tvRatingQuestion.setText(R.string.rating_how_can_we_improve)
            }

            4 -> {
                binding.tvRatingInfo.setText(R.string.rating_good)
                binding.tvRatingQuestion.setText(R.string.rating_what_did_like)
            }

            5 -> {
                binding.tvRatingInfo.setText(R.string.rating_very_good)
                binding.tvRatingQuestion.setText(R.string.rating_what_did_like)
            }

            else -> binding.bSubmit.setEnabled(false)
        }

        // This runs after the when, so the submit button ends up enabled only for ratings from
        // 1 to 5.
        binding.bSubmit.setEnabled(rating.toInt() in 1..5)
    }

    private fun onSubmitClick(
        binding: TransactionRatingBinding,
        layout: LayoutTransactionRating,
        view: View
    ) {
        // A blank suggestion is sent as null. The rating is read from the bar at click time, not
        // taken from the last change.
        val suggestion = binding.etSuggestion.text.toString()
        // With no listener set, a click does nothing.
        if (layout.listener != null) {
            layout.listener!!.onSubmit(
                binding.ratingBar.rating,
                if (suggestion.isBlank()) null else suggestion
            )
        }
    }

    private fun setSubmitVisibility(visibility: Int) {
        binding.bSubmit.visibility = visibility
        binding.tvRatingQuestion.visibility = visibility
        binding.etSuggestion.visibility = visibility
    }

    /**
     * Marks the bar as an indicator and hides the submit block, so the shown rating is neither
     * changed nor sent from here.
     */
    fun setReadOnly() {
        binding.ratingBar.setIsIndicator(true)
        setSubmitVisibility(View.GONE)
    }

    fun setEditable() {
        binding.ratingBar.setIsIndicator(false)
        // Shows the submit block again but leaves the button's enabled state as the last rating
        // change set it.
        setSubmitVisibility(View.VISIBLE)
    }

    fun setRating(rating: Float) {
        binding.ratingBar.setRating(rating)
        // Any rating that truncates to 0, such as 0.5, counts as not yet rated and opens editing;
        // 1 or more locks the bar.
        if (rating.toInt() == 0) {
            setEditable()
        } else {
            setReadOnly()
        }
    }


    interface OnSubmitListener {
        fun onSubmit(rating: Float, message: String?)
    }
}
