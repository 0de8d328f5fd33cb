/*
 * Binds a payment row layout rooted at a ConstraintLayout to typed view references, and can also
 * inflate that layout itself. inflate inflates row_item_payment_external_point_exchange against
 * the given parent without attaching it. It then adds the result to the parent when asked and
 * hands the root to bind. bind looks up six children by id in order and throws
 * NullPointerException naming the first that is absent, so a layout lacking any of them fails as
 * soon as it is inflated.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.tsumoro.catalog.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowPaymentExternalPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the ivExternalImage view. In ExternalPointOptionBinding, the field named image holds iv1
   * instead.
   */
  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final LinearLayout overlayLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView nameText;

  /**
   * Holds the child with id tvExternalTitle. This row requires that id, which
   * ExternalPointOptionBinding does not look up.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind. bind passes the iv1 view as iconView and the
   * ivExternalImage view as image.
   */
  private RowPaymentExternalPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull ShapeableImageView image,
      @NonNull LinearLayout overlayLayout, @NonNull TextView errorText, @NonNull TextView nameText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.overlayLayout = overlayLayout;
    this.errorText = errorText;
    this.nameText = nameText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaymentExternalPointBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still set to that lookup's id. That bypasses
    // the return and reaches the throw.
    missingId: {
      id = R.id.iv1;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.ivExternalImage;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.llExOverlay;
      LinearLayout overlayLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.tvExternalError;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tvExternalName;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvExternalTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all six children are found. A non-ConstraintLayout root then
      // fails with ClassCastException.
      return new RowPaymentExternalPointBinding((ConstraintLayout) rootView, iconView, image,
          overlayLayout, errorText, nameText, titleText);
    }
    // For example, a row without tvExternalTitle gets through five lookups and stops at the sixth.
    // The message then names the resource ending in id/tvExternalTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent is passed to the inflater so the row gets layout params suited to that parent, while
   * false keeps it detached at first. When attachToParent is true, parent must be non-null or
   * addView throws NullPointerException.
   */
  @NonNull
  public static RowPaymentExternalPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_payment_external_point_exchange, parent, false);
    if (attachToParent) {
      // The row is added before bind runs, so a layout missing a child throws after the row is
      // already inside the parent.
      parent.addView(root);
    }
    // Binding the inflated root, rather than the parent, keeps getRoot pointing at the row itself
    // even when it was attached.
    return bind(root);
  }
}
