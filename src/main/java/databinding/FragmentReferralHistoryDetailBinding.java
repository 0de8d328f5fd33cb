/*
 * Binds a layout of four LinearLayout sections and eight text views under a ConstraintLayout root,
 * plus three check-mark images. bind requires the twelve section and text views, checks them in
 * order, and throws a NullPointerException naming the first missing one. Only after building the
 * binding does it fill the three image fields with findViewById. Those fields are therefore
 * mutable, carry no @NonNull, and are null when the layout has no view with that ID, so callers
 * must check them before use.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_referral_history_detail.xml: callers: com/eldarel/wallet/ui/home/detail/referral/history/ReferralHistoryDetailFragment.kt; caller layouts: fragment_referral_history_detail.
 */
public final class FragmentReferralHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four LinearLayouts are separate lookups; findChildViewById searches each child's whole
   * subtree, so they can be nested at any depth below the root.
   */
  @NonNull
  public final LinearLayout llCommission;

  @NonNull
  public final LinearLayout llReferFailed;

  @NonNull
  public final LinearLayout llReferred;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final TextView referralText;

  @NonNull
  public final TextView tvCommissionDate;

  @NonNull
  public final TextView tvCommissionMessage;

  @NonNull
  public final TextView tvCommissionTitle;

  @NonNull
  public final TextView tvReferredDate;

  @NonNull
  public final TextView tvRewardDate;

  @NonNull
  public final TextView tvRewardMessage;

  @NonNull
  public final TextView tvRewardTitle;

  /** The step check marks inside llReferred, llReward and llCommission. */
  public ImageView ivReferredCheck;

  /**
   * Like ivReferredCheck, public and reassignable, so any holder of the binding can replace it
   * after bind returns.
   */
  public ImageView ivRewardCheck;

  public ImageView ivCommissionCheck;

  /**
   * Takes only the twelve checked views; the check images are not parameters and stay null until
   * bind assigns them.
   */
  private FragmentReferralHistoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCommission,
      @NonNull LinearLayout llReferFailed,
      @NonNull LinearLayout llReferred,
      @NonNull LinearLayout llReward,
      @NonNull TextView referralText,
      @NonNull TextView tvCommissionDate,
      @NonNull TextView tvCommissionMessage,
      @NonNull TextView tvCommissionTitle,
      @NonNull TextView tvReferredDate,
      @NonNull TextView tvRewardDate,
      @NonNull TextView tvRewardMessage,
      @NonNull TextView tvRewardTitle) {
    this.rootView = rootView;
    this.llCommission = llCommission;
    this.llReferFailed = llReferFailed;
    this.llReferred = llReferred;
    this.llReward = llReward;
    this.referralText = referralText;
    this.tvCommissionDate = tvCommissionDate;
    this.tvCommissionMessage = tvCommissionMessage;
    this.tvCommissionTitle = tvCommissionTitle;
    this.tvReferredDate = tvReferredDate;
    this.tvRewardDate = tvRewardDate;
    this.tvRewardMessage = tvRewardMessage;
    this.tvRewardTitle = tvRewardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A failure in the required checks throws before any image lookup runs, so a half-filled binding
   * is never returned.
   */
  @NonNull
  public static FragmentReferralHistoryDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llCommission;
      LinearLayout llCommission = ViewBindings.findChildViewById(rootView, id);
      if (llCommission == null) {
        break missingId;
      }

      id = R.id.llReferFailed;
      LinearLayout llReferFailed = ViewBindings.findChildViewById(rootView, id);
      if (llReferFailed == null) {
        break missingId;
      }

      id = R.id.llReferred;
      LinearLayout llReferred = ViewBindings.findChildViewById(rootView, id);
      if (llReferred == null) {
        break missingId;
      }

      id = R.id.llReward;
      LinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.referralText;
      TextView referralText = ViewBindings.findChildViewById(rootView, id);
      if (referralText == null) {
        break missingId;
      }

      id = R.id.tvCommissionDate;
      TextView tvCommissionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionDate == null) {
        break missingId;
      }

      id = R.id.tvCommissionMessage;
      TextView tvCommissionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionMessage == null) {
        break missingId;
      }

      id = R.id.tvCommissionTitle;
      TextView tvCommissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionTitle == null) {
        break missingId;
      }

      id = R.id.tvReferredDate;
      TextView tvReferredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReferredDate == null) {
        break missingId;
      }

      id = R.id.tvRewardDate;
      TextView tvRewardDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDate == null) {
        break missingId;
      }

      id = R.id.tvRewardMessage;
      TextView tvRewardMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardMessage == null) {
        break missingId;
      }

      id = R.id.tvRewardTitle;
      TextView tvRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      // Built first so the image fields can be set on the instance; a missing image leaves its
      // field null without throwing.
      FragmentReferralHistoryDetailBinding binding = new FragmentReferralHistoryDetailBinding((ConstraintLayout) rootView, llCommission, llReferFailed, llReferred, llReward, referralText, tvCommissionDate, tvCommissionMessage, tvCommissionTitle, tvReferredDate, tvRewardDate, tvRewardMessage, tvRewardTitle);
      // Uses rootView.findViewById, which, unlike findChildViewById, also tests the root itself;
      // the only type check is the cast on assignment.
      binding.ivReferredCheck = rootView.findViewById(R.id.ivReferredCheck);
      binding.ivRewardCheck = rootView.findViewById(R.id.ivRewardCheck);
      binding.ivCommissionCheck = rootView.findViewById(R.id.ivCommissionCheck);
      return binding;
    }
    // Example: if llReferred is absent, llCommission and llReferFailed pass, id becomes
    // R.id.llReferred, and the message ends with :id/llReferred.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
