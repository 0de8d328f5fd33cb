/*
 * Binds a payment list screen under a ConstraintLayout root. It checks a share button, an included
 * toolbar view, an empty-state container, a progress bar and the list, in that order. The included
 * view is also passed to AppBarToolbarBinding.bind(), so binding this screen depends on that
 * nested call succeeding too. Each check stops at the first missing view, and the thrown message
 * carries that view's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

public final class PaymentListBinding3 implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton btnShareMore;

  public final LinearLayout emptyStateLayout;

  public final ProgressBar progressBar;

  public final RecyclerView paymentList;

  private PaymentListBinding3(ConstraintLayout rootView,
      MaterialButton btnShareMore, AppBarToolbarBinding emptyState,
      LinearLayout emptyStateLayout, ProgressBar progressBar,
      RecyclerView paymentList) {
    this.rootView = rootView;
    this.btnShareMore = btnShareMore;
    this.emptyStateLayout = emptyStateLayout;
    this.progressBar = progressBar;
    this.paymentList = paymentList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PaymentListBinding3 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnShareMore;
      MaterialButton btnShareMore = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnShareMore == null) {
        break missingId;
      }

      id = R.id.include;
      // This lookup is typed as plain View, so it only has to exist here. The nested binding below
      // works on that view.
      View emptyState = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so a failure inside the nested bind surfaces
      // before any later missing view is reported.
      AppBarToolbarBinding binding_emptyState = AppBarToolbarBinding.bind(emptyState);

      id = R.id.llEmptyState;
      LinearLayout emptyStateLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      // This ID comes from a library's R class rather than the app's own, so the layout's progress
      // bar must carry that same ID for the lookup to succeed.
      id = com.instabug.all.R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPayment;
      RecyclerView paymentList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after all five lookups have passed.
      return new PaymentListBinding3((ConstraintLayout) rootView, btnShareMore, binding_emptyState,
          emptyStateLayout, progressBar, paymentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
