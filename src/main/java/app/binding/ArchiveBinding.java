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

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Holds the views of the archive screen. The root must be a ConstraintLayout and is cast only
 * after all ten children are found.
 */
public final class ArchiveBinding implements ViewBinding {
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
   * appBarLayout and titleToolbar must be present for bind to succeed, but neither is stored as a
   * field.
   */
  private ArchiveBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatImageView ivDeleteSelection,
      @NonNull AppCompatImageView ivSelectionClear,
      @NonNull AppCompatImageView ivUnhideSelection,
      @NonNull ConstraintLayout lytSelection, @NonNull AppTabLayout tabLayout,
      @NonNull AppCompatTextView titleToolbar, @NonNull Toolbar toolbar,
      @NonNull TextView tvSelectCount, @NonNull ViewPager2 vpArchive) {
    this.ivDeleteSelection = ivDeleteSelection;
    this.ivSelectionClear = ivSelectionClear;
    this.ivUnhideSelection = ivUnhideSelection;
    this.lytSelection = lytSelection;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvSelectCount = tvSelectCount;
    this.vpArchive = vpArchive;
  }

  @NonNull
  public static ArchiveBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Lookup order here sets which view gets reported. appBarLayout is checked first, and
      // vpArchive last.
      id = R.ViewIds.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.ViewIds.appBarLayout);
      if (appBarLayout != null) {
        id = R.ViewIds.ivDeleteSelection;
        AppCompatImageView ivDeleteSelection = (AppCompatImageView) ViewBindings.findChildViewById(view, R.ViewIds.ivDeleteSelection);
        if (ivDeleteSelection != null) {
          id = R.ViewIds.ivSelectionClear;
          AppCompatImageView ivSelectionClear = (AppCompatImageView) ViewBindings.findChildViewById(view, R.ViewIds.ivSelectionClear);
          if (ivSelectionClear != null) {
            id = R.ViewIds.ivUnhideSelection;
            AppCompatImageView ivUnhideSelection = (AppCompatImageView) ViewBindings.findChildViewById(view, R.ViewIds.ivUnhideSelection);
            if (ivUnhideSelection != null) {
              id = R.ViewIds.lytSelection;
              ConstraintLayout lytSelection = (ConstraintLayout) ViewBindings.findChildViewById(view, R.ViewIds.lytSelection);
              if (lytSelection != null) {
                id = R.ViewIds.tabLayout;
                AppTabLayout tabLayout = (AppTabLayout) ViewBindings.findChildViewById(view, R.ViewIds.tabLayout);
                if (tabLayout != null) {
                  // titleToolbar is checked before toolbar. If both are missing, the error names
                  // titleToolbar.
                  id = R.ViewIds.titleToolbar;
                  AppCompatTextView titleToolbar = (AppCompatTextView) ViewBindings.findChildViewById(view, R.ViewIds.titleToolbar);
                  if (titleToolbar != null) {
                    id = R.ViewIds.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.ViewIds.toolbar);
                    if (toolbar != null) {
                      id = R.ViewIds.tvSelectCount;
                      TextView tvSelectCount = (TextView) ViewBindings.findChildViewById(view, R.ViewIds.tvSelectCount);
                      if (tvSelectCount != null) {
                        id = R.ViewIds.vpArchive;
                        ViewPager2 vpArchive = (ViewPager2) ViewBindings.findChildViewById(view, R.ViewIds.vpArchive);
                        if (vpArchive != null) {
                          // Every argument is non-null at this point, because each null case left
                          // through break missingId.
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
    // The message names one missing view only. Fixing it can reveal the next missing view on a
    // later run.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
