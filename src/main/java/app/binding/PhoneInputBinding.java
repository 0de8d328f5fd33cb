/*
 * Binds a phone input layout. Its LinearLayout root holds a TadaAutoCompleteTextView, a
 * ConstraintLayout Group, an AppCompatImageView, a ConstraintLayout under lytBackground, two
 * TextViews and a view under vBorder. bind takes an already inflated view and finds the seven
 * children in a fixed order. It returns a binding exposing all but vBorder, or throws naming the
 * first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.TadaAutoCompleteTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PhoneInputBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TadaAutoCompleteTextView phoneInput;

  public final Group contactGroup;

  public final AppCompatImageView contactIcon;

  public final ConstraintLayout background;

  public final TextView dialCode;

  public final TextView phoneError;

  private PhoneInputBinding(LinearLayout rootView, TadaAutoCompleteTextView phoneInput,
      Group contactGroup, AppCompatImageView contactIcon, ConstraintLayout background,
      TextView dialCode, TextView phoneError, View border) {
    this.rootView = rootView;
    this.phoneInput = phoneInput;
    this.contactGroup = contactGroup;
    this.contactIcon = contactIcon;
    this.background = background;
    this.dialCode = dialCode;
    this.phoneError = phoneError;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The chain runs etInput, gContact, ivContact, lytBackground, tvDialCode, tvPhoneError, vBorder.
   * id is reassigned before each lookup, so its last value is the id that failed.
   */
  public static PhoneInputBinding bind(View rootView) {
    int id = R.id.etInput;
    TadaAutoCompleteTextView phoneInput = (TadaAutoCompleteTextView) ViewBindings.findChildViewById(rootView, R.id.etInput);
    if (phoneInput != null) {
      id = R.id.gContact;
      // A ConstraintLayout Group is a view with its own id, so it is found by id like any ordinary
      // child.
      Group contactGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.gContact);
      if (contactGroup != null) {
        id = R.id.ivContact;
        AppCompatImageView contactIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivContact);
        if (contactIcon != null) {
          id = R.id.lytBackground;
          ConstraintLayout background = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.lytBackground);
          if (background != null) {
            id = R.id.tvDialCode;
            TextView dialCode = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDialCode);
            if (dialCode != null) {
              id = R.id.tvPhoneError;
              TextView phoneError = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPhoneError);
              if (phoneError != null) {
                id = R.id.vBorder;
                // vBorder may be any View type, so the only way this step can fail is by the view
                // being absent, never by a failed cast.
                View border = ViewBindings.findChildViewById(rootView, R.id.vBorder);
                if (border != null) {
                  return new PhoneInputBinding((LinearLayout) rootView, phoneInput, contactGroup, contactIcon, background, dialCode, phoneError, border);
                }
              }
            }
          }
        }
      }
    }
    // Example: if tvDialCode is absent, id holds R.id.tvDialCode and getResourceName turns it into
    // the qualified resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
