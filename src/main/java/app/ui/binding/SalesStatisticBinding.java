/*
 * Binds the sales statistics layout, rooted at a CoordinatorLayout, to a back image, six
 * CountLabelView counters, an AppTabLayout, a history description text and a ViewPager2. bind
 * resolves fourteen ids in a fixed order and throws on the first one missing. Ten of them are
 * stored as public fields alongside the root. linearLayout8, tvDescStatistic, tvLabelStatistic and
 * tvTitleSalesHistory must exist but are not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.tsumoro.vf.R;
import com.eldarel.wallet.common.widget.AppTabLayout;
import com.eldarel.wallet.common.widget.CountLabelView;

public final class SalesStatisticBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Here bBack is an AppCompatImageView, while the product detail binding holds a field of the
   * same name as an ImageButton. Code written against one cannot assume the other's type.
   */
  @NonNull
  public final AppCompatImageView bBack;

  @NonNull
  public final CountLabelView clvClicks;

  @NonNull
  public final CountLabelView clvCommisions;

  @NonNull
  public final CountLabelView clvItemSold;

  @NonNull
  public final CountLabelView clvOnProcess;

  @NonNull
  public final CountLabelView clvPending;

  @NonNull
  public final CountLabelView clvTotalSales;

  @NonNull
  public final AppTabLayout tabLayout;

  @NonNull
  public final TextView tvHistoryDesc;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter order matches the lookup order in bind; four of the fifteen arguments besides the
   * root are not assigned.
   */
  private SalesStatisticBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView bBack, @NonNull CountLabelView clvClicks,
      @NonNull CountLabelView clvCommisions, @NonNull CountLabelView clvItemSold,
      @NonNull CountLabelView clvOnProcess, @NonNull CountLabelView clvPending,
      @NonNull CountLabelView clvTotalSales, @NonNull ConstraintLayout linearLayout8,
      @NonNull AppTabLayout tabLayout, @NonNull TextView tvDescStatistic,
      @NonNull TextView tvHistoryDesc, @NonNull TextView tvLabelStatistic,
      @NonNull TextView tvTitleSalesHistory, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bBack = bBack;
    this.clvClicks = clvClicks;
    this.clvCommisions = clvCommisions;
    this.clvItemSold = clvItemSold;
    this.clvOnProcess = clvOnProcess;
    this.clvPending = clvPending;
    this.clvTotalSales = clvTotalSales;
    this.tabLayout = tabLayout;
    this.tvHistoryDesc = tvHistoryDesc;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup assigns id before searching, so after a break id names exactly the view that was
   * not found. For example, a layout lacking clvPending fails there even when clvTotalSales and
   * later views are also absent.
   */
  @NonNull
  public static SalesStatisticBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bBack;
      AppCompatImageView bBack = ViewBindings.findChildViewById(rootView, id);
      if (bBack == null) {
        break missingId;
      }

      // The six CountLabelView lookups run back to back. All must be present, and the first absent
      // counter ends the scan.
      id = R.id.clvClicks;
      CountLabelView clvClicks = ViewBindings.findChildViewById(rootView, id);
      if (clvClicks == null) {
        break missingId;
      }

      id = R.id.clvCommisions;
      CountLabelView clvCommisions = ViewBindings.findChildViewById(rootView, id);
      if (clvCommisions == null) {
        break missingId;
      }

      id = R.id.clvItemSold;
      CountLabelView clvItemSold = ViewBindings.findChildViewById(rootView, id);
      if (clvItemSold == null) {
        break missingId;
      }

      id = R.id.clvOnProcess;
      CountLabelView clvOnProcess = ViewBindings.findChildViewById(rootView, id);
      if (clvOnProcess == null) {
        break missingId;
      }

      id = R.id.clvPending;
      CountLabelView clvPending = ViewBindings.findChildViewById(rootView, id);
      if (clvPending == null) {
        break missingId;
      }

      id = R.id.clvTotalSales;
      CountLabelView clvTotalSales = ViewBindings.findChildViewById(rootView, id);
      if (clvTotalSales == null) {
        break missingId;
      }

      // Found by id and held as a ConstraintLayout despite its name. If the view under this id is
      // of another class, the assignment throws ClassCastException instead of breaking out, so the
      // missing-view message never appears.
      id = R.id.linearLayout8;
      ConstraintLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      AppTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // tvDescStatistic, tvLabelStatistic and tvTitleSalesHistory are required like the exposed
      // views but have no fields. Deleting one from the layout still makes bind throw.
      id = R.id.tvDescStatistic;
      TextView tvDescStatistic = ViewBindings.findChildViewById(rootView, id);
      if (tvDescStatistic == null) {
        break missingId;
      }

      id = R.id.tvHistoryDesc;
      TextView tvHistoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDesc == null) {
        break missingId;
      }

      id = R.id.tvLabelStatistic;
      TextView tvLabelStatistic = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelStatistic == null) {
        break missingId;
      }

      id = R.id.tvTitleSalesHistory;
      TextView tvTitleSalesHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSalesHistory == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type throws ClassCastException here
      // after all fourteen lookups succeed.
      return new SalesStatisticBinding((CoordinatorLayout) rootView, bBack, clvClicks, clvCommisions,
          clvItemSold, clvOnProcess, clvPending, clvTotalSales, linearLayout8, tabLayout,
          tvDescStatistic, tvHistoryDesc, tvLabelStatistic, tvTitleSalesHistory, viewPager);
    }
    // id holds the first id whose lookup returned null. Its full resource name becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
