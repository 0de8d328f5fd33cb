/*
 * Binds a referral card whose root is a CardView. bind requires a button, an image view, a
 * constraint layout and a text view under it, and it stores all but the image in public fields.
 * The first missing ID ends binding with a NullPointerException that carries that ID's resource
 * name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReferralCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton referralButton;

  @NonNull
  public final ConstraintLayout referralLayout;

  @NonNull
  public final TextView referralText;

  private ReferralCardBinding(@NonNull CardView rootView, @NonNull MaterialButton bReferral,
      @NonNull AppCompatImageView imageView3, @NonNull ConstraintLayout llReferral,
      @NonNull TextView tvReferralText) {
    this.rootView = rootView;
    this.referralButton = bReferral;
    this.referralLayout = llReferral;
    this.referralText = tvReferralText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The lookup order is bReferral, imageView3, llReferral, then tvReferralText. imageView3 is
   * required, so a layout without it fails even though the holder offers no field for that image.
   */
  public static @NonNull ReferralCardBinding bind(View view) {
      int i = R.id.bReferral;
      MaterialButton referralButton = ViewBindings.findChildViewById(view, i);
      if (referralButton != null) {
          i = R.id.imageView3;
          AppCompatImageView referralImage = ViewBindings.findChildViewById(view, i);
          if (referralImage != null) {
              i = R.id.llReferral;
              ConstraintLayout referralLayout = ViewBindings.findChildViewById(view, i);
              if (referralLayout != null) {
                  i = R.id.tvReferralText;
                  TextView referralText = ViewBindings.findChildViewById(view, i);
                  if (referralText != null) {
                      // The cast fails with ClassCastException if the view passed in is not a
                      // CardView.
                      return new ReferralCardBinding((CardView) view, referralButton, referralImage, referralLayout, referralText);
                  }
              }
          }
      }
      // i holds the ID of the failed lookup, so for example a missing tvReferralText is reported
      // by that resource name.
      String missingId = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
