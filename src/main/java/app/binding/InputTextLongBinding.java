/*
 * Binds the row_item_input_text_long layout: a title, and a text input field inside its
 * TextInputLayout, plus an info label, all under a LinearLayout root. inflate builds the layout
 * without attaching it, optionally adds it to the parent, then calls bind. bind resolves
 * etInputText, lbInfo, tilInputText and tvFieldTitle in that order and throws a
 * NullPointerException naming the first one missing. The info label is stored in two fields,
 * infoLabel and lbInfo, which always refer to the same view.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.tsumoro.R;

/**
 * This class implements {@link ViewBinding} for the row_item_input_text_long.xml resource file.
 */
@SuppressWarnings("ALL")
public final class InputTextLongBinding implements ViewBinding {
  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final AppCompatTextView infoLabel;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView fieldTitle;

  /** The names FormFieldAdapter reads these views by (same views as the fields above). */
  public final AppCompatTextView lbInfo;

  @NonNull
  private final LinearLayout rootView;

  private InputTextLongBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText inputText,
      @NonNull AppCompatTextView infoLabel, @NonNull LinearLayout rootLayout,
      @NonNull TextInputLayout inputLayout, @NonNull TextView fieldTitle) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.infoLabel = infoLabel;
    this.inputLayout = inputLayout;
    this.fieldTitle = fieldTitle;
    // Both fields are set from the same lookup, so a change to the label's text or visibility made
    // through either name shows through the other.
    this.lbInfo = infoLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputTextLongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etInputText;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.lbInfo;
      AppCompatTextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the root is not a LinearLayout. It runs after
      // the first two lookups, so a missing etInputText or lbInfo is still reported first.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tilInputText;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.tvFieldTitle;
      TextView fieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (fieldTitle == null) {
        break missingId;
      }

      return new InputTextLongBinding((LinearLayout) rootView, inputText, infoLabel, rootLayout,
          inputLayout, fieldTitle);
    }
    // If the ID cannot be resolved in the root view's resources, getResourceName throws
    // Resources.NotFoundException instead of reaching the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InputTextLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row the parent's layout params while
    // returning the row's own root for bind.
    View root = inflater.inflate(R.layout.row_item_input_text_long, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
