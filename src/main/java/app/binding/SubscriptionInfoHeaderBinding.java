/*
 * Inflates or wraps the layout_header_subscription_info layout and exposes its four text views:
 * the benefit, the price, the program name and the real price. The real price is typed as
 * AppCompatTextView. inflate always routes through bind, which checks the four IDs in order and
 * throws on the first one absent, so every public field of a returned binding is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionInfoHeaderBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns it for attaching to a
   * window or parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView benefitText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView programNameText;

  @NonNull
  public final AppCompatTextView realPriceText;

  private SubscriptionInfoHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView benefitText, @NonNull TextView priceText,
      @NonNull TextView programNameText, @NonNull AppCompatTextView realPriceText) {
    this.rootView = rootView;
    this.benefitText = benefitText;
    this.priceText = priceText;
    this.programNameText = programNameText;
    this.realPriceText = realPriceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the returned root is the header layout itself.
    // Attaching happens just below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_header_subscription_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SubscriptionInfoHeaderBinding.bind(root);
  }

  @NonNull
  public static SubscriptionInfoHeaderBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tvBenefit;
      TextView benefitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefitText == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tvProgramName;
      TextView programNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (programNameText == null) {
        break missingId;
      }

      id = R.id.tvRealPrice;
      // Because of the cast to AppCompatTextView, a plain TextView carrying tvRealPrice makes bind
      // throw ClassCastException rather than the missing-view error.
      AppCompatTextView realPriceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (realPriceText == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all lookups succeed.
      return new SubscriptionInfoHeaderBinding((ConstraintLayout) rootView, benefitText, priceText,
          programNameText, realPriceText);
    }
    // The resource name identifies which of the four IDs failed, for example one ending in
    // id/tvPrice when the second lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
