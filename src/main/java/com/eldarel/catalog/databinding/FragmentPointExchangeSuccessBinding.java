/*
 * Binds the exchange-success screen's root to three of its child views: a button, a LinearLayout
 * and a text view. bind follows the same lookup order and failure rule as the larger bindings
 * here: it stops at the first id not found under the root and throws with that id's resource name.
 */
package com.eldarel.catalog.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_point_exchange_success.xml: callers: com/eldarel/catalog/ui/category/pointExchange/sucess/PointExchangeSuccessFragment.kt; caller layouts: fragment_point_exchange_success.
 */
public final class FragmentPointExchangeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDetail;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView detailLink;

  private FragmentPointExchangeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDetail,
      @NonNull LinearLayout contentLayout,
      @NonNull TextView detailLink) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.contentLayout = contentLayout;
    this.detailLink = detailLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups run in the order btnDetail, contentLayout, detailLink. If only detailLink is
   * absent, the first two are found and then discarded before the exception names detailLink.
   */
  @NonNull
  public static FragmentPointExchangeSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDetail;
      MaterialButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.detailLink;
      TextView detailLink = ViewBindings.findChildViewById(rootView, id);
      if (detailLink == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. This cast checks that only after all three
      // children have been found.
      return new FragmentPointExchangeSuccessBinding((ConstraintLayout) rootView, btnDetail, contentLayout, detailLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
