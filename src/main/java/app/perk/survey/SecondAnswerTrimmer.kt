/*
 * Like AnswerTrimmer, this cuts characters at or below a space from both ends of the text and
 * gives the adapter a one-item answer list for the question.
 */
package app.perk.survey

import com.eldarel.common.model.network.response.PerkResponse

internal class SecondAnswerTrimmer(
        private val adapter: SurveyAdapter,
        private val question: PerkResponse.SurveyQuestion
) : (CharSequence) -> Unit {
    override fun invoke(editable: CharSequence) {
        editable.toString().trim { it <= ' ' }.apply {
            adapter.putAnswers(question, listOf(this))
        }
    }
}
