/*
 * Binds one status row whose FrameLayout root holds a LinearLayout, a radio button and two
 * AppCompatTextViews for type and value. bind resolves the four children in the order lytItem,
 * rbStatus, tvType, tvValue and stops at the first one not found. It then turns that id into a
 * resource name for the NullPointerException. getRoot returns the outer FrameLayout, not the inner
 * LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class StatusItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton statusRadio;

  @NonNull
  public final AppCompatTextView typeText;

  @NonNull
  public final AppCompatTextView valueText;

  private StatusItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout root,
      @NonNull RadioButton statusRadio, @NonNull AppCompatTextView typeText,
      @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.statusRadio = statusRadio;
    this.typeText = typeText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lytItem;
      // A layout without lytItem makes bind throw here, before the radio button is looked up, even
      // though the binding keeps no field for this view.
      LinearLayout root = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.rbStatus;
      RadioButton statusRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (statusRadio == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView typeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // tvValue is resolved from the com.instabug.all R class while the other ids come from the
      // app's R, yet all four must be children of the same rootView.
      id = com.instabug.all.R.id.tvValue;
      AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new StatusItemBinding((FrameLayout) rootView, root, statusRadio, typeText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
