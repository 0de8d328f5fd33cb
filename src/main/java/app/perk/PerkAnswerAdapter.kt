/*
 * Shows each survey answer as a numbered question row followed by an answer drawn according to the
 * question's type. getItemViewType compares the question's type string with the image, map and
 * video types, and onCreateViewHolder builds the matching holder; any other type falls back to
 * plain text. Every holder goes through bind in the abstract base, which writes the question line
 * and then calls bindContent. Items are replaced as a whole through setItems, and taps on a video
 * thumbnail are passed back through onYoutubeClick.
 */
package app.perk

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.eldarel.common.model.network.response.PerkAnswerResponse
import com.eldarel.tsumoro.R
import app.remoteconfig.RemoteConfig
import survey.SurveyQuestionType

/**
 * onYoutubeClick receives the whole answer item, so the caller reads the video id from its
 * question.
 */
class PerkAnswerAdapter(val onYoutubeClick: (item: PerkAnswerResponse) -> Unit): RecyclerView.Adapter<PerkAnswerAdapter.PerkAnswerViewHolder>() {

    private var items: List<PerkAnswerResponse> = listOf()

    override fun onBindViewHolder(viewHolder: PerkAnswerViewHolder, i: Int) {
        viewHolder.bind(items[i])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): PerkAnswerViewHolder {
        return when (i) {
            TYPE_IMAGE -> ImageAnswerViewHolder(viewGroup)
            TYPE_MAP -> MapAnswerViewHolder(viewGroup)
            TYPE_VIDEO -> VideoAnswerViewHolder(viewGroup)
            else -> TextAnswerViewHolder(viewGroup)
        }
    }

    fun setItems(value: List<PerkAnswerResponse>) {
        items = value
        // Every row is rebound, since no finer change notification is sent.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Types are matched by exact string equality; when question or its type is null, the safe call
     * yields null, and that null only matches a type whose value is also null.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position].question?.type.equals(SurveyQuestionType.IMAGE.value) -> TYPE_IMAGE
            items[position].question?.type.equals(SurveyQuestionType.MAP_HERE.value) -> TYPE_MAP
            items[position].question?.type.equals(SurveyQuestionType.Video.value) -> TYPE_VIDEO
            else -> TYPE_TEXT
        }
    }

    abstract inner class PerkAnswerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val questionView: TextView = view.findViewById<TextView>(R.id.tvQuestion)!!

        fun bind(model: PerkAnswerResponse) {
            // adapterPosition is zero-based, so the first row reads "1. " followed by the question
            // text; a null question prints as null.
            questionView.text = String.format("%s. %s", adapterPosition + 1, model.question?.text)
            bindContent(model)
        }

        abstract fun bindContent(model: PerkAnswerResponse)
    }

    /**
     * Image, video and map answers all reuse the image row layout and its ivAnswer view.
     */
    inner class ImageAnswerViewHolder(parent: ViewGroup) : PerkAnswerViewHolder(inflateItem(parent, R.layout.row_item_survey_answer_image)) {

        private val answerImage: ImageView = itemView.findViewById(R.id.ivAnswer)

        override fun bindContent(model: PerkAnswerResponse) {
            // Only the first answer is shown; an empty answers list loads nothing.
            Glide.with(itemView.context)
                .load(model.answers.firstOrNull())
                .into(answerImage)
        }
    }

    inner class VideoAnswerViewHolder(parent: ViewGroup) : PerkAnswerViewHolder(inflateItem(parent, R.layout.row_item_survey_answer_image)) {

        private val answerImage: ImageView = itemView.findViewById(R.id.ivAnswer)
        override fun bindContent(model: PerkAnswerResponse) {
            // The thumbnail is built from the question's videoId, not from the answers list.
            Glide.with(itemView.context)
                .load("https://img.youtube.com/vi/${model.question?.videoId}/hqdefault.jpg")
                .into(answerImage)

            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows.
            answerImage.setOnClickListener {
                onYoutubeClick.invoke(model)
            }
        }
    }

    inner class TextAnswerViewHolder(parent: ViewGroup) : PerkAnswerViewHolder(inflateItem(parent, R.layout.row_item_survey_answer_text)) {

        private val answerText: TextView = itemView.findViewById(R.id.tvAnswer)

        override fun bindContent(model: PerkAnswerResponse) {
            // Answers are joined with a comma and space, so ["a", "b"] shows "a, b", and an empty
            // list shows an empty string.
            answerText.text = model.answers.joinToString(", ")
        }
    }

    inner class MapAnswerViewHolder(parent: ViewGroup) : PerkAnswerViewHolder(inflateItem(parent, R.layout.row_item_survey_answer_image)) {

        private val answerImage: ImageView = itemView.findViewById(R.id.ivAnswer)

        @SuppressLint("CheckResult")
        override fun bindContent(model: PerkAnswerResponse) {
            // Only the first answer is used as the map query; when it is null or empty, nothing is
            // loaded into the image.
            val mapQuery = model.answers.firstOrNull()

            if (!TextUtils.isEmpty(mapQuery)) {
                // The app id and code come from remote config; if the setting is null, both appear
                // as null in the query.
                val here = RemoteConfig.getSettingHere()
                val url = "https://image.maps.api.here.com/mia/1.6/mapview?t=1&a${"pp_id"}=${here?.appId}&a${"pp_code"}=${here?.appCode}&z=18&c=$mapQuery"

                // centerCrop fills the row's image view, trimming the map image instead of
                // letterboxing it.
                Glide.with(itemView.context).load(url).centerCrop().into(answerImage)
            }
        }
    }

    companion object {
        fun inflateItem(parent: ViewGroup, @LayoutRes lytId: Int): View {
            // attachToRoot is false because the RecyclerView attaches the row itself, while parent
            // still supplies the layout params.
            return LayoutInflater.from(parent.context).inflate(lytId, parent, false)
        }

        /**
         * The ids only need to be distinct, because getItemViewType returns them and
         * onCreateViewHolder switches on them, and any unmatched id builds a text row.
         */
        private const val TYPE_TEXT = 2
        private const val TYPE_IMAGE = 1
        private const val TYPE_MAP = 3
        private const val TYPE_VIDEO = 4
    }
}
