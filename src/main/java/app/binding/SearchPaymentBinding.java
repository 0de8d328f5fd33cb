/*
 * Binds a payment search screen whose ConstraintLayout root holds an app bar, a cancel button, a
 * keyword field, a loading progress bar and a results list. Only bind is offered, so the caller
 * passes a view it has already inflated. bind resolves appBarLayout, bCancel, edKeyword,
 * progressBar and rvPayment in that order. The first one it cannot find is named in the thrown
 * NullPointerException, and only after all five resolve is the root cast and the binding built.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.eldarel.tsumoro.R;

public final class SearchPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextInputEditText keyword;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView paymentList;

  private SearchPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button cancelButton,
      @NonNull TextInputEditText keyword, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull RecyclerView paymentList) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.keyword = keyword;
    this.progressBar = progressBar;
    this.paymentList = paymentList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The app bar is looked up first, so if it and later views are all absent, it is the one
      // named in the error.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bCancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.edKeyword;
      TextInputEditText keyword = ViewBindings.findChildViewById(rootView, id);
      if (keyword == null) {
        break missingId;
      }

      // This ID comes from another package's R class and matches only by its integer value, so the
      // layout's progress bar must carry exactly this ID.
      id = com.instabug.all.R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPayment;
      RecyclerView paymentList = ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      // ClassCastException is thrown if the root is not a ConstraintLayout, but only after all
      // five children were found.
      return new SearchPaymentBinding((ConstraintLayout) rootView, appBarLayout, cancelButton,
          keyword, progressBar, paymentList);
    }
    // Example: if edKeyword and rvPayment are both missing, the block breaks at edKeyword, so
    // rvPayment is never looked up and only edKeyword appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
