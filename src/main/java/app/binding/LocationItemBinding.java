/*
 * Wraps one location row: an icon and three text views for address, distance and location, under a
 * ConstraintLayout root. bind looks the children up in order and throws naming the first absent
 * ID.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView locationIcon;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView distanceText;

  @NonNull
  public final AppCompatTextView locationText;

  private LocationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView locationIcon, @NonNull ConstraintLayout root,
      @NonNull AppCompatTextView addressText, @NonNull AppCompatTextView distanceText,
      @NonNull AppCompatTextView locationText) {
    this.rootView = rootView;
    this.locationIcon = locationIcon;
    this.addressText = addressText;
    this.distanceText = distanceText;
    this.locationText = locationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LocationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLocation;
      AppCompatImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      // The root is taken from rootView by cast, not looked up by ID, because the child lookup
      // searches beneath rootView rather than rootView itself. The cast runs after the icon check,
      // so a missing icon is reported before a root of the wrong type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvAddress;
      AppCompatTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      AppCompatTextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AppCompatTextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and root.
      return new LocationItemBinding(root, locationIcon, root, addressText, distanceText,
          locationText);
    }
    // id holds whichever of ivLocation, tvAddress, tvDistance or tvLocation was checked when the
    // block was left, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
