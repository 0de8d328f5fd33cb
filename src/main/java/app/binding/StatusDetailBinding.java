/*
 * Binds a LinearLayout row with date, reason and status text views and exposes all three. bind
 * looks them up by tvDate, tvReason and tvStatus in that order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatusDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView statusText;

  private StatusDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull TextView reasonText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.reasonText = reasonText;
    this.statusText = statusText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusDetailBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it names the missing view. If only
    // tvStatus is absent, date and reason are found first and the message names tvStatus.
    missingId: {
      id = R.id.tvDate;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView reasonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // A ClassCastException results if the root is not a LinearLayout.
      return new StatusDetailBinding((LinearLayout) rootView, dateText, reasonText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
