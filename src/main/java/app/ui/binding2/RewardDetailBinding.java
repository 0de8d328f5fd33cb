/*
 * Wraps the reward-detail layout, whose root is a LinearLayout. bind looks up fifteen child views
 * by id and casts each to its widget class. The private constructor keeps ten of them as public
 * fields. A missing id aborts bind with a NullPointerException naming it, so every field of a
 * returned binding is non-null. bind is the only factory, so the tree must already be inflated
 * when it is called.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.eldarel.tsumoro.mgl.R;

public final class RewardDetailBinding implements androidx.viewbinding.ViewBinding {
  /**
   * getRoot returns this view. It is set from the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton bBack;

  @NonNull
  public final MaterialButton bShare;

  @NonNull
  public final MaterialButton bShareWhatsapp;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ConstraintLayout lytDescription;

  @NonNull
  public final ConstraintLayout lytReward;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final AppCompatTextView tvItemName;

  @NonNull
  public final ViewPager2 vpImages;

  @NonNull
  public final WebView wvDescription;

  /**
   * gOnStock, llTop, lytTop, tvDescription and tvRewardTitle reach the constructor but get no
   * field. bind requires them anyway, so dropping one from the layout makes bind throw.
   */
  private RewardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton bBack, @NonNull MaterialButton bShare,
      @NonNull MaterialButton bShareWhatsapp, @NonNull Group gOnStock,
      @NonNull TabLayout indicator, @NonNull LinearLayout llTop,
      @NonNull ConstraintLayout lytDescription, @NonNull ConstraintLayout lytReward,
      @NonNull ConstraintLayout lytTop, @NonNull RecyclerView rvRewards,
      @NonNull TextView tvDescription, @NonNull AppCompatTextView tvItemName,
      @NonNull TextView tvRewardTitle, @NonNull ViewPager2 vpImages, @NonNull WebView wvDescription) {
    this.rootView = rootView;
    this.bBack = bBack;
    this.bShare = bShare;
    this.bShareWhatsapp = bShareWhatsapp;
    this.indicator = indicator;
    this.lytDescription = lytDescription;
    this.lytReward = lytReward;
    this.rvRewards = rvRewards;
    this.tvItemName = tvItemName;
    this.vpImages = vpImages;
    this.wvDescription = wvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout that holds all fifteen ids. A found view of the wrong class
   * fails its cast with ClassCastException before the null check.
   */
  @NonNull
  public static RewardDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.bBack;
      AppCompatImageButton bBack = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bBack == null) {
        break missingId;
      }

      id = R.id.bShare;
      MaterialButton bShare = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bShare == null) {
        break missingId;
      }

      id = R.id.bShareWhatsapp;
      MaterialButton bShareWhatsapp = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bShareWhatsapp == null) {
        break missingId;
      }

      id = R.id.gOnStock;
      // A ConstraintLayout Group is a helper that extends View, so it is found by id like the rest
      // and must be present.
      Group gOnStock = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gOnStock == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.lytDescription;
      ConstraintLayout lytDescription = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lytDescription == null) {
        break missingId;
      }

      id = R.id.lytReward;
      ConstraintLayout lytReward = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lytReward == null) {
        break missingId;
      }

      id = R.id.lytTop;
      ConstraintLayout lytTop = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lytTop == null) {
        break missingId;
      }

      id = R.id.rvRewards;
      RecyclerView rvRewards = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      AppCompatTextView tvItemName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvRewardTitle;
      TextView tvRewardTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      id = R.id.vpImages;
      ViewPager2 vpImages = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      id = R.id.wvDescription;
      // wvDescription is the last lookup, so its absence is reported only when every earlier id
      // was found.
      WebView wvDescription = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (wvDescription == null) {
        break missingId;
      }

      // The LinearLayout cast of rootView happens only here, after all lookups. A wrong root class
      // therefore surfaces as ClassCastException only when all the children are present.
      return new RewardDetailBinding((LinearLayout) rootView, bBack, bShare, bShareWhatsapp,
          gOnStock, indicator, llTop, lytDescription, lytReward, lytTop, rvRewards, tvDescription,
          tvItemName, tvRewardTitle, vpImages, wvDescription);
    }
    // id holds the failed lookup. If both bShare and wvDescription are absent, the message names
    // bShare, because bShare is looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
