/*
 * Holds typed references to a confirmation sheet's views: negative and positive buttons, an image,
 * a title text and a content text under a ConstraintLayout root. There is no inflate method, so
 * the caller inflates the layout and passes its root to bind. bind checks the five ids in field
 * order and builds the binding only when each one is present.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/bottom_sheet_confirmation.xml: callers: app/dialog2/ConfirmationBottomSheet.kt; caller layouts: bottom_sheet_confirmation.
 */
public final class BottomSheetConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bNegative;

  @NonNull
  public final MaterialButton bPositive;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView titleText;

  private BottomSheetConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bNegative,
      @NonNull MaterialButton bPositive,
      @NonNull TextView contentText,
      @NonNull AppCompatImageView imageView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bNegative = bNegative;
    this.bPositive = bPositive;
    this.contentText = contentText;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // A missing view exits this block with id still set to it, and the code after the block turns
    // that id into the error.
    missingId: {
      id = R.id.bNegative;
      MaterialButton bNegative = ViewBindings.findChildViewById(rootView, id);
      if (bNegative == null) {
        break missingId;
      }

      id = R.id.bPositive;
      MaterialButton bPositive = ViewBindings.findChildViewById(rootView, id);
      if (bPositive == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed. The root must be a
      // ConstraintLayout or the cast throws.
      return new BottomSheetConfirmationBinding((ConstraintLayout) rootView, bNegative, bPositive, contentText, imageView, titleText);
    }
    // Throwing here, instead of leaving a null field, makes a layout that lacks any of these ids
    // fail at bind time rather than at the first use of the field. The message names the id by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
