/*
 * Binds a card layout to typed fields; the layout holds three image buttons, a store section, a
 * reward RecyclerView, a ticket view and three texts. inflate builds the view from the
 * fragment_card_dynamic_reward layout and passes it to bind. bind finds each child by ID and
 * throws a NullPointerException naming the first missing one; otherwise it hands them all to the
 * private constructor. Every view it looks up is kept as a field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.TadaTicketView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Created only through inflate or bind; the private constructor takes the nine views in the same
 * order bind looks them up.
 */
public final class CardGarmeVioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton chatButton;

  @NonNull
  public final ImageButton deliveryButton;

  @NonNull
  public final ImageButton storeButton;

  @NonNull
  public final ConstraintLayout storeLayout;

  @NonNull
  public final RecyclerView rewardList;

  @NonNull
  public final TadaTicketView ticketRegisterReward;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final TextView storeLocationText;

  @NonNull
  public final TextView storeNameText;

  private CardGarmeVioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton chatButton, @NonNull ImageButton deliveryButton,
      @NonNull ImageButton storeButton, @NonNull ConstraintLayout storeLayout,
      @NonNull RecyclerView rewardList, @NonNull TadaTicketView ticketRegisterReward,
      @NonNull AppCompatTextView infoText, @NonNull TextView storeLocationText,
      @NonNull TextView storeNameText) {
    this.rootView = rootView;
    this.chatButton = chatButton;
    this.deliveryButton = deliveryButton;
    this.storeButton = storeButton;
    this.storeLayout = storeLayout;
    this.rewardList = rewardList;
    this.ticketRegisterReward = ticketRegisterReward;
    this.infoText = infoText;
    this.storeLocationText = storeLocationText;
    this.storeNameText = storeNameText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and returns the binding for the new tree. The caller chooses whether the
   * root is added to parent.
   */
  @NonNull
  public static CardGarmeVioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view; parent, when given, only supplies
    // layout parameters for the root, and any attaching happens below.
    View root = inflater.inflate(R.layout.fragment_card_dynamic_reward, parent, false);
    // parent must be non-null whenever attachToParent is true; a null parent works only with
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws while the root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Checks the nine children in order and needs a ConstraintLayout root, which is cast only after
   * every lookup has succeeded.
   */
  @NonNull
  public static CardGarmeVioBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; `id` then names the missing view.
    int id;
    missingId: {
      id = R.id.ivChat;
      ImageButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.ivDelivery;
      ImageButton deliveryButton = ViewBindings.findChildViewById(rootView, id);
      if (deliveryButton == null) {
        break missingId;
      }

      id = R.id.ivStore;
      ImageButton storeButton = ViewBindings.findChildViewById(rootView, id);
      if (storeButton == null) {
        break missingId;
      }

      id = R.id.lytStore;
      ConstraintLayout storeLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeLayout == null) {
        break missingId;
      }

      id = R.id.rvReward;
      RecyclerView rewardList = ViewBindings.findChildViewById(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      id = R.id.ticketRegisterReward;
      TadaTicketView ticketRegisterReward = ViewBindings.findChildViewById(rootView, id);
      if (ticketRegisterReward == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tvStoreLocation;
      TextView storeLocationText = ViewBindings.findChildViewById(rootView, id);
      if (storeLocationText == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView storeNameText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameText == null) {
        break missingId;
      }

      // Views go to the constructor in lookup order. Neighbouring ImageButton and TextView
      // parameters share types, so a swap would still compile.
      return new CardGarmeVioBinding((ConstraintLayout) rootView, chatButton, deliveryButton,
          storeButton, storeLayout, rewardList, ticketRegisterReward, infoText, storeLocationText,
          storeNameText);
    }
    // For example, a missing tvInfo gives "Missing required view with ID: " followed by its
    // package:id/tvInfo resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
