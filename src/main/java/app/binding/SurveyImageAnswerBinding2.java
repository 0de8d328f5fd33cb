/*
 * Binds a LinearLayout-rooted survey row with a question text, an answer image, a camera icon, a
 * done layout and a text input. bind looks up five ids in a fixed order and keeps all five views
 * as public fields. The first id not found stops the lookup and is named in a
 * NullPointerException. The constructor is private, so bind is the only way to create an instance.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SurveyImageAnswerBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Receives views that bind has already found, in the same order as its lookups.
   */
  private SurveyImageAnswerBinding2(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageViewAnswer, @NonNull AppCompatImageView ivScanCamera,
      @NonNull LinearLayout layoutDone, @NonNull TextInputEditText answerInput,
      @NonNull AppCompatTextView surveyQuestionText) {
    this.rootView = rootView;
    this.imageViewAnswer = imageViewAnswer;
    this.ivScanCamera = ivScanCamera;
    this.layoutDone = layoutDone;
    this.answerInput = answerInput;
    this.surveyQuestionText = surveyQuestionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With five required ids, a layout missing several of them reports only the earliest in this
   * order; for example, a missing layoutDone is reported even if survey_question_text is also
   * absent.
   */
  @NonNull
  public static SurveyImageAnswerBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageViewAnswer;
      AppCompatImageView imageViewAnswer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewAnswer == null) {
        break missingId;
      }

      id = R.id.ivScanCamera;
      AppCompatImageView ivScanCamera = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScanCamera == null) {
        break missingId;
      }

      id = R.id.layoutDone;
      LinearLayout layoutDone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDone == null) {
        break missingId;
      }

      // The field is answerInput but the id is row_item_survey_type_image_answer, so that id name
      // is what an error message shows when this view is absent.
      id = R.id.row_item_survey_type_image_answer;
      TextInputEditText answerInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (answerInput == null) {
        break missingId;
      }

      // The question text also goes by a field name, surveyQuestionText, that differs in form from
      // its id, survey_question_text.
      id = R.id.survey_question_text;
      AppCompatTextView surveyQuestionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise it throws ClassCastException.
      return new SurveyImageAnswerBinding2((LinearLayout) rootView, imageViewAnswer, ivScanCamera,
          layoutDone, answerInput, surveyQuestionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
