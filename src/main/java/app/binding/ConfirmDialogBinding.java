/*
 * Binds a confirm dialog layout whose LinearLayout root holds two MaterialButtons, an
 * AppCompatImageView, two TextViews and a view under viewDrag. bind receives an already inflated
 * view and walks the required ids in a fixed order. It returns a binding exposing the buttons,
 * image and texts, or throws a NullPointerException naming the first id that did not resolve.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ConfirmDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton negativeButton;

  public final MaterialButton positiveButton;

  public final AppCompatImageView imageView;

  public final TextView contentText;

  public final TextView titleText;

  private ConfirmDialogBinding(LinearLayout rootView, MaterialButton negativeButton,
      MaterialButton positiveButton, AppCompatImageView imageView, TextView contentText,
      TextView titleText, View titleView) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.imageView = imageView;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Six ids are checked in this order: bNegative, bPositive, imageView, tvContent, tvTitle,
   * viewDrag. All six must exist for a binding to be returned, and each must match the cast
   * applied to it.
   */
  public static ConfirmDialogBinding bind(View rootView) {
    int id = R.id.bNegative;
    MaterialButton negativeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.bNegative);
    if (negativeButton != null) {
      id = R.id.bPositive;
      MaterialButton positiveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.bPositive);
      if (positiveButton != null) {
        id = R.id.imageView;
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
        if (imageView != null) {
          id = R.id.tvContent;
          TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvContent);
          if (contentText != null) {
            id = R.id.tvTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
            if (titleText != null) {
              id = R.id.viewDrag;
              View titleView = ViewBindings.findChildViewById(rootView, R.id.viewDrag);
              if (titleView != null) {
                // The root is cast only after every child was found, so a root of the wrong type
                // surfaces as ClassCastException rather than as a missing-id error.
                return new ConfirmDialogBinding((LinearLayout) rootView, negativeButton, positiveButton, imageView, contentText, titleText, titleView);
              }
            }
          }
        }
      }
    }
    // If bNegative and bPositive exist but imageView does not, id was last set to R.id.imageView,
    // and getResourceName turns it into the qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
