/*
 * Binds the buyback form screen, a ConstraintLayout root holding seventeen required children: six
 * TextInputEditText inputs with a TextInputLayout, a CheckBox, a submit MaterialButton, an image,
 * two LinearLayout sections, a RecyclerView and four TextViews. bind resolves them one by one in
 * field order from a root the caller inflated, and the private constructor stores each reference,
 * so every public field is non-null once an instance exists. The first absent id stops binding
 * with a NullPointerException, and the ids after it are not checked.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_buyback.xml: callers: app/buyback/BuybackFragment.kt; caller layouts: dialog_buyback_confirmation,dialog_buyback_success,fragment_buyback.
 */
public final class FragmentBuybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * This must be a CheckBox or a subclass under its id, because the lookup result is cast on
   * assignment in bind.
   */
  @NonNull
  public final CheckBox cbFullBalance;

  /**
   * Six fields share the TextInputEditText type (account holder, account number, bank name, email,
   * amount, phone), so only the id picked in bind tells them apart.
   */
  @NonNull
  public final TextInputEditText etAccountHolder;

  @NonNull
  public final TextInputEditText etAccountNumber;

  @NonNull
  public final TextInputEditText etBankName;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etInputAmount;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final AppCompatImageView ivIdCard;

  /**
   * llBuybackForm and llBuybackRestricted are both LinearLayouts, and bind requires both ids to be
   * present in the layout together.
   */
  @NonNull
  public final LinearLayout llBuybackForm;

  @NonNull
  public final LinearLayout llBuybackRestricted;

  @NonNull
  public final RecyclerView rvBanks;

  @NonNull
  public final TextView tvMinBuybackNote;

  @NonNull
  public final TextView tvReceivedAmount;

  /**
   * Its id must point at a TextInputLayout, not at one of the TextInputEditText views, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputLayout tilBankName;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCardNumber;

  private FragmentBuybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubmit,
      @NonNull CheckBox cbFullBalance,
      @NonNull TextInputEditText etAccountHolder,
      @NonNull TextInputEditText etAccountNumber,
      @NonNull TextInputEditText etBankName,
      @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etInputAmount,
      @NonNull TextInputEditText etPhone,
      @NonNull AppCompatImageView ivIdCard,
      @NonNull LinearLayout llBuybackForm,
      @NonNull LinearLayout llBuybackRestricted,
      @NonNull RecyclerView rvBanks,
      @NonNull TextView tvMinBuybackNote,
      @NonNull TextView tvReceivedAmount,
      @NonNull TextInputLayout tilBankName,
      @NonNull TextView tvBalance,
      @NonNull TextView tvCardNumber) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbFullBalance = cbFullBalance;
    this.etAccountHolder = etAccountHolder;
    this.etAccountNumber = etAccountNumber;
    this.etBankName = etBankName;
    this.etEmail = etEmail;
    this.etInputAmount = etInputAmount;
    this.etPhone = etPhone;
    this.ivIdCard = ivIdCard;
    this.llBuybackForm = llBuybackForm;
    this.llBuybackRestricted = llBuybackRestricted;
    this.rvBanks = rvBanks;
    this.tvMinBuybackNote = tvMinBuybackNote;
    this.tvReceivedAmount = tvReceivedAmount;
    this.tilBankName = tilBankName;
    this.tvBalance = tvBalance;
    this.tvCardNumber = tvCardNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuybackBinding bind(@NonNull View rootView) {
    int id;
    // Seventeen lookups follow in field declaration order; each one reassigns id before searching,
    // so on the first null the break carries exactly that id out of the block, and nothing after
    // it is searched.
    missingId: {
      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cbFullBalance;
      CheckBox cbFullBalance = ViewBindings.findChildViewById(rootView, id);
      if (cbFullBalance == null) {
        break missingId;
      }

      id = R.id.etAccountHolder;
      TextInputEditText etAccountHolder = ViewBindings.findChildViewById(rootView, id);
      if (etAccountHolder == null) {
        break missingId;
      }

      id = R.id.etAccountNumber;
      TextInputEditText etAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAccountNumber == null) {
        break missingId;
      }

      id = R.id.etBankName;
      TextInputEditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etInputAmount;
      TextInputEditText etInputAmount = ViewBindings.findChildViewById(rootView, id);
      if (etInputAmount == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // ivIdCard must be an AppCompatImageView; a plain ImageView under that id would fail the
      // typed assignment.
      id = R.id.ivIdCard;
      AppCompatImageView ivIdCard = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCard == null) {
        break missingId;
      }

      id = R.id.llBuybackForm;
      LinearLayout llBuybackForm = ViewBindings.findChildViewById(rootView, id);
      if (llBuybackForm == null) {
        break missingId;
      }

      id = R.id.llBuybackRestricted;
      LinearLayout llBuybackRestricted = ViewBindings.findChildViewById(rootView, id);
      if (llBuybackRestricted == null) {
        break missingId;
      }

      id = R.id.rvBanks;
      RecyclerView rvBanks = ViewBindings.findChildViewById(rootView, id);
      if (rvBanks == null) {
        break missingId;
      }

      id = R.id.tvMinBuybackNote;
      TextView tvMinBuybackNote = ViewBindings.findChildViewById(rootView, id);
      if (tvMinBuybackNote == null) {
        break missingId;
      }

      id = R.id.tvReceivedAmount;
      TextView tvReceivedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedAmount == null) {
        break missingId;
      }

      // Lookup order only decides which id is reported when several are missing; it has no other
      // effect, since no lookup depends on an earlier one.
      id = R.id.tilBankName;
      TextInputLayout tilBankName = ViewBindings.findChildViewById(rootView, id);
      if (tilBankName == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      // Seventeen views plus the cast root go in positional order; several arguments share a type,
      // so a swap would compile and bind fields to the wrong views.
      return new FragmentBuybackBinding((ConstraintLayout) rootView, btnSubmit, cbFullBalance, etAccountHolder, etAccountNumber, etBankName, etEmail, etInputAmount, etPhone, ivIdCard, llBuybackForm, llBuybackRestricted, rvBanks, tvMinBuybackNote, tvReceivedAmount, tilBankName, tvBalance, tvCardNumber);
    }
    // getResourceName gives package:type/entry, so the message shows which id entry was absent; an
    // id unknown to these resources would raise Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see NullPointerException for any missing child, while a view of the wrong class
    // shows up earlier as ClassCastException from the typed assignments.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
