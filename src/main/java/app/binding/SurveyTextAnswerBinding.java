package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarel.tsumoro.R;

/**
 * Both views are required. The root must be a LinearLayout.
 */
public final class SurveyTextAnswerBinding implements u4.a_2 {
  public final EditText answerInput;

  public final TextView questionText;

  private SurveyTextAnswerBinding(LinearLayout rootView, EditText answerInput,
      TextView questionText) {
    this.answerInput = answerInput;
    this.questionText = questionText;
  }

  public static SurveyTextAnswerBinding bind(View rootView) {
    int id;
    missingId: {
      // The answer field uses the ID named row_item_survey_type_text_answer, so the layout must
      // put that ID on the EditText.
      id = R.id.row_item_survey_type_text_answer;
      EditText answerInput = (EditText) u4.b_2.a(rootView, id);
      if (answerInput == null) {
        break missingId;
      }

      id = R.id.survey_question_text;
      TextView questionText = (TextView) u4.b_2.a(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      return new SurveyTextAnswerBinding((LinearLayout) rootView, answerInput, questionText);
    }
    // id holds the ID of whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
