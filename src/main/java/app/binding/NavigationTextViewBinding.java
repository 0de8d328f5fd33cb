/*
 * Gives typed access to the two icons and the text of the view_navigation_textview layout, whose
 * root is a ConstraintLayout. inflate creates the tree, attaches it on request and delegates to
 * bind. bind fetches ivIcon, ivIconStart and tvText in that order. It builds the holder only when
 * all three are found, and otherwise throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NavigationTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.ivIcon. iconStart and text below come from R.id.ivIconStart and R.id.tvText.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatTextView text;

  private NavigationTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView iconStart,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconStart = iconStart;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationTextViewBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view the break skips the constructor call and lands on the message code with id
    // naming that view. For example, a tree lacking only tvText reports tvText after both icons
    // were found.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivIcon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivIconStart;
      AppCompatImageView iconStart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivIconStart);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvText);
      if (text == null) {
        break missingId;
      }

      return new NavigationTextViewBinding((ConstraintLayout) rootView, icon, iconStart, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NavigationTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false gives the root the parent's layout params without
    // attaching it. Attachment happens through addView, and only when requested.
    View root = inflater.inflate(R.layout.view_navigation_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
