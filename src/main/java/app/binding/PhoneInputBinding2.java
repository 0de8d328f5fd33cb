/*
 * Wraps a phone number entry row with a LinearLayout root. bind requires, in order, the country
 * code button, the phonebook and submit images, the number EditText and the country code label.
 * Field names differ from the ids they come from: countryCodeButton holds bCountryCode,
 * phonebookButton holds bPhonebook, submitButton holds bSubmit, phoneNumberInput holds
 * etPhoneNumber and countryCodeLabel holds tvCountryCode.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarel.tsumoro.R;

public final class PhoneInputBinding2 implements androidx.viewbinding.ViewBinding {
    private final LinearLayout root;
    public final LinearLayout countryCodeButton;
    public final ImageView phonebookButton;
    public final ImageView submitButton;
    public final EditText phoneNumberInput;
    public final TextView countryCodeLabel;

    /**
     * rootView receives the same LinearLayout as root and is not stored separately; getRoot
     * returns root.
     */
    private PhoneInputBinding2(LinearLayout root, LinearLayout countryCodeButton, ImageView phonebookButton, ImageView submitButton, EditText phoneNumberInput, LinearLayout rootView, TextView countryCodeLabel) {
        this.root = root;
        this.countryCodeButton = countryCodeButton;
        this.phonebookButton = phonebookButton;
        this.submitButton = submitButton;
        this.phoneNumberInput = phoneNumberInput;
        this.countryCodeLabel = countryCodeLabel;
    }

    public static PhoneInputBinding2 bind(View rootView) {
        int missingId = R.id.bCountryCode;
        // bCountryCode is cast to LinearLayout, so the layout must declare that id on a
        // LinearLayout (or a subclass).
        LinearLayout bCoutryCode = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bCountryCode);
        if (bCoutryCode != null) {
            missingId = R.id.bPhonebook;
            ImageView bPhonebook = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bPhonebook);
            if (bPhonebook != null) {
                missingId = R.id.bSubmit;
                ImageView bSubmit = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bSubmit);
                if (bSubmit != null) {
                    missingId = R.id.etPhoneNumber;
                    EditText etPhoneNumber = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.etPhoneNumber);
                    if (etPhoneNumber != null) {
                        // The root cast happens after four lookups succeed. A root that is not a
                        // LinearLayout but has those children throws ClassCastException before the
                        // label is checked.
                        LinearLayout linearLayout = (LinearLayout) rootView;
                        missingId = R.id.tvCountryCode;
                        TextView tvCountryCode = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvCountryCode);
                        if (tvCountryCode != null) {
                            return new PhoneInputBinding2(linearLayout, bCoutryCode, bPhonebook, bSubmit, etPhoneNumber, linearLayout, tvCountryCode);
                        }
                    }
                }
            }
        }
        // Only ids looked up so far can reach this line; for example, a missing etPhoneNumber puts
        // its resource name in the message.
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
