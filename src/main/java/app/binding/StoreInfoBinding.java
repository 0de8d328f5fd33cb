/*
 * Binds a store information card whose root is a CardView and exposes the store image, an
 * operating-info block and texts for address, closed state, distance, opening hours and title.
 * bind checks eight children in a fixed order. It either builds the holder from them or throws a
 * NullPointerException naming the first one missing. getRoot returns the CardView that bind
 * received.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView ivStore;

  @NonNull
  public final ConstraintLayout lytOperatingInfo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvClosed;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvOpenHour;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes every view that bind found, in lookup order, and stores the ones that have a field.
   */
  private StoreInfoBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivInfo,
      @NonNull ShapeableImageView ivStore, @NonNull ConstraintLayout lytOperatingInfo,
      @NonNull TextView tvAddress, @NonNull TextView tvClosed, @NonNull AppCompatTextView tvDistance,
      @NonNull AppCompatTextView tvOpenHour, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivStore = ivStore;
    this.lytOperatingInfo = lytOperatingInfo;
    this.tvAddress = tvAddress;
    this.tvClosed = tvClosed;
    this.tvDistance = tvDistance;
    this.tvOpenHour = tvOpenHour;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreInfoBinding bind(@NonNull View view) {
    // Updated ahead of each search, so after a break it names the child whose lookup failed.
    int id;
    missingId: {
      // ivInfo is searched first, so a layout without it fails before any other child is checked.
      id = R.id.ivInfo;
      AppCompatImageView ivInfo = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivInfo);
      if (ivInfo != null) {
        id = R.id.ivStore;
        ShapeableImageView ivStore = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.ivStore);
        if (ivStore != null) {
          id = R.id.lytOperatingInfo;
          ConstraintLayout lytOperatingInfo = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.lytOperatingInfo);
          if (lytOperatingInfo != null) {
            id = R.id.tvAddress;
            TextView tvAddress = (TextView) ViewBindings.findChildViewById(view, R.id.tvAddress);
            if (tvAddress != null) {
              id = R.id.tvClosed;
              TextView tvClosed = (TextView) ViewBindings.findChildViewById(view, R.id.tvClosed);
              if (tvClosed != null) {
                id = R.id.tvDistance;
                // tvDistance and tvOpenHour are cast to AppCompatTextView while the other texts
                // use TextView. A plain TextView under either of these two ids throws a
                // ClassCastException.
                AppCompatTextView tvDistance = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvDistance);
                if (tvDistance != null) {
                  id = R.id.tvOpenHour;
                  AppCompatTextView tvOpenHour = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvOpenHour);
                  if (tvOpenHour != null) {
                    id = R.id.tvTitle;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                    if (tvTitle != null) {
                      // The root must be a CardView, or this cast throws after all eight lookups
                      // have succeeded.
                      return new StoreInfoBinding((CardView) view, ivInfo, ivStore,
                          lytOperatingInfo, tvAddress, tvClosed, tvDistance, tvOpenHour, tvTitle);
                    }
                    break missingId;
                  }
                  break missingId;
                }
                break missingId;
              }
              break missingId;
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
    }
    // For example, with tvClosed missing, id is R.id.tvClosed, and tvDistance, tvOpenHour and
    // tvTitle are not searched.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
