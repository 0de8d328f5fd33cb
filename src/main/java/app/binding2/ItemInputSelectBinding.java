/*
 * Binds the item input-and-select screen. inflate builds fragment_item_input_n_select and passes
 * its root to bind. bind looks up twenty-two views by id and takes the root itself, cast to
 * ConstraintLayout, as a twenty-third. It returns an object exposing the input field with its dial
 * code and phone-book controls, the two lists, the total and next-button area, and the progress
 * bar. A missing view stops bind at that point and throws with the view's resource name, so a
 * returned binding never holds a null field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.catalog.R;
import com.eldarel.wallet.common.widget.TadaAutoCompleteTextView;

public final class ItemInputSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bPhoneBook;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final View dialCodeSeparator;

  @NonNull
  public final TadaAutoCompleteTextView etInputText;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ConstraintLayout lytNext;

  @NonNull
  public final View phoneBookSeparator;

  @NonNull
  public final ContentLoadingProgressBar progressBar2;

  @NonNull
  public final RecyclerView rvBalance;

  @NonNull
  public final RecyclerView rvVariant;

  @NonNull
  public final AppCompatTextView tvDialCode;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInputLabel;

  @NonNull
  public final TextView tvLabelTopUp;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * The root parameter is the same object as rootView, because bind gets it by casting rather than
   * searching.
   */
  private ItemInputSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bPhoneBook,
      @NonNull MaterialButton btnNext, @NonNull View dialCodeSeparator,
      @NonNull TextView emptyState2, @NonNull TadaAutoCompleteTextView etInputText,
      @NonNull View include3, @NonNull LinearLayout linearLayout8, @NonNull LinearLayout llInfo,
      @NonNull ConstraintLayout lytNext, @NonNull NestedScrollView nestedScrollView2,
      @NonNull View phoneBookSeparator, @NonNull ContentLoadingProgressBar progressBar2,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvBalance,
      @NonNull RecyclerView rvVariant, @NonNull View toolbar, @NonNull AppCompatTextView tvDialCode,
      @NonNull TextView tvInfo, @NonNull TextView tvInputLabel, @NonNull TextView tvLabelTopUp,
      @NonNull TextView tvLbTotal, @NonNull TextView tvTotalPrice, @NonNull View view2) {
    this.rootView = rootView;
    this.bPhoneBook = bPhoneBook;
    this.btnNext = btnNext;
    this.dialCodeSeparator = dialCodeSeparator;
    this.etInputText = etInputText;
    this.llInfo = llInfo;
    this.lytNext = lytNext;
    this.phoneBookSeparator = phoneBookSeparator;
    this.progressBar2 = progressBar2;
    this.rvBalance = rvBalance;
    this.rvVariant = rvVariant;
    this.tvDialCode = tvDialCode;
    this.tvInfo = tvInfo;
    this.tvInputLabel = tvInputLabel;
    this.tvLabelTopUp = tvLabelTopUp;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params during inflation and is attached to only when attachToParent is
   * true; in that case parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemInputSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_item_input_n_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A failed lookup skips all later ones. For example, a layout lacking both llInfo and
   * tvTotalPrice reports llInfo. findChildViewById searches descendants and never matches rootView
   * itself.
   */
  @NonNull
  public static ItemInputSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.bPhoneBook;
      ImageView bPhoneBook = ViewBindings.findChildViewById(rootView, id);
      if (bPhoneBook == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.dialCodeSeparator;
      View dialCodeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dialCodeSeparator == null) {
        break missingId;
      }

      // The field for id empty_state2 is named emptyState2. Any exception message shows the
      // resource name, not the Java name.
      id = R.id.empty_state2;
      TextView emptyState2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyState2 == null) {
        break missingId;
      }

      id = R.id.etInputText;
      TadaAutoCompleteTextView etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      // include3 is typed as a plain View, so any view type at that id passes this check.
      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.lytNext;
      ConstraintLayout lytNext = ViewBindings.findChildViewById(rootView, id);
      if (lytNext == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.phoneBookSeparator;
      View phoneBookSeparator = ViewBindings.findChildViewById(rootView, id);
      if (phoneBookSeparator == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ContentLoadingProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      // The view with id root is the root itself, so it comes from a cast; a child search would
      // never find it. This cast runs only after the first twelve lookups succeed. A root of any
      // other type throws ClassCastException here, before rvBalance is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rvBalance;
      RecyclerView rvBalance = ViewBindings.findChildViewById(rootView, id);
      if (rvBalance == null) {
        break missingId;
      }

      id = R.id.rvVariant;
      RecyclerView rvVariant = ViewBindings.findChildViewById(rootView, id);
      if (rvVariant == null) {
        break missingId;
      }

      // The toolbar id comes from the Stripe payments module's R class rather than the app's R.
      id = com.stripe.android.payments.R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDialCode;
      AppCompatTextView tvDialCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDialCode == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInputLabel;
      TextView tvInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLabel == null) {
        break missingId;
      }

      id = R.id.tvLabelTopUp;
      TextView tvLabelTopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTopUp == null) {
        break missingId;
      }

      id = R.id.tvLbTotal;
      TextView tvLbTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLbTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, and both casts give the same object as
      // root. The argument order must match the constructor, because many parameters share the
      // View or TextView type.
      return new ItemInputSelectBinding((ConstraintLayout) rootView, bPhoneBook, btnNext,
          dialCodeSeparator, emptyState2, etInputText, include3, linearLayout8, llInfo, lytNext,
          nestedScrollView2, phoneBookSeparator, progressBar2, root, rvBalance, rvVariant, toolbar,
          tvDialCode, tvInfo, tvInputLabel, tvLabelTopUp, tvLbTotal, tvTotalPrice, view2);
    }
    // Reached only through a break, so id names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
