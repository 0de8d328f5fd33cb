/*
 * Binds a small e-voucher status view with a LinearLayout root and exposes that root plus its
 * date, location and title texts. inflate builds the layout and passes the new root to bind. bind
 * casts the root, looks up the three texts in order, and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EVoucherStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; bind passes the root for both, so code can reach it through
   * either.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTitle;

  private EVoucherStatusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvDate, @NonNull TextView tvLocation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvDate = tvDate;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EVoucherStatusBinding bind(@NonNull View view) {
    // Cast before any lookup, so a non-LinearLayout root fails with a ClassCastException first.
    LinearLayout rootLayout = (LinearLayout) view;
    int id;
    missingId: {
      // Updated before each search so the error message below names the child that was not found.
      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(view, R.id.tvDate);
      if (tvDate != null) {
        id = R.id.tvLocation;
        TextView tvLocation = (TextView) ViewBindings.findChildViewById(view, R.id.tvLocation);
        if (tvLocation != null) {
          id = R.id.tvTitle;
          TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
          if (tvTitle != null) {
            // The same root appears as both rootView and rootLayout.
            return new EVoucherStatusBinding(rootLayout, rootLayout, tvDate, tvLocation, tvTitle);
          }
          break missingId;
        }
        break missingId;
      }
    }
    // For example, when tvDate and tvLocation exist but tvTitle does not, id is R.id.tvTitle at
    // this point.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static EVoucherStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches by hand below, so the layout's own root comes back from
    // inflate rather than the parent.
    View root = inflater.inflate(R.layout.view_e_voucher_status, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
