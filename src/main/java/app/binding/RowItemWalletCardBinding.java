/*
 * Binds a wallet card row whose root is a MaterialCardView, exposing its option button,
 * TiltedCardBackgroundLayout, card image and three text views. inflate builds the card from
 * row_item_wallet_card and calls bind. bind finds each child by ID in order and throws a
 * NullPointerException naming the first missing ID. The selectedIcon child is further bound
 * through ImageViewBinding.bind; that nested binding reaches the constructor but is not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.ui.home.wallet.util.TiltedCardBackgroundLayout;

public final class RowItemWalletCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageButton optionButton;

  @NonNull
  public final TiltedCardBackgroundLayout backgroundLayout;

  @NonNull
  public final ShapeableImageView cardImage;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The ImageViewBinding for selectedIcon is accepted but not kept; only the public fields and the
   * root are stored.
   */
  private RowItemWalletCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageButton optionButton,
      @NonNull TiltedCardBackgroundLayout backgroundLayout,
      @NonNull ShapeableImageView cardImage, @NonNull ImageViewBinding selectedIcon,
      @NonNull AppCompatTextView statusText, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.optionButton = optionButton;
    this.backgroundLayout = backgroundLayout;
    this.cardImage = cardImage;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, since the inflated card is added with addView.
   */
  @NonNull
  public static RowItemWalletCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_wallet_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemWalletCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bOption;
      AppCompatImageButton optionButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (optionButton == null) {
        break missingId;
      }

      id = R.id.bgLyt;
      TiltedCardBackgroundLayout backgroundLayout =
          (TiltedCardBackgroundLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ShapeableImageView cardImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // Found as a plain View rather than cast, because it is handed to ImageViewBinding.bind
      // next. If that call throws, the exception leaves bind directly instead of going through the
      // missing-ID path below.
      id = R.id.selectedIcon;
      View selectedIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }
      ImageViewBinding binding_selectedIcon = ImageViewBinding.bind(selectedIcon);

      id = R.id.tvStatus;
      AppCompatTextView statusText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after every lookup and the nested bind have
      // succeeded.
      return new RowItemWalletCardBinding((MaterialCardView) rootView, optionButton,
          backgroundLayout, cardImage, binding_selectedIcon, statusText, subtitleText, titleText);
    }
    // For example, if tvSubtitle were missing, id still equals R.id.tvSubtitle, the message ends
    // with that entry name, and tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
