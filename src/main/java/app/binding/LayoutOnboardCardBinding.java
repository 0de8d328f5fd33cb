/*
 * Binds the layout_onboard_card layout, whose root is itself a MaterialCardView, and exposes its
 * image, title and description views. inflate builds the tree and passes it to bind. bind casts
 * the root first, then requires four children in order and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.eldarel.tsumoro.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutOnboardCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView onboardImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  /**
   * bind passes the same object as rootView and rootLayoutCard, and only the first is stored.
   * contentLayout must be present but is not kept.
   */
  private LayoutOnboardCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView rootLayoutCard, @NonNull ImageView onboardImage,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView descriptionText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.onboardImage = onboardImage;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_onboard_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardCardBinding bind(@NonNull View rootView) {
    // Because this cast comes before the labelled block, a root of any other type fails with
    // ClassCastException before any id is looked up.
    MaterialCardView rootLayoutCard = (MaterialCardView) rootView;
    int id;
    missingId: {
      id = R.id.imgOnboard;
      ImageView onboardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (onboardImage == null) {
        break missingId;
      }

      id = R.id.lyt_content;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The title is looked up last. When several children are absent, the exception names the
      // earliest in the order imgOnboard, lyt_content, tvDesc, tvTitle.
      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutOnboardCardBinding(rootLayoutCard, rootLayoutCard, onboardImage,
          contentLayout, descriptionText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
