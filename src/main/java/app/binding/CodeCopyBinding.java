/*
 * Wraps the code-copy row: bind finds the copy button and code text beneath a given root and keeps
 * them with that root. If either is absent, it throws a NullPointerException naming the first ID
 * not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CodeCopyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton copyButton;

  @NonNull
  public final AppCompatTextView codeText;

  private CodeCopyBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton copyButton,
      @NonNull AppCompatTextView codeText) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.codeText = codeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate is offered, so the caller must pass a view already inflated from the matching
   * layout. Its root must be a LinearLayout, or the cast on return throws ClassCastException.
   */
  public static CodeCopyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bCopy;
      MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.tvCode;
      AppCompatTextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      return new CodeCopyBinding((LinearLayout) rootView, copyButton, codeText);
    }
    // Reached only through a break. id then holds bCopy if the button was missing, otherwise
    // tvCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
