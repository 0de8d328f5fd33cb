package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

import u4.a_2;
import u4.b_2;

/**
 * Holds a card info view and two lists, one for balances and one for stamps, under a LinearLayout
 * root.
 */
public final class CardsBinding implements a_2 {
  @NonNull
  public final CardView cardInfoView;

  @NonNull
  public final RecyclerView balanceList;

  @NonNull
  public final RecyclerView stampsList;

  private CardsBinding(@NonNull LinearLayout rootView, @NonNull CardView cardInfoView,
      @NonNull RecyclerView balanceList, @NonNull RecyclerView stampsList) {
    this.cardInfoView = cardInfoView;
    this.balanceList = balanceList;
    this.stampsList = stampsList;
  }

  @NonNull
  public static CardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The llCardInfo ID is cast to CardView despite its prefix, so the layout must use a
      // CardView there.
      id = R.id.llCardInfo;
      CardView cardInfoView = (CardView) b_2.a(rootView, id);
      if (cardInfoView == null) {
        break missingId;
      }

      id = R.id.rvBalance;
      RecyclerView balanceList = (RecyclerView) b_2.a(rootView, id);
      if (balanceList == null) {
        break missingId;
      }

      id = R.id.rvStamps;
      RecyclerView stampsList = (RecyclerView) b_2.a(rootView, id);
      if (stampsList == null) {
        break missingId;
      }

      // Both lists must exist even when either has no items to show.
      return new CardsBinding((LinearLayout) rootView, cardInfoView, balanceList, stampsList);
    }
    // Names the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
