/*
 * Declares the events a survey UI reports to its host: six are per-question display and edit
 * events, and one delivers the whole answer set on submit, which implementers must accept as null.
 */
package app.perk.survey

import com.eldarel.common.model.network.request.OrderPerkRequest
import com.eldarel.common.model.network.response.PerkResponse

interface SurveyCallback {
    fun onQuestionEdited(question: PerkResponse.SurveyQuestion)
    fun onQuestionDismissed(question: PerkResponse.SurveyQuestion)
    fun onQuestionSelected(question: PerkResponse.SurveyQuestion)
    fun onAnswersSubmitted(answer: List<OrderPerkRequest.SurveyAnswers>?)
    fun onQuestionChanged(question: PerkResponse.SurveyQuestion)
    fun onQuestionCleared(question: PerkResponse.SurveyQuestion)
    fun onQuestionShown(question: PerkResponse.SurveyQuestion)
}
