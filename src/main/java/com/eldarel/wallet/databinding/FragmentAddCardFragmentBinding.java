/*
 * Holds the views of the add-card screen's layout, each looked up once by id under a
 * CoordinatorLayout root. bind looks up each required child in a fixed order. The first one not
 * found ends the search, and its id becomes a resource name in the NullPointerException message.
 * Only when all five are found is the private constructor called, so every public view field is
 * non-null for the binding's life. getRoot hands back the root that was bound.
 */
package com.eldarel.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.CardInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_add_card_fragment.xml: callers: com/eldarel/wallet/ui/home/add_card/AddCardFragment.kt; caller layouts: fragment_add_card_fragment.
 */
public final class FragmentAddCardFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardInputView cardInput;

  @NonNull
  public final ConstraintLayout clAction;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView flashButton;

  @NonNull
  public final LinearLayout inputNumberLayout;

  private FragmentAddCardFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardInputView cardInput,
      @NonNull ConstraintLayout clAction,
      @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView flashButton,
      @NonNull LinearLayout inputNumberLayout) {
    this.rootView = rootView;
    this.cardInput = cardInput;
    this.clAction = clAction;
    this.closeButton = closeButton;
    this.flashButton = flashButton;
    this.inputNumberLayout = inputNumberLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCardFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // error path.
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

      id = R.id.inputNumberLayout;
      LinearLayout inputNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputNumberLayout == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a CoordinatorLayout; any other view type
      // throws ClassCastException here.
      return new FragmentAddCardFragmentBinding((CoordinatorLayout) rootView, cardInput, clAction, closeButton, flashButton, inputNumberLayout);
    }
    // If, for example, flashButton is missing, id is still R.id.flashButton and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
