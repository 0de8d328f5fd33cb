/*
 * Holds typed references to views in an order-detail hierarchy whose root is a LinearLayout,
 * resolved once from a tree that is already inflated. The static bind method looks up 29 required
 * ids in a fixed order and stops at the first one it cannot find, reporting that id by resource
 * name in a NullPointerException. When every lookup succeeds, it passes all found views to the
 * private constructor. The constructor keeps only the root and the thirteen views exposed as
 * public fields. All references are final, so a different view tree needs a new binding.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.eldarel.tsumoro.catalog.R;
import com.eldarel.wallet.common.widget.TitleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the LinearLayout it was cast to and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button checkOrderButton;

  @NonNull
  public final AppCompatImageView contactPhoneButton;

  @NonNull
  public final AppCompatImageView contactWhatsappButton;

  @NonNull
  public final Button copyButton;

  /**
   * This field and uniqueCodeGroup come from ids gContact and gUniqueCode. Changing a
   * ConstraintLayout Group's visibility applies to every view it references, not just to the
   * Group.
   */
  @NonNull
  public final Group contactGroup;

  @NonNull
  public final Group uniqueCodeGroup;

  @NonNull
  public final TextView itemsLabel;

  /**
   * Bound from id ttvOrderNumber and typed as TitleTextView, so the view with that id must be of
   * that class.
   */
  @NonNull
  public final TitleTextView orderNumberView;

  /**
   * Holds the view with id tvTotalAmount, not lbTotalAmount. The lb view for the same row reaches
   * the constructor as totalAmountLabelView and is not kept. totalPaymentLabel and uniqueCodeLabel
   * follow the same tv-versus-lb split.
   */
  @NonNull
  public final TextView totalAmountLabel;

  @NonNull
  public final TextView totalPaymentLabel;

  @NonNull
  public final TextView uniqueCodeLabel;

  /**
   * Bound from wvInstruction; nothing in this class configures it or loads content into it.
   */
  @NonNull
  public final WebView instructionWebView;

  /**
   * Takes one argument per lookup, in bind's lookup order, but stores only the root and the public
   * fields. Arguments such as appBarLayout, clTop, toolbar, line1 and line2 must exist for bind to
   * succeed, yet they cannot be reached afterwards. Exposing one of them needs both a new field
   * and an assignment here.
   */
  private OrderDetailBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageButton backButton,
      @NonNull Button checkOrderButton, @NonNull AppCompatImageView contactPhoneButton,
      @NonNull AppCompatImageView contactWhatsappButton, @NonNull Button copyButton,
      @NonNull ConstraintLayout clTop, @NonNull Group contactGroup,
      @NonNull Group uniqueCodeGroup, @NonNull TextView itemsLabel,
      @NonNull TextView totalAmountLabelView, @NonNull TextView totalPaymentLabelView,
      @NonNull TextView uniqueCodeLabelView, @NonNull ConstraintLayout llContent,
      @NonNull LinearLayout llInstruction, @NonNull NestedScrollView scrollContent,
      @NonNull TextView completedPaymentSubtitle, @NonNull TextView needHelpSubtitle,
      @NonNull TextView completedPaymentTitle, @NonNull TextView needHelpTitle,
      @NonNull Toolbar toolbar, @NonNull TitleTextView orderNumberView,
      @NonNull TextView toolbarTitleView, @NonNull TextView totalAmountLabel,
      @NonNull TextView totalPaymentLabel, @NonNull TextView uniqueCodeLabel, @NonNull View line1,
      @NonNull View line2, @NonNull WebView instructionWebView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.checkOrderButton = checkOrderButton;
    this.contactPhoneButton = contactPhoneButton;
    this.contactWhatsappButton = contactWhatsappButton;
    this.copyButton = copyButton;
    this.contactGroup = contactGroup;
    this.uniqueCodeGroup = uniqueCodeGroup;
    this.itemsLabel = itemsLabel;
    this.orderNumberView = orderNumberView;
    this.totalAmountLabel = totalAmountLabel;
    this.totalPaymentLabel = totalPaymentLabel;
    this.uniqueCodeLabel = uniqueCodeLabel;
    this.instructionWebView = instructionWebView;
  }

  /**
   * Returns the same LinearLayout instance on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The first absent id aborts the method, so later ids are never checked and each call reports at
   * most one missing view. For example, if both bCopy and tvUniqueCode were absent, only bCopy
   * would be named.
   */
  @NonNull
  public static OrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is a shared failure exit. Any break skips the return and lands on the
    // error path, with id still holding the lookup that failed.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches only the descendants of rootView and returns null when rootView
      // is not a ViewGroup; in that case appBarLayout is the id reported. The result is assigned
      // to the declared type unchecked, so a view with the right id but an incompatible class
      // throws ClassCastException, not the missing-view error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bBack;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bCheckOrder;
      Button checkOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (checkOrderButton == null) {
        break missingId;
      }

      id = R.id.bContactPhone;
      AppCompatImageView contactPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneButton == null) {
        break missingId;
      }

      id = R.id.bContactWhatsapp;
      AppCompatImageView contactWhatsappButton = ViewBindings.findChildViewById(rootView, id);
      if (contactWhatsappButton == null) {
        break missingId;
      }

      id = R.id.bCopy;
      Button copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      // clTop must be present but is only forwarded, as are llContent, llInstruction,
      // scrollContent and the title and subtitle views looked up below.
      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.gContact;
      Group contactGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactGroup == null) {
        break missingId;
      }

      id = R.id.gUniqueCode;
      Group uniqueCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (uniqueCodeGroup == null) {
        break missingId;
      }

      id = R.id.lbItems;
      TextView itemsLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemsLabel == null) {
        break missingId;
      }

      id = R.id.lbTotalAmount;
      TextView totalAmountLabelView = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountLabelView == null) {
        break missingId;
      }

      id = R.id.lbTotalPayment;
      TextView totalPaymentLabelView = ViewBindings.findChildViewById(rootView, id);
      if (totalPaymentLabelView == null) {
        break missingId;
      }

      id = R.id.lbUniqueCode;
      TextView uniqueCodeLabelView = ViewBindings.findChildViewById(rootView, id);
      if (uniqueCodeLabelView == null) {
        break missingId;
      }

      id = R.id.llContent;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llInstruction;
      LinearLayout llInstruction = ViewBindings.findChildViewById(rootView, id);
      if (llInstruction == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.subCompletedPayment;
      TextView completedPaymentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (completedPaymentSubtitle == null) {
        break missingId;
      }

      id = R.id.subNeedHelp;
      TextView needHelpSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (needHelpSubtitle == null) {
        break missingId;
      }

      id = R.id.tCompletedPayment;
      TextView completedPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (completedPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tNeedHelp;
      TextView needHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (needHelpTitle == null) {
        break missingId;
      }

      // This id is read from a different package's R class than the other lookups.
      // findChildViewById uses only the integer value, so the toolbar in the tree must carry
      // exactly that value.
      id = com.stripe.android.payments.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ttvOrderNumber;
      TitleTextView orderNumberView = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberView == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView toolbarTitleView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleView == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView totalAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalPayment;
      TextView totalPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPaymentLabel == null) {
        break missingId;
      }

      id = R.id.tvUniqueCode;
      TextView uniqueCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (uniqueCodeLabel == null) {
        break missingId;
      }

      id = R.id.v1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.wvInstruction;
      WebView instructionWebView = ViewBindings.findChildViewById(rootView, id);
      if (instructionWebView == null) {
        break missingId;
      }

      // The unchecked cast requires a LinearLayout root; any other root type throws
      // ClassCastException even after all 29 lookups have succeeded.
      return new OrderDetailBinding((LinearLayout) rootView, appBarLayout, backButton,
          checkOrderButton, contactPhoneButton, contactWhatsappButton, copyButton, clTop,
          contactGroup, uniqueCodeGroup, itemsLabel, totalAmountLabelView, totalPaymentLabelView,
          uniqueCodeLabelView, llContent, llInstruction, scrollContent, completedPaymentSubtitle,
          needHelpSubtitle, completedPaymentTitle, needHelpTitle, toolbar, orderNumberView,
          toolbarTitleView, totalAmountLabel, totalPaymentLabel, uniqueCodeLabel, line1, line2,
          instructionWebView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // identifies the view. It throws Resources.NotFoundException if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
