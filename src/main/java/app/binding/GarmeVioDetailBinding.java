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
import com.eldarel.tsumoro.R.ViewIds;

import viewbinding.LayoutBinding;
import viewbinding.ViewLookup;

/**
 * Holds the views of the dynamic reward detail layout, looked up once so callers need no repeated
 * ID searches.
 */
public final class GarmeVioDetailBinding implements LayoutBinding {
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
   * Some arguments, such as topLayout, scrollContent, the label texts and lineView, are checked
   * for presence in bind but not kept in a field.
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
    // Inflates with attach set to false so the root is always returned itself; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_dynamic_reward_detail, parent, false);
    // Passing true with a null parent throws a NullPointerException here, since parent is
    // dereferenced directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any ID missing from the inflated layout makes bind throw, so a layout edit that drops a
    // required view fails at inflation time.
    return GarmeVioDetailBinding.bind(root);
  }

  @NonNull
  public static GarmeVioDetailBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every break leaves id set to the lookup that failed, which the code after the block turns
    // into a resource name.
    missingId: {
      id = ViewIds.bBack;
      ImageButton backButton = (ImageButton) ViewLookup.findChildView(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.bCopy;
      Button copyButton = (Button) ViewLookup.findChildView(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = ViewIds.clOrderDetail;
      ConstraintLayout orderDetailLayout = (ConstraintLayout) ViewLookup.findChildView(rootView, id);
      if (orderDetailLayout == null) {
        break missingId;
      }

      id = ViewIds.clTop;
      ConstraintLayout topLayout = (ConstraintLayout) ViewLookup.findChildView(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = ViewIds.ivReward;
      ImageView rewardImage = (ImageView) ViewLookup.findChildView(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = ViewIds.lytBottom;
      LinearLayout bottomLayout = (LinearLayout) ViewLookup.findChildView(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ViewIds.rvStoreList;
      RecyclerView storeList = (RecyclerView) ViewLookup.findChildView(rootView, id);
      if (storeList == null) {
        break missingId;
      }

      id = ViewIds.scrollContent;
      NestedScrollView scrollContent = (NestedScrollView) ViewLookup.findChildView(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = ViewIds.swipeRefresh;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewLookup.findChildView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.tvEgiftTerms;
      TextView egiftTermsText = (TextView) ViewLookup.findChildView(rootView, id);
      if (egiftTermsText == null) {
        break missingId;
      }

      id = ViewIds.tvExpiry;
      TextView expiryText = (TextView) ViewLookup.findChildView(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      id = ViewIds.tvLabelOrderId;
      TextView labelOrderIdText = (TextView) ViewLookup.findChildView(rootView, id);
      if (labelOrderIdText == null) {
        break missingId;
      }

      id = ViewIds.tvLabelUsedAt;
      TextView labelUsedAtText = (TextView) ViewLookup.findChildView(rootView, id);
      if (labelUsedAtText == null) {
        break missingId;
      }

      id = ViewIds.tvLabelUsedDate;
      TextView labelUsedDateText = (TextView) ViewLookup.findChildView(rootView, id);
      if (labelUsedDateText == null) {
        break missingId;
      }

      id = ViewIds.tvOrderId;
      TextView orderIdText = (TextView) ViewLookup.findChildView(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }

      id = ViewIds.tvTerms;
      TextView termsText = (TextView) ViewLookup.findChildView(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = ViewIds.tvTermsTitle;
      TextView termsTitleText = (TextView) ViewLookup.findChildView(rootView, id);
      if (termsTitleText == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView titleText = (TextView) ViewLookup.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tvTitleCanRedeemAt;
      TextView canRedeemAtText = (TextView) ViewLookup.findChildView(rootView, id);
      if (canRedeemAtText == null) {
        break missingId;
      }

      id = ViewIds.tvUsedAt;
      TextView usedAtText = (TextView) ViewLookup.findChildView(rootView, id);
      if (usedAtText == null) {
        break missingId;
      }

      id = ViewIds.tvUsedDate;
      TextView usedDateText = (TextView) ViewLookup.findChildView(rootView, id);
      if (usedDateText == null) {
        break missingId;
      }

      // The divider is fetched as a plain View, so any view type with this ID satisfies the check.
      id = ViewIds.vLine;
      View lineView = ViewLookup.findChildView(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the root of the layout is another
      // type.
      return new GarmeVioDetailBinding((ConstraintLayout) rootView, backButton, copyButton,
          orderDetailLayout, topLayout, rewardImage, bottomLayout, storeList, scrollContent,
          refreshLayout, egiftTermsText, expiryText, labelOrderIdText, labelUsedAtText,
          labelUsedDateText, orderIdText, termsText, termsTitleText, titleText, canRedeemAtText,
          usedAtText, usedDateText, lineView);
    }
    // Runs only after a break; getResourceName itself throws if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
