/*
 * Gives typed access to the views of the franchisee detail layout: header texts and an image, a
 * custom tab layout over a ViewPager2, a search field and a search container, filter and sort
 * areas, and several buttons. The inflate overloads build the tree and call bind. bind looks up
 * all seventeen child views by id, throws on the first one that is absent, and otherwise hands
 * them to the private constructor. Each field is final and set once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.AppTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_franchisee_detail.xml: callers: com/eldarel/franchisee/detail/FranchiseeDetailFragment.kt; caller layouts: fragment_franchisee_detail.
 */
public final class FragmentFranchiseeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FragmentContainerView, so a fragment is placed inside it through a FragmentManager rather
   * than by adding child views directly.
   */
  @NonNull
  public final FragmentContainerView fragmentSearch;

  @NonNull
  public final AppCompatImageView ivFilterCheck;

  @NonNull
  public final AppCompatImageView ivStore;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final AppTabLayout tabLayout;

  @NonNull
  public final TextView tvFranchiseeName;

  @NonNull
  public final TextView tvSeller;

  /**
   * Holds the pages. tabLayout shows tabs for them only if a caller links the two, since bind does
   * not connect them.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Typed as CollapsingToolbarLayout despite the field name appbar; the view under R.id.appbar
   * must be that class, or bind fails with ClassCastException. From here on, types are written
   * fully qualified but are the same classes as the imported ones, such as AppCompatImageView for
   * bBack.
   */
  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout appbar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView bBack;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnStatistics;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnSellItems;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnFranchisee;

  /**
   * sortFilterLayout, ambassadorInfo and contentLayout are plain FrameLayouts; bind only checks
   * that they exist.
   */
  @NonNull
  public final android.widget.FrameLayout sortFilterLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etSearch;

  @NonNull
  public final android.widget.FrameLayout ambassadorInfo;

  @NonNull
  public final android.widget.FrameLayout contentLayout;

  /**
   * Private: built only by bind, after all seventeen views were found.
   */
  private FragmentFranchiseeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentSearch,
      @NonNull AppCompatImageView ivFilterCheck,
      @NonNull AppCompatImageView ivStore,
      @NonNull ProgressBar progressCircular,
      @NonNull AppTabLayout tabLayout,
      @NonNull TextView tvFranchiseeName,
      @NonNull TextView tvSeller,
      @NonNull ViewPager2 viewPager,
      @NonNull com.google.android.material.appbar.CollapsingToolbarLayout appbar,
      @NonNull androidx.appcompat.widget.AppCompatImageView bBack,
      @NonNull com.google.android.material.button.MaterialButton btnStatistics,
      @NonNull com.google.android.material.button.MaterialButton btnSellItems,
      @NonNull com.google.android.material.button.MaterialButton btnFranchisee,
      @NonNull android.widget.FrameLayout sortFilterLayout,
      @NonNull androidx.appcompat.widget.AppCompatEditText etSearch,
      @NonNull android.widget.FrameLayout ambassadorInfo,
      @NonNull android.widget.FrameLayout contentLayout) {
    // Fields are assigned in a different order from the parameter list. Each field takes its
    // same-named parameter exactly once, so reordering these lines changes nothing.
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ambassadorInfo = ambassadorInfo;
    this.etSearch = etSearch;
    this.sortFilterLayout = sortFilterLayout;
    this.btnFranchisee = btnFranchisee;
    this.btnSellItems = btnSellItems;
    this.btnStatistics = btnStatistics;
    this.bBack = bBack;
    this.appbar = appbar;
    this.fragmentSearch = fragmentSearch;
    this.ivFilterCheck = ivFilterCheck;
    this.ivStore = ivStore;
    this.progressCircular = progressCircular;
    this.tabLayout = tabLayout;
    this.tvFranchiseeName = tvFranchiseeName;
    this.tvSeller = tvSeller;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFranchiseeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFranchiseeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root instead of the parent. The
    // parent only supplies layout params, and addView attaches the root when asked, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_franchisee_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFranchiseeDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, nothing is found, and fragmentSearch, which is checked
      // first, is the id in the message.
      id = R.id.fragmentSearch;
      FragmentContainerView fragmentSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearch == null) {
        break missingId;
      }

      id = R.id.ivFilterCheck;
      AppCompatImageView ivFilterCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterCheck == null) {
        break missingId;
      }

      id = R.id.ivStore;
      AppCompatImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.progressCircular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      AppTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvFranchiseeName;
      TextView tvFranchiseeName = ViewBindings.findChildViewById(rootView, id);
      if (tvFranchiseeName == null) {
        break missingId;
      }

      id = R.id.tvSeller;
      TextView tvSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvSeller == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.appbar;
      com.google.android.material.appbar.CollapsingToolbarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bBack;
      androidx.appcompat.widget.AppCompatImageView bBack = ViewBindings.findChildViewById(rootView, id);
      if (bBack == null) {
        break missingId;
      }

      id = R.id.btnStatistics;
      com.google.android.material.button.MaterialButton btnStatistics = ViewBindings.findChildViewById(rootView, id);
      if (btnStatistics == null) {
        break missingId;
      }

      id = R.id.btnSellItems;
      com.google.android.material.button.MaterialButton btnSellItems = ViewBindings.findChildViewById(rootView, id);
      if (btnSellItems == null) {
        break missingId;
      }

      id = R.id.btnFranchisee;
      com.google.android.material.button.MaterialButton btnFranchisee = ViewBindings.findChildViewById(rootView, id);
      if (btnFranchisee == null) {
        break missingId;
      }

      id = R.id.sortFilterLayout;
      android.widget.FrameLayout sortFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterLayout == null) {
        break missingId;
      }

      id = R.id.etSearch;
      androidx.appcompat.widget.AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ambassadorInfo;
      android.widget.FrameLayout ambassadorInfo = ViewBindings.findChildViewById(rootView, id);
      if (ambassadorInfo == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      android.widget.FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The argument order must match the
      // constructor's parameters, because several share a type and a swap would still compile.
      return new FragmentFranchiseeDetailBinding((ConstraintLayout) rootView, fragmentSearch, ivFilterCheck, ivStore, progressCircular, tabLayout, tvFranchiseeName, tvSeller, viewPager, appbar, bBack, btnStatistics, btnSellItems, btnFranchisee, sortFilterLayout, etSearch, ambassadorInfo, contentLayout);
    }
    // getResourceName gives the package:type/entry name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
