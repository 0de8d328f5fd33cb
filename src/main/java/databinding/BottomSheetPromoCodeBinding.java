/*
 * Gives typed access to the views of the promo-code bottom sheet layout, so a caller reads fields
 * instead of calling findViewById. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up every required child by id and either hands them all to the private
 * constructor or throws, naming the first one that is absent. getRoot returns the ConstraintLayout
 * the layout was inflated to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/bottom_sheet_promo_code.xml: callers: com/eldarel/catalog/ui/checkout/voucher/PromoDetailBottomSheet.kt; caller layouts: -; same layout as the hand-written class that binds it (ids from there).
 */
public final class BottomSheetPromoCodeBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is private, so callers reach it only through the
   * ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bAction;

  /**
   * Found under R.id.tvBrand. Several fields here are named apart from their ids, such as
   * nameLabel for tvName, closeImage for ivClose and maxDiscLabel for tvMaxDisc, so match them by
   * id when editing the XML.
   */
  @NonNull
  public final TextView brandLabel;

  @NonNull
  public final TextView expiryLabel;

  @NonNull
  public final ShapeableImageView ivVoucher;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final AppCompatImageView closeImage;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references.
   */
  @NonNull
  public final Group gDisc;

  @NonNull
  public final TextView maxDiscLabel;

  @NonNull
  public final TextView minTransactionLabel;

  @NonNull
  public final TextView tvWarningMinTransaction;

  private BottomSheetPromoCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bAction,
      @NonNull TextView brandLabel,
      @NonNull TextView expiryLabel,
      @NonNull ShapeableImageView ivVoucher,
      @NonNull TextView nameLabel,
      @NonNull AppCompatImageView closeImage,
      @NonNull Group gDisc,
      @NonNull TextView maxDiscLabel,
      @NonNull TextView minTransactionLabel,
      @NonNull TextView tvWarningMinTransaction) {
    this.rootView = rootView;
    this.bAction = bAction;
    this.brandLabel = brandLabel;
    this.expiryLabel = expiryLabel;
    this.ivVoucher = ivVoucher;
    this.nameLabel = nameLabel;
    this.closeImage = closeImage;
    this.gDisc = gDisc;
    this.maxDiscLabel = maxDiscLabel;
    this.minTransactionLabel = minTransactionLabel;
    this.tvWarningMinTransaction = tvWarningMinTransaction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the new root rather than the
    // parent. The parent still supplies layout params, and the root is added by hand when asked;
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPromoCodeBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, once the block is left by a break, it holds the id that was
    // not found.
    int id;
    // A break skips the constructor and falls through to the throw below. Lookups run in field
    // order, so if tvExpiry and tvName are both absent the message names tvExpiry.
    missingId: {
      id = R.id.bAction;
      MaterialButton bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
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

      id = R.id.ivVoucher;
      ShapeableImageView ivVoucher = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucher == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.gDisc;
      Group gDisc = ViewBindings.findChildViewById(rootView, id);
      if (gDisc == null) {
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

      id = R.id.tvWarningMinTransaction;
      TextView tvWarningMinTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningMinTransaction == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new BottomSheetPromoCodeBinding((ConstraintLayout) rootView, bAction, brandLabel, expiryLabel, ivVoucher, nameLabel, closeImage, gDisc, maxDiscLabel, minTransactionLabel, tvWarningMinTransaction);
    }
    // getResourceName turns the int id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
