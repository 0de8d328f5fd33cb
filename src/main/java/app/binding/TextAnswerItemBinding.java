/*
 * Wraps an inflated survey text-answer row with a LinearLayout root and exposes its EditText
 * answer field and question text. bind resolves the answer first and the question second, and
 * throws naming the first id that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.R;

public final class TextAnswerItemBinding implements ViewBinding {

  @NonNull private final LinearLayout root;

  @NonNull public final EditText textAnswer;

  @NonNull public final TextView surveyQuestionText;

  private TextAnswerItemBinding(
      @NonNull LinearLayout root,
      @NonNull EditText textAnswer,
      @NonNull TextView surveyQuestionText) {
    this.root = root;
    this.textAnswer = textAnswer;
    this.surveyQuestionText = surveyQuestionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextAnswerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The answer field's layout id is row_item_survey_type_text_answer rather than textAnswer,
      // so a missing view is reported under that longer name.
      id = R.id.row_item_survey_type_text_answer;
      EditText textAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textAnswer == null) {
        break missingId;
      }

      // This id is shared with RadioGroupItemBinding, so both row layouts must define a view
      // called survey_question_text.
      id = R.id.survey_question_text;
      TextView surveyQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other types throw ClassCastException after both
      // lookups succeed.
      return new TextAnswerItemBinding((LinearLayout) rootView, textAnswer, surveyQuestionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
