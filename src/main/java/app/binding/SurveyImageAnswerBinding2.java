package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.eldarel.tsumoro.R;

import u4.a_2;
import u4.b_2;

/**
 * Binds by lookup only; this class has no inflate method, so the caller must supply an already
 * inflated view. The root is not stored.
 */
public final class SurveyImageAnswerBinding2 implements a_2 {
  @NonNull
  public final AppCompatImageView imageViewAnswer;

  @NonNull
  public final AppCompatImageView ivScanCamera;

  @NonNull
  public final LinearLayout layoutDone;

  @NonNull
  public final TextInputEditText answerInput;

  @NonNull
  public final AppCompatTextView surveyQuestionText;

  private SurveyImageAnswerBinding2(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageViewAnswer, @NonNull AppCompatImageView ivScanCamera,
      @NonNull LinearLayout layoutDone, @NonNull TextInputEditText answerInput,
      @NonNull AppCompatTextView surveyQuestionText) {
    this.imageViewAnswer = imageViewAnswer;
    this.ivScanCamera = ivScanCamera;
    this.layoutDone = layoutDone;
    this.answerInput = answerInput;
    this.surveyQuestionText = surveyQuestionText;
  }

  @NonNull
  public static SurveyImageAnswerBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order and the first one that is missing is the only one reported.
    missingId: {
      id = R.id.imageViewAnswer;
      AppCompatImageView imageViewAnswer = (AppCompatImageView) b_2.a(rootView, id);
      if (imageViewAnswer == null) {
        break missingId;
      }

      id = R.id.ivScanCamera;
      AppCompatImageView ivScanCamera = (AppCompatImageView) b_2.a(rootView, id);
      if (ivScanCamera == null) {
        break missingId;
      }

      id = R.id.layoutDone;
      LinearLayout layoutDone = (LinearLayout) b_2.a(rootView, id);
      if (layoutDone == null) {
        break missingId;
      }

      // answerInput is found under the id row_item_survey_type_image_answer, so a rename in the
      // layout has to keep that id.
      id = R.id.row_item_survey_type_image_answer;
      TextInputEditText answerInput = (TextInputEditText) b_2.a(rootView, id);
      if (answerInput == null) {
        break missingId;
      }

      id = R.id.survey_question_text;
      AppCompatTextView surveyQuestionText = (AppCompatTextView) b_2.a(rootView, id);
      if (surveyQuestionText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only to satisfy the constructor, which then drops it.
      return new SurveyImageAnswerBinding2((LinearLayout) rootView, imageViewAnswer, ivScanCamera,
          layoutDone, answerInput, surveyQuestionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
