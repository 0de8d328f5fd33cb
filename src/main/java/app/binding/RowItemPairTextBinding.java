/*
 * Binds a two-text row: a ConstraintLayout root with name and price TextViews. A row can be
 * inflated fresh through inflate, with or without a parent, or bound from a view that already
 * exists; both paths end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/row_item_pair_text.xml: callers: app/card/CardPaymentFragment.kt, com/eldarel/catalog/ui/category/pointExchange/PointExchangeFeeBottomSheet.kt, com/eldarel/wallet/ui/payment/fee/SubscriptionFeeFragment.kt; caller layouts: fragment_subs_fee,row_item_pair_text.
 */
public final class RowItemPairTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  private RowItemPairTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView name,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.name = name;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemPairTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root gets no layout params from a parent, and
    // the caller adds it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemPairTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because attaching inside LayoutInflater would return the parent,
    // not the row root that bind casts. The manual addView then attaches when asked and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.row_item_pair_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemPairTextBinding bind(@NonNull View rootView) {
    int id;
    // name is checked before price, and whichever lookup fails first leaves its id here for the
    // error message.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new RowItemPairTextBinding((ConstraintLayout) rootView, name, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
