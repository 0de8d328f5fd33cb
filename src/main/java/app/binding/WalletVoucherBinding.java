/*
 * Inflates or wraps the row_item_wallet_voucher layout, a ConstraintLayout row with an option
 * button, images, a ribbon, a divider and several texts. inflate hands the new view to bind. bind
 * looks up twelve children by ID in sorted order and throws naming the first one that is absent.
 * The content layout, the papercut image and the line view are required by bind but not exposed,
 * which leaves nine public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.subscription.RibbonText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletVoucherBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns it to the caller that
   * attaches the row.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageButton optionButton;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final AppCompatTextView expiredDateText;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView minTransactionText;

  @NonNull
  public final AppCompatTextView programNameText;

  /**
   * bind casts the ribText view to RibbonText, so that ID must carry this class or a subclass, or
   * binding fails with ClassCastException.
   */
  @NonNull
  public final RibbonText ribbonText;

  @NonNull
  public final AppCompatImageView selectedImage;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * The argument order matches bind's lookup order, which is sorted by ID name. Several arguments
   * share AppCompatTextView or AppCompatImageView, so a reordering would still compile but would
   * bind the wrong views.
   */
  private WalletVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton optionButton, @NonNull ConstraintLayout clContent,
      @NonNull ShapeableImageView image, @NonNull AppCompatImageView papercut,
      @NonNull AppCompatImageView selectedImage, @NonNull View line, @NonNull RibbonText ribbonText,
      @NonNull TextView brandText, @NonNull AppCompatTextView expiredDateText,
      @NonNull TextView minTransactionText, @NonNull AppCompatTextView programNameText,
      @NonNull AppCompatTextView statusText) {
    this.rootLayout = rootView;
    this.optionButton = optionButton;
    this.image = image;
    this.selectedImage = selectedImage;
    this.ribbonText = ribbonText;
    this.brandText = brandText;
    this.expiredDateText = expiredDateText;
    this.minTransactionText = minTransactionText;
    this.programNameText = programNameText;
    this.statusText = statusText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WalletVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the row layout itself. When
    // attachToParent is true it is added just below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.row_item_wallet_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return WalletVoucherBinding.bind(root);
  }

  @NonNull
  public static WalletVoucherBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bOptionVoucher;
      AppCompatImageButton optionButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (optionButton == null) {
        break missingId;
      }

      id = R.id.clContent;
      // The content layout, like the papercut image and the line below, is looked up only so that
      // bind fails when it is absent.
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivImage;
      // ShapeableImageView is required here, so a plain ImageView carrying ivImage fails the cast.
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivPapercut;
      AppCompatImageView papercut = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (papercut == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      AppCompatImageView selectedImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.line;
      // Uncast, so the line ID may sit on any view type.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ribText;
      RibbonText ribbonText = (RibbonText) ViewBindings.findChildViewById(rootView, id);
      if (ribbonText == null) {
        break missingId;
      }

      id = R.id.tvBrand;
      TextView brandText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.tvExpiredDate;
      AppCompatTextView expiredDateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (expiredDateText == null) {
        break missingId;
      }

      id = R.id.tvMinTransaction;
      TextView minTransactionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minTransactionText == null) {
        break missingId;
      }

      id = R.id.tvProgramName;
      AppCompatTextView programNameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (programNameText == null) {
        break missingId;
      }

      id = R.id.tvStatusVoucher;
      AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twelve lookups succeed.
      return new WalletVoucherBinding((ConstraintLayout) rootView, optionButton, clContent, image,
          papercut, selectedImage, line, ribbonText, brandText, expiredDateText, minTransactionText,
          programNameText, statusText);
    }
    // id holds whichever ID was assigned just before the break; with tvBrand absent, for instance,
    // the message ends in id/tvBrand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
