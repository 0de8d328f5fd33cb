/*
 * Wraps an already inflated cart screen view tree. The static bind looks up eleven child views by
 * id, stops at the first one absent and throws an error naming it, and otherwise passes every
 * found view to the private constructor. Seven views become public final fields, and the root is
 * returned by getRoot. Nothing here inflates views, sets text or changes visibility, so bind must
 * be given a root whose layout already holds every listed id.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.catalog.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CartBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to ConstraintLayout; getRoot hands back
   * this instance, not a copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final MaterialButton checkOutButton;

  @NonNull
  public final MaterialButton shopNowButton;

  /**
   * A ConstraintLayout Group, so toggling its visibility affects the views it references in the
   * layout rather than children of its own.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final LinearLayout emptyStateLayout;

  /**
   * Found by rvItems; bind sets no adapter or layout manager, so it shows no rows until the caller
   * supplies them.
   */
  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView totalPrice;

  /**
   * Takes all eleven looked-up views in lookup order but assigns only the root and seven others,
   * so argument order must match the call in bind exactly.
   */
  private CartBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageButton backButton, @NonNull final MaterialButton checkOutButton,
      @NonNull final MaterialButton shopNowButton, @NonNull final Group contentGroup,
      @NonNull final ConstraintLayout bottomLayout,
      @NonNull final LinearLayout emptyStateLayout, @NonNull final LinearLayout toolbarLayout,
      @NonNull final RecyclerView itemsList, @NonNull final TextView totalLabel,
      @NonNull final TextView titleText, @NonNull final TextView totalPrice) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.checkOutButton = checkOutButton;
    this.shopNowButton = shopNowButton;
    this.contentGroup = contentGroup;
    this.emptyStateLayout = emptyStateLayout;
    this.itemsList = itemsList;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a new binding on every call with no caching, so two calls on one root give two objects
   * over the same views. A found view whose class differs from its cast throws ClassCastException
   * at that lookup.
   */
  @NonNull
  public static CartBinding bind(@NonNull final View rootView) {
    // Each lookup sets id first, so the first missing view breaks out and is reported by name.
    int id;
    // Lookup order decides which id is named when several are missing: with both bCheckOut and
    // tvTitle absent, the block breaks at bCheckOut and only that id is reported.
    missingId: {
      id = R.id.bBack;
      AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bCheckOut;
      MaterialButton checkOutButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (checkOutButton == null) {
        break missingId;
      }

      id = R.id.bShopNow;
      MaterialButton shopNowButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (shopNowButton == null) {
        break missingId;
      }

      id = R.id.gContent;
      Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      // llBottom, llToolbar, tvLabelTotalShopping and tvTitle get no field, yet each must still
      // exist or bind throws.
      id = R.id.llBottom;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.llEmptyState;
      LinearLayout emptyStateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      LinearLayout toolbarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.tvLabelTotalShopping;
      TextView totalLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView totalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root cast comes after them, so
      // a missing id is reported before a wrong root type would throw ClassCastException.
      return new CartBinding((ConstraintLayout) rootView, backButton, checkOutButton, shopNowButton, contentGroup, bottomLayout, emptyStateLayout, toolbarLayout, itemsList, totalLabel, titleText, totalPrice);
    }
    // Reached only through a break, so id holds the first missing id; getResourceName turns it
    // into a package:type/entry name and throws Resources.NotFoundException if the id has no
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
