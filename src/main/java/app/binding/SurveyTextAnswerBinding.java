/*
 * Binds a survey text-answer row under a LinearLayout root. It requires an EditText for the answer
 * and a question text, and throws with the first missing resource name.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarel.tsumoro.R;

public final class SurveyTextAnswerBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final EditText answerInput;

  public final TextView questionText;

  private SurveyTextAnswerBinding(LinearLayout rootView, EditText answerInput,
      TextView questionText) {
    this.rootView = rootView;
    this.answerInput = answerInput;
    this.questionText = questionText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SurveyTextAnswerBinding bind(View rootView) {
    int id;
    missingId: {
      // The view with this ID must be an EditText. A view of another type with this ID fails the
      // cast rather than the null check.
      id = R.id.row_item_survey_type_text_answer;
      EditText answerInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (answerInput == null) {
        break missingId;
      }

      // This is the same ID that SurveyCheckboxBinding uses for its question text. Each binding
      // searches only its own root, so the two never clash.
      id = R.id.survey_question_text;
      TextView questionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws after both lookups succeed.
      return new SurveyTextAnswerBinding((LinearLayout) rootView, answerInput, questionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
