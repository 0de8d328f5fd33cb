/*
 * Binds an order row rooted at a LinearLayout. It gives typed access to the product image, the
 * name, variant, category, quantity, price and notes texts, the courier and tracking-number title
 * views, the llAwb layout, and the copy and track buttons. bind looks up thirteen children in a
 * fixed order, stops at the first one missing and reports it by resource name. On success, the
 * private constructor stores every looked-up view except layoutTrackButton.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.TitleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.bCopy, so the field name and the layout ID differ; searching the XML for the
   * field name will not find it.
   */
  @NonNull
  public final MaterialButton btnCopy;

  /**
   * Bound from R.id.bTrack, with the same naming difference as btnCopy.
   */
  @NonNull
  public final MaterialButton btnTrack;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout llAwb;

  @NonNull
  public final TextView tvCategory;

  /**
   * TitleTextView is an app widget type. The lookup is typed only by assignment, so a layout that
   * uses a different view class under tvCourier throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final TitleTextView tvCourier;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TitleTextView tvTrackNumber;

  @NonNull
  public final TextView tvVariant;

  private OrderItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCopy,
      @NonNull MaterialButton btnTrack, @NonNull ImageView ivProduct,
      @NonNull LinearLayout layoutTrackButton, @NonNull LinearLayout llAwb,
      @NonNull TextView tvCategory, @NonNull TitleTextView tvCourier, @NonNull TextView tvName,
      @NonNull TextView tvNotes, @NonNull TextView tvPrice, @NonNull TextView tvQuantity,
      @NonNull TitleTextView tvTrackNumber, @NonNull TextView tvVariant) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnTrack = btnTrack;
    this.ivProduct = ivProduct;
    this.llAwb = llAwb;
    this.tvCategory = tvCategory;
    this.tvCourier = tvCourier;
    this.tvName = tvName;
    this.tvNotes = tvNotes;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
    this.tvTrackNumber = tvTrackNumber;
    this.tvVariant = tvVariant;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bCopy;
      MaterialButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.bTrack;
      MaterialButton btnTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      // layoutTrackButton must exist for bind to succeed, even though no field keeps it.
      id = R.id.layoutTrackButton;
      LinearLayout layoutTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrackButton == null) {
        break missingId;
      }

      id = R.id.llAwb;
      LinearLayout llAwb = ViewBindings.findChildViewById(rootView, id);
      if (llAwb == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvCourier;
      TitleTextView tvCourier = ViewBindings.findChildViewById(rootView, id);
      if (tvCourier == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvTrackNumber;
      TitleTextView tvTrackNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackNumber == null) {
        break missingId;
      }

      id = R.id.tvVariant;
      TextView tvVariant = ViewBindings.findChildViewById(rootView, id);
      if (tvVariant == null) {
        break missingId;
      }

      return new OrderItemBinding((LinearLayout) rootView, btnCopy, btnTrack, ivProduct,
          layoutTrackButton, llAwb, tvCategory, tvCourier, tvName, tvNotes, tvPrice, tvQuantity,
          tvTrackNumber, tvVariant);
    }
    // id was last set by the failing step. For example, a row that has every earlier view but
    // lacks tvNotes reports tvNotes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
