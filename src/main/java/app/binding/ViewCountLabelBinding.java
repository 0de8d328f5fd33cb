/*
 * Binds a small LinearLayout holding a count text and a label text. The binding comes either from
 * an existing view through bind or from inflating the layout resource through inflate. Both IDs
 * must be present, or bind throws a NullPointerException naming the missing one.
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

public final class ViewCountLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView labelText;

  private ViewCountLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCount,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.countText = tvCount;
    this.labelText = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * tvCount is checked before tvLabel, so if both are absent the message names tvCount.
   */
  public static @NonNull ViewCountLabelBinding bind(View view) {
      int i = R.id.tvCount;
      TextView countText = ViewBindings.findChildViewById(view, i);
      if (countText != null) {
          i = R.id.tvLabel;
          TextView labelText = ViewBindings.findChildViewById(view, i);
          if (labelText != null) {
              return new ViewCountLabelBinding((LinearLayout) view, countText, labelText);
          }
      }
      String missingId = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewCountLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating without attaching returns the new view rather than the parent, which is what
      // bind needs. When attachToParent is true, the view is added afterwards, and that requires a
      // non-null parent.
      View view = inflater.inflate(R.layout.view_count_label, parent, false);
      if (attachToParent) {
          parent.addView(view);
      }
      return bind(view);
  }
}
