/*
 * Inflates and binds the fragment_checkout_item layout. inflate builds the view tree and passes
 * its root to bind, which looks up six child ids and keeps three of them as fields. If a child is
 * missing, bind throws NullPointerException naming the first absent id. Callers then use
 * totalFeeLayout, itemsRecycler, totalAmountText and getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.catalog.R;

public final class CheckoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view found under id llTotalFee.
   */
  @NonNull
  public final LinearLayout totalFeeLayout;

  /**
   * Holds the view found under id recyclerView.
   */
  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final TextView totalAmountText;

  /**
   * lbTotalAmount, rootView0, vLine and viewDrag are passed in but not stored; they are required
   * only through bind's lookups.
   */
  private CheckoutItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lbTotalAmount,
      @NonNull LinearLayout totalFeeLayout, @NonNull RecyclerView itemsRecycler,
      @NonNull ConstraintLayout rootView0, @NonNull TextView totalAmountText,
      @NonNull View vLine, @NonNull View viewDrag) {
    this.rootView = rootView;
    this.totalFeeLayout = totalFeeLayout;
    this.itemsRecycler = itemsRecycler;
    this.totalAmountText = totalAmountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent, which may be null, supply layout params
    // without attaching the view. Attaching is left to addView below. Passing true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_checkout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // inflate adds no checks of its own; a layout lacking any required child fails inside bind.
    return bind(root);
  }

  /**
   * Checks lbTotalAmount, llTotalFee, recyclerView, tvTotalAmount, vLine and viewDrag in that
   * order. The labeled block skips to the throw at the first null.
   */
  @NonNull
  public static CheckoutItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.lbTotalAmount;
      TextView lbTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (lbTotalAmount == null) {
        break missingId;
      }

      id = R.id.llTotalFee;
      LinearLayout totalFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalFeeLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException once
      // the first three lookups pass.
      ConstraintLayout rootView0 = (ConstraintLayout) rootView;

      id = R.id.tvTotalAmount;
      TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.viewDrag;
      View viewDrag = ViewBindings.findChildViewById(rootView, id);
      if (viewDrag == null) {
        break missingId;
      }

      return new CheckoutItemBinding((ConstraintLayout) rootView, lbTotalAmount, totalFeeLayout,
          itemsRecycler, rootView0, totalAmountText, vLine, viewDrag);
    }
    // id still names the lookup that failed, so the message reports that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
