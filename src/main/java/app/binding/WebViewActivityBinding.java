/*
 * Binds a web view screen layout. Its LinearLayout root holds an AppBarLayout, an
 * AppCompatImageView under bBack, a LoadingImageButton under bRefresh, a Toolbar, a TextView and a
 * WebView. bind takes an already inflated view and checks the six ids in order. It returns a
 * binding exposing the back, refresh, title and WebView children, or throws naming the first
 * missing id.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.LoadingImageButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class WebViewActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView backButton;

  public final LoadingImageButton refreshButton;

  public final TextView toolbarTitle;

  public final WebView webView;

  private WebViewActivityBinding(LinearLayout rootView, AppBarLayout appBarLayout,
      AppCompatImageView backButton, LoadingImageButton refreshButton, Toolbar toolbar,
      TextView toolbarTitle, WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.refreshButton = refreshButton;
    this.toolbarTitle = toolbarTitle;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WebViewActivityBinding bind(View rootView) {
    // appBarLayout is checked first, so a layout without it reports that id even when every other
    // child is present.
    int id = R.id.appBarLayout;
    AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
    if (appBarLayout != null) {
      id = R.id.bBack;
      AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.bBack);
      if (backButton != null) {
        id = R.id.bRefresh;
        // The view under bRefresh must be a LoadingImageButton or a subclass of it; any other
        // image view there fails with ClassCastException.
        LoadingImageButton refreshButton = (LoadingImageButton) ViewBindings.findChildViewById(rootView, R.id.bRefresh);
        if (refreshButton != null) {
          id = R.id.toolbar;
          Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
          if (toolbar != null) {
            id = R.id.tvToolbarTitle;
            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvToolbarTitle);
            if (toolbarTitle != null) {
              id = R.id.webView;
              WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.webView);
              if (webView != null) {
                return new WebViewActivityBinding((LinearLayout) rootView, appBarLayout, backButton, refreshButton, toolbar, toolbarTitle, webView);
              }
            }
          }
        }
      }
    }
    // Example: with appBarLayout, bBack and bRefresh found but toolbar missing, id holds
    // R.id.toolbar and the message names it; tvToolbarTitle and webView are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
