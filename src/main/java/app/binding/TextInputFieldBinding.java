/*
 * Binds a titled text-input field rooted at a LinearLayout, exposing the edit text, an info label
 * and the title text. inflate creates the layout, optionally adds it to a parent and passes the
 * root to bind. bind checks four children and throws naming the first missing one. The
 * TextInputLayout wrapper is required but not kept.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextInputFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etInputText;

  @NonNull
  public final AppCompatTextView lbInfo;

  @NonNull
  public final TextView tvFieldTitle;

  private TextInputFieldBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etInputText, @NonNull AppCompatTextView lbInfo,
      @NonNull LinearLayout rootLayout, @NonNull TextInputLayout tilInputText,
      @NonNull TextView tvFieldTitle) {
    this.rootView = rootView;
    this.etInputText = etInputText;
    this.lbInfo = lbInfo;
    this.tvFieldTitle = tvFieldTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root rather than the parent, which is what
    // bind needs. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_text_input, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etInputText;
      TextInputEditText etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.lbInfo;
      AppCompatTextView lbInfo = ViewBindings.findChildViewById(rootView, id);
      if (lbInfo == null) {
        break missingId;
      }

      // The root is cast between lookups. A root of another type throws ClassCastException after
      // etInputText and lbInfo are found but before tilInputText is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tilInputText;
      TextInputLayout tilInputText = ViewBindings.findChildViewById(rootView, id);
      if (tilInputText == null) {
        break missingId;
      }

      id = R.id.tvFieldTitle;
      TextView tvFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldTitle == null) {
        break missingId;
      }

      return new TextInputFieldBinding((LinearLayout) rootView, etInputText, lbInfo, rootLayout,
          tilInputText, tvFieldTitle);
    }
    // Example: a layout with etInputText, lbInfo and tilInputText but no tvFieldTitle reports
    // tvFieldTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
