/*
 * Binds a transaction detail layout showing an image, title, amount, date, location, approval
 * code, transaction id, voucher code, voucher name and voucher type, along with a list of external
 * codes and a rating widget. bind searches the root for sixteen ids in the order written and
 * throws a NullPointerException naming the first absent one; otherwise it passes all sixteen to
 * the constructor. The constructor keeps fourteen of them in public final fields, while the views
 * under ivDash and rlAmount only have to exist. getRoot returns the LinearLayout that was bound.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.LayoutTransactionRating;
import com.eldarel.wallet.common.widget.TitleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransactionDetailBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view found under ivImage.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LayoutTransactionRating rating;

  @NonNull
  public final LinearLayout externalCodesLayout;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final RecyclerView externalCodeList;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final TitleTextView approvalCodeText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView locationText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TitleTextView transactionIdText;

  @NonNull
  public final TitleTextView voucherCodeText;

  @NonNull
  public final TitleTextView voucherNameText;

  @NonNull
  public final TitleTextView voucherTypeText;

  /**
   * The imageView and linearLayout parameters are accepted but never stored. The first receives
   * the ivDash view and the second the rlAmount view, so both stay reachable only through the view
   * tree.
   */
  private TransactionDetailBinding2(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageView,
      @NonNull AppCompatImageView imageView2, @NonNull LayoutTransactionRating rating,
      @NonNull LinearLayout externalCodesLayout, @NonNull LinearLayout locationLayout,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView externalCodeList,
      @NonNull AppCompatTextView amountText, @NonNull TitleTextView approvalCodeText,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView locationText,
      @NonNull AppCompatTextView titleText, @NonNull TitleTextView transactionIdText,
      @NonNull TitleTextView voucherCodeText, @NonNull TitleTextView voucherNameText,
      @NonNull TitleTextView voucherTypeText) {
    this.rootView = rootView;
    // Assigning imageView2 here is what ties the public imageView field to ivImage; using the
    // imageView parameter instead would point the field at the ivDash view.
    this.imageView = imageView2;
    this.rating = rating;
    this.externalCodesLayout = externalCodesLayout;
    this.locationLayout = locationLayout;
    this.externalCodeList = externalCodeList;
    this.amountText = amountText;
    this.approvalCodeText = approvalCodeText;
    this.dateText = dateText;
    this.locationText = locationText;
    this.titleText = titleText;
    this.transactionIdText = transactionIdText;
    this.voucherCodeText = voucherCodeText;
    this.voucherNameText = voucherNameText;
    this.voucherTypeText = voucherTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailBinding2 bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then searches, so a break leaves id on the failing view. For example,
    // if rvExternalCode is missing, the six lookups before it have succeeded, the nine after it
    // never run, and the message names rvExternalCode.
    missingId: {
      id = R.id.ivDash;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.lRating;
      // The rating widget is looked up and cast like the platform views. If the view under lRating
      // is not that widget type, the cast throws ClassCastException rather than reaching the
      // missing-id path.
      LayoutTransactionRating rating = (LayoutTransactionRating) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.llExternalCodes;
      LinearLayout externalCodesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (externalCodesLayout == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout locationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.rlAmount;
      // rlAmount is cast to LinearLayout, so a view of another type under that id throws
      // ClassCastException even though no field keeps it.
      LinearLayout rlAmount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAmount == null) {
        break missingId;
      }

      id = R.id.rvExternalCode;
      RecyclerView externalCodeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (externalCodeList == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView amountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tvApprovalCode;
      TitleTextView approvalCodeText = (TitleTextView) ViewBindings.findChildViewById(rootView, id);
      if (approvalCodeText == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AppCompatTextView locationText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTransactionId;
      TitleTextView transactionIdText = (TitleTextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionIdText == null) {
        break missingId;
      }

      id = R.id.tvVoucherCode;
      TitleTextView voucherCodeText = (TitleTextView) ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeText == null) {
        break missingId;
      }

      id = R.id.tvVoucherName;
      TitleTextView voucherNameText = (TitleTextView) ViewBindings.findChildViewById(rootView, id);
      if (voucherNameText == null) {
        break missingId;
      }

      id = R.id.tvVoucherType;
      TitleTextView voucherTypeText = (TitleTextView) ViewBindings.findChildViewById(rootView, id);
      if (voucherTypeText == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout throws ClassCastException for other roots. The
      // argument order must match the constructor, where imageView and imageView2 share a type and
      // a swap would still compile.
      return new TransactionDetailBinding2((LinearLayout) rootView, imageView, imageView2, rating,
          externalCodesLayout, locationLayout, rlAmount, externalCodeList, amountText,
          approvalCodeText, dateText, locationText, titleText, transactionIdText, voucherCodeText,
          voucherNameText, voucherTypeText);
    }
    // Builds the message from the id left by the last attempted lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
