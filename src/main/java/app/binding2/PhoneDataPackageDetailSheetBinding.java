/*
 * Binds the phone data package detail bottom sheet to typed fields. inflate builds the layout and
 * hands its root to bind. bind looks up eleven child views by id and stops with a
 * NullPointerException at the first one it cannot find. Only the root and six widgets are kept as
 * fields; the other views must exist for bind to succeed, but the constructor keeps no reference
 * to them. Callers reach the whole tree through getRoot and single widgets through the public
 * fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.catalog.R;

public final class PhoneDataPackageDetailSheetBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton payButton;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView descriptionWebView;

  /**
   * Takes every view that bind resolved but stores only seven. The label, stripped-price, capsule
   * and line views are checked for presence in bind and then not kept.
   */
  private PhoneDataPackageDetailSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton payButton, @NonNull AppCompatImageView closeIcon,
      @NonNull ProgressBar progressBar, @NonNull TextView labelPriceText,
      @NonNull TextView priceText, @NonNull TextView strippedPriceText, @NonNull TextView titleText,
      @NonNull View vCapsule, @NonNull View vLine, @NonNull View vLineSeparator,
      @NonNull WebView descriptionWebView) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.closeIcon = closeIcon;
    this.progressBar = progressBar;
    this.priceText = priceText;
    this.titleText = titleText;
    this.descriptionWebView = descriptionWebView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneDataPackageDetailSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so the view is attached at most once, by addView below. When
    // attachToParent is true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_phone_data_package_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneDataPackageDetailSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its constant into id before searching. Breaking out of this labeled block
    // therefore leaves id holding the first required view that was not found. The lookups run in
    // the order written, so if both bPay and tvTitle are absent, the error names bPay.
    missingId: {
      id = R.id.bPay;
      // findChildViewById searches below rootView and returns null when no descendant has the id.
      // The cast then assumes the layout declares a MaterialButton at that id.
      MaterialButton payButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvLabelPrice;
      TextView labelPriceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelPriceText == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tvStrippedPrice;
      TextView strippedPriceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (strippedPriceText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vCapsule;
      View vCapsule = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vCapsule == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLineSeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vLineSeparator == null) {
        break missingId;
      }

      id = R.id.wvDescription;
      WebView descriptionWebView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebView == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups returned a view.
      return new PhoneDataPackageDetailSheetBinding((ConstraintLayout) rootView, payButton,
          closeIcon, progressBar, labelPriceText, priceText, strippedPriceText, titleText, vCapsule,
          vLine, vLineSeparator, descriptionWebView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
