/*
 * Wraps the transaction detail screen's views: action and refresh buttons, contact icons, info,
 * location, phone, status and time sections, custom title-text rows, a step indicator and a web
 * view for instructions. Two of its children are themselves wrapped by other binding classes. bind
 * walks 32 IDs in a fixed order and breaks to a single throw at the first missing one. The binding
 * is built only when all lookups and both nested binds have completed.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.SteppedView;
import com.eldarel.wallet.common.widget.TitleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransactionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final ConstraintLayout contactLayout;

  @NonNull
  public final AppCompatImageView contactPhoneIcon;

  @NonNull
  public final AppCompatImageView contactWhatsappIcon;

  @NonNull
  public final AppCompatTextView dateText;

  /**
   * A nested binding rather than a view. It is built from the child found by the ID llVendor, and
   * its own fields expose that block's subviews.
   */
  @NonNull
  public final VendorRequestBinding fcVendor;

  /**
   * Nested binding made by InfoTextBinding.bind from the child found under viewInfoText.
   */
  @NonNull
  public final InfoTextBinding infoInfoText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout instructionLayout;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final AppCompatTextView locationText;

  @NonNull
  public final TitleTextView paymentMethodText;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final AppCompatTextView phoneText;

  @NonNull
  public final TitleTextView reasonText;

  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final TitleTextView shippingMethodText;

  @NonNull
  public final TitleTextView statusText;

  @NonNull
  public final SteppedView statusStepper;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView storeContactText;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TitleTextView transactionNumberText;

  @NonNull
  public final LinearLayout transactionInfoLayout;

  @NonNull
  public final TitleTextView transactionTypeText;

  @NonNull
  public final WebView webInstruction;

  /**
   * Parameters follow the lookup order of bind, with the two nested bindings in place of their raw
   * views. The divider, both contact labels and the scroll container are passed in but not kept,
   * so they can't be reached from the binding.
   */
  private TransactionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull AppCompatImageView contactPhoneIcon,
      @NonNull AppCompatImageView contactWhatsappIcon, @NonNull MaterialButton refreshButton,
      @NonNull ConstraintLayout contactLayout, @NonNull View dividerView,
      @NonNull TextView contactTextLabel, @NonNull TextView storeContactTextLabel,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout instructionLayout,
      @NonNull LinearLayout locationLayout, @NonNull LinearLayout phoneLayout,
      @NonNull LinearLayout statusLayout, @NonNull LinearLayout timeLayout,
      @NonNull LinearLayout transactionInfoLayout, @NonNull VendorRequestBinding fcVendor,
      @NonNull FrameLayout bottomLayout, @NonNull NestedScrollView scrollContent,
      @NonNull SteppedView statusStepper, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView locationText, @NonNull TitleTextView paymentMethodText,
      @NonNull AppCompatTextView phoneText, @NonNull TitleTextView reasonText,
      @NonNull TitleTextView shippingMethodText, @NonNull TitleTextView statusText,
      @NonNull TextView storeContactText, @NonNull AppCompatTextView titleText,
      @NonNull TitleTextView transactionNumberText, @NonNull TitleTextView transactionTypeText,
      @NonNull InfoTextBinding infoInfoText, @NonNull WebView webInstruction) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contactPhoneIcon = contactPhoneIcon;
    this.contactWhatsappIcon = contactWhatsappIcon;
    this.refreshButton = refreshButton;
    this.contactLayout = contactLayout;
    this.infoLayout = infoLayout;
    this.instructionLayout = instructionLayout;
    this.locationLayout = locationLayout;
    this.phoneLayout = phoneLayout;
    this.statusLayout = statusLayout;
    this.timeLayout = timeLayout;
    this.transactionInfoLayout = transactionInfoLayout;
    this.fcVendor = fcVendor;
    this.bottomLayout = bottomLayout;
    this.statusStepper = statusStepper;
    this.dateText = dateText;
    this.locationText = locationText;
    this.paymentMethodText = paymentMethodText;
    this.phoneText = phoneText;
    this.reasonText = reasonText;
    this.shippingMethodText = shippingMethodText;
    this.statusText = statusText;
    this.storeContactText = storeContactText;
    this.titleText = titleText;
    this.transactionNumberText = transactionNumberText;
    this.transactionTypeText = transactionTypeText;
    this.infoInfoText = infoInfoText;
    this.webInstruction = webInstruction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be this screen's ConstraintLayout root. No inflate is provided, so the caller
   * inflates the layout itself before calling bind.
   */
  public static TransactionDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its ID to id first, so one throw at the end can report whichever of the 32
    // lookups failed.
    missingId: {
      id = R.id.bAction;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bContactPhone;
      AppCompatImageView contactPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneIcon == null) {
        break missingId;
      }

      id = R.id.bContactWhatsapp;
      AppCompatImageView contactWhatsappIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactWhatsappIcon == null) {
        break missingId;
      }

      id = R.id.bRefresh;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.clContact;
      ConstraintLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      // Declared only as View, so a view of any kind with this ID passes the check.
      id = R.id.lContact;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.lbContact;
      TextView contactTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactTextLabel == null) {
        break missingId;
      }

      id = R.id.lbStoreContact;
      TextView storeContactTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeContactTextLabel == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.llInstruction;
      LinearLayout instructionLayout = ViewBindings.findChildViewById(rootView, id);
      if (instructionLayout == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.llTransactionInfo;
      LinearLayout transactionInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionInfoLayout == null) {
        break missingId;
      }

      id = R.id.llVendor;
      // The vendor block is first found as a plain View so its absence is reported here with this
      // screen's id. Only then is it passed to the nested bind.
      View fcVendor = ViewBindings.findChildViewById(rootView, id);
      if (fcVendor == null) {
        break missingId;
      }
      // An exception from the nested bind is not caught here. It leaves this method directly
      // instead of through the throw at the end, and id plays no part in its message.
      VendorRequestBinding binding_fcVendor = VendorRequestBinding.bind(fcVendor);

      id = R.id.lytBottom;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The scroll container must exist for binding to succeed, although the binding does not
      // expose it.
      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.svStatus;
      SteppedView statusStepper = ViewBindings.findChildViewById(rootView, id);
      if (statusStepper == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // tvLocation and tvTitle are IDs also used by other row and sheet bindings. Because lookup
      // is scoped to rootView, only views inside this screen's tree count.
      id = R.id.tvLocation;
      AppCompatTextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TitleTextView paymentMethodText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodText == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TitleTextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.tvShippingMethod;
      TitleTextView shippingMethodText = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodText == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TitleTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tvStoreContact;
      TextView storeContactText = ViewBindings.findChildViewById(rootView, id);
      if (storeContactText == null) {
        break missingId;
      }

      // Here the title is typed AppCompatTextView, so the view with this ID in this layout must be
      // that class or a subclass.
      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTransactionNumber;
      TitleTextView transactionNumberText = ViewBindings.findChildViewById(rootView, id);
      if (transactionNumberText == null) {
        break missingId;
      }

      id = R.id.tvTransactionType;
      TitleTextView transactionTypeText = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeText == null) {
        break missingId;
      }

      id = R.id.viewInfoText;
      // Like the vendor block, this view is checked for presence first and then handed to
      // InfoTextBinding.bind to resolve its own children.
      View viewInfoText = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoText == null) {
        break missingId;
      }
      InfoTextBinding binding_viewInfoText = InfoTextBinding.bind(viewInfoText);

      // Checked last: with only the web view absent, every earlier lookup and both nested binds
      // have already run before the throw names wvInstruction.
      id = R.id.wvInstruction;
      WebView webInstruction = ViewBindings.findChildViewById(rootView, id);
      if (webInstruction == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, after all children were found, so a missing
      // child is always reported ahead of a wrong root type.
      return new TransactionDetailBinding((ConstraintLayout) rootView, actionButton,
          contactPhoneIcon, contactWhatsappIcon, refreshButton, contactLayout, dividerView,
          contactTextLabel, storeContactTextLabel, infoLayout, instructionLayout, locationLayout,
          phoneLayout, statusLayout, timeLayout, transactionInfoLayout, binding_fcVendor,
          bottomLayout, scrollContent, statusStepper, dateText, locationText, paymentMethodText,
          phoneText, reasonText, shippingMethodText, statusText, storeContactText, titleText,
          transactionNumberText, transactionTypeText, binding_viewInfoText, webInstruction);
    }
    // For example, if bRefresh and tvDate are both missing, bRefresh is reported, because it is
    // looked up fourth and tvDate twentieth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
