package com.eldarel.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.CardInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_add_card_fragment.xml: callers: com/eldarel/wallet/ui/home/add_card/AddCardFragment.kt; caller layouts: fragment_add_card_fragment.
 */
public final class FragmentAddCardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardInputView cardInput;

  @NonNull
  public final ConstraintLayout clAction;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView flashButton;

  private FragmentAddCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardInputView cardInput,
      @NonNull ConstraintLayout clAction,
      @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView flashButton) {
    this.rootView = rootView;
    this.cardInput = cardInput;
    this.clAction = clAction;
    this.closeButton = closeButton;
    this.flashButton = flashButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCardFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardInput;
      CardInputView cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.clAction;
      ConstraintLayout clAction = ViewBindings.findChildViewById(rootView, id);
      if (clAction == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flashButton;
      AppCompatImageView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      return new FragmentAddCardFragmentBinding((ConstraintLayout) rootView, cardInput, clAction, closeButton, flashButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
