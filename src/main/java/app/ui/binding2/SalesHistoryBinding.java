/*
 * Holds typed references for a sales history screen: a back button, a progress bar, a tab strip, a
 * table, a description text and a paging view, under a CoordinatorLayout root. bind checks ten
 * child IDs in a fixed order. It builds the holder only when all ten are present and otherwise
 * throws with the first missing ID. The class has no inflate method, so the caller inflates the
 * screen and passes its root to bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.tsumoro.mgl.R;
import com.eldarel.wallet.common.widget.AppTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SalesHistoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppTabLayout tabLayout;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView historyDesc;

  @NonNull
  public final ViewPager2 viewPager;

  private SalesHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull ConstraintLayout container,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull AppTabLayout tabLayout,
      @NonNull TableLayout tableLayout, @NonNull TextView descStatistic,
      @NonNull TextView historyDesc, @NonNull TextView labelStatistic,
      @NonNull TextView titleSalesHistory, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.tableLayout = tableLayout;
    this.historyDesc = historyDesc;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the return and lands on the throw, with id still
    // holding the failed lookup. For example, if both tabLayout and viewPager are absent, bBack,
    // linearLayout8 and progressBar succeed, the break at tabLayout fires, and viewPager is never
    // checked.
    missingId: {
      id = R.id.bBack;
      AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // ContentLoadingProgressBar delays its show and hide calls to avoid a brief flicker. The
      // view under this ID must be that class, not a plain ProgressBar, or the cast throws.
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The tab strip must be an AppTabLayout. A different tab class under this ID throws a
      // ClassCastException.
      AppTabLayout tabLayout = (AppTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.tvDescStatistic;
      TextView descStatistic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descStatistic == null) {
        break missingId;
      }

      id = R.id.tvHistoryDesc;
      TextView historyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (historyDesc == null) {
        break missingId;
      }

      id = R.id.tvLabelStatistic;
      TextView labelStatistic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelStatistic == null) {
        break missingId;
      }

      id = R.id.tvTitleSalesHistory;
      TextView titleSalesHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleSalesHistory == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // This is the last lookup; once it succeeds, every public field can be set non-null.
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens after all lookups, so a layout with the right children but a root
      // other than CoordinatorLayout fails here.
      return new SalesHistoryBinding((CoordinatorLayout) rootView, backButton, container,
          progressBar, tabLayout, tableLayout, descStatistic, historyDesc, labelStatistic,
          titleSalesHistory, viewPager);
    }
    // getResourceName gives a package:type/entry string, such as one ending in id/viewPager, and
    // the message appends it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
