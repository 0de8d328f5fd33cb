/*
 * Binds a survey checkbox question under a LinearLayout root. It requires the checkbox container
 * and the question text, and returns a binding that exposes both.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarel.tsumoro.R;

public final class SurveyCheckboxBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout checkBoxContainer;

  public final TextView questionText;

  private SurveyCheckboxBinding(LinearLayout rootView,
      LinearLayout checkBoxContainer, TextView questionText) {
    this.rootView = rootView;
    this.checkBoxContainer = checkBoxContainer;
    this.questionText = questionText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SurveyCheckboxBinding bind(View rootView) {
    int id;
    missingId: {
      // The container is looked up first, so if both views are absent the error names the
      // container.
      id = R.id.check_box_container;
      LinearLayout checkBoxContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkBoxContainer == null) {
        break missingId;
      }

      id = R.id.survey_question_text;
      TextView questionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only here, after both children are found.
      return new SurveyCheckboxBinding((LinearLayout) rootView, checkBoxContainer, questionText);
    }
    // Converts the last ID tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
