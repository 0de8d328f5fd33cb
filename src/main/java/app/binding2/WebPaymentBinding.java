/*
 * Binds the web payment layout, a LinearLayout root holding a WebView, so callers reach the
 * WebView as a field. The inflate overloads create the layout and pass its root to bind, which
 * throws if the webView id is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldarel.tsumoro.catalog.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class WebPaymentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final WebView webView;

    private WebPaymentBinding(@NonNull LinearLayout rootView, @NonNull WebView webView) {
        this.root = rootView;
        this.webView = webView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, there are no parent layout params to apply and nothing is attached, so
        // the caller must add the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, and parent only supplies layout params. When
        // attachToParent is true, parent must be non-null, or the addView call throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_web_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPaymentBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id left in id for the error below.
        int id;
        missingId: {
            id = R.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new WebPaymentBinding((LinearLayout) rootView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
