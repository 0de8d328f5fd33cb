/*
 * Wraps a view whose root is a CardView. bind, the only factory present, binds the card's square
 * image, price text and title text by id. A missing child ends in a NullPointerException naming
 * its id.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.eldarel.tsumoro.catalog.R;
import com.eldarel.wallet.common.widget.SquareImageView;

public final class SquareItemCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SquareImageView image;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  /**
   * cardView is the same object as rootView, which bind passes twice; it is not stored.
   */
  private SquareItemCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull SquareImageView image, @NonNull TextView priceText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareItemCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a CardView therefore throws
      // ClassCastException before a missing child could be reported.
      CardView cardView = (CardView) rootView;

      id = R.id.ivImage;
      SquareImageView image = (SquareImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SquareItemCardBinding((CardView) rootView, cardView, image, priceText, titleText);
    }
    // id holds the last constant tried, so the message names the first of ivImage, tvPrice and
    // tvTitle that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
