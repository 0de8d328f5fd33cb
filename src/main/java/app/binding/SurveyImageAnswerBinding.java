/*
 * Binds an already inflated row with a LinearLayout root: a question text, an answer image, a
 * camera icon and an edit text. bind resolves five ids in order, starting with a RelativeLayout
 * under buyback_id_card_layout. It throws with the resource name of the first id that is absent.
 * There is no inflate method, so the caller inflates the row and then calls bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.R;

public final class SurveyImageAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the imageViewAnswer id.
   */
  @NonNull
  public final AppCompatImageView answerImage;

  /**
   * Bound from the ivCameraIcon id.
   */
  @NonNull
  public final AppCompatImageView cameraIcon;

  /**
   * Bound from the row_item_survey_type_image_answer id. Despite that name, this id marks an edit
   * text inside the row, not the row root.
   */
  @NonNull
  public final AppCompatEditText answerEditText;

  /**
   * Bound from the survey_question_text id.
   */
  @NonNull
  public final TextView questionText;

  private SurveyImageAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buybackIdCardLayout, @NonNull AppCompatImageView answerImage,
      @NonNull AppCompatImageView cameraIcon, @NonNull AppCompatEditText answerEditText,
      @NonNull TextView questionText) {
    this.rootView = rootView;
    this.answerImage = answerImage;
    this.cameraIcon = cameraIcon;
    this.answerEditText = answerEditText;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyImageAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout lacking this RelativeLayout fails before any answer view is
      // looked up.
      id = R.id.buyback_id_card_layout;
      RelativeLayout buybackIdCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (buybackIdCardLayout == null) {
        break missingId;
      }

      id = R.id.imageViewAnswer;
      AppCompatImageView answerImage = ViewBindings.findChildViewById(rootView, id);
      if (answerImage == null) {
        break missingId;
      }

      id = R.id.ivCameraIcon;
      AppCompatImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.row_item_survey_type_image_answer;
      AppCompatEditText answerEditText = ViewBindings.findChildViewById(rootView, id);
      if (answerEditText == null) {
        break missingId;
      }

      id = R.id.survey_question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed. A root that is not a LinearLayout,
      // with every id present, fails here with a ClassCastException.
      return new SurveyImageAnswerBinding((LinearLayout) rootView, buybackIdCardLayout, answerImage,
          cameraIcon, answerEditText, questionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
