/*
 * Binds the franchisee card layout: bind finds the button, an inner ConstraintLayout and the label
 * text below the given root, in that order. It throws a NullPointerException naming the first
 * missing id; otherwise it wraps all three with the root, which must itself be a ConstraintLayout.
 */
package com.eldarel.franchisee.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/layout_card_franchisee.xml: callers: com/eldarel/franchisee/CardFranchiseeFragment.kt; caller layouts: layout_card_franchisee.
 */
public final class LayoutCardFranchiseeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton franchiseeButton;

  /**
   * A ConstraintLayout nested inside the root and distinct from rootView; getRoot returns the
   * outer one, not this.
   */
  @NonNull
  public final ConstraintLayout franchiseeLayout;

  @NonNull
  public final TextView labelText;

  private LayoutCardFranchiseeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton franchiseeButton,
      @NonNull ConstraintLayout franchiseeLayout,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.franchiseeButton = franchiseeButton;
    this.franchiseeLayout = franchiseeLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardFranchiseeBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so the throw after a break names it.
    int id;
    missingId: {
      id = R.id.franchiseeButton;
      MaterialButton franchiseeButton = ViewBindings.findChildViewById(rootView, id);
      if (franchiseeButton == null) {
        break missingId;
      }

      id = R.id.franchiseeLayout;
      ConstraintLayout franchiseeLayout = ViewBindings.findChildViewById(rootView, id);
      if (franchiseeLayout == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Builds a new binding on each call; the root cast throws ClassCastException if the layout's
      // top view is not a ConstraintLayout.
      return new LayoutCardFranchiseeBinding((ConstraintLayout) rootView, franchiseeButton, franchiseeLayout, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
