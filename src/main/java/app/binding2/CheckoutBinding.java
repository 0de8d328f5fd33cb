/*
 * Binds an already-inflated checkout layout to typed fields. The static bind method looks up each
 * required child of the given root by resource id. If every lookup succeeds, it hands all of them
 * to the private constructor; otherwise it throws on the first one that comes back null. The
 * constructor copies only some of the found views into public final fields. Callers read views
 * through those fields and read the root through getRoot. The other found views exist only so that
 * bind insists on their presence.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.tsumoro.catalog.R;
import com.eldarel.wallet.common.widget.TimerExpandableLayout;
import com.eldarel.wallet.common.widget.VoucherSelectorView;

/**
 * Every field is final and set once by the private constructor, and bind is the only caller of
 * that constructor. So an instance exists only when all required views were found.
 */
public final class CheckoutBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to ConstraintLayout, and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view found under id ivInfoClose.
   */
  @NonNull
  public final AppCompatImageView infoCloseButton;

  /**
   * Holds the view found under id llChangeAddress.
   */
  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final TextView addressErrorText;

  @NonNull
  public final TextView addressTypeText;

  /**
   * Holds the view found under id elInfo, a TimerExpandableLayout.
   */
  @NonNull
  public final TimerExpandableLayout infoLayout;

  /**
   * Holds the view found under id pbShipping; a ContentLoadingProgressBar applies a minimum delay
   * before showing and a minimum time shown before hiding.
   */
  @NonNull
  public final ContentLoadingProgressBar shippingProgress;

  /**
   * Holds the view found under id tvTotalAmount, so text set through this field lands in that
   * view.
   */
  @NonNull
  public final TextView shippingErrorText;

  @NonNull
  public final Button changeAddressButton;

  @NonNull
  public final Button changeShippingButton;

  /**
   * Holds the view found under id gShippingInfo; visibility set on a ConstraintLayout Group
   * applies to all the views it references.
   */
  @NonNull
  public final Group shippingInfoGroup;

  /**
   * Holds the view found under id tvShippingMethod.
   */
  @NonNull
  public final TextView shippingAddressText;

  /**
   * Holds the view found under id edEmail.
   */
  @NonNull
  public final EditText emailInput;

  /**
   * Holds the view found under id rvItems.
   */
  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final TextView discountText;

  /**
   * Holds the view found under id gPriceDiscount, a Group, so its visibility drives every view it
   * references.
   */
  @NonNull
  public final Group priceDiscountGroup;

  /**
   * Holds the view found under id svVoucher.
   */
  @NonNull
  public final VoucherSelectorView voucherSelector;

  @NonNull
  public final LinearLayout feesLayout;

  /**
   * Holds the view found under id lytFixedAddressInfo.
   */
  @NonNull
  public final ConstraintLayout fixedAddressLayout;

  /**
   * Holds the view found under id bCall.
   */
  @NonNull
  public final TextView call;

  @NonNull
  public final LinearLayout customFieldsLayout;

  /**
   * Holds the view found under id swipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Holds the view found under id etPhoneNumber; its wrapping TextInputLayout is phoneLayout.
   */
  @NonNull
  public final TextInputEditText phoneInput;

  /**
   * Holds the view found under id etRecipientName; its wrapping TextInputLayout is
   * recipientLayout.
   */
  @NonNull
  public final TextInputEditText recipientInput;

  /**
   * Holds the view found under id btnContinue.
   */
  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * Holds the view found under id tvShippingError.
   */
  @NonNull
  public final TextView recipientText;

  @NonNull
  public final TextInputLayout recipientLayout;

  /**
   * Holds the view found under id tvRecipient.
   */
  @NonNull
  public final TextView discountLabelText;

  /**
   * Holds the view found under id pbVouchers.
   */
  @NonNull
  public final ContentLoadingProgressBar voucherProgress;

  /**
   * Holds the view found under id tvTotalItemPrice.
   */
  @NonNull
  public final TextView shippingMethodText;

  @NonNull
  public final ConstraintLayout shippingMethodLayout;

  /**
   * Holds the view found under id tvShippingAddress.
   */
  @NonNull
  public final TextView totalItemLabelText;

  @NonNull
  public final LinearLayout emailLayout;

  /**
   * Holds the view found under id separatorFee.
   */
  @NonNull
  public final RelativeLayout feeSeparator;

  @NonNull
  public final TextView deliveryInfoText;

  /**
   * Holds the view found under id bChat.
   */
  @NonNull
  public final TextView chat;

  @NonNull
  public final ConstraintLayout shippingErrorLayout;

  @NonNull
  public final ConstraintLayout totalFeeLayout;

  /**
   * Parameters arrive in the same order in which bind looked them up. Only the parameters assigned
   * below become fields. The rest, such as the two barriers, nestedScrollView, textView5 and
   * rootView2, serve only bind's presence checks.
   */
  private CheckoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView call,
      @NonNull Button changeAddressButton, @NonNull Button changeShippingButton,
      @NonNull TextView chat, @NonNull Barrier barrierShipment, @NonNull Barrier barrierVouchers,
      @NonNull MaterialButton continueButton, @NonNull EditText emailInput,
      @NonNull TimerExpandableLayout infoLayout, @NonNull TextInputEditText phoneInput,
      @NonNull TextInputEditText recipientInput, @NonNull Group priceDiscountGroup,
      @NonNull Group shippingInfoGroup, @NonNull Group groupAddress, @NonNull View include2,
      @NonNull AppCompatImageView ivError1, @NonNull AppCompatImageView ivInfo,
      @NonNull AppCompatImageView infoCloseButton, @NonNull TextView lbOrderSummary,
      @NonNull TextView lbShipMethod, @NonNull TextView lbTotalAmount,
      @NonNull ConstraintLayout rootView2, @NonNull ConstraintLayout addressLayout,
      @NonNull LinearLayout customFieldsLayout, @NonNull LinearLayout emailLayout,
      @NonNull LinearLayout feesLayout, @NonNull ConstraintLayout shippingErrorLayout,
      @NonNull ConstraintLayout shippingMethodLayout,
      @NonNull ConstraintLayout fixedAddressLayout, @NonNull ConstraintLayout totalFeeLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull ContentLoadingProgressBar shippingProgress,
      @NonNull ContentLoadingProgressBar voucherProgress, @NonNull RecyclerView itemsRecycler,
      @NonNull RelativeLayout feeSeparator, @NonNull View separatorTotalFee,
      @NonNull VoucherSelectorView voucherSelector, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView textView5, @NonNull TextInputLayout phoneLayout,
      @NonNull TextInputLayout recipientLayout, @NonNull TextView addressErrorText,
      @NonNull TextView addressTypeText, @NonNull TextView deliveryInfoText,
      @NonNull TextView discountText, @NonNull TextView tvLabelDiscount,
      @NonNull TextView tvLabelTotalItem, @NonNull TextView discountLabelText,
      @NonNull TextView totalItemLabelText, @NonNull TextView recipientText,
      @NonNull TextView shippingAddressText, @NonNull TextView shippingErrorText,
      @NonNull TextView shippingMethodText) {
    // Each field takes the parameter of the same name, and those names come from bind's local
    // variables, not from the ids. To learn which id a field came from, read the lookup in bind.
    this.rootView = rootView;
    this.call = call;
    this.changeAddressButton = changeAddressButton;
    this.changeShippingButton = changeShippingButton;
    this.chat = chat;
    this.continueButton = continueButton;
    this.emailInput = emailInput;
    this.infoLayout = infoLayout;
    this.phoneInput = phoneInput;
    this.recipientInput = recipientInput;
    this.priceDiscountGroup = priceDiscountGroup;
    this.shippingInfoGroup = shippingInfoGroup;
    this.infoCloseButton = infoCloseButton;
    this.addressLayout = addressLayout;
    this.customFieldsLayout = customFieldsLayout;
    this.emailLayout = emailLayout;
    this.feesLayout = feesLayout;
    this.shippingErrorLayout = shippingErrorLayout;
    this.shippingMethodLayout = shippingMethodLayout;
    this.fixedAddressLayout = fixedAddressLayout;
    this.totalFeeLayout = totalFeeLayout;
    this.shippingProgress = shippingProgress;
    this.voucherProgress = voucherProgress;
    this.itemsRecycler = itemsRecycler;
    this.feeSeparator = feeSeparator;
    this.voucherSelector = voucherSelector;
    this.refreshLayout = refreshLayout;
    this.phoneLayout = phoneLayout;
    this.recipientLayout = recipientLayout;
    this.addressErrorText = addressErrorText;
    this.addressTypeText = addressTypeText;
    this.deliveryInfoText = deliveryInfoText;
    this.discountText = discountText;
    this.discountLabelText = discountLabelText;
    this.totalItemLabelText = totalItemLabelText;
    this.recipientText = recipientText;
    this.shippingAddressText = shippingAddressText;
    this.shippingErrorText = shippingErrorText;
    this.shippingMethodText = shippingMethodText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, the ConstraintLayout itself rather than any child.
    return rootView;
  }

  /**
   * Resolves all 52 required ids under rootView and returns a binding, or throws
   * NullPointerException naming the first id that resolved to null. rootView must be a
   * ConstraintLayout. Otherwise the cast at the rootView2 step throws ClassCastException, but only
   * after the 21 lookups before it have succeeded.
   */
  @NonNull
  public static CheckoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block.
    int id;
    // Labeled block: any break skips the return and falls through to the throw, with id still
    // holding the id that failed. For example, if bChangeShipping is absent, bCall and
    // bChangeAddress pass and the exception names bChangeShipping.
    missingId: {
      // Ids are checked in ascending order of id name, capitals before lower case. The order
      // decides only which id is reported when several are missing.
      id = R.id.bCall;
      // findChildViewById is generic in its return type, so assigning to a TextView casts the
      // result. A view of another type under this id throws ClassCastException here rather than
      // returning null.
      TextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.bChangeAddress;
      Button changeAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressButton == null) {
        break missingId;
      }

      id = R.id.bChangeShipping;
      Button changeShippingButton = ViewBindings.findChildViewById(rootView, id);
      if (changeShippingButton == null) {
        break missingId;
      }

      id = R.id.bChat;
      TextView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      // Views with no field, like this barrier, are still mandatory: a layout without them makes
      // bind throw.
      id = R.id.barrierShipment;
      Barrier barrierShipment = ViewBindings.findChildViewById(rootView, id);
      if (barrierShipment == null) {
        break missingId;
      }

      id = R.id.barrierVouchers;
      Barrier barrierVouchers = ViewBindings.findChildViewById(rootView, id);
      if (barrierVouchers == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.edEmail;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.elInfo;
      TimerExpandableLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.etRecipientName;
      TextInputEditText recipientInput = ViewBindings.findChildViewById(rootView, id);
      if (recipientInput == null) {
        break missingId;
      }

      id = R.id.gPriceDiscount;
      Group priceDiscountGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceDiscountGroup == null) {
        break missingId;
      }

      id = R.id.gShippingInfo;
      Group shippingInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (shippingInfoGroup == null) {
        break missingId;
      }

      id = R.id.groupAddress;
      Group groupAddress = ViewBindings.findChildViewById(rootView, id);
      if (groupAddress == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under include2 passes; only its absence fails.
      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }

      id = R.id.ivError1;
      AppCompatImageView ivError1 = ViewBindings.findChildViewById(rootView, id);
      if (ivError1 == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivInfoClose;
      AppCompatImageView infoCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (infoCloseButton == null) {
        break missingId;
      }

      id = R.id.lbOrderSummary;
      TextView lbOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (lbOrderSummary == null) {
        break missingId;
      }

      id = R.id.lbShipMethod;
      TextView lbShipMethod = ViewBindings.findChildViewById(rootView, id);
      if (lbShipMethod == null) {
        break missingId;
      }

      id = R.id.lbTotalAmount;
      TextView lbTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (lbTotalAmount == null) {
        break missingId;
      }

      // Reuses the argument, with no lookup, so this step cannot break out of the block. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.llChangeAddress;
      ConstraintLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.llCustomFields;
      LinearLayout customFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (customFieldsLayout == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.llFees;
      LinearLayout feesLayout = ViewBindings.findChildViewById(rootView, id);
      if (feesLayout == null) {
        break missingId;
      }

      id = R.id.llShippingError;
      ConstraintLayout shippingErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingErrorLayout == null) {
        break missingId;
      }

      id = R.id.llShippingMethod;
      ConstraintLayout shippingMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodLayout == null) {
        break missingId;
      }

      id = R.id.lytFixedAddressInfo;
      ConstraintLayout fixedAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedAddressLayout == null) {
        break missingId;
      }

      id = R.id.lytTotalFee;
      ConstraintLayout totalFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalFeeLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pbShipping;
      ContentLoadingProgressBar shippingProgress = ViewBindings.findChildViewById(rootView, id);
      if (shippingProgress == null) {
        break missingId;
      }

      id = R.id.pbVouchers;
      ContentLoadingProgressBar voucherProgress = ViewBindings.findChildViewById(rootView, id);
      if (voucherProgress == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }

      id = R.id.separatorFee;
      RelativeLayout feeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (feeSeparator == null) {
        break missingId;
      }

      id = R.id.separatorTotalFee;
      View separatorTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (separatorTotalFee == null) {
        break missingId;
      }

      id = R.id.svVoucher;
      VoucherSelectorView voucherSelector = ViewBindings.findChildViewById(rootView, id);
      if (voucherSelector == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tilPhoneNumber;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.tilRecipientName;
      TextInputLayout recipientLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientLayout == null) {
        break missingId;
      }

      id = R.id.tvAddressError;
      TextView addressErrorText = ViewBindings.findChildViewById(rootView, id);
      if (addressErrorText == null) {
        break missingId;
      }

      id = R.id.tvAddressType;
      TextView addressTypeText = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeText == null) {
        break missingId;
      }

      id = R.id.tvDeliveryInfo;
      TextView deliveryInfoText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoText == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.tvLabelDiscount;
      TextView tvLabelDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDiscount == null) {
        break missingId;
      }

      id = R.id.tvLabelTotalItem;
      TextView tvLabelTotalItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotalItem == null) {
        break missingId;
      }

      // From here on the ids and local names differ. tvRecipient goes into discountLabelText, and
      // each later id shifts the same way, ending with tvTotalItemPrice in shippingMethodText.
      // Each field receives whatever view its own lookup finds.
      id = R.id.tvRecipient;
      TextView discountLabelText = ViewBindings.findChildViewById(rootView, id);
      if (discountLabelText == null) {
        break missingId;
      }

      id = R.id.tvShippingAddress;
      TextView totalItemLabelText = ViewBindings.findChildViewById(rootView, id);
      if (totalItemLabelText == null) {
        break missingId;
      }

      id = R.id.tvShippingError;
      TextView recipientText = ViewBindings.findChildViewById(rootView, id);
      if (recipientText == null) {
        break missingId;
      }

      id = R.id.tvShippingMethod;
      TextView shippingAddressText = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressText == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView shippingErrorText = ViewBindings.findChildViewById(rootView, id);
      if (shippingErrorText == null) {
        break missingId;
      }

      id = R.id.tvTotalItemPrice;
      TextView shippingMethodText = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodText == null) {
        break missingId;
      }

      // rootView is passed twice, once cast as the root and again as rootView2; the constructor
      // stores only the first.
      return new CheckoutBinding((ConstraintLayout) rootView, call, changeAddressButton,
          changeShippingButton, chat, barrierShipment, barrierVouchers, continueButton,
          emailInput, infoLayout, phoneInput, recipientInput, priceDiscountGroup, shippingInfoGroup,
          groupAddress, include2, ivError1, ivInfo, infoCloseButton, lbOrderSummary, lbShipMethod,
          lbTotalAmount, rootView2, addressLayout, customFieldsLayout, emailLayout, feesLayout,
          shippingErrorLayout, shippingMethodLayout, fixedAddressLayout, totalFeeLayout,
          nestedScrollView, shippingProgress, voucherProgress, itemsRecycler, feeSeparator,
          separatorTotalFee, voucherSelector, refreshLayout, textView5, phoneLayout, recipientLayout,
          addressErrorText, addressTypeText, deliveryInfoText, discountText, tvLabelDiscount,
          tvLabelTotalItem, discountLabelText, totalItemLabelText, recipientText,
          shippingAddressText, shippingErrorText, shippingMethodText);
    }
    // Reached only through a break. getResourceName turns the int id into its full name, of the
    // form package:type/entry, so the message identifies the view. This String may share the name
    // missingId with the label because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
