/*
 * Shows survey questions in a RecyclerView, one row per question plus a final submit row, and
 * collects the user's answers. getItemViewType turns each question's type string into a number,
 * onCreateViewHolder turns that number into a holder class, and onBindViewHolder gives each holder
 * its question and any stored answer. Holders write input through putAnswers or recordAnswer into
 * the shared answers map, which also updates the complete flag. Image, QR, video, map and place
 * rows send taps to callback methods instead. The submit row reads complete and answers when
 * tapped and passes the result to callback.onAnswersSubmitted.
 */
package app.perk.survey

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.eldarel.common.model.network.request.OrderPerkRequest.SurveyAnswers
import com.eldarel.common.model.network.response.PerkResponse.SurveyQuestion
import com.eldarel.common.model.remote_config.SettingHere
import com.eldarel.tsumoro.R

import app.binding.RadioGroupItemBinding
import app.binding.SubmitBinding
import app.binding.SurveyCheckboxBinding
import app.binding.SurveyImageAnswerBinding
import app.binding.SurveyImageAnswerBinding2
import app.binding.SurveyQuestionBinding
import app.binding.SurveyQuestionItemBinding
import app.binding.SurveyTextAnswerBinding
import app.binding.TextAnswerItemBinding

import app.analytics.hide
import app.analytics.loadImage
import app.analytics.show
import app.analytics.textWatcher

import app.remoteconfig.RemoteConfig

import survey.SurveyQuestionType

/**
 * callback receives taps from rows that don't record input themselves, and the final submission
 * from the last row.
 */
