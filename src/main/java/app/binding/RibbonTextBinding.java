/*
 * Wraps the ribbon label: a custom vertical ribbon background view and its text, under a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind. bind fails with a
 * NullPointerException naming whichever of the two IDs it can't find first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.subscription.RibbonVerticalBackground;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RibbonTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RibbonVerticalBackground background;

  @NonNull
  public final AppCompatTextView textView;

  private RibbonTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull RibbonVerticalBackground background, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.background = background;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibbonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the ribbon root itself rather than parent, while still
    // using parent for layout params.
    View root = inflater.inflate(R.layout.layout_ribbon_text, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibbonTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rbBackground;
      RibbonVerticalBackground background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new RibbonTextBinding((ConstraintLayout) rootView, background, textView);
    }
    // When both children are missing, only rbBackground is reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
