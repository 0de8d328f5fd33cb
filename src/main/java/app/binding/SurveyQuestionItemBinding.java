/*
 * Binds a survey question row: a LinearLayout root with a question text and a thumbnail image.
 * Only bind is provided, so the caller inflates the layout and passes its root. The field names
 * differ from the layout ids, so questionText is read from survey_question_text and thumbnailImage
 * from thumbnailYoutube.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarel.tsumoro.R;

public final class SurveyQuestionItemBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;


  public final TextView questionText;

  public final ImageView thumbnailImage;

  private SurveyQuestionItemBinding(LinearLayout rootView, TextView questionText,
      ImageView thumbnailImage) {
    this.rootView = rootView;
    this.questionText = questionText;
    this.thumbnailImage = thumbnailImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The question text is checked before the thumbnail, so when both are missing the message names
   * survey_question_text.
   */
  public static SurveyQuestionItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.survey_question_text;
      TextView questionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.thumbnailYoutube;
      ImageView thumbnailImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, which is checked only after both children are found.
      return new SurveyQuestionItemBinding((LinearLayout) rootView, questionText, thumbnailImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
