/*
 * Binds a ConstraintLayout row holding a chevron image, an icon, a method text and a title text,
 * found by ID through bind. The chevron must exist for bind to succeed, but only the icon and the
 * two texts are kept as fields. The class has no inflate method, so callers supply a view that is
 * already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MethodItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView methodText;

  @NonNull
  public final TextView titleText;

  /**
   * The arguments follow bind's lookup order with the chevron first, so iconImage is the second
   * image argument. Swapping the two would compile and bind the wrong image.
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
    missingId: {
      id = R.id.ivChevron;
      // The chevron is looked up first only to require it; a row layout without ivChevron makes
      // bind throw naming that ID.
      AppCompatImageView chevronImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevronImage == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tvMethod;
      TextView methodText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (methodText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed; a root of
      // another type fails with ClassCastException.
      return new MethodItemBinding((ConstraintLayout) rootView, chevronImage, iconImage, methodText,
          titleText);
    }
    // id still holds the last ID assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
