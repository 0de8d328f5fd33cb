/*
 * Binds the voucher list screen. It has a toolbar with back button and title, a selection bar with
 * a count and clear, hide and delete icons, a search area, a MotionLayout, a pull-to-refresh
 * voucher list and an empty state. The caller supplies an inflated root. bind searches for sixteen
 * children in a fixed order and throws at the first one missing, using its resource name.
 * Otherwise it passes them to the private constructor, which keeps references in final fields
 * named descriptively rather than by id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoucherListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.bBack, which in this layout is an AppCompatImageButton. PolicyDetailBinding
   * casts the same id to AppCompatImageView, so each cast follows its own layout.
   */
  @NonNull
  public final AppCompatImageButton backButton;

  /**
   * The selection icons come from ivDeleteSelection, ivHideSelection and ivSelectionClear. All
   * three share a type, so their constructor arguments could be swapped without a compile error.
   */
  @NonNull
  public final AppCompatImageView deleteSelectionIcon;

  @NonNull
  public final AppCompatImageView hideSelectionIcon;

  @NonNull
  public final AppCompatImageView selectionClearIcon;

  /**
   * Bound from R.id.llSearch. emptyStateLayout and selectionLayout below come from
   * R.id.lytEmptyState and R.id.lytSelection.
   */
  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final ConstraintLayout emptyStateLayout;

  @NonNull
  public final ConstraintLayout selectionLayout;

  /**
   * Bound from R.id.rvVoucherList.
   */
  @NonNull
  public final RecyclerView voucherList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Bound from R.id.toolbar and typed as a ConstraintLayout, not a Toolbar widget.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Bound from R.id.tvSelectCount.
   */
  @NonNull
  public final TextView selectCountText;

  private VoucherListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton bBack, @NonNull AppCompatImageView ivDeleteSelection,
      @NonNull AppCompatImageView ivEmpty, @NonNull AppCompatImageView ivHideSelection,
      @NonNull AppCompatImageView ivSelectionClear, @NonNull LinearLayout llSearch,
      @NonNull ConstraintLayout lytEmptyState, @NonNull LinearLayout lytInfo,
      @NonNull ConstraintLayout lytSelection, @NonNull FrameLayout lytToolbar,
      @NonNull MotionLayout motionLayout, @NonNull RecyclerView rvVoucherList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ConstraintLayout toolbar,
      @NonNull TextView tvSelectCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backButton = bBack;
    this.deleteSelectionIcon = ivDeleteSelection;
    this.hideSelectionIcon = ivHideSelection;
    this.selectionClearIcon = ivSelectionClear;
    this.searchLayout = llSearch;
    this.emptyStateLayout = lytEmptyState;
    this.selectionLayout = lytSelection;
    this.voucherList = rvVoucherList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.selectCountText = tvSelectCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns the first null into a jump past the constructor. For example, a tree
    // with bBack through lytInfo but no lytSelection leaves id as R.id.lytSelection, and the seven
    // later ids are never searched.
    missingId: {
      id = R.id.bBack;
      AppCompatImageButton bBack = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.bBack);
      if (bBack == null) {
        break missingId;
      }

      id = R.id.ivDeleteSelection;
      AppCompatImageView ivDeleteSelection =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivDeleteSelection);
      if (ivDeleteSelection == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivEmpty);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivHideSelection;
      AppCompatImageView ivHideSelection =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivHideSelection);
      if (ivHideSelection == null) {
        break missingId;
      }

      id = R.id.ivSelectionClear;
      AppCompatImageView ivSelectionClear =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivSelectionClear);
      if (ivSelectionClear == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llSearch);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.lytEmptyState;
      ConstraintLayout lytEmptyState = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.lytEmptyState);
      if (lytEmptyState == null) {
        break missingId;
      }

      id = R.id.lytInfo;
      LinearLayout lytInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lytInfo);
      if (lytInfo == null) {
        break missingId;
      }

      id = R.id.lytSelection;
      ConstraintLayout lytSelection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.lytSelection);
      if (lytSelection == null) {
        break missingId;
      }

      id = R.id.lytToolbar;
      FrameLayout lytToolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.lytToolbar);
      if (lytToolbar == null) {
        break missingId;
      }

      // The MotionLayout, like the lytToolbar frame before it, is required: bind throws if either
      // is absent.
      id = R.id.motionLayout;
      MotionLayout motionLayout = (MotionLayout) ViewBindings.findChildViewById(rootView, R.id.motionLayout);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.rvVoucherList;
      RecyclerView rvVoucherList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvVoucherList);
      if (rvVoucherList == null) {
        break missingId;
      }

      // This is the same qualified R class id used in FilterListBinding; the layout's refresh view
      // must carry that id.
      id = com.instabug.all.R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, com.instabug.all.R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSelectCount;
      TextView tvSelectCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSelectCount);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout and throws ClassCastException for any other root
      // type. It is followed by sixteen positional arguments in the constructor's exact parameter
      // order.
      return new VoucherListBinding((ConstraintLayout) rootView, bBack, ivDeleteSelection, ivEmpty,
          ivHideSelection, ivSelectionClear, llSearch, lytEmptyState, lytInfo, lytSelection,
          lytToolbar, motionLayout, rvVoucherList, swipeRefreshLayout, toolbar, tvSelectCount,
          tvTitle);
    }
    // getResourceName yields a package:type/entry string, which for the case above ends in
    // id/lytSelection. concat then appends it to the fixed prefix before the NullPointerException
    // is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
