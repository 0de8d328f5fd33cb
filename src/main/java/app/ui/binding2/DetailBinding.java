/*
 * Gives typed access to the views of the detail layout, so callers avoid repeated id lookups.
 * inflate builds the tree from the layout resource and can attach it to a parent, then hands it to
 * bind. bind looks up each required child by id, casts it to its expected widget class and passes
 * the set to the private constructor, which keeps a subset as public final fields. If any required
 * id is absent, bind throws instead of returning a partial binding, so every public field is
 * non-null once an instance exists.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.mgl.R;
import com.eldarel.wallet.common.widget.AppTabLayout;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private.
 */
public final class DetailBinding implements androidx.viewbinding.ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it receives to CoordinatorLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton bBack;

  @NonNull
  public final AppCompatImageButton bShareOther;

  @NonNull
  public final MaterialButton bShareWhatssapp;

  @NonNull
  public final AppCompatImageView bSortFilter;

  @NonNull
  public final MaterialButton bStatistics;

  @NonNull
  public final MaterialButton btCopyLink;

  /**
   * This is the same object as rootView: bind fills it from the root cast, not from an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FragmentContainerView fragmentSearch;

  @NonNull
  public final AppCompatImageView ivStore;

  @NonNull
  public final View line2;

  @NonNull
  public final CollapsingToolbarLayout lytStoreColor;

  @NonNull
  public final ContentLoadingProgressBar progressBar2;

  @NonNull
  public final AppTabLayout tabLayout;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSeller;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Receives every view bind found, including appBarLayout2, clTop, ivFilterCheck, line and
   * textView2, but stores only those that have fields. bind still requires the others to exist.
   */
  private DetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout2,
      @NonNull AppCompatImageButton bBack, @NonNull AppCompatImageButton bShareOther,
      @NonNull MaterialButton bShareWhatssapp, @NonNull AppCompatImageView bSortFilter,
      @NonNull MaterialButton bStatistics, @NonNull MaterialButton btCopyLink,
      @NonNull ConstraintLayout clTop, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout emptyState, @NonNull EditText etSearch,
      @NonNull FragmentContainerView fragmentSearch, @NonNull AppCompatImageView ivFilterCheck,
      @NonNull AppCompatImageView ivStore, @NonNull View line, @NonNull View line2,
      @NonNull CollapsingToolbarLayout lytStoreColor, @NonNull ContentLoadingProgressBar progressBar2,
      @NonNull AppTabLayout tabLayout, @NonNull TextView textView2, @NonNull TextView tvLabel,
      @NonNull TextView tvSeller, @NonNull TextView tvStore, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bBack = bBack;
    this.bShareOther = bShareOther;
    this.bShareWhatssapp = bShareWhatssapp;
    this.bSortFilter = bSortFilter;
    this.bStatistics = bStatistics;
    this.btCopyLink = btCopyLink;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyState = emptyState;
    this.etSearch = etSearch;
    this.fragmentSearch = fragmentSearch;
    this.ivStore = ivStore;
    this.line2 = line2;
    this.lytStoreColor = lytStoreColor;
    this.progressBar2 = progressBar2;
    this.tabLayout = tabLayout;
    this.tvLabel = tvLabel;
    this.tvSeller = tvSeller;
    this.tvStore = tvStore;
    this.viewPager = viewPager;
  }

  /**
   * Returns the view that bind received, the same instance on every call.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without adding the view, so it is added below only when the caller asks. When attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.mgl_fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Validates and wraps an already inflated tree whose root is a CoordinatorLayout. It throws a
   * NullPointerException naming the first missing id, or a ClassCastException if a found view is
   * not of the expected class.
   */
  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the exception below.
    int id;
    // Each failed lookup leaves id holding the id that failed and jumps past the block. Only a
    // full pass through all lookups reaches the return inside the block.
    missingId: {
      id = R.id.appBarLayout2;
      // The result is cast straight to the declared class. A view of another class under this id
      // throws ClassCastException before the null check, while a null result passes the cast and
      // is caught below.
      AppBarLayout appBarLayout2 = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout2 == null) {
        break missingId;
      }

      id = R.id.bBack;
      AppCompatImageButton bBack = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bBack == null) {
        break missingId;
      }

      id = R.id.bShareOther;
      AppCompatImageButton bShareOther = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bShareOther == null) {
        break missingId;
      }

      id = R.id.bShareWhatssapp;
      MaterialButton bShareWhatssapp = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bShareWhatssapp == null) {
        break missingId;
      }

      id = R.id.bSortFilter;
      AppCompatImageView bSortFilter = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bSortFilter == null) {
        break missingId;
      }

      id = R.id.bStatistics;
      MaterialButton bStatistics = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bStatistics == null) {
        break missingId;
      }

      id = R.id.btCopyLink;
      MaterialButton btCopyLink = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btCopyLink == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      // The root itself fills coordinatorLayout, so no lookup or null check happens here. The cast
      // throws ClassCastException if rootView is not a CoordinatorLayout, and it runs only after
      // the eight lookups above have succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.emptyState;
      LinearLayout emptyState = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fragmentSearch;
      FragmentContainerView fragmentSearch = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearch == null) {
        break missingId;
      }

      id = R.id.ivFilterCheck;
      AppCompatImageView ivFilterCheck = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivFilterCheck == null) {
        break missingId;
      }

      id = R.id.ivStore;
      AppCompatImageView ivStore = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.line;
      // line and line2 stay plain View, so no cast applies and a view of any class with these ids
      // is accepted.
      View line = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.lytStoreColor;
      CollapsingToolbarLayout lytStoreColor = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lytStoreColor == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ContentLoadingProgressBar progressBar2 = (ContentLoadingProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      AppTabLayout tabLayout = (AppTabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvSeller;
      TextView tvSeller = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSeller == null) {
        break missingId;
      }

      id = R.id.tvStore;
      TextView tvStore = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This line is reached only when every lookup above found its view, so no constructor
      // argument is null here.
      return new DetailBinding((CoordinatorLayout) rootView, appBarLayout2, bBack, bShareOther,
          bShareWhatssapp, bSortFilter, bStatistics, btCopyLink, clTop, coordinatorLayout,
          emptyState, etSearch, fragmentSearch, ivFilterCheck, ivStore, line, line2, lytStoreColor,
          progressBar2, tabLayout, textView2, tvLabel, tvSeller, tvStore, viewPager);
    }
    // getResourceName turns the stored id into a qualified "package:type/entry" name, so a missing
    // tabLayout gives a message ending in "id/tabLayout". If etSearch and viewPager are both
    // absent, the message names etSearch, because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
