package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R.ViewIds;

import viewbinding.LayoutBinding;
import viewbinding.ViewLookup;

/**
 * Binds a method list item; the chevron is required at bind time but not exposed as a field.
 */
public final class MethodItemBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView methodText;

  @NonNull
  public final TextView titleText;

  /**
   * chevronImage is accepted only so bind can require it; it is dropped here.
   */
  private MethodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevronImage, @NonNull AppCompatImageView iconImage,
      @NonNull TextView methodText, @NonNull TextView titleText) {
    this.rootLayout = rootView;
    this.iconImage = iconImage;
    this.methodText = methodText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MethodItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Checks run in order and stop at the first null, leaving its ID in id for the error.
    missingId: {
      id = ViewIds.ivChevron;
      // A missing chevron fails the whole bind, even though callers cannot reach this view
      // afterwards.
      AppCompatImageView chevronImage = (AppCompatImageView) ViewLookup.findChildView(rootView, id);
      if (chevronImage == null) {
        break missingId;
      }

      id = ViewIds.ivIcon;
      AppCompatImageView iconImage = (AppCompatImageView) ViewLookup.findChildView(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.tvMethod;
      TextView methodText = (TextView) ViewLookup.findChildView(rootView, id);
      if (methodText == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView titleText = (TextView) ViewLookup.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new MethodItemBinding((ConstraintLayout) rootView, chevronImage, iconImage, methodText,
          titleText);
    }
    // Only reached through a break, so id is always one of the IDs tried above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
