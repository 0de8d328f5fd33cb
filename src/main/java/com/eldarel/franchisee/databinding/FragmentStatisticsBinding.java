/*
 * Binds the statistics layout: six CountLabelView counters, a back button, a description text, a
 * ViewPager2 and a TabLayout under a ConstraintLayout root. bind finds them beneath the root in
 * that order. It either builds the binding with all of them or throws a NullPointerException
 * naming the first id it could not find. Linking the pager to the tabs and filling the counters
 * are left to the caller; the binding only holds references.
 */
package com.eldarel.franchisee.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.CountLabelView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_statistics.xml: callers: com/eldarel/franchisee/detail/history/StatisticsFragment.kt; caller layouts: fragment_statistics.
 */
public final class FragmentStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six counters are looked up first, in alphabetical order of their ids; when several are
   * missing, the error names clicksCount before any later one.
   */
  @NonNull
  public final CountLabelView clicksCount;

  @NonNull
  public final CountLabelView commissionsCount;

  @NonNull
  public final CountLabelView itemSoldCount;

  @NonNull
  public final CountLabelView onProcessCount;

  @NonNull
  public final CountLabelView pendingCount;

  @NonNull
  public final CountLabelView totalSalesCount;

  /**
   * Unlike the item detail binding, this back button is found by the id backButton itself.
   */
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView historyDescText;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  /**
   * Private, so only bind builds instances. The parameters follow bind's lookup order; the six
   * CountLabelView parameters sit side by side, so swapping two would compile and put each count
   * in the wrong view.
   */
  private FragmentStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountLabelView clicksCount,
      @NonNull CountLabelView commissionsCount,
      @NonNull CountLabelView itemSoldCount,
      @NonNull CountLabelView onProcessCount,
      @NonNull CountLabelView pendingCount,
      @NonNull CountLabelView totalSalesCount,
      @NonNull AppCompatImageView backButton,
      @NonNull TextView historyDescText,
      @NonNull ViewPager2 pager,
      @NonNull com.google.android.material.tabs.TabLayout tabLayout) {
    this.rootView = rootView;
    // Assigning tabLayout first changes nothing in behavior; the fields are final and all are set
    // before the constructor returns.
    this.tabLayout = tabLayout;
    this.clicksCount = clicksCount;
    this.commissionsCount = commissionsCount;
    this.itemSoldCount = itemSoldCount;
    this.onProcessCount = onProcessCount;
    this.pendingCount = pendingCount;
    this.totalSalesCount = totalSalesCount;
    this.backButton = backButton;
    this.historyDescText = historyDescText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // Holds the id being searched; after a break it is the one the message names.
    int id;
    missingId: {
      id = R.id.clicksCount;
      CountLabelView clicksCount = ViewBindings.findChildViewById(rootView, id);
      if (clicksCount == null) {
        break missingId;
      }

      id = R.id.commissionsCount;
      CountLabelView commissionsCount = ViewBindings.findChildViewById(rootView, id);
      if (commissionsCount == null) {
        break missingId;
      }

      id = R.id.itemSoldCount;
      CountLabelView itemSoldCount = ViewBindings.findChildViewById(rootView, id);
      if (itemSoldCount == null) {
        break missingId;
      }

      id = R.id.onProcessCount;
      CountLabelView onProcessCount = ViewBindings.findChildViewById(rootView, id);
      if (onProcessCount == null) {
        break missingId;
      }

      id = R.id.pendingCount;
      CountLabelView pendingCount = ViewBindings.findChildViewById(rootView, id);
      if (pendingCount == null) {
        break missingId;
      }

      id = R.id.totalSalesCount;
      CountLabelView totalSalesCount = ViewBindings.findChildViewById(rootView, id);
      if (totalSalesCount == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.historyDescText;
      TextView historyDescText = ViewBindings.findChildViewById(rootView, id);
      if (historyDescText == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException here
      // even with every id present.
      return new FragmentStatisticsBinding((ConstraintLayout) rootView, clicksCount, commissionsCount, itemSoldCount, onProcessCount, pendingCount, totalSalesCount, backButton, historyDescText, pager, tabLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
