/*
 * Wraps an inflated point-exchange screen in an object whose public final fields point at
 * twenty-five of its child views, so callers reach them without repeated lookups. The static bind
 * method is the only way to build one. It looks up each view beneath the given root in field
 * order, and stops at the first id it cannot find, reporting that id's resource name in a
 * NullPointerException. Only when every lookup succeeds does it cast the root to ConstraintLayout
 * and pass all the views to the private constructor, which stores them unchanged. getRoot then
 * returns that same root.
 */
package com.eldarel.catalog.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_point_exchange.xml: callers: com/eldarel/catalog/ui/category/pointExchange/PointExchangeFragment.kt, com/eldarel/catalog/ui/category/pointExchange/ViewBindingFactory.kt; caller layouts: fragment_point_exchange.
 */
public final class FragmentPointExchangeBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, narrowed by a cast. It is kept private and reached
   * only through getRoot, which meets the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bSeeDetail;

  @NonNull
  public final MaterialButton bSelectBalance;

  @NonNull
  public final MaterialCardView balanceCard;

  @NonNull
  public final MaterialButton btnExchange;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final AppCompatImageView ivBrand;

  @NonNull
  public final AppCompatImageView ivItem;

  @NonNull
  public final TextView labelAmount;

  @NonNull
  public final TextView labelPhone;

  @NonNull
  public final TextView labelTotalMiles;

  @NonNull
  public final ConstraintLayout lytExchangeInfo;

  @NonNull
  public final ConstraintLayout lytMember;

  @NonNull
  public final ConstraintLayout lytRecipientPhone;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout switchMemberLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAwardAdd;

  @NonNull
  public final TextView tvBalanceAmount;

  @NonNull
  public final TextView tvBalanceDecrease;

  @NonNull
  public final TextView tvBalanceName;

  @NonNull
  public final TextView tvCurrentPoint;

  @NonNull
  public final TextView tvExchangeInfo;

  @NonNull
  public final TextView tvPaymentChoose;

  private FragmentPointExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bSeeDetail,
      @NonNull MaterialButton bSelectBalance,
      @NonNull MaterialCardView balanceCard,
      @NonNull MaterialButton btnExchange,
      @NonNull ConstraintLayout clBottom,
      @NonNull TextInputEditText etAmount,
      @NonNull TextView itemName,
      @NonNull AppCompatImageView ivBrand,
      @NonNull AppCompatImageView ivItem,
      @NonNull TextView labelAmount,
      @NonNull TextView labelPhone,
      @NonNull TextView labelTotalMiles,
      @NonNull ConstraintLayout lytExchangeInfo,
      @NonNull ConstraintLayout lytMember,
      @NonNull ConstraintLayout lytRecipientPhone,
      @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout switchMemberLayout,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvAwardAdd,
      @NonNull TextView tvBalanceAmount,
      @NonNull TextView tvBalanceDecrease,
      @NonNull TextView tvBalanceName,
      @NonNull TextView tvCurrentPoint,
      @NonNull TextView tvExchangeInfo,
      @NonNull TextView tvPaymentChoose) {
    this.rootView = rootView;
    this.bSeeDetail = bSeeDetail;
    this.bSelectBalance = bSelectBalance;
    this.balanceCard = balanceCard;
    this.btnExchange = btnExchange;
    this.clBottom = clBottom;
    this.etAmount = etAmount;
    this.itemName = itemName;
    this.ivBrand = ivBrand;
    this.ivItem = ivItem;
    this.labelAmount = labelAmount;
    this.labelPhone = labelPhone;
    this.labelTotalMiles = labelTotalMiles;
    this.lytExchangeInfo = lytExchangeInfo;
    this.lytMember = lytMember;
    this.lytRecipientPhone = lytRecipientPhone;
    this.progressBar = progressBar;
    this.switchMemberLayout = switchMemberLayout;
    this.toolbar = toolbar;
    this.tvAwardAdd = tvAwardAdd;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvBalanceDecrease = tvBalanceDecrease;
    this.tvBalanceName = tvBalanceName;
    this.tvCurrentPoint = tvCurrentPoint;
    this.tvExchangeInfo = tvExchangeInfo;
    this.tvPaymentChoose = tvPaymentChoose;
  }

  /**
   * Returns the root stored at construction. The return type narrows the View declared by
   * ViewBinding to ConstraintLayout, which a covariant override allows.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a view already inflated from the matching layout, and binding any other tree fails at
   * the first absent id. The lookups never create or inflate views, so calling bind twice on one
   * root gives two wrappers around the same views.
   */
  @NonNull
  public static FragmentPointExchangeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value survives a break. When control reaches
    // the error path, it always holds the id whose lookup failed.
    int id;
    // The labelled block gives every failed lookup one shared exit. A break skips the remaining
    // lookups and the return, and lands on the error path below.
    missingId: {
      id = R.id.bSeeDetail;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // rather than throwing when nothing matches. Assigning the result to a typed local casts it,
      // so a view of the wrong class under this id throws ClassCastException here instead.
      MaterialButton bSeeDetail = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout lacks this button, id still holds R.id.bSeeDetail at the break. The
      // exception names that entry, and none of the later views are looked up.
      if (bSeeDetail == null) {
        break missingId;
      }

      id = R.id.bSelectBalance;
      MaterialButton bSelectBalance = ViewBindings.findChildViewById(rootView, id);
      if (bSelectBalance == null) {
        break missingId;
      }

      id = R.id.balanceCard;
      MaterialCardView balanceCard = ViewBindings.findChildViewById(rootView, id);
      if (balanceCard == null) {
        break missingId;
      }

      id = R.id.btnExchange;
      MaterialButton btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.etAmount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.ivBrand;
      AppCompatImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = R.id.ivItem;
      AppCompatImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.labelAmount;
      TextView labelAmount = ViewBindings.findChildViewById(rootView, id);
      if (labelAmount == null) {
        break missingId;
      }

      id = R.id.labelPhone;
      TextView labelPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }

      id = R.id.labelTotalMiles;
      TextView labelTotalMiles = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalMiles == null) {
        break missingId;
      }

      id = R.id.lytExchangeInfo;
      ConstraintLayout lytExchangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (lytExchangeInfo == null) {
        break missingId;
      }

      id = R.id.lytMember;
      ConstraintLayout lytMember = ViewBindings.findChildViewById(rootView, id);
      if (lytMember == null) {
        break missingId;
      }

      id = R.id.lytRecipientPhone;
      ConstraintLayout lytRecipientPhone = ViewBindings.findChildViewById(rootView, id);
      if (lytRecipientPhone == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.switchMemberLayout;
      ConstraintLayout switchMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchMemberLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAwardAdd;
      TextView tvAwardAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardAdd == null) {
        break missingId;
      }

      id = R.id.tvBalanceAmount;
      TextView tvBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tvBalanceDecrease;
      TextView tvBalanceDecrease = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceDecrease == null) {
        break missingId;
      }

      id = R.id.tvBalanceName;
      TextView tvBalanceName = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceName == null) {
        break missingId;
      }

      id = R.id.tvCurrentPoint;
      TextView tvCurrentPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPoint == null) {
        break missingId;
      }

      id = R.id.tvExchangeInfo;
      TextView tvExchangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeInfo == null) {
        break missingId;
      }

      // This is the last of twenty-five lookups. Reaching the return below means every public
      // field of the new instance is non-null.
      id = R.id.tvPaymentChoose;
      TextView tvPaymentChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentChoose == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. It runs only after all lookups
      // succeed, so a root of another type throws ClassCastException even when every child exists.
      return new FragmentPointExchangeBinding((ConstraintLayout) rootView, bSeeDetail, bSelectBalance, balanceCard, btnExchange, clBottom, etAmount, itemName, ivBrand, ivItem, labelAmount, labelPhone, labelTotalMiles, lytExchangeInfo, lytMember, lytRecipientPhone, progressBar, switchMemberLayout, toolbar, tvAwardAdd, tvBalanceAmount, tvBalanceDecrease, tvBalanceName, tvCurrentPoint, tvExchangeInfo, tvPaymentChoose);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message. If
    // these resources do not know the id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A failure throws rather than returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
