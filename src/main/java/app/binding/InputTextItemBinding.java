/*
 * Binds the row_item_input_text layout: a LinearLayout root holding a title TextView and a
 * TextInputLayout that wraps a TextInputEditText. bind resolves the three child ids and treats the
 * root as the llInput view. The constructor then stores each view under two field names, so code
 * can use either naming and still reach the same views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.tsumoro.R;

public final class InputTextItemBinding implements androidx.viewbinding.ViewBinding {

  private final LinearLayout rootView;

  public final TextInputEditText etInputText;

  public final TextInputLayout tilInputText;

  public final TextView tvFieldTitle;

  /** The names FormFieldAdapter reads these views by (same views as the fields above). */
  public final TextView titleText;
  public final TextInputLayout inputLayout;
  public final TextInputEditText inputText;

  /**
   * llInput always receives the same object as rootView, because bind passes the cast root for
   * both.
   */
  private InputTextItemBinding(LinearLayout rootView, TextInputEditText etInputText,
      LinearLayout llInput, TextInputLayout tilInputText, TextView tvFieldTitle) {
    this.rootView = rootView;
    this.etInputText = etInputText;
    this.tilInputText = tilInputText;
    // Each alias is assigned the very object its counterpart holds. Text set through inputText
    // therefore shows up through etInputText, because there is only one view.
    this.titleText = tvFieldTitle;
    this.inputLayout = tilInputText;
    this.inputText = etInputText;
    this.tvFieldTitle = tvFieldTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static InputTextItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.etInputText;
      TextInputEditText etInputText = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      // The cast sits between the etInputText and tilInputText lookups. A root that is not a
      // LinearLayout throws ClassCastException once etInputText has been found.
      LinearLayout llInput = (LinearLayout) rootView;

      id = R.id.tilInputText;
      TextInputLayout tilInputText = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tilInputText == null) {
        break missingId;
      }

      id = R.id.tvFieldTitle;
      TextView tvFieldTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvFieldTitle == null) {
        break missingId;
      }

      // llInput is passed both as the root and as the llInput argument.
      return new InputTextItemBinding(llInput, etInputText, llInput, tilInputText,
          tvFieldTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static InputTextItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is built without being attached. It is added to parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_item_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
