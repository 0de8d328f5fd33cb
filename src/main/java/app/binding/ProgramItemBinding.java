/*
 * Binds a program list item rooted at a RelativeLayout. The item holds a detail button, a label
 * container, four image views, a ribbon, three text views and a selection view. bind resolves
 * twelve child IDs in a fixed order and builds the holder only when all are found; otherwise it
 * throws a NullPointerException naming the first ID not found. The rlImage container must be
 * present for binding, but the holder exposes only the other eleven views.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.SquareImageView;
import com.eldarel.wallet.common.widget.subscription.RibbonText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgramItemBinding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton seeDetailButton;

  @NonNull
  public final ConstraintLayout labelLayout;

  /**
   * behindImage, image, selectedImage and statusFrontImage are separate views matched to ivBehind,
   * ivImage, ivSelected and ivStatusFront. image is a SquareImageView; the other three are
   * AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView behindImage;

  @NonNull
  public final SquareImageView image;

  @NonNull
  public final AppCompatImageView selectedImage;

  @NonNull
  public final AppCompatImageView statusFrontImage;

  /**
   * Matched to ribText; bind checks only that a view with that ID exists and has this type.
   */
  @NonNull
  public final RibbonText ribbonText;

  /**
   * expiredDateText, programNameText and statusText are plain TextViews matched to tvExpiredDate,
   * tvProgramName and tvStatus.
   */
  @NonNull
  public final TextView expiredDateText;

  @NonNull
  public final TextView programNameText;

  @NonNull
  public final TextView statusText;

  /**
   * Declared as a plain View, so any view class carrying the vSelected ID satisfies the lookup.
   */
  @NonNull
  public final View selectedView;

  private ProgramItemBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton bSeeDetail,
      @NonNull ConstraintLayout clLabel, @NonNull AppCompatImageView ivBehind,
      @NonNull SquareImageView ivImage, @NonNull AppCompatImageView ivSelected,
      @NonNull AppCompatImageView ivStatusFront, @NonNull RibbonText ribText,
      @NonNull RelativeLayout rlImage, @NonNull TextView tvExpiredDate,
      @NonNull TextView tvProgramName, @NonNull TextView tvStatus, @NonNull View vSelected) {
    this.rootView = rootView;
    this.seeDetailButton = bSeeDetail;
    this.labelLayout = clLabel;
    this.behindImage = ivBehind;
    this.image = ivImage;
    this.selectedImage = ivSelected;
    this.statusFrontImage = ivStatusFront;
    this.ribbonText = ribText;
    this.expiredDateText = tvExpiredDate;
    this.programNameText = tvProgramName;
    this.statusText = tvStatus;
    this.selectedView = vSelected;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById is generic, so each result is cast to the declared type of its variable. A
   * view with the right ID but an incompatible class throws ClassCastException instead of
   * producing the missing-view error.
   */
  public static @NonNull ProgramItemBinding bind(View view) {
      int i = R.id.bSeeDetail;
      MaterialButton seeDetailButton = ViewBindings.findChildViewById(view, i);
      if (seeDetailButton != null) {
          i = R.id.clLabel;
          ConstraintLayout labelLayout = ViewBindings.findChildViewById(view, i);
          if (labelLayout != null) {
              i = R.id.ivBehind;
              AppCompatImageView behindImage = ViewBindings.findChildViewById(view, i);
              if (behindImage != null) {
                  i = R.id.ivImage;
                  SquareImageView image = ViewBindings.findChildViewById(view, i);
                  if (image != null) {
                      i = R.id.ivSelected;
                      AppCompatImageView selectedImage = ViewBindings.findChildViewById(view, i);
                      if (selectedImage != null) {
                          i = R.id.ivStatusFront;
                          AppCompatImageView statusFrontImage = ViewBindings.findChildViewById(view, i);
                          if (statusFrontImage != null) {
                              i = R.id.ribText;
                              RibbonText ribbonText = ViewBindings.findChildViewById(view, i);
                              if (ribbonText != null) {
                                  // rlImage sits between the ribbon and the text views in lookup
                                  // order, and its absence stops binding like any other view.
                                  i = R.id.rlImage;
                                  RelativeLayout imageLayout = ViewBindings.findChildViewById(view, i);
                                  if (imageLayout != null) {
                                      i = R.id.tvExpiredDate;
                                      TextView expiredDateText = ViewBindings.findChildViewById(view, i);
                                      if (expiredDateText != null) {
                                          i = R.id.tvProgramName;
                                          TextView programNameText = ViewBindings.findChildViewById(view, i);
                                          if (programNameText != null) {
                                              i = R.id.tvStatus;
                                              TextView statusText = ViewBindings.findChildViewById(view, i);
                                              if (statusText != null) {
                                                  i = R.id.vSelected;
                                                  View selectedView = ViewBindings.findChildViewById(view, i);
                                                  if (selectedView != null) {
                                                      // The RelativeLayout cast applies to the view passed
                                                      // in. Three TextView arguments sit side by side
                                                      // here, so their order must mirror the constructor
                                                      // exactly, because a swap would still compile.
                                                      return new ProgramItemBinding((RelativeLayout) view, seeDetailButton, labelLayout, behindImage, image, selectedImage, statusFrontImage, ribbonText, imageLayout, expiredDateText, programNameText, statusText, selectedView);
                                                  }
                                              }
                                          }
                                      }
                                  }
                              }
                          }
                      }
                  }
              }
          }
      }
      // Example: when only vSelected is absent, all eleven earlier lookups succeed, and the
      // message names the resource for R.id.vSelected.
      String missingId = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
