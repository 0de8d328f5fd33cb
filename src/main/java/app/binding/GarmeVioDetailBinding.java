/*
 * Wraps the fragment_dynamic_reward_detail layout, a ConstraintLayout with a swipe-refresh area,
 * scroll content, a store list, a reward image, two buttons and many text views. inflate creates
 * the layout and hands it to bind. bind looks up twenty-two children by ID in a fixed order and
 * throws on the first one that is absent. The constructor receives every view found, and sixteen
 * of them are kept as public fields. The top layout, the scroll view, three label texts and the
 * line view are required by bind but not exposed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GarmeVioDetailBinding implements ViewBinding {
  /**
   * The root returned by getRoot; it is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button copyButton;

  @NonNull
  public final ConstraintLayout orderDetailLayout;

  @NonNull
  public final ImageView rewardImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView storeList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView egiftTermsText;

  @NonNull
  public final TextView expiryText;

  @NonNull
  public final TextView canRedeemAtText;

  @NonNull
  public final TextView orderIdText;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView termsTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView usedAtText;

  @NonNull
  public final TextView usedDateText;

  /**
   * The argument order follows bind's lookup order, which is sorted by ID name, not the order of
   * the field declarations above. Many arguments share the TextView type, so swapping two of them
   * would compile and bind the wrong views.
   */
  private GarmeVioDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button copyButton,
      @NonNull ConstraintLayout orderDetailLayout, @NonNull ConstraintLayout topLayout,
      @NonNull ImageView rewardImage, @NonNull LinearLayout bottomLayout,
      @NonNull RecyclerView storeList, @NonNull NestedScrollView scrollContent,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView egiftTermsText,
      @NonNull TextView expiryText, @NonNull TextView labelOrderIdText,
      @NonNull TextView labelUsedAtText, @NonNull TextView labelUsedDateText,
      @NonNull TextView orderIdText, @NonNull TextView termsText,
      @NonNull TextView termsTitleText, @NonNull TextView titleText,
      @NonNull TextView canRedeemAtText, @NonNull TextView usedAtText,
      @NonNull TextView usedDateText, @NonNull View lineView) {
    this.rootLayout = rootView;
    this.backButton = backButton;
    this.copyButton = copyButton;
    this.orderDetailLayout = orderDetailLayout;
    this.rewardImage = rewardImage;
    this.bottomLayout = bottomLayout;
    this.storeList = storeList;
    this.refreshLayout = refreshLayout;
    this.egiftTermsText = egiftTermsText;
    this.expiryText = expiryText;
    this.orderIdText = orderIdText;
    this.termsText = termsText;
    this.termsTitleText = termsTitleText;
    this.titleText = titleText;
    // canRedeemAtText is filled from the tvTitleCanRedeemAt lookup, which is why it sits between
    // titleText and usedAtText in the argument list.
    this.canRedeemAtText = canRedeemAtText;
    this.usedAtText = usedAtText;
    this.usedDateText = usedDateText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GarmeVioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the view is added just below, so
    // the binding's root is the inflated layout itself and the parent only lends layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_dynamic_reward_detail, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return GarmeVioDetailBinding.bind(root);
  }

  @NonNull
  public static GarmeVioDetailBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    // The lookups run in sorted ID order. If tvExpiry and vLine are both absent, only tvExpiry is
    // reported, because the block is left at the first null.
    missingId: {
      id = R.id.bBack;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bCopy;
      Button copyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.clOrderDetail;
      ConstraintLayout orderDetailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderDetailLayout == null) {
        break missingId;
      }

      id = R.id.clTop;
      // Required although no field keeps it; taking this ID out of the layout would make every
      // call to bind throw.
      ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.ivReward;
      ImageView rewardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.lytBottom;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.rvStoreList;
      RecyclerView storeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (storeList == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      // The scroll container is likewise required only for presence; a layout without
      // scrollContent cannot be bound.
      NestedScrollView scrollContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvEgiftTerms;
      TextView egiftTermsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (egiftTermsText == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView expiryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      id = R.id.tvLabelOrderId;
      TextView labelOrderIdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOrderIdText == null) {
        break missingId;
      }

      id = R.id.tvLabelUsedAt;
      TextView labelUsedAtText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelUsedAtText == null) {
        break missingId;
      }

      id = R.id.tvLabelUsedDate;
      TextView labelUsedDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelUsedDateText == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView orderIdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView termsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.tvTermsTitle;
      TextView termsTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsTitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTitleCanRedeemAt;
      // The name differs from the ID: the tvTitleCanRedeemAt view is exposed as canRedeemAtText.
      TextView canRedeemAtText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (canRedeemAtText == null) {
        break missingId;
      }

      id = R.id.tvUsedAt;
      TextView usedAtText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usedAtText == null) {
        break missingId;
      }

      id = R.id.tvUsedDate;
      TextView usedDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usedDateText == null) {
        break missingId;
      }

      id = R.id.vLine;
      // Uncast, so the vLine ID may sit on any view type.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      return new GarmeVioDetailBinding((ConstraintLayout) rootView, backButton, copyButton,
          orderDetailLayout, topLayout, rewardImage, bottomLayout, storeList, scrollContent,
          refreshLayout, egiftTermsText, expiryText, labelOrderIdText, labelUsedAtText,
          labelUsedDateText, orderIdText, termsText, termsTitleText, titleText, canRedeemAtText,
          usedAtText, usedDateText, lineView);
    }
    // Reached only on the failure path; getResourceName gives a package:id/name string, for
    // example one ending in id/vLine when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
