/*
 * Gives code that has inflated the wallet card list typed access to its list, empty-card panel,
 * pull-to-refresh container and empty-state subtitle. Instances come only from the static bind
 * method. It looks up each child by id under the given root, then either passes them with the root
 * to the private constructor or throws if any is absent. After that the object just holds those
 * references.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_wallet_card_list.xml: callers: app/wallet/cardlist/WalletCardListFragment.kt; caller layouts: fragment_wallet_card_list.
 */
public final class FragmentWalletCardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final ConstraintLayout lyEmptyCard;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvSubtitleEmptyCard;

  private FragmentWalletCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cardList,
      @NonNull ConstraintLayout lyEmptyCard,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvSubtitleEmptyCard) {
    this.rootView = rootView;
    this.cardList = cardList;
    this.lyEmptyCard = lyEmptyCard;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvSubtitleEmptyCard = tvSubtitleEmptyCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletCardListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.cardList;
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.lyEmptyCard;
      ConstraintLayout lyEmptyCard = ViewBindings.findChildViewById(rootView, id);
      if (lyEmptyCard == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvSubtitleEmptyCard;
      TextView tvSubtitleEmptyCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleEmptyCard == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast also requires the root itself to be
      // a ConstraintLayout; any other root type throws a ClassCastException here.
      return new FragmentWalletCardListBinding((ConstraintLayout) rootView, cardList, lyEmptyCard, swipeRefreshLayout, tvSubtitleEmptyCard);
    }
    // Example: if cardList and lyEmptyCard are found but swipeRefreshLayout is not, id still holds
    // R.id.swipeRefreshLayout and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
