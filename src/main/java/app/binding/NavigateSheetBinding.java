/*
 * Wraps the bottom sheet for choosing a navigation option: back button, option list, title and
 * subtitle inside a ConstraintLayout root. inflate builds the sheet layout and hands its root to
 * bind. bind confirms every child, including a drag bar that is required but not exposed, before
 * constructing the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NavigateSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private NavigateSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull RecyclerView optionList,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull View dragBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.optionList = optionList;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigateSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent provide layout params while returning the
    // sheet's own root, which bind expects.
    View root = inflater.inflate(R.layout.bottom_sheet_select_navigate, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigateSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bBack;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The drag bar is typed only as View, so any view with this ID satisfies the check. It is
      // checked last, so its absence is reported only when the other four children were all found.
      id = R.id.viewDrag;
      View dragBar = ViewBindings.findChildViewById(rootView, id);
      if (dragBar == null) {
        break missingId;
      }

      return new NavigateSheetBinding((ConstraintLayout) rootView, backButton, optionList,
          subTitle, title, dragBar);
    }
    // After a break, id names the first of bBack, recyclerView, tvSubTitle, tvTitle or viewDrag
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
