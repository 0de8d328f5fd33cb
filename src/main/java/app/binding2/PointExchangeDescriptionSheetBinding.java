/*
 * Binds the point exchange description bottom sheet. inflate creates the layout and passes its
 * root to bind. bind resolves six children by id and wraps them, or throws NullPointerException
 * naming the first id it could not find. The binding exposes the LinearLayout root, the close
 * icon, a progress bar and a WebView. The top layout, title text and capsule must be present but
 * are not kept.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.catalog.R;

public final class PointExchangeDescriptionSheetBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * The top layout, title and capsule arrive here only because bind requires them; no field holds
   * them afterwards.
   */
  private PointExchangeDescriptionSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull ConstraintLayout topLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText, @NonNull View capsule,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointExchangeDescriptionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the parent only supplies layout params. addView
    // below attaches it on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_point_exchange_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointExchangeDescriptionSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView closeIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.lytTop;
      ConstraintLayout topLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This id comes from the payments library's R class rather than the app's. The lookup
      // succeeds only if the layout's title view carries that same id value.
      id = com.stripe.android.payments.R.id.title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vCapsule;
      View capsule = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (capsule == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a LinearLayout. Any other type
      // throws ClassCastException here, after all children were already found.
      return new PointExchangeDescriptionSheetBinding((LinearLayout) rootView, closeIcon, topLayout,
          progressBar, titleText, capsule, webView);
    }
    // id still holds the constant of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
