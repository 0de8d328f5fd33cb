/*
 * Binds a one-text row: inflate builds the row layout, and bind requires one TextView under its
 * LinearLayout root, which it keeps as termText.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldarel.tsumoro.catalog.R;

public final class TermRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView termText;

  private TermRowBinding(@NonNull LinearLayout rootView, @NonNull TextView termText) {
    this.rootView = rootView;
    this.termText = termText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching waits for the check below, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.row_item_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.row_item_term_text;
      TextView termText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (termText == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new TermRowBinding((LinearLayout) rootView, termText);
    }
    // This is reached only when the text view was absent, so the message always names the
    // row_item_term_text resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
