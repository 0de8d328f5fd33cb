/*
 * Wraps an already inflated store-list screen so callers reach its views through typed fields
 * instead of repeated ID lookups. The static bind method casts the given root to CoordinatorLayout
 * and looks up each required child by resource ID in a fixed order. If every lookup succeeds it
 * passes the views to the private constructor; otherwise it throws a NullPointerException naming
 * the first ID it could not find. The constructor keeps the root and the views exposed as public
 * fields, and getRoot hands that root back. There is no inflate method, so callers inflate the
 * layout themselves and then call bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.eldarel.tsumoro.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ActivityStoreListBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The same CoordinatorLayout object that bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView storeCountText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvStoreList;

  /**
   * Filled from the view with ID searchEditText, so the field name and the layout ID differ.
   */
  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from R.id.tvError through the constructor's errorText parameter.
   */
  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView titleText;

  /**
   * Receives every view bind requires but stores only the root and the public fields. bind still
   * demands frameContainer, searchBar, storeBar, storeLabel, appBar and line, so a layout without
   * any of them makes bind throw. At the one call site, rootView and activityStoreListRoot are the
   * same object.
   */
  private ActivityStoreListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityStoreListRoot,
      @NonNull ConstraintLayout frameContainer,
      @NonNull RelativeLayout searchBar,
      @NonNull LinearLayout storeBar, @NonNull TextView storeCountText,
      @NonNull TextView storeLabel, @NonNull AppBarLayout appBar, @NonNull View line,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView storeList,
      @NonNull TextInputEditText searchInput, @NonNull ShimmerLayout shimmerLayout,
      @NonNull Toolbar toolbar, @NonNull TextView errorText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.storeCountText = storeCountText;
    this.refreshLayout = refreshLayout;
    this.rvStoreList = storeList;
    this.searchInput = searchInput;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.tvError = errorText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be the CoordinatorLayout at the top of the store-list layout,
   * otherwise the cast below throws ClassCastException before any lookup runs.
   */
  @NonNull
  public static ActivityStoreListBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break out of the labeled block it still names the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this block instead of returning, so control falls through
    // to the single error path after it.
    missingId: {
      CoordinatorLayout activityStoreListRoot = (CoordinatorLayout) rootView;

      id = R.id.activity_store_list_frame_container;
      // If a view with this ID exists but is not a ConstraintLayout, the cast throws
      // ClassCastException rather than the missing-view error; the same holds for every typed
      // lookup below.
      ConstraintLayout frameContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.activity_store_list_searchbar;
      RelativeLayout searchBar = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.activity_store_list_store_bar;
      LinearLayout storeBar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (storeBar == null) {
        break missingId;
      }

      id = R.id.activity_store_list_store_count;
      TextView storeCountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (storeCountText == null) {
        break missingId;
      }

      id = R.id.activity_store_list_store_label;
      TextView storeLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (storeLabel == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.line;
      // Kept as a plain View, so only its presence is checked, not its type.
      View line = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvStoreList;
      RecyclerView storeList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (storeList == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      TextInputEditText searchInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = (ShimmerLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView errorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is passed twice, once as the
      // stored root and once as the layout's top-level container.
      return new ActivityStoreListBinding(activityStoreListRoot, activityStoreListRoot,
          frameContainer, searchBar, storeBar, storeCountText, storeLabel, appBar, line,
          refreshLayout, storeList, searchInput, shimmerLayout, toolbar, errorText, titleText);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. For example, if the
    // search bar were absent, id still equals R.id.activity_store_list_searchbar, the message ends
    // with that entry name, and the later lookups from store_bar on never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
