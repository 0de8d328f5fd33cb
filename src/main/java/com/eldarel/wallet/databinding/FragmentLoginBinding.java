/*
 * Holds six views beneath a ConstraintLayout root: three MaterialButtons, an ExpandableLayout, the
 * app's BannerView and a TextView. bind looks them up by ID in the constructor's parameter order
 * and returns a binding only when all six exist. The first lookup that returns null sends control
 * past the labeled block, where a NullPointerException is thrown with that ID's resource name.
 * Fields are public final and set once by the private constructor.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.BannerView;
import com.google.android.material.button.MaterialButton;
import net.cachapa.expandablelayout.ExpandableLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_login.xml: callers: com/eldarel/wallet/ui/authentication/LoginFragment.kt; caller layouts: fragment_login.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton smsButton;

  @NonNull
  public final MaterialButton waButton;

  /**
   * Typed as an ExpandableLayout; the view with this ID must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandableLayout bannerLayout;

  @NonNull
  public final BannerView bannerView;

  /**
   * Required like the rest: if no view with this ID exists under the root, bind throws rather than
   * leaving the field null.
   */
  @NonNull
  public final MaterialButton disableDevModeButton;

  @NonNull
  public final TextView versionText;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton smsButton,
      @NonNull MaterialButton waButton,
      @NonNull ExpandableLayout bannerLayout,
      @NonNull BannerView bannerView,
      @NonNull MaterialButton disableDevModeButton,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.smsButton = smsButton;
    this.waButton = waButton;
    this.bannerLayout = bannerLayout;
    this.bannerView = bannerView;
    this.disableDevModeButton = disableDevModeButton;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Carries the ID of the current lookup out of the labeled block; with smsButton found and
    // waButton absent, it ends as R.id.waButton and the message names that entry.
    int id;
    missingId: {
      id = R.id.smsButton;
      MaterialButton smsButton = ViewBindings.findChildViewById(rootView, id);
      if (smsButton == null) {
        break missingId;
      }

      id = R.id.waButton;
      MaterialButton waButton = ViewBindings.findChildViewById(rootView, id);
      if (waButton == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      ExpandableLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bannerView;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.disableDevModeButton;
      MaterialButton disableDevModeButton = ViewBindings.findChildViewById(rootView, id);
      if (disableDevModeButton == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ConstraintLayout) rootView, smsButton, waButton, bannerLayout, bannerView, disableDevModeButton, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
