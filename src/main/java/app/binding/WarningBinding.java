/*
 * Binds a RelativeLayout warning banner holding a red warning icon and a title text. bind requires
 * both children by ID. It exposes the root twice, through getRoot and as the public rootLayout
 * field, and both refer to the same view.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WarningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by ID: bind casts the root itself, so this field and getRoot() always return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  private WarningBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView warningIcon, @NonNull RelativeLayout rootLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivWarningRed;
      AppCompatImageView warningIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // There is no lookup here, so id keeps ivWarningRed. The tvWarningTitle step reassigns id
      // before its own break, so a failure there is still reported under the right name.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tvWarningTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The same cast root is passed twice, once as the root and once as rootLayout.
      return new WarningBinding((RelativeLayout) rootView, warningIcon, rootLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
