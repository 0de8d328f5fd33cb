/*
 * Wraps the banner layout's root LinearLayout and five of its children so callers can reach them
 * as typed fields. inflate builds the view tree and hands its root to bind, which finds each child
 * by id and passes them to the private constructor. bind can also be called directly on a view
 * inflated elsewhere. Every field is set once in the constructor and never changes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the child with id tvAction. The other fields map the same way: closeText to tvClose,
   * contentText to tvContent, icon to ivIcon and statusLayout to rlStatus.
   */
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout statusLayout;

  /**
   * Parameters come in the order bind passes them, with icon and status layout before the three
   * texts, which differs from the field order. Swapping two TextView arguments would still compile
   * but would bind the wrong views.
   */
  private BannerViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout statusLayout, @NonNull TextView actionText,
      @NonNull TextView closeText, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.closeText = closeText;
    this.contentText = contentText;
    this.icon = icon;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root rather than parent, and
    // bind needs that root; parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_banner_view, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by name.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id just tried, so
    // the code after the block knows which view was absent.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rlStatus;
      ConstraintLayout rlStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlStatus == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new BannerViewBinding((LinearLayout) rootView, ivIcon, rlStatus, tvAction, tvClose,
          tvContent);
    }
    // getResourceName gives the full package:id/name form. If rlStatus is absent, for example, id
    // was last set to R.id.rlStatus, so the message names that entry and the remaining lookups are
    // never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
