/*
 * Wraps a card layout whose root is itself the card and gives typed access to its image view. bind
 * looks up the required child views by ID and either builds the holder or throws, naming the first
 * ID it could not find.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.eldarel.tsumoro.mgl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView imageView;

  private CardItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull AppCompatImageView imageView, @NonNull ConstraintLayout lytMgl) {
    this.rootView = rootView;
    this.card = card;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID just tried,
    // so the code after the block reports exactly that view.
    missingId: {
      // The root also serves as the card field. A root of any other type fails here with a
      // ClassCastException before any child is looked up.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lytMgl;
      ConstraintLayout lytMgl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytMgl == null) {
        break missingId;
      }

      return new CardItemBinding((MaterialCardView) rootView, card, imageView, lytMgl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
