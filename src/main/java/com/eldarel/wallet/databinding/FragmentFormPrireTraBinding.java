/*
 * Gives typed access to four views under a ConstraintLayout root: a MaterialButton, a
 * RecyclerView, a ShimmerLayout and an AppCompatTextView. The static bind method finds them by ID
 * under the inflated view in a fixed order and builds the binding through the private constructor.
 * The first lookup that returns null ends the search and raises a NullPointerException with that
 * ID's resource name.
 */
package com.eldarel.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;
import io.supercharge.shimmerlayout.ShimmerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_form_open_membership.xml: callers: com/eldarel/wallet/ui/membership/detail/DetailFormFragment.2.kt; caller layouts: fragment_form_open_membership.
 */
public final class FragmentFormPrireTraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btSubmit;

  @NonNull
  public final RecyclerView customerFormList;

  /**
   * Declared with the ShimmerLayout class, so the view with this ID in the layout must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final ShimmerLayout policyShimmer;

  @NonNull
  public final AppCompatTextView tvTermsAndPrivacy;

  private FragmentFormPrireTraBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btSubmit,
      @NonNull RecyclerView customerFormList,
      @NonNull ShimmerLayout policyShimmer,
      @NonNull AppCompatTextView tvTermsAndPrivacy) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.customerFormList = customerFormList;
    this.policyShimmer = policyShimmer;
    this.tvTermsAndPrivacy = tvTermsAndPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormPrireTraBinding bind(@NonNull View rootView) {
    // The last assigned ID is what the error path reports; with btSubmit and customerFormList
    // found but policyShimmer missing, the message names the policyShimmer entry.
    int id;
    missingId: {
      id = R.id.btSubmit;
      MaterialButton btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.customerFormList;
      RecyclerView customerFormList = ViewBindings.findChildViewById(rootView, id);
      if (customerFormList == null) {
        break missingId;
      }

      id = R.id.policyShimmer;
      ShimmerLayout policyShimmer = ViewBindings.findChildViewById(rootView, id);
      if (policyShimmer == null) {
        break missingId;
      }

      id = R.id.tvTermsAndPrivacy;
      AppCompatTextView tvTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndPrivacy == null) {
        break missingId;
      }

      return new FragmentFormPrireTraBinding((ConstraintLayout) rootView, btSubmit, customerFormList, policyShimmer, tvTermsAndPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
