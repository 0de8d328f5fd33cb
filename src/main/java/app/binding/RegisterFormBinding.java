/*
 * Binds a registration form layout rooted in a ConstraintLayout, with a submit button, a
 * RecyclerView for form fields, a shimmer placeholder and title and terms labels. bind() checks
 * six ids in order and throws a NullPointerException naming the first absent one. The root is cast
 * only after every lookup has passed.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

import io.supercharge.shimmerlayout.ShimmerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegisterFormBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button submitButton;

  public final RecyclerView customerFormList;

  /**
   * Found by the shimmerPolicy id, the same id name used in the payment-fee layout, but the search
   * covers only the views inside this root.
   */
  public final ShimmerLayout policyShimmer;

  /**
   * Typed as AppCompatTextView while the two title labels are plain TextViews. If a view with this
   * id is of an unassignable class, the generic lookup fails with ClassCastException at the
   * assignment.
   */
  public final AppCompatTextView termsLabel;

  private RegisterFormBinding(ConstraintLayout rootLayout, Button submitButton,
      RecyclerView customerFormList, ShimmerLayout policyShimmer, TextView registerSubLabel,
      TextView registerTitle, AppCompatTextView termsLabel) {
    this.rootView = rootLayout;
    this.submitButton = submitButton;
    this.customerFormList = customerFormList;
    this.policyShimmer = policyShimmer;
    this.termsLabel = termsLabel;
  }


  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RegisterFormBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btSubmit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.rvCustomerForm;
      RecyclerView customerFormList = ViewBindings.findChildViewById(rootView, id);
      if (customerFormList == null) {
        break missingId;
      }

      id = R.id.shimmerPolicy;
      ShimmerLayout policyShimmer = ViewBindings.findChildViewById(rootView, id);
      if (policyShimmer == null) {
        break missingId;
      }

      // The two label lookups come between the shimmer and the terms text; for a layout missing
      // both tvRegisterTitle and tvTermsAndPrivacy, the message names tvRegisterTitle.
      id = R.id.tvRegisterSubLabel;
      TextView registerSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (registerSubLabel == null) {
        break missingId;
      }

      id = R.id.tvRegisterTitle;
      TextView registerTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerTitle == null) {
        break missingId;
      }

      id = R.id.tvTermsAndPrivacy;
      AppCompatTextView termsLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsLabel == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all six lookups, so a wrong root type surfaces as
      // ClassCastException rather than a missing-id error.
      return new RegisterFormBinding((ConstraintLayout) rootView, submitButton, customerFormList,
          policyShimmer, registerSubLabel, registerTitle, termsLabel);
    }
    // id is left set to the failed lookup, so the message names exactly the view that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
