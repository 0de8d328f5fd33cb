/*
 * Wraps a ConstraintLayout root with an AppCompatImageView, a LinearLayout and a TextView located
 * under it. bind resolves them by id in the order close, content, finish and throws naming the
 * first id it cannot find. Only a complete set reaches the private constructor, and getRoot hands
 * back the root bind was given.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_payment_success.xml: callers: com/eldarel/wallet/ui/payment/PaymentSuccessFragment.kt; caller layouts: fragment_payment_success.
 */
public final class FragmentPaymentSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView finish;

  private FragmentPaymentSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close,
      @NonNull LinearLayout content,
      @NonNull TextView finish) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.finish = finish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.finish;
      TextView finish = ViewBindings.findChildViewById(rootView, id);
      // If finish is the only absent view, close and content have already been resolved but are
      // discarded, and the exception names finish.
      if (finish == null) {
        break missingId;
      }

      // Because the private constructor is called only from here, every field of a returned
      // instance was checked for null above.
      return new FragmentPaymentSuccessBinding((ConstraintLayout) rootView, close, content, finish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
