/*
 * Binds a password input row: a TextInputEditText, its TextInputLayout, an info label and a
 * question text. inflate builds row_item_input_password and calls bind. bind finds the four
 * children by ID and throws a NullPointerException naming the first missing one; otherwise it
 * passes them to the private constructor. The constructor also copies two of the views into second
 * fields, so they can be reached under their layout ID names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PasswordInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView questionText;

  /** The names FormFieldAdapter reads these views by (same views as the fields above). */
  public final AppCompatTextView lbInfo;
  public final TextInputEditText edPassword;

  private PasswordInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText passwordEdit, @NonNull AppCompatTextView infoText,
      @NonNull TextInputLayout passwordLayout, @NonNull TextView questionText) {
    this.rootView = rootView;
    this.passwordEdit = passwordEdit;
    this.infoText = infoText;
    this.passwordLayout = passwordLayout;
    this.questionText = questionText;
    // The aliases are assigned from the same constructor arguments, so they always refer to the
    // same views as infoText and passwordEdit.
    this.lbInfo = infoText;
    this.edPassword = passwordEdit;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view; parent only lends layout parameters here.
    // A null parent requires attachToParent to be false.
    View root = inflater.inflate(R.layout.row_item_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds all four children in order, and casts the root to ConstraintLayout only after all of
   * them are present.
   */
  @NonNull
  public static PasswordInputBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; `id` then names the missing view.
    int id;
    missingId: {
      id = R.id.edPassword;
      TextInputEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.lbInfo;
      AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      return new PasswordInputBinding((ConstraintLayout) rootView, passwordEdit, infoText,
          passwordLayout, questionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
