/*
 * Binds the views of the dialog_barcode_number layout to typed fields under a ConstraintLayout
 * root: a close button, barcode and QR image views, and card number, merchant and title texts.
 * inflate inflates the layout and hands the root to bind. bind resolves seven child ids in a fixed
 * order and stops at the first one that is absent. Only the views stored in public fields stay
 * reachable once construction is done.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.eldarel.tsumoro.R;

public final class BarcodeNumberDialogBinding implements androidx.viewbinding.ViewBinding {

  private final ConstraintLayout rootView;

  public final ImageButton bClose;

  public final ImageView ivBarcode;

  public final ImageView ivQRCode;

  public final TextView tvCardNumber;

  public final TextView tvMerchant;

  public final TextView tvTitle;

  /**
   * Receives every view that bind resolved, in bind's lookup order, but copies only six of them
   * into fields.
   */
  private BarcodeNumberDialogBinding(ConstraintLayout rootView, ImageButton bClose,
      ImageView ivBarcode, ImageView ivQRCode, MaterialCardView materialCardView,
      TextView tvCardNumber, TextView tvMerchant, TextView tvTitle) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.ivBarcode = ivBarcode;
    this.ivQRCode = ivQRCode;
    this.tvCardNumber = tvCardNumber;
    this.tvMerchant = tvMerchant;
    this.tvTitle = tvTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run top to bottom and the first miss ends the search. For example, if both ivQRCode
   * and tvTitle are absent, the exception names ivQRCode, because it is checked third and tvTitle
   * seventh.
   */
  public static BarcodeNumberDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bClose;
      ImageButton bClose = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.ivBarcode;
      ImageView ivBarcode = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      ImageView ivQRCode = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivQRCode == null) {
        break missingId;
      }

      // materialCardView must exist for binding to succeed, even though no field exposes it
      // afterwards.
      id = R.id.materialCardView;
      MaterialCardView materialCardView = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvMerchant;
      TextView tvMerchant = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMerchant == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type throws ClassCastException here, after
      // all seven lookups have passed.
      return new BarcodeNumberDialogBinding((ConstraintLayout) rootView, bClose, ivBarcode, ivQRCode,
          materialCardView, tvCardNumber, tvMerchant, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BarcodeNumberDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // There is no one-argument overload here, so callers always pass a parent, which may be null
    // only while attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_barcode_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
