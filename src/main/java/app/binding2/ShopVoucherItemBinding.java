/*
 * Binds a shop voucher list row. inflate creates the row layout and passes its ConstraintLayout
 * root to bind. bind resolves fourteen children by id and either builds the binding or throws
 * NullPointerException naming the first id it could not find. Nine children become public fields,
 * among them a RibbonText and a ShapeableImageView. The barrier, inner content layout, papercut
 * image, selected text and line view are only required to exist.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.tsumoro.catalog.R;
import com.eldarel.wallet.common.widget.subscription.RibbonText;

public final class ShopVoucherItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is declared as a TextView though it is bound from bAction. Any TextView subclass in the
   * layout, such as a Button, satisfies the cast.
   */
  @NonNull
  public final TextView actionButton;

  /**
   * Holds the view with id gSelected. As a ConstraintLayout Group, its visibility is applied to
   * every view it references.
   */
  @NonNull
  public final Group contentGroup;

  /**
   * ShapeableImageView from the Material library draws the image clipped to its shape appearance.
   * It is bound from ivImage.
   */
  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final AppCompatImageView selectedImage;

  /**
   * RibbonText is the app's own widget class. The layout must declare that class or a subclass at
   * ribQuantity, or bind's cast fails.
   */
  @NonNull
  public final RibbonText quantityRibbon;

  @NonNull
  public final TextView expirationText;

  @NonNull
  public final TextView merchantNameText;

  @NonNull
  public final TextView minTransactionText;

  @NonNull
  public final TextView nameText;

  /**
   * The constructor is private, so instances come only from bind or inflate, which pass it only
   * views that were found.
   */
  private ShopVoucherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton, @NonNull Barrier barrierContent,
      @NonNull ConstraintLayout clContent, @NonNull Group contentGroup,
      @NonNull ShapeableImageView shapeImage, @NonNull AppCompatImageView papercutImage,
      @NonNull AppCompatImageView selectedImage, @NonNull RibbonText quantityRibbon,
      @NonNull TextView expirationText, @NonNull TextView merchantNameText,
      @NonNull TextView minTransactionText, @NonNull TextView nameText,
      @NonNull TextView selectedText,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentGroup = contentGroup;
    this.shapeImage = shapeImage;
    this.selectedImage = selectedImage;
    this.quantityRibbon = quantityRibbon;
    this.expirationText = expirationText;
    this.merchantNameText = merchantNameText;
    this.minTransactionText = minTransactionText;
    this.nameText = nameText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. addView below attaches the row when
    // asked, and attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.row_item_shop_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopVoucherItemBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every search. After a break, it names the first view missing in the
    // order below, which runs from bAction to vLine.
    missingId: {
      id = R.id.bAction;
      TextView actionButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.barrierContent;
      // A Barrier is a ConstraintLayout helper positioned at the outermost edge of the views it
      // references. bind requires it, but the binding does not read it.
      Barrier barrierContent = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barrierContent == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.gSelected;
      Group contentGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ShapeableImageView shapeImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = R.id.ivPapercut;
      AppCompatImageView papercutImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (papercutImage == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      AppCompatImageView selectedImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.ribQuantity;
      RibbonText quantityRibbon = (RibbonText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (quantityRibbon == null) {
        break missingId;
      }

      id = R.id.tvExpiration;
      TextView expirationText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expirationText == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      TextView merchantNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (merchantNameText == null) {
        break missingId;
      }

      id = R.id.tvMinTransaction;
      TextView minTransactionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (minTransactionText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      TextView selectedText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectedText == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // This runs only after all fourteen lookups succeeded. The cast then requires the row's root
      // to be a ConstraintLayout.
      return new ShopVoucherItemBinding((ConstraintLayout) rootView, actionButton, barrierContent,
          clContent, contentGroup, shapeImage, papercutImage, selectedImage, quantityRibbon,
          expirationText, merchantNameText, minTransactionText, nameText, selectedText, vLine);
    }
    // The message uses the resource name, not the raw integer, of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
