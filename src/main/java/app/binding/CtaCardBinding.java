/*
 * Binds a call-to-action card whose root is a ConstraintLayout, exposing the root and its button.
 * bind is the only way to build one. It requires the button and four text views under the root,
 * checked in a fixed order, and throws a NullPointerException naming the first missing ID. Only
 * after all five are found is the root cast and the binding constructed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.R;

public final class CtaCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton ctaButton;

    private CtaCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton ctaButton,
            @NonNull TextView holdrTextView1,
            @NonNull TextView holdrTextView2,
            @NonNull TextView holdrTextView3,
            @NonNull TextView holdrTextView4
    ) {
    this.rootView = rootView;
        this.ctaButton = ctaButton;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static CtaCardBinding bind(@NonNull View rootView) {
        // id follows the lookup in progress. For example, if btCta and tv1 are found but tv2 is
        // absent, id is left as tv2, the message names tv2, and tv3 and tv4 are never looked up.
        int id = R.id.btCta;
        MaterialButton ctaButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btCta);
        if (ctaButton != null) {
            id = R.id.tv1;
            TextView holdrTextView1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv1);
            if (holdrTextView1 != null) {
                id = R.id.tv2;
                TextView holdrTextView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv2);
                if (holdrTextView2 != null) {
                    id = R.id.tv3;
                    TextView holdrTextView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv3);
                    if (holdrTextView3 != null) {
                        id = R.id.tv4;
                        TextView holdrTextView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv4);
                        if (holdrTextView4 != null) {
                            // The root is cast to ConstraintLayout only here, after every lookup.
                            // A root that is a ViewGroup of another type passes all five checks
                            // and then fails with a ClassCastException rather than the
                            // missing-view message.
                            return new CtaCardBinding(
                                    (ConstraintLayout) rootView,
                                    ctaButton,
                                    holdrTextView1,
                                    holdrTextView2,
                                    holdrTextView3,
                                    holdrTextView4
                            );
                        }
                    }
                }
            }
        }
        // id still holds the view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
