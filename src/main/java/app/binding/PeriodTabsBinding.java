/*
 * Binds an existing period-tab view tree to typed fields: a period selector, a progress bar, a tab
 * layout and a ViewPager2. The caller supplies a root that is already inflated. bind looks up six
 * children in a fixed order and stops at the first one missing, throwing an exception that names
 * it. Otherwise it passes all six, with the root, to the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.AppTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PeriodTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.bSelectPeriod and held as a TextView, so the cast succeeds for any TextView
   * subclass in the layout, Button included.
   */
  @NonNull
  public final TextView selectPeriodText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private PeriodTabsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView selectPeriodText,
      @NonNull ProgressBar progressBar, @NonNull AppTabLayout tabLayout, @NonNull TextView tvDesc,
      @NonNull TextView tvLabel, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.selectPeriodText = selectPeriodText;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bSelectPeriod;
      TextView selectPeriodText = (TextView) ViewBindings.findChildViewById(rootView, R.id.bSelectPeriod);
      if (selectPeriodText == null) {
        break missingId;
      }

      // The progress bar id is read from a fully qualified R class in another package; the
      // layout's view must carry that same id for the lookup to succeed.
      id = com.instabug.all.R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, com.instabug.all.R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      AppTabLayout tabLayout = (AppTabLayout) ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      // tvDesc and tvLabel are required like every other child here: a layout missing either one
      // makes bind throw.
      id = R.id.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLabel);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Arguments are positional, so reordering the
      // constructor's parameters means updating this call too.
      return new PeriodTabsBinding((ConstraintLayout) rootView, selectPeriodText, progressBar,
          tabLayout, tvDesc, tvLabel, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
