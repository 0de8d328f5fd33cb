/*
 * Binds the layout_input_number_card layout. Its LinearLayout root holds a search button, a
 * TextInputEditText, a ScrollView, a close icon, a RelativeLayout under llActive, a LinearLayout
 * under llInactive, two AppCompatTextViews and the views under rl1 and v1. inflate builds the
 * tree, and bind checks ten ids in a fixed order before constructing the binding. The button, text
 * input, close icon, the two llActive and llInactive containers and the tvCardNumber label are
 * kept as fields; the remaining ids are checked for presence only.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class InputNumberCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton searchButton;

  public final TextInputEditText cardNumberInput;

  public final AppCompatImageView closeIcon;

  public final RelativeLayout activeLayout;

  public final LinearLayout inactiveLayout;

  public final AppCompatTextView cardNumberLabel;

  private InputNumberCardBinding(LinearLayout rootView, MaterialButton searchButton,
      TextInputEditText cardNumberInput, ScrollView formView, AppCompatImageView closeIcon,
      RelativeLayout activeLayout, LinearLayout inactiveLayout, RelativeLayout relativeLayout,
      AppCompatTextView inactiveLabel, AppCompatTextView cardNumberLabel, View view1) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.cardNumberInput = cardNumberInput;
    this.closeIcon = closeIcon;
    this.activeLayout = activeLayout;
    this.inactiveLayout = inactiveLayout;
    this.cardNumberLabel = cardNumberLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Example trace: bSearch and edCardNumber are found but formView is absent. id was set to
   * R.id.formView before that lookup, so the resulting NullPointerException names formView and the
   * later ids are never looked up.
   */
  public static InputNumberCardBinding bind(View rootView) {
    int id = R.id.bSearch;
    MaterialButton searchButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.bSearch);
    if (searchButton != null) {
      id = R.id.edCardNumber;
      TextInputEditText cardNumberInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.edCardNumber);
      if (cardNumberInput != null) {
        id = R.id.formView;
        ScrollView formView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.formView);
        if (formView != null) {
          id = R.id.ivActiveClose;
          AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivActiveClose);
          if (closeIcon != null) {
            id = R.id.llActive;
            // llActive must be a RelativeLayout and llInactive a LinearLayout. A layout that swaps
            // their types fails with ClassCastException rather than with the missing-id error.
            RelativeLayout activeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.llActive);
            if (activeLayout != null) {
              id = R.id.llInactive;
              LinearLayout inactiveLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llInactive);
              if (inactiveLayout != null) {
                id = R.id.rl1;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl1);
                if (relativeLayout != null) {
                  id = R.id.tv1;
                  // The view under tv1 must be an AppCompatTextView for this cast; a plain
                  // TextView there throws ClassCastException.
                  AppCompatTextView inactiveLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv1);
                  if (inactiveLabel != null) {
                    id = R.id.tvCardNumber;
                    AppCompatTextView cardNumberLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvCardNumber);
                    if (cardNumberLabel != null) {
                      id = R.id.v1;
                      View view1 = ViewBindings.findChildViewById(rootView, R.id.v1);
                      if (view1 != null) {
                        // All ten children exist at this point. The root cast is the last check,
                        // so a non-LinearLayout root throws ClassCastException only after every id
                        // has resolved.
                        return new InputNumberCardBinding((LinearLayout) rootView, searchButton, cardNumberInput, formView, closeIcon, activeLayout, inactiveLayout, relativeLayout, inactiveLabel, cardNumberLabel, view1);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static InputNumberCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater. A non-null parent is therefore
    // required when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_input_number_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
