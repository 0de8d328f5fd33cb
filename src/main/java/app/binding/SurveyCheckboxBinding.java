package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarel.tsumoro.R;

/**
 * Binds a survey question with a container for checkboxes. The root must be a LinearLayout.
 */
public final class SurveyCheckboxBinding implements u4.a_2 {
  public final LinearLayout checkBoxContainer;

  public final TextView questionText;

  private SurveyCheckboxBinding(LinearLayout rootView,
      LinearLayout checkBoxContainer, TextView questionText) {
    this.checkBoxContainer = checkBoxContainer;
    this.questionText = questionText;
  }

  /**
   * The first of the two IDs that is not found is named in the thrown exception.
   */
  public static SurveyCheckboxBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.check_box_container;
      LinearLayout checkBoxContainer = (LinearLayout) u4.b_2.a(rootView, id);
      if (checkBoxContainer == null) {
        break missingId;
      }

      id = R.id.survey_question_text;
      TextView questionText = (TextView) u4.b_2.a(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // The root is cast here, so a non-LinearLayout root fails only after both children are
      // found.
      return new SurveyCheckboxBinding((LinearLayout) rootView, checkBoxContainer, questionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
