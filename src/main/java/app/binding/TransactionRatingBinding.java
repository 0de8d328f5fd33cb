/*
 * Inflates or wraps the transaction rating form, which has a ScaleRatingBar, a suggestion text
 * field inside an InputTextLayoutNoHint, a submit button and two text labels. inflate always hands
 * the new root to bind, and bind requires six children in order, throwing with the name of the
 * first one that is absent. The wrapping layout tlSuggestion must exist but is not stored, so only
 * the inner TextInputEditText is exposed. The root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.InputTextLayoutNoHint;
import com.willy.ratingbar.ScaleRatingBar;

public final class TransactionRatingBinding implements ViewBinding {

  @NonNull private final LinearLayout root;

  @NonNull public final MaterialButton bSubmit;

  @NonNull public final TextInputEditText etSuggestion;

  @NonNull public final ScaleRatingBar ratingBar;

  @NonNull public final AppCompatTextView tvRatingInfo;

  @NonNull public final AppCompatTextView tvRatingQuestion;

  /**
   * tlSuggestion arrives with the other views but has no field; callers reach the wrapper only
   * through the root.
   */
  private TransactionRatingBinding(
      @NonNull LinearLayout root,
      @NonNull MaterialButton bSubmit,
      @NonNull TextInputEditText etSuggestion,
      @NonNull ScaleRatingBar ratingBar,
      @NonNull InputTextLayoutNoHint tlSuggestion,
      @NonNull AppCompatTextView tvRatingInfo,
      @NonNull AppCompatTextView tvRatingQuestion) {
    this.root = root;
    this.bSubmit = bSubmit;
    this.etSuggestion = etSuggestion;
    this.ratingBar = ratingBar;
    this.tvRatingInfo = tvRatingInfo;
    this.tvRatingQuestion = tvRatingQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TransactionRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for matching layout params and added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_transaction_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bSubmit;
      MaterialButton bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      id = R.id.etSuggestion;
      TextInputEditText etSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (etSuggestion == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // tlSuggestion is searched after etSuggestion, so if both are missing the error names
      // etSuggestion. A layout that keeps the edit text but drops its wrapper still fails at this
      // step.
      id = R.id.tlSuggestion;
      InputTextLayoutNoHint tlSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tlSuggestion == null) {
        break missingId;
      }

      id = R.id.tvRatingInfo;
      AppCompatTextView tvRatingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingInfo == null) {
        break missingId;
      }

      id = R.id.tvRatingQuestion;
      AppCompatTextView tvRatingQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingQuestion == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException after all
      // six lookups succeed.
      return new TransactionRatingBinding((LinearLayout) rootView, bSubmit, etSuggestion, ratingBar,
          tlSuggestion, tvRatingInfo, tvRatingQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
