/*
 * Binds a layout holding a list, a search field and a toolbar to typed fields. inflate loads the
 * layout without attaching it, adds it to the parent when asked, then passes the root to bind.
 * bind looks up each required child in a fixed order and throws, naming the first missing id. Only
 * the list, search field and toolbar are kept; the title is checked but not stored.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.eldarel.tsumoro.catalog.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BuybackBankActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView bankList;

  @NonNull
  public final EditText searchBank;

  @NonNull
  public final Toolbar toolbar;

  private BuybackBankActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buybackBankActivity, @NonNull ListView bankList,
      @NonNull TextView buybackBarTitle, @NonNull EditText searchBank, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bankList = bankList;
    this.searchBank = searchBank;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuybackBankActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuybackBankActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_buyback_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuybackBankActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id keeps the lookup in progress, so if the list is present but the title is absent, the
    // message names the title's id.
    missingId: {
      // The root must be a LinearLayout, or this cast throws ClassCastException before any lookup
      // runs.
      LinearLayout buybackBankActivity = (LinearLayout) rootView;

      id = R.id.activity_buyback_bank_list;
      ListView bankList = ViewBindings.findChildViewById(rootView, id);
      if (bankList == null) {
        break missingId;
      }

      id = R.id.buyback_bar_title;
      TextView buybackBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (buybackBarTitle == null) {
        break missingId;
      }

      id = R.id.searchBank;
      EditText searchBank = ViewBindings.findChildViewById(rootView, id);
      if (searchBank == null) {
        break missingId;
      }

      // This id constant comes from the Stripe payments R class rather than the app's, so the
      // layout's toolbar must carry that same id.
      id = com.stripe.android.payments.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new BuybackBankActivityBinding((LinearLayout) rootView, buybackBankActivity, bankList,
          buybackBarTitle, searchBank, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
