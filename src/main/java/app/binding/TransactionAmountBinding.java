/*
 * Binds a transaction amount layout to typed fields: a LinearLayout root with an amount text, a
 * reward text and a reward LinearLayout. inflate builds layout_transaction_amount and hands it to
 * bind. bind finds the three children and throws a NullPointerException naming the first missing
 * ID; otherwise it keeps all three.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransactionAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found inside the root by the llReward ID; it is separate from the root
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView rewardText;

  private TransactionAmountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rewardLayout, @NonNull TextView amountText,
      @NonNull TextView rewardText) {
    this.rootView = rootView;
    this.rewardLayout = rewardLayout;
    this.amountText = amountText;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view; parent only supplies layout parameters.
    // attachToParent set to true needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.layout_transaction_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionAmountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; `id` then names the missing view.
    int id;
    missingId: {
      id = R.id.llReward;
      LinearLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new TransactionAmountBinding((LinearLayout) rootView, rewardLayout, amountText,
          rewardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
