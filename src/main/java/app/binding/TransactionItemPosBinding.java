/*
 * Binds layout_transaction_item_pos, a FrameLayout holding a list of items and a bill number text,
 * both kept as public fields. inflate builds the tree and hands it to bind. bind looks up the list
 * and then the text, and throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransactionItemPosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final AppCompatTextView tvBillNumber;

  /**
   * Private, so instances come only from bind once both views have been found.
   */
  private TransactionItemPosBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvItems,
      @NonNull AppCompatTextView tvBillNumber) {
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.tvBillNumber = tvBillNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params; a true
   * attachToParent then adds the root with addView, which needs a non-null parent.
   */
  @NonNull
  public static TransactionItemPosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_transaction_item_pos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionItemPosBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // If rvItems is missing, the block exits with id set to R.id.rvItems, and tvBillNumber is
    // never looked up.
    missingId: {
      id = R.id.rvItems;
      RecyclerView rvItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvBillNumber;
      AppCompatTextView tvBillNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillNumber == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException.
      return new TransactionItemPosBinding((FrameLayout) rootView, rvItems, tvBillNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
