package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

import u4.a_2;
import u4.b_2;

/**
 * Exposes only the submit button. The root LinearLayout is required by the cast in bind() but is
 * not kept.
 */
public final class SubmitBinding implements a_2 {
  @NonNull
  public final MaterialButton submitButton;

  private SubmitBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton submitButton) {
    this.submitButton = submitButton;
  }

  @NonNull
  public static SubmitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button's layout ID is bSubmit.
      id = R.id.bSubmit;
      MaterialButton submitButton = (MaterialButton) b_2.a(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SubmitBinding((LinearLayout) rootView, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
