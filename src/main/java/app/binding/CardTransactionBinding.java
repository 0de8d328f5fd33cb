/*
 * Binds a layout rooted in a FrameLayout by locating a scroll view and a RecyclerView by id.
 * bind() fails with a NullPointerException naming the first id it cannot find, so a layout lacking
 * either view is rejected.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardTransactionBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView perksHistoryList;

  private CardTransactionBinding(FrameLayout rootLayout, NestedScrollView transactionScrollView,
      RecyclerView perksHistoryList) {
    this.rootView = rootLayout;
    this.perksHistoryList = perksHistoryList;
  }


  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CardTransactionBinding bind(View rootView) {
    int id;
    missingId: {
      // The scroll view is looked up first, so if both views are absent the error names the scroll
      // view's id.
      id = R.id.fragment_card_transaction_scrollview;
      NestedScrollView transactionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (transactionScrollView == null) {
        break missingId;
      }

      id = R.id.rvPerksHistory;
      RecyclerView perksHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (perksHistoryList == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // here, after both lookups have succeeded.
      return new CardTransactionBinding((FrameLayout) rootView, transactionScrollView,
          perksHistoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
