/*
 * Binds a survey question view with a ConstraintLayout root. bind requires five children,
 * including a pin image and a click label. The constructor receives all five but keeps only the
 * group, the image and the question text. A missing child makes bind throw a NullPointerException
 * naming its ID.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SurveyQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: its visibility setting applies to every view it references, so
   * hiding it hides the whole set.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView surveyQuestionText;

  /**
   * ivPin and lbClick are accepted but not stored, so their lookups in bind act only as presence
   * checks.
   */
  private SurveyQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull Group emptyGroup,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView ivPin,
      @NonNull TextView lbClick, @NonNull TextView surveyQuestionText) {
    this.rootView = rootView;
    this.emptyGroup = emptyGroup;
    this.imageView = imageView;
    this.surveyQuestionText = surveyQuestionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; `id` then names the missing view.
    int id;
    missingId: {
      id = R.id.gEmpty;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      // This ID constant comes from a different R class; the lookup matches only the integer.
      id = com.instabug.all.R.id.image;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivPin;
      AppCompatImageView ivPin = ViewBindings.findChildViewById(rootView, id);
      if (ivPin == null) {
        break missingId;
      }

      id = R.id.lbClick;
      TextView lbClick = ViewBindings.findChildViewById(rootView, id);
      if (lbClick == null) {
        break missingId;
      }

      id = R.id.survey_question_text;
      TextView surveyQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionText == null) {
        break missingId;
      }

      // All five found views are passed in; the constructor keeps three of them.
      return new SurveyQuestionBinding((ConstraintLayout) rootView, emptyGroup, imageView, ivPin,
          lbClick, surveyQuestionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
