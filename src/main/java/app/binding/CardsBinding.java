/*
 * Binds a LinearLayout that holds a card view and two RecyclerViews for balances and stamps. bind
 * fetches the card, then the balance list, then the stamp list by id, and throws a
 * NullPointerException naming the first that is absent. All three are kept in public fields, and
 * getRoot returns the bound root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardInfoView;

  @NonNull
  public final RecyclerView balanceList;

  @NonNull
  public final RecyclerView stampsList;

  private CardsBinding(@NonNull LinearLayout rootView, @NonNull CardView cardInfoView,
      @NonNull RecyclerView balanceList, @NonNull RecyclerView stampsList) {
    this.rootView = rootView;
    this.cardInfoView = cardInfoView;
    this.balanceList = balanceList;
    this.stampsList = stampsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, getResourceName reports exactly
    // the missing one. With llCardInfo present but rvBalance absent, rvStamps is never searched.
    missingId: {
      id = R.id.llCardInfo;
      CardView cardInfoView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardInfoView == null) {
        break missingId;
      }

      id = R.id.rvBalance;
      RecyclerView balanceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (balanceList == null) {
        break missingId;
      }

      id = R.id.rvStamps;
      RecyclerView stampsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (stampsList == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new CardsBinding((LinearLayout) rootView, cardInfoView, balanceList, stampsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
