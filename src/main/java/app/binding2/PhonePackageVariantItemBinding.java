/*
 * Binds one row whose root is a MaterialCardView to its four text fields. inflate loads the row
 * without attaching it, adds it to the parent when asked, and passes it to bind. bind throws with
 * the id of the first absent text view. There is no single-argument inflate, so callers always
 * pass a parent argument.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.eldarel.tsumoro.catalog.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhonePackageVariantItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView strippedPriceText;

  private PhonePackageVariantItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView descriptionText, @NonNull TextView nameText, @NonNull TextView priceText,
      @NonNull TextView strippedPriceText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.strippedPriceText = strippedPriceText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhonePackageVariantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_item_phone_package_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhonePackageVariantItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Lookups run in the order tvDesc, tvName, tvPrice, tvStrippedPrice. id keeps the one being
    // tried, so with tvName and tvPrice both absent, the error names tvName.
    missingId: {
      id = R.id.tvDesc;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tvStrippedPrice;
      TextView strippedPriceText = ViewBindings.findChildViewById(rootView, id);
      if (strippedPriceText == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new PhonePackageVariantItemBinding((MaterialCardView) rootView, descriptionText,
          nameText, priceText, strippedPriceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
