/*
 * Trims spaces and control characters from both ends of edited text and stores it as the
 * question's sole answer in the adapter.
 */
package app.perk.survey

import com.eldarel.common.model.network.response.PerkResponse

internal class AnswerTrimmer(
        private val adapter: SurveyAdapter,
        private val question: PerkResponse.SurveyQuestion
) : (CharSequence) -> Unit {
    override fun invoke(editable: CharSequence) {
        editable.toString().trim { it <= ' ' }.apply {
            adapter.putAnswers(question, listOf(this))
        }
    }
}
