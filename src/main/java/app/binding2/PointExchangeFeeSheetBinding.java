/*
 * Binds the point exchange fee bottom sheet. Its LinearLayout root holds an app bar, a fee
 * ListView, a custom-field container, and a total amount shown with a pay button. inflate builds
 * the layout and passes the root to bind. bind resolves thirteen children by id in a fixed order
 * and throws NullPointerException naming the first one that is absent. Seven children are
 * published as fields. The app bar, title layout, separator, toolbar, total label and title text
 * must exist but are not kept.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.catalog.R;

public final class PointExchangeFeeSheetBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton payButton;

  /**
   * This is a ConstraintLayout Group. Setting its visibility applies to every view it references,
   * so one call shows or hides all of them together.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * Comes from llCustomFields. bind only checks that the container exists and binds none of its
   * children.
   */
  @NonNull
  public final LinearLayout customFieldsLayout;

  @NonNull
  public final ListView feeList;

  /**
   * ContentLoadingProgressBar enforces a minimum delay before showing and a minimum time shown
   * before hiding. The layout must declare this class at progressBar, or bind's cast fails.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextView totalAmountText;

  /**
   * The constructor is private, so instances come only from bind or inflate, which pass it only
   * views that were found. The parameter groupContent becomes the field contentGroup.
   */
  private PointExchangeFeeSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton payButton,
      @NonNull ConstraintLayout titleLayout, @NonNull Group groupContent,
      @NonNull AppCompatImageView closeIcon, @NonNull LinearLayout customFieldsLayout,
      @NonNull ListView feeList, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull View separator, @NonNull Toolbar toolbar, @NonNull TextView labelTotalAmountText,
      @NonNull TextView titleText, @NonNull TextView totalAmountText) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.contentGroup = groupContent;
    this.closeIcon = closeIcon;
    this.customFieldsLayout = customFieldsLayout;
    this.feeList = feeList;
    this.progressBar = progressBar;
    this.totalAmountText = totalAmountText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointExchangeFeeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attachment happens below, and attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_point_exchange_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointExchangeFeeSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. When a break leaves this block, id names the first
    // missing view in the order below, which runs appBar, bPay, clTitle and onward to
    // tvTotalAmount.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bPay;
      MaterialButton payButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout titleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.groupContent;
      Group groupContent = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.llCustomFields;
      LinearLayout customFieldsLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (customFieldsLayout == null) {
        break missingId;
      }

      id = R.id.lvFee;
      // The cast assumes the layout declares a ListView at lvFee. A different widget type there
      // throws ClassCastException instead of the missing-view error.
      ListView feeList = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feeList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The toolbar id is read from the payments library's R class, not the app's. The lookup
      // works only if the layout's toolbar carries that id value.
      id = com.stripe.android.payments.R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLabelTotalAmount;
      TextView labelTotalAmountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelTotalAmountText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView totalAmountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      // This runs only after all thirteen views were found. The root cast requires the passed view
      // itself to be a LinearLayout.
      return new PointExchangeFeeSheetBinding((LinearLayout) rootView, appBar, payButton,
          titleLayout, groupContent, closeIcon, customFieldsLayout, feeList, progressBar, separator,
          toolbar, labelTotalAmountText, titleText, totalAmountText);
    }
    // The message carries the resource name of the id that failed, such as the lvFee entry when
    // the fee list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
