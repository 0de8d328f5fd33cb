/*
 * Binds the fragment_subscription_package_detail layout, rooted in a ConstraintLayout. It exposes
 * the next button, item image, description label, title, total price and a WebView for the
 * description. inflate inflates the view detached, attaches it to the parent only when asked, then
 * calls bind. bind checks eleven ids in sequence and names the first missing one in a
 * NullPointerException. Six views plus the root end up in fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.catalog.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionPackageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final AppCompatImageView ivItem;

  @NonNull
  public final TextView lbDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * WebView from wvDescription; nothing in this class loads content into it.
   */
  @NonNull
  public final WebView wvDescription;

  /**
   * include, lytNext, separator, tvLbTotal and view2 must exist for bind to succeed, but they are
   * dropped here.
   */
  private SubscriptionPackageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull View include, @NonNull AppCompatImageView ivItem,
      @NonNull TextView lbDescription, @NonNull ConstraintLayout lytNext,
      @NonNull ImageView separator, @NonNull TextView tvLbTotal, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalPrice, @NonNull View view2, @NonNull WebView wvDescription) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivItem = ivItem;
    this.lbDescription = lbDescription;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.wvDescription = wvDescription;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that parent only informs layout parameters; a null parent combined
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_subscription_package_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPackageDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.include;
      // The include id is resolved as a plain View, so any root type for that view is accepted.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.ivItem;
      AppCompatImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.lbDescription;
      TextView lbDescription = ViewBindings.findChildViewById(rootView, id);
      if (lbDescription == null) {
        break missingId;
      }

      id = R.id.lytNext;
      ConstraintLayout lytNext = ViewBindings.findChildViewById(rootView, id);
      if (lytNext == null) {
        break missingId;
      }

      id = R.id.separator;
      ImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvLbTotal;
      TextView tvLbTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLbTotal == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // A tree lacking this view makes bind throw with a message ending in id/view2, built from
      // the resource name below.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.wvDescription;
      WebView wvDescription = ViewBindings.findChildViewById(rootView, id);
      if (wvDescription == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException even
      // after all eleven lookups succeed.
      return new SubscriptionPackageDetailBinding((ConstraintLayout) rootView, btnNext, include,
          ivItem, lbDescription, lytNext, separator, tvLbTotal, tvTitle, tvTotalPrice, view2,
          wvDescription);
    }
    // Only reachable by a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
