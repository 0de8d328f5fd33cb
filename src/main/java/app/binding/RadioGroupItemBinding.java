/*
 * Wraps an inflated survey question row whose root is a LinearLayout and exposes its radio group
 * and question text. bind checks radioGroup first and then survey_question_text, and throws with
 * the name of whichever is missing first.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.R;

public final class RadioGroupItemBinding implements ViewBinding {

  @NonNull private final LinearLayout root;

  @NonNull public final RadioGroup radioGroup;

  @NonNull public final TextView surveyQuestionText;

  private RadioGroupItemBinding(
      @NonNull LinearLayout root,
      @NonNull RadioGroup radioGroup,
      @NonNull TextView surveyQuestionText) {
    this.root = root;
    this.radioGroup = radioGroup;
    this.surveyQuestionText = surveyQuestionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The layout id is survey_question_text while the field is surveyQuestionText;
      // TextAnswerItemBinding looks up the same id, so both row layouts depend on it.
      id = R.id.survey_question_text;
      TextView surveyQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other types throw ClassCastException after both
      // lookups succeed.
      return new RadioGroupItemBinding((LinearLayout) rootView, radioGroup, surveyQuestionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
