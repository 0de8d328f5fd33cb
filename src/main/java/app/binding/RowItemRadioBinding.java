/*
 * Binds row_item_input_radio, a LinearLayout holding a question text, a radio group of answers and
 * an info label. inflate builds the row and passes it to bind. bind looks up the three ids in
 * order and keeps all three as public fields, or throws a NullPointerException naming the first id
 * not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowItemRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView lbInfo;

  @NonNull
  public final RadioGroup rgAnswers;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Private, so instances come only from bind once all three views are known to exist.
   */
  private RowItemRadioBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView lbInfo,
      @NonNull RadioGroup rgAnswers, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.lbInfo = lbInfo;
    this.rgAnswers = rgAnswers;
    this.tvQuestion = tvQuestion;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent, such as a list container, only supplies layout
   * params; when attachToParent is true the row is added with addView, which needs a non-null
   * parent.
   */
  @NonNull
  public static RowItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_input_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemRadioBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // If lbInfo is missing, the block exits at once with id set to R.id.lbInfo, so rgAnswers and
    // tvQuestion are never looked up.
    missingId: {
      id = R.id.lbInfo;
      AppCompatTextView lbInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lbInfo == null) {
        break missingId;
      }

      id = R.id.rgAnswers;
      RadioGroup rgAnswers = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgAnswers == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise it throws ClassCastException.
      return new RowItemRadioBinding((LinearLayout) rootView, lbInfo, rgAnswers, tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
