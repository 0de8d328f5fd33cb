/*
 * Binds layout_transaction_item_info, a FrameLayout holding a list of items, rows for additional
 * fee, discount, shipping cost, unique code and grand total, and text views for those amounts plus
 * a subtotal and a total. inflate builds the tree and passes it to bind. bind looks up fourteen
 * ids in a fixed order and either builds the binding or throws a NullPointerException naming the
 * first id it cannot find. Twelve of these views become public fields, but both line images must
 * also be present for bind to succeed. For four of the rows, the ll container and the matching tv
 * text are kept as separate fields, so a caller can work with the whole row or with just its text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransactionItemInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Container for the additional-fee row; its text is held separately in tvAdditionalFee.
   */
  @NonNull
  public final LinearLayout llAdditionalFee;

  @NonNull
  public final LinearLayout llDiscount;

  /**
   * Unlike the four other ll rows, no tv field shares the GrandTotal name; the amount texts
   * outside those rows are tvSubTotal and tvTotalAmount.
   */
  @NonNull
  public final LinearLayout llGrandTotal;

  @NonNull
  public final LinearLayout llShippingCost;

  @NonNull
  public final LinearLayout llUniqueCode;

  /**
   * The list of items; the binding holds the RecyclerView, and what it shows is set by the caller.
   */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvAdditionalFee;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvShippingCost;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvUniqueCode;

  /**
   * Private, so instances come only from bind after all fourteen lookups have returned non-null
   * views.
   */
  private TransactionItemInfoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivLineGrandTotal, @NonNull AppCompatImageView ivLineTotal,
      @NonNull LinearLayout llAdditionalFee, @NonNull LinearLayout llDiscount,
      @NonNull LinearLayout llGrandTotal, @NonNull LinearLayout llShippingCost,
      @NonNull LinearLayout llUniqueCode, @NonNull RecyclerView rvItems,
      @NonNull TextView tvAdditionalFee, @NonNull TextView tvDiscount,
      @NonNull TextView tvShippingCost, @NonNull TextView tvSubTotal,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvUniqueCode) {
    this.rootView = rootView;
    this.llAdditionalFee = llAdditionalFee;
    this.llDiscount = llDiscount;
    this.llGrandTotal = llGrandTotal;
    this.llShippingCost = llShippingCost;
    this.llUniqueCode = llUniqueCode;
    this.rvItems = rvItems;
    this.tvAdditionalFee = tvAdditionalFee;
    this.tvDiscount = tvDiscount;
    this.tvShippingCost = tvShippingCost;
    this.tvSubTotal = tvSubTotal;
    this.tvTotalAmount = tvTotalAmount;
    this.tvUniqueCode = tvUniqueCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the parent only supplies layout params; a true attachToParent
   * then adds the root with addView, which needs a non-null parent.
   */
  @NonNull
  public static TransactionItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_transaction_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing id in this order is reported. For example, if both line images and
   * llAdditionalFee are found but llDiscount is not, the block exits with id set to
   * R.id.llDiscount, the message names it in the form package:id/llDiscount, and rvItems and the
   * text views are never looked up.
   */
  @NonNull
  public static TransactionItemInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivLineGrandTotal;
      AppCompatImageView ivLineGrandTotal = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLineGrandTotal == null) {
        break missingId;
      }

      id = R.id.ivLineTotal;
      AppCompatImageView ivLineTotal = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLineTotal == null) {
        break missingId;
      }

      id = R.id.llAdditionalFee;
      LinearLayout llAdditionalFee = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAdditionalFee == null) {
        break missingId;
      }

      id = R.id.llDiscount;
      LinearLayout llDiscount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.llGrandTotal;
      LinearLayout llGrandTotal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGrandTotal == null) {
        break missingId;
      }

      id = R.id.llShippingCost;
      LinearLayout llShippingCost = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShippingCost == null) {
        break missingId;
      }

      id = R.id.llUniqueCode;
      LinearLayout llUniqueCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUniqueCode == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvAdditionalFee;
      TextView tvAdditionalFee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalFee == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvShippingCost;
      TextView tvShippingCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShippingCost == null) {
        break missingId;
      }

      id = R.id.tvSubTotal;
      TextView tvSubTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvUniqueCode;
      TextView tvUniqueCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUniqueCode == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new TransactionItemInfoBinding((FrameLayout) rootView, ivLineGrandTotal, ivLineTotal,
          llAdditionalFee, llDiscount, llGrandTotal, llShippingCost, llUniqueCode, rvItems,
          tvAdditionalFee, tvDiscount, tvShippingCost, tvSubTotal, tvTotalAmount, tvUniqueCode);
    }
    // getResourceName turns the recorded id into its package:type/name form, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
