/*
 * Inflates or binds the category picker sheet and keeps its list and close button with the
 * ConstraintLayout root. Both inflate overloads end in bind, which checks the two ids and throws
 * an error naming the first one that is missing.
 */
package com.eldarel.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/bottom_sheet_select_category.xml: callers: com/eldarel/catalog/ui/SelectCategoryBottomSheetFragment.kt; caller layouts: -; same layout as the hand-written class that binds it (ids from there).
 */
public final class BottomSheetSelectCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final AppCompatImageView closeButton;

  private BottomSheetSelectCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoryList,
      @NonNull AppCompatImageView closeButton) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout_ attributes on the XML root are not applied and the view is
   * attached to nothing.
   */
  @NonNull
  public static BottomSheetSelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the call returns the inflated root
    // rather than parent, while parent still supplies its LayoutParams; addView then does the
    // attaching.
    View root = inflater.inflate(R.layout.bottom_sheet_select_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field names differ from the ids: categoryList is the view with id recyclerView, and
      // closeButton below is the view with id bClose.
      id = R.id.recyclerView;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.bClose;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new BottomSheetSelectCategoryBinding((ConstraintLayout) rootView, categoryList, closeButton);
    }
    // Reached only through a break; id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
