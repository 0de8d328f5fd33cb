/*
 * Collects four views found under a ConstraintLayout root into public final fields: a
 * LoadingImageButton from the app's widget package, an AppCompatImageView, a TextView and a
 * WebView. bind checks them in the order refreshButton, backButton, toolbarTitle, webView. The
 * first null result aborts with a NullPointerException naming that ID, and the root is cast only
 * after all four are found.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.LoadingImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_general_web.xml: callers: com/eldarel/wallet/ui/common/web/GeneralWebFragment.kt.
 */
public final class FragmentGeneralWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own LoadingImageButton; bind casts the view carrying this ID to that class,
   * so the layout must declare it or a subclass there.
   */
  @NonNull
  public final LoadingImageButton refreshButton;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final WebView webView;

  private FragmentGeneralWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingImageButton refreshButton,
      @NonNull AppCompatImageView backButton,
      @NonNull TextView toolbarTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.refreshButton = refreshButton;
    this.backButton = backButton;
    this.toolbarTitle = toolbarTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralWebBinding bind(@NonNull View rootView) {
    // Stays set to the ID of the failing lookup when the labeled block is left, so the thrown
    // message names exactly one missing view even if several are absent.
    int id;
    missingId: {
      id = R.id.refreshButton;
      LoadingImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentGeneralWebBinding((ConstraintLayout) rootView, refreshButton, backButton, toolbarTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
