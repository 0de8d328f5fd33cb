/*
 * Binds a product card whose root is a MaterialCardView. bind finds the buy button, image,
 * description and title by id and hands them to the private constructor, which stores them as
 * final fields. If an id resolves to null, bind throws NullPointerException naming that id instead
 * of returning.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.eldarel.tsumoro.catalog.R;

public final class ProductCardBinding implements ViewBinding {
  /**
   * The card passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private ProductCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton buyButton,
      @NonNull AppCompatImageView image, @NonNull TextView descriptionText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.image = image;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Looks up btBuy, ivImage, tvDescription and tvTitle in that order. For example, a card lacking
   * both ivImage and tvTitle reports ivImage. The root must be a MaterialCardView, or the cast at
   * the return throws ClassCastException, but only after all four lookups succeed.
   */
  @NonNull
  public static ProductCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.btBuy;
      MaterialButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ProductCardBinding((MaterialCardView) rootView, buyButton, image, descriptionText,
          titleText);
    }
    // Reached only by a break; id holds the failing lookup's id, which is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
