/*
 * Binds a card that pairs each real view with a placeholder. The icon, datetime, description and
 * title each have a twin whose id ends in Shimmer, and both versions must exist in the layout.
 * bind resolves the ids in a fixed order and passes every result to the private constructor. Only
 * the real views, the call-to-action button, the read dot, lytContent and lytShimmer reach public
 * fields. getRoot returns the same object that bind receives.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the shimmer card layout; the root must be a FrameLayout, and bind fails on the first of
 * its twelve child ids that ViewBindings.findChildViewById cannot find.
 */
public final class ShimmerCardBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final MaterialButton btCta;

  public final AppCompatImageView ivIcon;

  public final AppCompatImageView ivReadDot;

  public final ConstraintLayout lytContent;

  public final ShimmerLayout lytShimmer;

  public final AppCompatTextView tvDatetime;

  public final AppCompatTextView tvDescription;

  public final AppCompatTextView tvTitle;

  /**
   * Parameters follow bind's lookup order, with root placed between lytContent and lytShimmer.
   * rootView and root are the same object, cast separately in bind. Many neighbours share the
   * AppCompatTextView type, so swapping two arguments would compile unnoticed.
   */
  private ShimmerCardBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btCta,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivIconShimmer,
      @NonNull AppCompatImageView ivReadDot, @NonNull ConstraintLayout lytContent,
      @NonNull FrameLayout root, @NonNull ShimmerLayout lytShimmer,
      @NonNull AppCompatTextView tvDatetime, @NonNull AppCompatTextView tvDatetimeShimmer,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvDescriptionShimmer,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitleShimmer) {
    this.rootView = rootView;
    this.btCta = btCta;
    this.ivIcon = ivIcon;
    this.ivReadDot = ivReadDot;
    this.lytContent = lytContent;
    this.lytShimmer = lytShimmer;
    this.tvDatetime = tvDatetime;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCardBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // For example, if btCta and ivIcon exist but ivIconShimmer does not, id is R.id.ivIconShimmer
    // at the throw, and ivReadDot and the later ids are never searched.
    missingId: {
      id = R.id.btCta;
      MaterialButton btCta = ViewBindings.findChildViewById(rootView, id);
      if (btCta == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The shimmer twin is required just like the real icon. Removing either from the layout
      // makes bind throw, naming that id.
      id = R.id.ivIconShimmer;
      AppCompatImageView ivIconShimmer = ViewBindings.findChildViewById(rootView, id);
      if (ivIconShimmer == null) {
        break missingId;
      }

      id = R.id.ivReadDot;
      AppCompatImageView ivReadDot = ViewBindings.findChildViewById(rootView, id);
      if (ivReadDot == null) {
        break missingId;
      }

      id = R.id.lytContent;
      ConstraintLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout in the middle of the sequence. A root of another class
      // therefore throws ClassCastException only after the first five lookups succeed; a missing
      // earlier id is reported instead.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.lytShimmer;
      ShimmerLayout lytShimmer = ViewBindings.findChildViewById(rootView, id);
      if (lytShimmer == null) {
        break missingId;
      }

      id = R.id.tvDatetime;
      AppCompatTextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tvDatetimeShimmer;
      AppCompatTextView tvDatetimeShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tvDatetimeShimmer == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescriptionShimmer;
      AppCompatTextView tvDescriptionShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionShimmer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleShimmer;
      AppCompatTextView tvTitleShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShimmer == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, so rootView and root in the new
      // binding are identical.
      return new ShimmerCardBinding((FrameLayout) rootView, btCta, ivIcon, ivIconShimmer, ivReadDot,
          lytContent, root, lytShimmer, tvDatetime, tvDatetimeShimmer, tvDescription,
          tvDescriptionShimmer, tvTitle, tvTitleShimmer);
    }
    // id still holds the last id tried, which is the one ViewBindings.findChildViewById returned
    // null for, so the message names the view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
