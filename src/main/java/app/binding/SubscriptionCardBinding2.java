/*
 * Binds a subscription card view whose root is a RelativeLayout. It exposes the see-detail button,
 * a label layout, three images, a ribbon text, a ticket view and the program name, status and
 * expiry texts. There is no inflate method, so callers pass an inflated root to bind. bind looks
 * up sixteen children in a fixed order, and any absent one stops it with a NullPointerException
 * naming that id. On success the binding keeps the root and ten of the views.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionCardBinding2 implements ViewBinding {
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

  /**
   * The child with id tvMultiple is cast to TicketView. It must be a TicketView in the layout, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final TicketView multipleTicketView;

  @NonNull
  public final TextView programNameText;

  @NonNull
  public final TextView statusText;

  /**
   * bind requires cardLayout, contentLayout, guideline, layerImage, selectedLayout and
   * selectedLayout2 to be present, but none of them is stored. Reaching those views afterwards
   * means going through getRoot.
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
    // Each id assignment comes before its lookup so that the failure path knows which view was
    // missing. For a card lacking only ivLayer, the first seven lookups succeed, the break fires
    // with id equal to R.id.ivLayer, and the message names that resource.
    int id;
    missingId: {
      id = R.id.bSeeDetail;
      MaterialButton seeDetailButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (seeDetailButton == null) {
        break missingId;
      }

      id = R.id.clCard;
      ConstraintLayout cardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.clLabel;
      ConstraintLayout labelLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline is a view in the tree, so findChildViewById returns it like any other child,
      // and a layout without it fails here.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivBehind;
      AppCompatImageView behindImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (behindImage == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivLayer;
      AppCompatImageView layerImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (layerImage == null) {
        break missingId;
      }

      id = R.id.ivStatusFront;
      AppCompatImageView statusFrontImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusFrontImage == null) {
        break missingId;
      }

      id = R.id.ribText;
      RibbonText ribbonText = (RibbonText) ViewBindings.findChildViewById(rootView, id);
      if (ribbonText == null) {
        break missingId;
      }

      id = R.id.rlSelected;
      RelativeLayout selectedLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectedLayout == null) {
        break missingId;
      }

      id = R.id.ticketView;
      // The ticketView id feeds the parameter named selectedLayout2, and the rlSelected id feeds
      // selectedLayout. The two differ in type: a RelativeLayout for rlSelected and a TicketView
      // for ticketView.
      TicketView selectedLayout2 = (TicketView) ViewBindings.findChildViewById(rootView, id);
      if (selectedLayout2 == null) {
        break missingId;
      }

      id = R.id.tvExpiredDate;
      TextView expiredDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expiredDateText == null) {
        break missingId;
      }

      id = R.id.tvMultiple;
      TicketView multipleTicketView = (TicketView) ViewBindings.findChildViewById(rootView, id);
      if (multipleTicketView == null) {
        break missingId;
      }

      id = R.id.tvProgramName;
      TextView programNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (programNameText == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root cast happens only after all sixteen children are found. A wrong root type
      // therefore shows up as ClassCastException, never as the missing-view message.
      return new SubscriptionCardBinding2((RelativeLayout) rootView, seeDetailButton, cardLayout,
          contentLayout, labelLayout, guideline, behindImage, imageView, layerImage, statusFrontImage,
          ribbonText, selectedLayout, selectedLayout2, expiredDateText, multipleTicketView,
          programNameText, statusText);
    }
    // Reached only by a break from the block above, since a successful bind returns before this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
