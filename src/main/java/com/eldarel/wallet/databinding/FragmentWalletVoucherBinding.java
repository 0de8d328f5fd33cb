/*
 * Gives the voucher list screen typed access to its toolbar, back button, search area, selection
 * container, selection count text, delete and hide icons, empty-state container and icon,
 * pull-to-refresh container and voucher list. The static bind method is the only path to an
 * instance. It resolves eleven children of the given root by id, in field order, and hands them
 * with the root to the private constructor. If any one is absent it stops there and throws, naming
 * the missing id. A layout change that drops or renames an id therefore fails at bind time, not
 * later.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_wallet_voucher.xml: callers: com/eldarel/wallet/ui/home/wallet/VoucherListFragment.kt; caller layouts: fragment_wallet_voucher.
 */
public final class FragmentWalletVoucherBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lytEmptyState;

  @NonNull
  public final ConstraintLayout lytSelection;

  @NonNull
  public final TextView selectCountText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Typed as the AndroidX AppCompat Toolbar, so the view found under R.id.toolbar must be that
   * class; a platform android.widget.Toolbar would fail with a ClassCastException in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView deleteSelectionIcon;

  @NonNull
  public final AppCompatImageView emptyIcon;

  @NonNull
  public final AppCompatImageView hideSelectionIcon;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RecyclerView voucherList;

  private FragmentWalletVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lytEmptyState,
      @NonNull ConstraintLayout lytSelection,
      @NonNull TextView selectCountText,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView deleteSelectionIcon,
      @NonNull AppCompatImageView emptyIcon,
      @NonNull AppCompatImageView hideSelectionIcon,
      @NonNull LinearLayout searchLayout,
      @NonNull RecyclerView voucherList) {
    this.rootView = rootView;
    this.lytEmptyState = lytEmptyState;
    this.lytSelection = lytSelection;
    this.selectCountText = selectCountText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.deleteSelectionIcon = deleteSelectionIcon;
    this.emptyIcon = emptyIcon;
    this.hideSelectionIcon = hideSelectionIcon;
    this.searchLayout = searchLayout;
    this.voucherList = voucherList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletVoucherBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block straight to the error path, so later ids
    // are never searched. Each found view is cast to its declared type on assignment.
    missingId: {
      id = R.id.lytEmptyState;
      ConstraintLayout lytEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (lytEmptyState == null) {
        break missingId;
      }

      id = R.id.lytSelection;
      ConstraintLayout lytSelection = ViewBindings.findChildViewById(rootView, id);
      if (lytSelection == null) {
        break missingId;
      }

      id = R.id.selectCountText;
      TextView selectCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectCountText == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.deleteSelectionIcon;
      AppCompatImageView deleteSelectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteSelectionIcon == null) {
        break missingId;
      }

      id = R.id.emptyIcon;
      AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.hideSelectionIcon;
      AppCompatImageView hideSelectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (hideSelectionIcon == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.voucherList;
      RecyclerView voucherList = ViewBindings.findChildViewById(rootView, id);
      if (voucherList == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root; a root of another type throws a
      // ClassCastException even when every child was found.
      return new FragmentWalletVoucherBinding((ConstraintLayout) rootView, lytEmptyState, lytSelection, selectCountText, swipeRefreshLayout, toolbar, backButton, deleteSelectionIcon, emptyIcon, hideSelectionIcon, searchLayout, voucherList);
    }
    // Example: if the first four views exist but toolbar does not, id is still R.id.toolbar here
    // and the exception message ends with that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
