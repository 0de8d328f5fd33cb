/*
 * Binds a notification settings view: a LinearLayout root with three ChipGroups for email, push
 * and SMS, a brand text, an info layout and three label texts. Only bind is provided, so callers
 * must inflate the layout themselves and pass its root. bind checks eight child ids in order and
 * throws a NullPointerException naming the first one missing. Only the chip groups and the brand
 * text are exposed afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.eldarel.tsumoro.R;

public final class NotificationSettingsBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;


  /**
   * The three chip groups are kept as fields so callers can read or set the chips for each
   * channel.
   */
  public final ChipGroup cgEmail;

  public final ChipGroup cgPushNotification;

  public final ChipGroup cgSMS;

  public final TextView tvBrand;

  /**
   * Receives all eight resolved children, but stores only four of them as fields.
   */
  private NotificationSettingsBinding(LinearLayout rootView, ChipGroup cgEmail,
      ChipGroup cgPushNotification, ChipGroup cgSMS, LinearLayout llInfo, TextView tvBrand,
      TextView tvEmail, TextView tvPushNotification, TextView tvSMS) {
    this.rootView = rootView;
    this.cgEmail = cgEmail;
    this.cgPushNotification = cgPushNotification;
    this.cgSMS = cgSMS;
    this.tvBrand = tvBrand;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The order of lookups is cgEmail, cgPushNotification, cgSMS, llInfo, tvBrand, tvEmail,
   * tvPushNotification, tvSMS. When several ids are missing, the first one in this order is
   * reported.
   */
  public static NotificationSettingsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cgEmail;
      ChipGroup cgEmail = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cgEmail == null) {
        break missingId;
      }

      id = R.id.cgPushNotification;
      ChipGroup cgPushNotification = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cgPushNotification == null) {
        break missingId;
      }

      id = R.id.cgSMS;
      ChipGroup cgSMS = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cgSMS == null) {
        break missingId;
      }

      // llInfo and the three label texts are required to bind, even though no field exposes them.
      id = R.id.llInfo;
      LinearLayout llInfo = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tvBrand;
      TextView tvBrand = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvPushNotification;
      TextView tvPushNotification = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPushNotification == null) {
        break missingId;
      }

      id = R.id.tvSMS;
      TextView tvSMS = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSMS == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all eight lookups have passed.
      return new NotificationSettingsBinding((LinearLayout) rootView, cgEmail, cgPushNotification,
          cgSMS, llInfo, tvBrand, tvEmail, tvPushNotification, tvSMS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