class SurveyAdapter(val callback: SurveyCallback) :
    RecyclerView.Adapter<SurveyAdapter.SurveyViewHolder>() {

    // True once every question has an answer.
    private var complete = false

    /**
     * An empty question list gives no rows at all, not even the submit row; otherwise there is one
     * extra row for submit, so 3 questions give 4 rows.
     */
    override fun getItemCount(): Int {
        val incomplete = questions.isEmpty()
        return if (incomplete) 0 else questions.size + 1
    }

    // Stable ids are always enabled; the id of an item is its position.
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    /**
     * Because the id equals the position, an id follows the row slot and not a particular
     * question.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Setting a new list rebinds every row, but the answers map is kept as it is; complete is only
     * recomputed on the next putAnswers call.
     */
    var questions: List<SurveyQuestion> = emptyList()
        set(dataList) {
            field = dataList
            notifyDataSetChanged()
        }

    /** Map question ID to user answer. */
    var answers: MutableMap<Int, SurveyAnswers> = java.util.LinkedHashMap()

    /**
     * Wraps a single answer in a one-element list so that single-value rows share putAnswers with
     * multi-value rows.
     */
    fun recordAnswer(model: SurveyQuestion, rawAnswer: String) {
        putAnswers(model, listOf(rawAnswer))
    }

    /**
     * With 3 questions itemCount is 4, so positions 0 to 2 map to question types and position 3
     * returns 11 for the submit row.
     */
    override fun getItemViewType(position: Int): Int {
        // The last row is the submit button.
        val isSubmitType = position == itemCount - 1

        if (isSubmitType) return 11

        // A null type becomes an empty string, so the substring checks below need no null
        // handling.
        val surveyQuestionType = questions[position].questionType.orEmpty()

        // These are substring checks tried in order, and the first match wins; a type string
        // containing both the checkbox and the radio value gives 2.
        return when {
            surveyQuestionType.contains(SurveyQuestionType.CHECKBOX.value) -> 2
            surveyQuestionType.contains(SurveyQuestionType.RADIO.value) -> 1
            surveyQuestionType.contains(SurveyQuestionType.IMAGE.value) -> 4
            surveyQuestionType.contains(SurveyQuestionType.Video.value) -> 5
            surveyQuestionType.contains(SurveyQuestionType.QR.value) -> 6
            surveyQuestionType.contains(SurveyQuestionType.REFERRAL.value) -> 7
            surveyQuestionType.contains(SurveyQuestionType.MAP_HERE.value) -> 8
            surveyQuestionType.contains(SurveyQuestionType.HERE_PLACETYPE.value) -> 9
            surveyQuestionType.contains(SurveyQuestionType.HERE_PLACE_NAME.value) -> 10
            else -> 3
        }
    }

    /**
     * The submit row is skipped here because it has no question; its click handler is set once in
     * ButtonHolder's init.
     */
    override fun onBindViewHolder(viewHolder: SurveyViewHolder, position: Int) {
        if (position < itemCount - 1) {
            questions[position].also { question ->
                viewHolder.bind(question, answers[question.questionId])
            }
        }
    }

    /**
     * Type 3 and type 7 both reach the else branch, so they share TextAnswerHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyViewHolder {
        return when (viewType) {
            1 -> RadioHolder(parent)
            2 -> CheckboxHolder(parent)
            4 -> ImageHolder(parent)
            5 -> VideoHolder(parent)
            6 -> QrHolder(parent)
            8 -> MapHereHolder(parent)
            9 -> PlaceTypeHolder(parent)
            10 -> PlaceNameHolder(parent)
            11 -> ButtonHolder(parent)
            else -> TextAnswerHolder(parent)
        }
    }

    /**
     * Answers are keyed by questionId, so answering the same question again replaces the entry
     * instead of adding one. Because the map is a LinkedHashMap, a replaced entry keeps the
     * position of its first answer.
     */
    fun putAnswers(model: SurveyQuestion, rawAnswer: List<String>) {
        answers[model.questionId] = SurveyAnswers(
            model.questionId,
            model.questionText,
            rawAnswer
        )
        // The flag is just a size comparison: with 3 questions, answers for 2 give false and the
        // third gives true. Re-answering a question never changes the size.
        complete = if (questions.size == answers.size) {
            true
        } else {
            false
        }
    }

    companion object {}

    /**
     * Holders are inner classes, so they can reach the adapter's answers, callback and putAnswers
     * directly.
     */
    abstract inner class SurveyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /** Fill in the single question and populate the user's past answers. */
        abstract fun bind(model: SurveyQuestion, answers: SurveyAnswers?)
    }

    /**
     * Tapping the image asks callback to edit the question; the typed text goes through a watcher
     * built from AnswerTrimmer.
     */
    inner class ImageHolder(parent: ViewGroup) : SurveyViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.row_item_survey_type_image, parent, false),
    ) {
        private val binding: SurveyImageAnswerBinding = SurveyImageAnswerBinding.bind(itemView)
        private val answerInput: EditText = binding.answerEditText
        private val imageView: ImageView = binding.answerImage
        private var watcher: TextWatcher? = null
        private val questionText: TextView = binding.questionText
        override fun bind(model: SurveyQuestion, answers: SurveyAnswers?) {
            questionText.text = model.questionText
            imageView.setOnClickListener {
                callback.onQuestionEdited(model)
            }
            // The watcher from the previous bind is removed before a new one is added.
            watcher?.let { answerInput.removeTextChangedListener(it) }
            watcher = textWatcher(AnswerTrimmer(this@SurveyAdapter, model))
            answerInput.addTextChangedListener(watcher)

            // Without an answer the drawable is cleared, so a recycled row doesn't keep the
            // previous question's picture.
            val firstAnswer = answers?.answers?.firstOrNull()
            if (firstAnswer != null) {
                imageView.loadImage(firstAnswer)
                binding.cameraIcon.hide()
            } else {
                binding.cameraIcon.show()
                imageView.setImageDrawable(null)
            }
        }
    }

    /**
     * A new watcher is added on every bind. The tag check inside it is what stops older watchers
     * from recording.
     */
    inner class TextAnswerHolder(parent: ViewGroup) : SurveyViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.row_item_survey_type_text, parent, false),
    ) {
        private val binding = TextAnswerItemBinding.bind(itemView)
        private val answerInput: EditText = binding.textAnswer
        private val questionText: TextView = binding.surveyQuestionText
        override fun bind(model: SurveyQuestion, answers: SurveyAnswers?) {
            questionText.text = model.questionText

            // Recycled views keep the watchers added by earlier binds. The tag marks the question
            // currently shown, so only the watcher for that question records. The tag is set
            // after setText below.
            answerInput.tag = null

            answerInput.addTextChangedListener(textWatcher { editable ->
                if (answerInput.tag == model.questionId) {
                    // Text is trimmed before it is stored, so "  yes " is recorded as "yes".
                    recordAnswer(model, editable.toString().trim())
                }
            })
            // setText fires the watchers, but none records while the tag is cleared.
            answerInput.setText(answers?.answers?.firstOrNull())
            answerInput.tag = model.questionId
        }
    }

    /**
     * Builds one radio button per option on every bind. The choice made is stored as a one-element
     * list.
     */
    inner class RadioHolder(parent: ViewGroup) : SurveyViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.row_item_survey_type_radio, parent, false),
    ) {
        private val binding: RadioGroupItemBinding = RadioGroupItemBinding.bind(itemView)
        private val radioGroup: RadioGroup = binding.radioGroup
        private val questionText: TextView = binding.surveyQuestionText
        override fun bind(model: SurveyQuestion, answers: SurveyAnswers?) {
            questionText.text = model.questionText
            // Buttons go into this fresh group, which is then nested in the layout's group. Mutual
            // exclusion therefore comes from this inner group.
            val radioGroup = RadioGroup(itemView.context)
            radioGroup.orientation = LinearLayout.VERTICAL


            val options = model.options ?: emptyList()
            // Clears the group nested by the previous bind, so a recycled row doesn't pile up old
            // buttons.
            binding.radioGroup.removeAllViews()

            options.forEachIndexed { index, option ->

                val surveyOptionText = option.optionText
                val radioButton = RadioButton(itemView.context)
                // Ids are twice the index, so options 0, 1 and 2 get ids 0, 2 and 4.
                radioButton.id = 2 * index
                radioButton.text = surveyOptionText
                radioButton.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.text_primary
                    )
                )
                radioButton.setPadding(15, 0, 0, 0)
                val params = RadioGroup.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(10, 10, 10, 10)
                radioButton.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                    if (isChecked) {
                        // An option without text can be checked but records nothing.
                        surveyOptionText ?: return@setOnCheckedChangeListener
                        putAnswers(model, listOf(surveyOptionText))

                    }
                }
                // The listener is already attached here, so restoring a checked state also runs it
                // and stores the same answer again.
                radioButton.isChecked = answers?.answers?.contains(surveyOptionText) == true
                radioGroup.addView(radioButton, params)
            }
            binding.radioGroup.addView(radioGroup)
        }
    }

    /**
     * Builds one checkbox per option on every bind. The answer is always the full list of
     * currently selected option texts.
     */
    inner class CheckboxHolder(parent: ViewGroup) : SurveyViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.row_item_survey_type_checkbox, parent, false),
    ) {
        private val binding: SurveyCheckboxBinding = SurveyCheckboxBinding.bind(itemView)
        private val checkBoxContainer: LinearLayout = binding.checkBoxContainer
        private val questionText: TextView = binding.questionText
        override fun bind(model: SurveyQuestion, answers: SurveyAnswers?) {
            questionText.text = model.questionText
            // Removes the checkboxes of the previous bind before new ones are added.
            checkBoxContainer.removeAllViews()

            repeat(model.options?.size ?: 0) { index ->
                val surveyOptionText = model.options?.get(index)?.optionText
                val checkBox = CheckBox(itemView.context)
                checkBox.id = 2 * index
                checkBox.text = surveyOptionText
                checkBox.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.text_primary
                    )
                )
                checkBox.setPadding(15, 0, 0, 0)

                val params = RadioGroup.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(10, 10, 10, 10)

                // Each change writes isSelected onto the shared option object, then rebuilds the
                // answer from every option marked selected.
                checkBox.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                    model.options!![index].isSelected = isChecked

                    // Options with null text are dropped, so two selected options where one lacks
                    // text record a one-element list.
                    var responses = model.options?.filter { it.isSelected == true }
                        ?.mapNotNull { it.optionText } ?: emptyList()
                    putAnswers(model, responses)

                }
                // The listener is attached first, so a box restored to checked here sets its
                // isSelected and re-records the answer.
                checkBox.isChecked = answers?.answers?.contains(surveyOptionText) == true
                checkBoxContainer.addView(checkBox, params)
            }
        }
    }

    /**
     * The row only switches between a done layout and a scan button. The stored answer text is not
     * written into answerInput.
     */
    inner class QrHolder(parent: ViewGroup) : SurveyViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.row_item_survey_type_qr, parent, false),
    ) {
        private val binding: SurveyImageAnswerBinding2 = SurveyImageAnswerBinding2.bind(itemView)
        private val answerInput: EditText = binding.answerInput
        private val imageView: ImageView = binding.imageViewAnswer
        private val scanButton: ImageView = binding.ivScanCamera
        private var watcher: TextWatcher? = null
        private val layoutDone: LinearLayout = binding.layoutDone
        private val questionText: TextView = binding.surveyQuestionText
        override fun bind(model: SurveyQuestion, answers: SurveyAnswers?) {
            questionText.text = model.questionText
            imageView.setOnClickListener {
                callback.onQuestionCleared(model)
            }
            // Removing the previous watcher keeps a recycled row from having several watchers
            // record for different questions.
            watcher?.let { answerInput.removeTextChangedListener(it) }
            watcher = textWatcher(SecondAnswerTrimmer(this@SurveyAdapter, model))
            answerInput.addTextChangedListener(watcher)


            // Any stored answer, even an empty list, counts as done.
            when {
                answers != null -> {
                    layoutDone.show()
                    scanButton.hide()
                }

                else -> {
                    layoutDone.hide()
                    scanButton.show()
                }
            }
        }
    }

    /**
     * Last row of the list; its bind does nothing because it has no question.
     */
    inner class ButtonHolder(parent: ViewGroup) : SurveyViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.row_item_survey_type_button, parent, false)
    ) {

        private val binding = SubmitBinding.bind(itemView)

        /**
         * The click reads complete and answers at tap time, so it always sees the latest state
         * even though the handler is set only once.
         */
        init {
            binding.submitButton.setOnClickListener {
                // An unfinished survey is submitted as null rather than as a partial list.
                val answersList = if (complete) answers.values.toList() else null
                callback.onAnswersSubmitted(answersList)
            }
        }

        override fun bind(model: SurveyQuestion, answers: SurveyAnswers?) = Unit
    }

    /**
     * Shows a video thumbnail. Tapping it is forwarded to callback; nothing is recorded here.
     */
    inner class VideoHolder(parent: ViewGroup) : SurveyViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.row_item_survey_type_video, parent, false),
    ) {
        private val binding = SurveyQuestionItemBinding.bind(itemView)
        private val thumbnailImage: ImageView = binding.thumbnailImage
        private val questionText: TextView = binding.questionText


        override fun bind(model: SurveyQuestion, answers: SurveyAnswers?) {
            questionText.text = model.questionText

            // The question value holds the YouTube video id.
            val videoId = model.questionValue

            // The thumbnail address is built from the video id.
            Glide.with(itemView.context)
                .load("https://img.youtube.com/vi/${videoId}/hqdefault.jpg")
                .into(thumbnailImage)

            // The tap is only forwarded when a video id is present.
            thumbnailImage.setOnClickListener {
                if (videoId != null) {
                    callback.onQuestionShown(model)
                }
            }
        }
    }

    /**
     * Shows a static map for a chosen location, or an empty state. Tapping the image is forwarded
     * to callback.onQuestionDismissed.
     */
    inner class MapHereHolder(parent: ViewGroup) : SurveyViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.row_item_survey_type_map_here, parent, false),
    ) {
        private val binding: SurveyQuestionBinding = SurveyQuestionBinding.bind(itemView)
        private val image: ImageView = binding.imageView
        private val questionText: TextView = binding.surveyQuestionText
        private val emptyGroup: Group = binding.emptyGroup
        override fun bind(model: SurveyQuestion, answers: SurveyAnswers?) {
            image.setOnClickListener {
                callback.onQuestionDismissed(model)
            }
            questionText.text = model.questionText

            val firstAnswer = answers?.answers?.firstOrNull()

            // A null answer and an empty string both fall to the empty state.
            if (!firstAnswer.isNullOrEmpty()) {
                emptyGroup.hide()
                image.setBackgroundColor(
                    ContextCompat.getColor(
                        image.context,
                        R.color.white
                    )
                )
                var setting: SettingHere? =
                    RemoteConfig.getSettingHere()
                // The stored answer is placed in the map URL's centre parameter at zoom 18. Keys
                // come from the remote config setting read just before.
                val mapUrl =
                    "https://image.maps.api.here.com/mia/1.6/mapview?t=1&app_id=${setting?.appId}&app_code=${setting?.appCode}&z=18&c=${firstAnswer}"
                Glide.with(itemView.context)
                    .load(mapUrl)
                    .centerCrop()
                    .into(image)
            } else {
                emptyGroup.show()
                image.setBackgroundColor(
                    ContextCompat.getColor(
                        image.context,
                        R.color.brownBackground
                    )
                )
            }
        }
    }

    /**
     * A read-only field that opens a selection through callback.onQuestionSelected; the chosen
     * value arrives later as a stored answer.
     */
    inner class PlaceTypeHolder(parent: ViewGroup) : SurveyViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.row_item_survey_type_dropdown_here, parent, false),
    ) {
        private val binding: SurveyTextAnswerBinding = SurveyTextAnswerBinding.bind(itemView)
        private val answerInput: EditText = binding.answerInput
        private val questionText: TextView = binding.questionText
        override fun bind(model: SurveyQuestion, answers: SurveyAnswers?) {
            // Turning off focus stops the keyboard from opening, so a tap only reaches the click
            // listener.
            answerInput.isFocusable = false

            answerInput.setOnClickListener {
                callback.onQuestionSelected(model)
            }

            questionText.text = model.questionText

            val firstAnswer = answers?.answers?.first()
            answerInput.setHint(R.string.default_here_place_type)

            // With no stored answer the text is set to null, which clears the field and leaves the
            // hint visible.
            answerInput.setText(firstAnswer)

        }
    }

    /**
     * Same read-only layout as PlaceTypeHolder, but taps go to callback.onQuestionChanged and a
     * different hint is used.
     */
    inner class PlaceNameHolder(parent: ViewGroup) : SurveyViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.row_item_survey_type_dropdown_here, parent, false),
    ) {
        private val binding: SurveyTextAnswerBinding = SurveyTextAnswerBinding.bind(itemView)
        private val answerInput: EditText = binding.answerInput
        private val questionText: TextView = binding.questionText
        override fun bind(model: SurveyQuestion, answers: SurveyAnswers?) {
            // Turning off focus keeps the keyboard closed, so the field acts as a button.
            answerInput.isFocusable = false

            answerInput.setOnClickListener {
                callback.onQuestionChanged(model)
            }
            questionText.text = model.questionText

            val firstAnswer = answers?.answers?.first()

            answerInput.setHint(R.string.default_here_place_name)

            answerInput.setText(firstAnswer)

        }
    }

}
