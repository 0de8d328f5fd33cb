/*
 * Binds a scrolling checkout form whose root is a NestedScrollView. The static bind looks up
 * twenty-six child views by id in a fixed order. It stops at the first one missing and throws an
 * error naming that id; otherwise it builds one binding through the private constructor. Seventeen
 * of the found views become public final fields: the input fields, the proceed button, the terms
 * list and the buyback and card texts. The rest only have to be present. No listeners, text or
 * visibility are set here, so all behaviour lives in the code that reads these fields.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.eldarel.tsumoro.catalog.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckoutFormBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to NestedScrollView only after every child lookup succeeds;
   * getRoot returns this same instance.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton proceedButton;

  /**
   * Found by cbWithdrawAll; this class reads and writes no checked state, so any link between it
   * and the amount field belongs to the caller.
   */
  @NonNull
  public final CheckBox withdrawAllCheckBox;

  @NonNull
  public final TextInputEditText recipientAccountHolder;

  /**
   * Typed as plain EditText, unlike its TextInputEditText neighbours; since TextInputEditText
   * extends EditText, either class in the layout passes the cast.
   */
  @NonNull
  public final EditText recipientAccountName;

  @NonNull
  public final TextInputEditText recipientAccountNumber;

  @NonNull
  public final TextInputEditText senderEmail;

  @NonNull
  public final TextInputEditText senderPhone;

  /**
   * Found by etInputAmount and exposed as raw text only; nothing here parses, limits or validates
   * the amount.
   */
  @NonNull
  public final EditText inputAmount;

  @NonNull
  public final AppCompatImageView idCardImage;

  /**
   * The only lb-prefixed lookup kept in a field; the four other label lookups are presence checks
   * with no field.
   */
  @NonNull
  public final TextView bankAccountNameLabel;

  /**
   * Both this layout and buybackRestrictedLayout must exist at bind time; the binding sets neither
   * one's visibility, so which one shows is decided by the caller.
   */
  @NonNull
  public final LinearLayout buybackFormLayout;

  @NonNull
  public final LinearLayout buybackRestrictedLayout;

  /**
   * Found by rvTerms; it arrives with no adapter or layout manager, so it shows no rows until the
   * caller sets them.
   */
  @NonNull
  public final RecyclerView termsList;

  @NonNull
  public final TextView buybackRestrictedText;

  /**
   * Found by tvCardBalance; the lbCardBalance view looked up alongside it only has to exist and is
   * kept in no field.
   */
  @NonNull
  public final TextView cardBalanceText;

  /**
   * Found by tvCardNumber; as with the balance, the matching lbCardNumber view is required but not
   * stored.
   */
  @NonNull
  public final TextView cardNumberText;

  @NonNull
  public final TextView receivedAmountText;

  /**
   * Receives all twenty-six looked-up views in lookup order and assigns the root plus seventeen of
   * them, so the argument order must match the single call in bind exactly.
   */
  private CheckoutFormBinding(@NonNull final NestedScrollView rootView,
      @NonNull final MaterialButton proceedButton, @NonNull final CheckBox withdrawAllCheckBox,
      @NonNull final TextInputEditText recipientAccountHolder,
      @NonNull final EditText recipientAccountName,
      @NonNull final TextInputEditText recipientAccountNumber,
      @NonNull final TextInputEditText senderEmail, @NonNull final TextInputEditText senderPhone,
      @NonNull final EditText inputAmount, @NonNull final AppCompatImageView idCardImage,
      @NonNull final TextView amountLabel, @NonNull final TextView bankAccountNameLabel,
      @NonNull final TextView cardBalanceLabel, @NonNull final TextView cardNumberLabel,
      @NonNull final TextView withdrawAmountLabel, @NonNull final LinearLayout buybackFormLayout,
      @NonNull final LinearLayout buybackRestrictedLayout,
      @NonNull final ConstraintLayout idCardLayout, @NonNull final RecyclerView termsList,
      @NonNull final TextView buybackRestrictedText, @NonNull final TextView cardBalanceText,
      @NonNull final TextView cardNumberText, @NonNull final TextView receivedAmountText,
      @NonNull final View v0, @NonNull final View v1, @NonNull final View v2,
      @NonNull final View vAmountLine) {
    this.rootView = rootView;
    this.proceedButton = proceedButton;
    this.withdrawAllCheckBox = withdrawAllCheckBox;
    this.recipientAccountHolder = recipientAccountHolder;
    this.recipientAccountName = recipientAccountName;
    this.recipientAccountNumber = recipientAccountNumber;
    this.senderEmail = senderEmail;
    this.senderPhone = senderPhone;
    this.inputAmount = inputAmount;
    this.idCardImage = idCardImage;
    this.bankAccountNameLabel = bankAccountNameLabel;
    this.buybackFormLayout = buybackFormLayout;
    this.buybackRestrictedLayout = buybackRestrictedLayout;
    this.termsList = termsList;
    this.buybackRestrictedText = buybackRestrictedText;
    this.cardBalanceText = cardBalanceText;
    this.cardNumberText = cardNumberText;
    this.receivedAmountText = receivedAmountText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Returns a new binding on every call with no caching. A found view whose class differs from its
   * cast throws ClassCastException at that lookup instead of reporting a missing id.
   */
  @NonNull
  public static CheckoutFormBinding bind(@NonNull final View rootView) {
    // Each lookup sets id first, so the first missing view breaks out and is reported by name.
    int id;
    // Lookup order decides which id is named when several are missing: if both cbWithdrawAll and
    // rvTerms are absent, the block breaks at cbWithdrawAll and rvTerms is never searched.
    missingId: {
      id = R.id.btnProceed;
      MaterialButton proceedButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.cbWithdrawAll;
      CheckBox withdrawAllCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (withdrawAllCheckBox == null) {
        break missingId;
      }

      id = R.id.edRecipientBankAccountHolder;
      TextInputEditText recipientAccountHolder = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (recipientAccountHolder == null) {
        break missingId;
      }

      id = R.id.edRecipientBankAccountName;
      EditText recipientAccountName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (recipientAccountName == null) {
        break missingId;
      }

      id = R.id.edRecipientBankAccountNumber;
      TextInputEditText recipientAccountNumber = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (recipientAccountNumber == null) {
        break missingId;
      }

      id = R.id.edSenderEmail;
      TextInputEditText senderEmail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (senderEmail == null) {
        break missingId;
      }

      id = R.id.edSenderPhone;
      TextInputEditText senderPhone = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (senderPhone == null) {
        break missingId;
      }

      id = R.id.etInputAmount;
      EditText inputAmount = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.ivIdCard;
      AppCompatImageView idCardImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (idCardImage == null) {
        break missingId;
      }

      // This lookup and the lbCardBalance, lbCardNumber and lbWithdrawAmount lookups below produce
      // views that get no field; they still make bind throw when absent.
      id = R.id.lbAmt;
      TextView amountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.lbBankAccountName;
      TextView bankAccountNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bankAccountNameLabel == null) {
        break missingId;
      }

      id = R.id.lbCardBalance;
      TextView cardBalanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardBalanceLabel == null) {
        break missingId;
      }

      id = R.id.lbCardNumber;
      TextView cardNumberLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLabel == null) {
        break missingId;
      }

      id = R.id.lbWithdrawAmount;
      TextView withdrawAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (withdrawAmountLabel == null) {
        break missingId;
      }

      id = R.id.llBuybackForm;
      LinearLayout buybackFormLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buybackFormLayout == null) {
        break missingId;
      }

      id = R.id.llBuybackRestricted;
      LinearLayout buybackRestrictedLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buybackRestrictedLayout == null) {
        break missingId;
      }

      // Found as a ConstraintLayout and required, but only idCardImage inside the same form is
      // kept as a field.
      id = R.id.rlIDCard;
      ConstraintLayout idCardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (idCardLayout == null) {
        break missingId;
      }

      id = R.id.rvTerms;
      RecyclerView termsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (termsList == null) {
        break missingId;
      }

      id = R.id.tvBuybackRestricted;
      TextView buybackRestrictedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buybackRestrictedText == null) {
        break missingId;
      }

      id = R.id.tvCardBalance;
      TextView cardBalanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardBalanceText == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView cardNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }

      id = R.id.tvReceivedAmount;
      TextView receivedAmountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (receivedAmountText == null) {
        break missingId;
      }

      // The four lookups from here on keep the plain View type with no cast, so only presence is
      // checked, never the class.
      id = R.id.v0;
      View v0 = ViewBindings.findChildViewById(rootView, id);
      if (v0 == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.vAmountLine;
      View vAmountLine = ViewBindings.findChildViewById(rootView, id);
      if (vAmountLine == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null; the root cast here throws
      // ClassCastException if the layout root is not a NestedScrollView.
      return new CheckoutFormBinding((NestedScrollView) rootView, proceedButton, withdrawAllCheckBox, recipientAccountHolder, recipientAccountName, recipientAccountNumber, senderEmail, senderPhone, inputAmount, idCardImage, amountLabel, bankAccountNameLabel, cardBalanceLabel, cardNumberLabel, withdrawAmountLabel, buybackFormLayout, buybackRestrictedLayout, idCardLayout, termsList, buybackRestrictedText, cardBalanceText, cardNumberText, receivedAmountText, v0, v1, v2, vAmountLine);
    }
    // Reached only through a break, so id is the first missing id; getResourceName renders it as
    // package:type/entry and throws Resources.NotFoundException for an id with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no CheckoutFormBinding ever exists with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
