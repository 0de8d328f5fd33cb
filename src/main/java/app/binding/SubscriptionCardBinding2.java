package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.subscription.RibbonText;
import com.vipulasri.ticketview.TicketView;
import u4.a_2;
import u4.b_2;

/**
 * Binding for a subscription card; only eleven of the sixteen child views become fields, while the
 * layouts, guideline and layer image are checked and dropped.
 */
public final class SubscriptionCardBinding2 implements a_2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton seeDetailButton;

  @NonNull
  public final ConstraintLayout labelLayout;

  @NonNull
  public final AppCompatImageView behindImage;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView statusFrontImage;

  @NonNull
  public final RibbonText ribbonText;

  @NonNull
  public final TextView expiredDateText;

  @NonNull
  public final TicketView multipleTicketView;

  @NonNull
  public final TextView programNameText;

  @NonNull
  public final TextView statusText;

  /**
   * Parameter order must match the long argument list in bind exactly; since several parameters
   * share a type, a swap would compile but bind the wrong views.
   */
  private SubscriptionCardBinding2(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton seeDetailButton, @NonNull ConstraintLayout cardLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout labelLayout,
      @NonNull Guideline guideline, @NonNull AppCompatImageView behindImage,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView layerImage,
      @NonNull AppCompatImageView statusFrontImage, @NonNull RibbonText ribbonText,
      @NonNull RelativeLayout selectedLayout, @NonNull TicketView selectedLayout2,
      @NonNull TextView expiredDateText, @NonNull TicketView multipleTicketView,
      @NonNull TextView programNameText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.seeDetailButton = seeDetailButton;
    this.labelLayout = labelLayout;
    this.behindImage = behindImage;
    this.imageView = imageView;
    this.statusFrontImage = statusFrontImage;
    this.ribbonText = ribbonText;
    this.expiredDateText = expiredDateText;
    this.multipleTicketView = multipleTicketView;
    this.programNameText = programNameText;
    this.statusText = statusText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionCardBinding2 bind(@NonNull View rootView) {
    int id;
    // Sixteen required lookups run in order; the first null stops the search and the exception
    // names that one ID.
    missingId: {
      id = R.ViewIds.bSeeDetail;
      MaterialButton seeDetailButton = (MaterialButton) b_2.a(rootView, id);
      if (seeDetailButton == null) {
        break missingId;
      }

      id = R.ViewIds.clCard;
      ConstraintLayout cardLayout = (ConstraintLayout) b_2.a(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.ViewIds.clContent;
      ConstraintLayout contentLayout = (ConstraintLayout) b_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.ViewIds.clLabel;
      ConstraintLayout labelLayout = (ConstraintLayout) b_2.a(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.ViewIds.guideline;
      Guideline guideline = (Guideline) b_2.a(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.ViewIds.ivBehind;
      AppCompatImageView behindImage = (AppCompatImageView) b_2.a(rootView, id);
      if (behindImage == null) {
        break missingId;
      }

      id = R.ViewIds.ivImage;
      AppCompatImageView imageView = (AppCompatImageView) b_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.ViewIds.ivLayer;
      AppCompatImageView layerImage = (AppCompatImageView) b_2.a(rootView, id);
      if (layerImage == null) {
        break missingId;
      }

      id = R.ViewIds.ivStatusFront;
      AppCompatImageView statusFrontImage = (AppCompatImageView) b_2.a(rootView, id);
      if (statusFrontImage == null) {
        break missingId;
      }

      id = R.ViewIds.ribText;
      RibbonText ribbonText = (RibbonText) b_2.a(rootView, id);
      if (ribbonText == null) {
        break missingId;
      }

      id = R.ViewIds.rlSelected;
      RelativeLayout selectedLayout = (RelativeLayout) b_2.a(rootView, id);
      if (selectedLayout == null) {
        break missingId;
      }

      // Stored under the name selectedLayout2 and typed as TicketView, so the layout must use that
      // widget for this ID.
      id = R.ViewIds.ticketView;
      TicketView selectedLayout2 = (TicketView) b_2.a(rootView, id);
      if (selectedLayout2 == null) {
        break missingId;
      }

      id = R.ViewIds.tvExpiredDate;
      TextView expiredDateText = (TextView) b_2.a(rootView, id);
      if (expiredDateText == null) {
        break missingId;
      }

      // Despite the text-style ID, this view is cast to TicketView, and a TextView here would
      // throw ClassCastException.
      id = R.ViewIds.tvMultiple;
      TicketView multipleTicketView = (TicketView) b_2.a(rootView, id);
      if (multipleTicketView == null) {
        break missingId;
      }

      id = R.ViewIds.tvProgramName;
      TextView programNameText = (TextView) b_2.a(rootView, id);
      if (programNameText == null) {
        break missingId;
      }

      id = R.ViewIds.tvStatus;
      TextView statusText = (TextView) b_2.a(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a RelativeLayout.
      return new SubscriptionCardBinding2((RelativeLayout) rootView, seeDetailButton, cardLayout,
          contentLayout, labelLayout, guideline, behindImage, imageView, layerImage, statusFrontImage,
          ribbonText, selectedLayout, selectedLayout2, expiredDateText, multipleTicketView,
          programNameText, statusText);
    }
    // Reached only through a break, with id set to the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
