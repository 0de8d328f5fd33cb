/*
 * Inflates or wraps the rating input row and exposes its info label, ScaleRatingBar, answer text
 * and question text. inflate builds the view against the optional parent and always passes it to
 * bind. bind requires all four children in the order lbInfo, ratingBar, tvAnswer, tvQuestion, and
 * the root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class RowItemInputRatingBinding implements ViewBinding {

  @NonNull private final LinearLayout root;

  @NonNull public final AppCompatTextView lbInfo;

  @NonNull public final ScaleRatingBar ratingBar;

  @NonNull public final TextView tvAnswer;

  @NonNull public final TextView tvQuestion;

  private RowItemInputRatingBinding(
      @NonNull LinearLayout root,
      @NonNull AppCompatTextView lbInfo,
      @NonNull ScaleRatingBar ratingBar,
      @NonNull TextView tvAnswer,
      @NonNull TextView tvQuestion) {
    this.root = root;
    this.lbInfo = lbInfo;
    this.ratingBar = ratingBar;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RowItemInputRatingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent.
    // The root is added only when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.row_item_input_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemInputRatingBinding bind(@NonNull View rootView) {
    int id;
    // If lbInfo resolves but ratingBar does not, the break leaves id at R.id.ratingBar. The
    // exception then names ratingBar, and tvAnswer and tvQuestion are never searched.
    missingId: {
      id = R.id.lbInfo;
      AppCompatTextView lbInfo = ViewBindings.findChildViewById(rootView, id);
      if (lbInfo == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other types throw ClassCastException after all four
      // lookups succeed.
      return new RowItemInputRatingBinding((LinearLayout) rootView, lbInfo, ratingBar, tvAnswer,
          tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
