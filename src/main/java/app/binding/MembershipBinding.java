/*
 * Wraps an already inflated RelativeLayout behind the ViewBinding interface once two required
 * children, an image view and a text view, are found. bind is the only way to build an instance:
 * it looks both children up by id, passes them to the private constructor, and reports the first
 * missing one by resource name.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MembershipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MembershipBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivBrand,
      @NonNull TextView tvMembership) {
    this.rootView = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembershipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBrand;
      AppCompatImageView ivBrand = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      // The field is named tvMembership while the resource id is tvPrireTra; the lookup uses
      // the id.
      id = R.id.tvPrireTra;
      TextView tvMembership = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembership == null) {
        break missingId;
      }

      return new MembershipBinding((RelativeLayout) rootView, ivBrand, tvMembership);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
