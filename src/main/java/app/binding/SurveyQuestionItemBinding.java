package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarel.tsumoro.R;

/**
 * Binds a survey question row; the root LinearLayout is cast but not kept.
 */
public final class SurveyQuestionItemBinding implements u4.a_2 {

  public final TextView questionText;

  public final ImageView thumbnailImage;

  private SurveyQuestionItemBinding(LinearLayout rootView, TextView questionText,
      ImageView thumbnailImage) {
    this.questionText = questionText;
    this.thumbnailImage = thumbnailImage;
  }

  public static SurveyQuestionItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The ID names differ from the fields; thumbnailYoutube fills thumbnailImage.
      id = R.id.survey_question_text;
      TextView questionText = (TextView) u4.b_2.a(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.thumbnailYoutube;
      ImageView thumbnailImage = (ImageView) u4.b_2.a(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new SurveyQuestionItemBinding((LinearLayout) rootView, questionText, thumbnailImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
