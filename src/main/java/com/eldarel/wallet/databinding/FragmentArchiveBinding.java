/*
 * Holds typed references to seven views found under a ConstraintLayout root: a ViewPager2, three
 * AppCompatImageViews, a nested ConstraintLayout, a TextView and a Toolbar. The static bind method
 * takes an already inflated view and looks the children up by ID in a fixed order. It then passes
 * them with the root to the private constructor, the one place the public final fields are set. If
 * any lookup returns null, bind stops there and throws a NullPointerException naming that resource
 * ID, so a binding exists only when every view was found.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_archive.xml: callers: com/eldarel/wallet/ui/home/archive/ArchiveFragment.kt; caller layouts: fragment_archive.
 */
public final class FragmentArchiveBinding implements ViewBinding {
  /**
   * Root passed to bind, kept private and exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 archivePager;

  @NonNull
  public final AppCompatImageView clearSelectionImage;

  @NonNull
  public final AppCompatImageView deleteSelectionImage;

  @NonNull
  public final ConstraintLayout lytSelection;

  @NonNull
  public final TextView selectCountText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView unhideSelectionImage;

  private FragmentArchiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 archivePager,
      @NonNull AppCompatImageView clearSelectionImage,
      @NonNull AppCompatImageView deleteSelectionImage,
      @NonNull ConstraintLayout lytSelection,
      @NonNull TextView selectCountText,
      @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView unhideSelectionImage) {
    this.rootView = rootView;
    this.archivePager = archivePager;
    this.clearSelectionImage = clearSelectionImage;
    this.deleteSelectionImage = deleteSelectionImage;
    this.lytSelection = lytSelection;
    this.selectCountText = selectCountText;
    this.toolbar = toolbar;
    this.unhideSelectionImage = unhideSelectionImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArchiveBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; when a lookup fails, control leaves the labeled
    // block with id still set to that view's ID, which the code after the block turns into the
    // error message.
    int id;
    missingId: {
      id = R.id.archivePager;
      // The result type is inferred from the variable, so a view with this ID but of another class
      // fails with ClassCastException here instead of reaching the missing-view path.
      ViewPager2 archivePager = ViewBindings.findChildViewById(rootView, id);
      if (archivePager == null) {
        break missingId;
      }

      id = R.id.clearSelectionImage;
      AppCompatImageView clearSelectionImage = ViewBindings.findChildViewById(rootView, id);
      if (clearSelectionImage == null) {
        break missingId;
      }

      id = R.id.deleteSelectionImage;
      AppCompatImageView deleteSelectionImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteSelectionImage == null) {
        break missingId;
      }

      id = R.id.lytSelection;
      ConstraintLayout lytSelection = ViewBindings.findChildViewById(rootView, id);
      if (lytSelection == null) {
        break missingId;
      }

      id = R.id.selectCountText;
      TextView selectCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectCountText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unhideSelectionImage;
      AppCompatImageView unhideSelectionImage = ViewBindings.findChildViewById(rootView, id);
      if (unhideSelectionImage == null) {
        break missingId;
      }

      // The cast assumes the view passed in is a ConstraintLayout; any other root fails with
      // ClassCastException after all seven lookups succeed.
      return new FragmentArchiveBinding((ConstraintLayout) rootView, archivePager, clearSelectionImage, deleteSelectionImage, lytSelection, selectCountText, toolbar, unhideSelectionImage);
    }
    // Reached only through a break: if archivePager is found but clearSelectionImage is not, id is
    // R.id.clearSelectionImage and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
