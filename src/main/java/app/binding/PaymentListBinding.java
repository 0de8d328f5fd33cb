/*
 * Binds an already inflated payment list layout with a LinearLayout root and exposes its loading
 * progress bar, payment RecyclerView and swipe-to-refresh container. bind resolves the three ids
 * in order and throws, naming the first one that is absent. progressBar and swipeRefreshLayout
 * take their ids from the imported R class, while rvPayment uses the app's own R, so each id must
 * exist in the class it is read from.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.instabug.all.R;

public final class PaymentListBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final ContentLoadingProgressBar progressBar;

  @NonNull public final RecyclerView rvPayment;

  @NonNull public final SwipeRefreshLayout swipeRefreshLayout;

  private PaymentListBinding(
      @NonNull LinearLayout rootView,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull RecyclerView rvPayment,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvPayment = rvPayment;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentListBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the id of the failing lookup, whichever R class it came from, and
    // the code after the block reports that id's resource name.
    missingId: {
      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rvPayment is declared in the app's own resources, not the library's
      id = com.eldarel.tsumoro.R.id.rvPayment;
      RecyclerView rvPayment = ViewBindings.findChildViewById(rootView, id);
      if (rvPayment == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise ClassCastException is thrown after all
      // three lookups succeed.
      return new PaymentListBinding((LinearLayout) rootView, progressBar, rvPayment,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
