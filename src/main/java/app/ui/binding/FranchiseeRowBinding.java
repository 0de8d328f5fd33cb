/*
 * Holds direct references to the views of one franchisee item row, so callers can fill the item
 * name, prices, stock, reward texts and share buttons without repeated lookups. A binding is made
 * either by inflate, which builds the row layout and hands its root to bind, or by bind alone on a
 * view that is already inflated. bind resolves each required child id in a fixed order and stops
 * at the first one absent from the view tree. The views reach the private constructor only after
 * every lookup succeeds, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.eldarel.tsumoro.vf.R;

/**
 * getRoot exposes the card that contains every referenced child view.
 */
public final class FranchiseeRowBinding implements ViewBinding {
  /**
   * The card at the top of the row layout; bind casts the view it is given to this type.
   */
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final AppCompatImageView imageView12;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final MaterialButton outOfStockButton;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final MaterialButton shareWhatsappButton;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call shows or hides that set of row views together.
   */
  @NonNull
  public final Group onStockGroup;

  @NonNull
  public final AppCompatImageView photoImage;

  @NonNull
  public final AppCompatImageView youGetImage;

  @NonNull
  public final AppCompatTextView youGetLabel;

  @NonNull
  public final AppCompatTextView friendRewardText;

  @NonNull
  public final AppCompatTextView itemNameText;

  @NonNull
  public final AppCompatTextView originalPriceText;

  @NonNull
  public final AppCompatTextView salePriceText;

  @NonNull
  public final AppCompatTextView stockText;

  @NonNull
  public final AppCompatTextView friendGetText;

  @NonNull
  public final AppCompatTextView rewardText;

  /**
   * Reached only from bind, which has already checked every argument for null; it keeps the views
   * this binding exposes as fields.
   */
  private FranchiseeRowBinding(@NonNull MaterialCardView root,
      @NonNull AppCompatImageView imageView12, @NonNull AppCompatImageView imageView4,
      @NonNull AppCompatImageView imageView5, @NonNull MaterialButton outOfStockButton,
      @NonNull AppCompatImageView shareImage, @NonNull MaterialButton shareWhatsappButton,
      @NonNull Group onStockGroup, @NonNull AppCompatImageView photoImage,
      @NonNull AppCompatImageView youGetImage, @NonNull AppCompatTextView youGetLabel,
      @NonNull ConstraintLayout layout, @NonNull AppCompatTextView friendRewardText,
      @NonNull AppCompatTextView itemNameText, @NonNull AppCompatTextView originalPriceText,
      @NonNull TextView rewardFlagText, @NonNull AppCompatTextView salePriceText,
      @NonNull AppCompatTextView stockText, @NonNull AppCompatTextView friendGetText,
      @NonNull AppCompatTextView rewardText) {
    this.root = root;
    this.imageView12 = imageView12;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.outOfStockButton = outOfStockButton;
    this.shareImage = shareImage;
    this.shareWhatsappButton = shareWhatsappButton;
    this.onStockGroup = onStockGroup;
    this.photoImage = photoImage;
    this.youGetImage = youGetImage;
    this.youGetLabel = youGetLabel;
    this.friendRewardText = friendRewardText;
    this.itemNameText = itemNameText;
    this.originalPriceText = originalPriceText;
    this.salePriceText = salePriceText;
    this.stockText = stockText;
    this.friendGetText = friendGetText;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  /**
   * parent is only dereferenced when attachToParent is true.
   */
  @NonNull
  public static FranchiseeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false keeps inflate
    // returning the row root itself rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.row_item_franchisee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment; it only searches beneath the row root, so attaching does not
    // change what it finds.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView in turn. A missing child raises NullPointerException
   * naming its resource entry, and a rootView that is not a MaterialCardView fails with
   * ClassCastException when the binding is built.
   */
  @NonNull
  public static FranchiseeRowBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // The return at the end of this block means control only reaches the code after it through a
    // break, and id then holds the id that was just searched for.
    missingId: {
      id = R.id.appCompatImageView12;
      AppCompatImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView4;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView5;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.bOutOfStock;
      MaterialButton outOfStockButton = ViewBindings.findChildViewById(rootView, id);
      if (outOfStockButton == null) {
        break missingId;
      }

      id = R.id.bShare;
      AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.bShareWhatsapp;
      MaterialButton shareWhatsappButton = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsappButton == null) {
        break missingId;
      }

      id = R.id.gOnStock;
      Group onStockGroup = ViewBindings.findChildViewById(rootView, id);
      if (onStockGroup == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.ivYouGet;
      AppCompatImageView youGetImage = ViewBindings.findChildViewById(rootView, id);
      if (youGetImage == null) {
        break missingId;
      }

      id = R.id.lbYouGet;
      AppCompatTextView youGetLabel = ViewBindings.findChildViewById(rootView, id);
      if (youGetLabel == null) {
        break missingId;
      }

      id = R.id.linearLayout19;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tvFriendReward;
      AppCompatTextView friendRewardText = ViewBindings.findChildViewById(rootView, id);
      if (friendRewardText == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      AppCompatTextView itemNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      AppCompatTextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.tvRewardFlag;
      TextView rewardFlagText = ViewBindings.findChildViewById(rootView, id);
      if (rewardFlagText == null) {
        break missingId;
      }

      id = R.id.tvSalePrice;
      AppCompatTextView salePriceText = ViewBindings.findChildViewById(rootView, id);
      if (salePriceText == null) {
        break missingId;
      }

      id = R.id.tvStock;
      AppCompatTextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      id = R.id.tvYourFriendGet;
      AppCompatTextView friendGetText = ViewBindings.findChildViewById(rootView, id);
      if (friendGetText == null) {
        break missingId;
      }

      id = R.id.tvYourReward;
      AppCompatTextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view; the cast assumes the root of the row
      // layout is a card.
      return new FranchiseeRowBinding((MaterialCardView) rootView, imageView12, imageView4,
          imageView5, outOfStockButton, shareImage, shareWhatsappButton, onStockGroup, photoImage,
          youGetImage, youGetLabel, layout, friendRewardText, itemNameText, originalPriceText,
          rewardFlagText, salePriceText, stockText, friendGetText, rewardText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
