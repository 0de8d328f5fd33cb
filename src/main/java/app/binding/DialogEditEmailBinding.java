/*
 * Holds typed references to an email edit dialog's views: a cancel control, a continue button and
 * a text input layout under a ConstraintLayout root. Its inflate overloads inflate the layout and
 * pass the root to bind, which needs all three ids and throws at the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/dialog_edit_email.xml: callers: app/dialog/EmailDialog.kt; caller layouts: -.
 */
public final class DialogEditEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cancelButton is a LinearLayout rather than a button, so code that reaches it gets only View
   * and layout methods.
   */
  @NonNull
  public final LinearLayout cancelButton;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * emailLayout is the TextInputLayout wrapper. The typed email lives in its child edit text,
   * reached through getEditText, which can return null.
   */
  @NonNull
  public final TextInputLayout emailLayout;

  private DialogEditEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cancelButton,
      @NonNull MaterialButton continueButton,
      @NonNull TextInputLayout emailLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.emailLayout = emailLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. The view is attached by the addView below
    // only if attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_edit_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelButton;
      LinearLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      return new DialogEditEmailBinding((ConstraintLayout) rootView, cancelButton, continueButton, emailLayout);
    }
    // id still names the view whose lookup failed, so the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
