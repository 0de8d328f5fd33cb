/*
 * Wraps an archive screen whose root is a ConstraintLayout and gives direct fields for its
 * selection controls, tab layout, toolbar, selection count text and ViewPager2. bind checks ten
 * children in a fixed nested order. The first lookup that returns null stops the search, and its
 * id goes into a NullPointerException message, so later children are never looked up. When every
 * child is present, the found views go to the private constructor, and getRoot returns the view
 * that was passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.AppTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArchiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDeleteSelection;

  @NonNull
  public final AppCompatImageView ivSelectionClear;

  @NonNull
  public final AppCompatImageView ivUnhideSelection;

  @NonNull
  public final ConstraintLayout lytSelection;

  @NonNull
  public final AppTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final ViewPager2 vpArchive;

  /**
   * Only reachable from bind, so every argument is a view already found in the same inflated
   * hierarchy. Callers cannot build a holder from unrelated views.
   */
  private ArchiveBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatImageView ivDeleteSelection,
      @NonNull AppCompatImageView ivSelectionClear,
      @NonNull AppCompatImageView ivUnhideSelection,
      @NonNull ConstraintLayout lytSelection, @NonNull AppTabLayout tabLayout,
      @NonNull AppCompatTextView titleToolbar, @NonNull Toolbar toolbar,
      @NonNull TextView tvSelectCount, @NonNull ViewPager2 vpArchive) {
    this.rootView = rootView;
    this.ivDeleteSelection = ivDeleteSelection;
    this.ivSelectionClear = ivSelectionClear;
    this.ivUnhideSelection = ivUnhideSelection;
    this.lytSelection = lytSelection;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvSelectCount = tvSelectCount;
    this.vpArchive = vpArchive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveBinding bind(@NonNull View view) {
    // Holds the id of the lookup in progress. Each step writes it before calling
    // findChildViewById, which keeps the error message in step with whichever lookup failed.
    int id;
    missingId: {
      // appBarLayout is checked first, so a layout without it fails before any selection or pager
      // view is searched.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBarLayout);
      if (appBarLayout != null) {
        id = R.id.ivDeleteSelection;
        // The search covers the descendants of view, so these ids may sit at any depth under the
        // root. The cast fails with a ClassCastException if the view under an id has an
        // incompatible type.
        AppCompatImageView ivDeleteSelection = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivDeleteSelection);
        if (ivDeleteSelection != null) {
          id = R.id.ivSelectionClear;
          AppCompatImageView ivSelectionClear = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivSelectionClear);
          if (ivSelectionClear != null) {
            id = R.id.ivUnhideSelection;
            AppCompatImageView ivUnhideSelection = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivUnhideSelection);
            if (ivUnhideSelection != null) {
              id = R.id.lytSelection;
              ConstraintLayout lytSelection = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.lytSelection);
              if (lytSelection != null) {
                id = R.id.tabLayout;
                AppTabLayout tabLayout = (AppTabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                if (tabLayout != null) {
                  id = R.id.titleToolbar;
                  AppCompatTextView titleToolbar = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.titleToolbar);
                  if (titleToolbar != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                      id = R.id.tvSelectCount;
                      TextView tvSelectCount = (TextView) ViewBindings.findChildViewById(view, R.id.tvSelectCount);
                      if (tvSelectCount != null) {
                        id = R.id.vpArchive;
                        ViewPager2 vpArchive = (ViewPager2) ViewBindings.findChildViewById(view, R.id.vpArchive);
                        if (vpArchive != null) {
                          // Reached only when all ten lookups succeeded. The root cast requires
                          // the inflated top view to be a ConstraintLayout.
                          return new ArchiveBinding((ConstraintLayout) view, appBarLayout,
                              ivDeleteSelection, ivSelectionClear, ivUnhideSelection, lytSelection,
                              tabLayout, titleToolbar, toolbar, tvSelectCount, vpArchive);
                        }
                        break missingId;
                      }
                      break missingId;
                    }
                    break missingId;
                  }
                  break missingId;
                }
                break missingId;
              }
              break missingId;
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
    }
    // If several children are missing, only the first in lookup order is reported. For example,
    // with both tabLayout and vpArchive absent, id is still R.id.tabLayout when the search breaks
    // out, and the message names tabLayout.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
