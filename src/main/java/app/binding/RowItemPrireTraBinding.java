/*
 * Binds a list row inflated from the row_item_open_membership layout. It exposes the row's
 * call-to-action button, cover image, lock layout, several text views and two ConstraintLayout
 * Groups. inflate creates the row and calls bind, which finds thirteen required children by ID in
 * a fixed order. bind then constructs the binding or throws a NullPointerException naming the
 * first missing ID. The benefit, check and distance icons are required but not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.tsumoro.R;

public final class RowItemPrireTraBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton ctaButton;

  /**
   * A ConstraintLayout Group: visibility set on it applies to the views it references in the
   * layout, which this binding does not list.
   */
  @NonNull
  public final Group benefitGroup;

  @NonNull
  public final Group distanceGroup;

  @NonNull
  public final ShapeableImageView coverImage;

  /**
   * Bound from llLock.
   */
  @NonNull
  public final LinearLayout lockLayout;

  @NonNull
  public final TextView benefitText;

  @NonNull
  public final AppCompatTextView brandText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final AppCompatTextView programNameText;

  @NonNull
  public final AppCompatTextView subscriptionPriceText;

  /**
   * benefitIcon, checkIcon and distanceIcon are accepted but not stored; only the views behind the
   * public fields survive construction.
   */
  private RowItemPrireTraBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton ctaButton, @NonNull Group benefitGroup, @NonNull Group distanceGroup,
      @NonNull AppCompatImageView benefitIcon, @NonNull AppCompatImageView checkIcon,
      @NonNull AppCompatImageView distanceIcon, @NonNull ShapeableImageView coverImage,
      @NonNull LinearLayout lockLayout, @NonNull TextView benefitText,
      @NonNull AppCompatTextView brandText, @NonNull TextView distanceText,
      @NonNull AppCompatTextView programNameText,
      @NonNull AppCompatTextView subscriptionPriceText) {
    this.rootView = rootView;
    this.ctaButton = ctaButton;
    this.benefitGroup = benefitGroup;
    this.distanceGroup = distanceGroup;
    this.coverImage = coverImage;
    this.lockLayout = lockLayout;
    this.benefitText = benefitText;
    this.brandText = brandText;
    this.distanceText = distanceText;
    this.programNameText = programNameText;
    this.subscriptionPriceText = subscriptionPriceText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout inflated is row_item_open_membership. parent supplies layout parameters and, when
   * attachToParent is true, receives the row through addView, which then requires a non-null
   * parent.
   */
  @NonNull
  public static RowItemPrireTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_open_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemPrireTraBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error path can name the view that was missing.
    int id;
    missingId: {
      id = R.id.btCta;
      MaterialButton ctaButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.gBenefit;
      // A Group is a View in the hierarchy, so it is found by ID like any other child.
      Group benefitGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (benefitGroup == null) {
        break missingId;
      }

      id = R.id.gDistance;
      Group distanceGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (distanceGroup == null) {
        break missingId;
      }

      id = R.id.ivBenefit;
      // Required although not kept: a row layout without ivBenefit makes bind throw.
      AppCompatImageView benefitIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (benefitIcon == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      AppCompatImageView checkIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.ivDistance;
      AppCompatImageView distanceIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (distanceIcon == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ShapeableImageView coverImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.llLock;
      LinearLayout lockLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      id = R.id.tvBenefit;
      TextView benefitText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (benefitText == null) {
        break missingId;
      }

      id = R.id.tvBrand;
      AppCompatTextView brandText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView distanceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.tvProgramName;
      AppCompatTextView programNameText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (programNameText == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionPrice;
      AppCompatTextView subscriptionPriceText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPriceText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all thirteen lookups succeed.
      return new RowItemPrireTraBinding((ConstraintLayout) rootView, ctaButton, benefitGroup,
          distanceGroup, benefitIcon, checkIcon, distanceIcon, coverImage, lockLayout, benefitText,
          brandText, distanceText, programNameText, subscriptionPriceText);
    }
    // For example, if tvBrand were missing, the message ends with tvBrand, and tvDistance,
    // tvProgramName and tvSubscriptionPrice are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
