/*
 * Gives typed access to a voucher selector's action text, background image, icon and info text.
 * inflate builds R.layout.view_voucher_selector, adds it to a parent if asked, and passes the new
 * root to bind. bind resolves four ids in a fixed order, casts the root to ConstraintLayout, and
 * throws naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoucherSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView info;

  /**
   * Parameters follow bind's lookup order. background and icon are both AppCompatImageView, and
   * action and info are both TextView, so swapping either pair would compile and bind the wrong
   * view.
   */
  private VoucherSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView icon,
      @NonNull TextView info) {
    this.rootView = rootView;
    this.action = action;
    this.background = background;
    this.icon = icon;
    this.info = info;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the selector's own root instead of the parent, so
    // bind always gets the right view; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_voucher_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherSelectorBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Field names drop the id prefixes: action from bAction, background from ivBackground, icon
    // from ivIcon and info from tvInfo. For example, if ivIcon is absent, id is R.id.ivIcon when
    // the search stops.
    missingId: {
      id = R.id.bAction;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed.
      return new VoucherSelectorBinding((ConstraintLayout) rootView, action, background, icon, info);
    }
    // The readable name of the failing id goes into the message, so a missing view shows up by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
