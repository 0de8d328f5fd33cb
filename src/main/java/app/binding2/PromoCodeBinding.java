/*
 * Binds the bottom_sheet_promo_code layout, whose root is a ConstraintLayout, to typed fields for
 * its button, close image, voucher image, discount group and text views. Callers either use
 * inflate, which inflates the view detached, optionally adds it to the parent and then delegates
 * to bind, or call bind directly on an existing tree. bind resolves seventeen ids in a fixed order
 * and throws a NullPointerException naming the first absent one. The constructor keeps ten of
 * those views as public fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.tsumoro.catalog.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PromoCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Group from gDisc; setting its visibility affects every view the Group references in the
   * layout.
   */
  @NonNull
  public final Group discGroup;

  /**
   * Uses id ivClose, the same id name the payment bottom sheet binds. Each binding searches only
   * below its own root, so the shared name does not mix the two up.
   */
  @NonNull
  public final AppCompatImageView closeImage;

  /**
   * Bound from ivVoucher as a ShapeableImageView; a plain ImageView with that id would fail the
   * assignment in bind.
   */
  @NonNull
  public final ShapeableImageView voucherImage;

  @NonNull
  public final TextView brandLabel;

  @NonNull
  public final TextView expiryLabel;

  /**
   * maxDiscLabel and minTransactionLabel are exposed, while their icons ivMaxDisc and ivMinTrans
   * are only required to exist.
   */
  @NonNull
  public final TextView maxDiscLabel;

  @NonNull
  public final TextView minTransactionLabel;

  @NonNull
  public final TextView nameLabel;

  /**
   * Bound from tvWarningMinTransaction, a view separate from minTransactionLabel.
   */
  @NonNull
  public final TextView warningMinTransactionLabel;

  /**
   * Arguments follow bind's lookup order. maxDiscImage, minTransactionImage, titleLabel,
   * capsuleView and the three line views are accepted but not stored, so callers cannot reach them
   * through this binding.
   */
  private PromoCodeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull Group discGroup, @NonNull AppCompatImageView closeImage,
      @NonNull AppCompatImageView maxDiscImage, @NonNull AppCompatImageView minTransactionImage,
      @NonNull ShapeableImageView voucherImage, @NonNull TextView brandLabel,
      @NonNull TextView expiryLabel, @NonNull TextView maxDiscLabel,
      @NonNull TextView minTransactionLabel, @NonNull TextView nameLabel,
      @NonNull TextView titleLabel, @NonNull TextView warningMinTransactionLabel,
      @NonNull View capsuleView, @NonNull View line1View, @NonNull View line2View,
      @NonNull View line3View) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.discGroup = discGroup;
    this.closeImage = closeImage;
    this.voucherImage = voucherImage;
    this.brandLabel = brandLabel;
    this.expiryLabel = expiryLabel;
    this.maxDiscLabel = maxDiscLabel;
    this.minTransactionLabel = minTransactionLabel;
    this.nameLabel = nameLabel;
    this.warningMinTransactionLabel = warningMinTransactionLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent, when given, supply layout parameters without attaching.
    // addView below attaches on request, and a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.bottom_sheet_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks seventeen ids in the order below and throws on the first absent one. If both gDisc and
   * tvName were missing, only gDisc would be reported.
   */
  @NonNull
  public static PromoCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bAction;
      // findChildViewById searches only rootView's descendants and returns null for a root that is
      // not a ViewGroup, in which case bAction is the id reported missing.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.gDisc;
      Group discGroup = ViewBindings.findChildViewById(rootView, id);
      if (discGroup == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ivMaxDisc;
      AppCompatImageView maxDiscImage = ViewBindings.findChildViewById(rootView, id);
      if (maxDiscImage == null) {
        break missingId;
      }

      id = R.id.ivMinTrans;
      AppCompatImageView minTransactionImage = ViewBindings.findChildViewById(rootView, id);
      if (minTransactionImage == null) {
        break missingId;
      }

      id = R.id.ivVoucher;
      ShapeableImageView voucherImage = ViewBindings.findChildViewById(rootView, id);
      if (voucherImage == null) {
        break missingId;
      }

      id = R.id.tvBrand;
      TextView brandLabel = ViewBindings.findChildViewById(rootView, id);
      if (brandLabel == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView expiryLabel = ViewBindings.findChildViewById(rootView, id);
      if (expiryLabel == null) {
        break missingId;
      }

      id = R.id.tvMaxDisc;
      TextView maxDiscLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxDiscLabel == null) {
        break missingId;
      }

      id = R.id.tvMinTransaction;
      TextView minTransactionLabel = ViewBindings.findChildViewById(rootView, id);
      if (minTransactionLabel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.tvWarningMinTransaction;
      TextView warningMinTransactionLabel = ViewBindings.findChildViewById(rootView, id);
      if (warningMinTransactionLabel == null) {
        break missingId;
      }

      id = R.id.vCapsule;
      View capsuleView = ViewBindings.findChildViewById(rootView, id);
      if (capsuleView == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View line1View = ViewBindings.findChildViewById(rootView, id);
      if (line1View == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View line2View = ViewBindings.findChildViewById(rootView, id);
      if (line2View == null) {
        break missingId;
      }

      id = R.id.vLine3;
      View line3View = ViewBindings.findChildViewById(rootView, id);
      if (line3View == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // after every lookup has passed.
      return new PromoCodeBinding((ConstraintLayout) rootView, actionButton, discGroup, closeImage,
          maxDiscImage, minTransactionImage, voucherImage, brandLabel, expiryLabel, maxDiscLabel,
          minTransactionLabel, nameLabel, titleLabel, warningMinTransactionLabel, capsuleView,
          line1View, line2View, line3View);
    }
    // Reached only through a break, with id still holding the failing lookup; its resource name
    // builds the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
