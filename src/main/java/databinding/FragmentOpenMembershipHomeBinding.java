/*
 * Binds a root layout holding a search field, scan and back images, a cancel container, a shimmer
 * placeholder, a motion toolbar, a fragment container and a ViewPager2 into typed fields. bind
 * checks eight of these IDs in order and throws a NullPointerException naming the first one
 * missing. When all eight are present, it passes them with the root to the private constructor. A
 * ninth field, tabLayout, is filled inside that constructor rather than through bind's checks, so
 * its presence does not decide whether bind succeeds.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.tsumoro.R;
import com.google.android.material.textfield.TextInputEditText;
import io.supercharge.shimmerlayout.ShimmerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_open_membership_home.xml: callers: com/eldarel/wallet/ui/membership/PrireTraHomeFragment.kt; caller layouts: fragment_open_membership_home.
 */
public final class FragmentOpenMembershipHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView btScan;

  @NonNull
  public final LinearLayout cancelButton;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final FragmentContainerView searchFragment;

  @NonNull
  public final ShimmerLayout shimmer;

  @NonNull
  public final MotionLayout toolbarMotion;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Filled in the constructor with findViewById on the root rather than passed in; findViewById
   * also considers the root itself and returns null when no view carries the ID.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  private FragmentOpenMembershipHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView btScan,
      @NonNull LinearLayout cancelButton,
      @NonNull TextInputEditText etSearch,
      @NonNull FragmentContainerView searchFragment,
      @NonNull ShimmerLayout shimmer,
      @NonNull MotionLayout toolbarMotion,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btScan = btScan;
    this.cancelButton = cancelButton;
    this.etSearch = etSearch;
    this.searchFragment = searchFragment;
    this.shimmer = shimmer;
    this.toolbarMotion = toolbarMotion;
    this.viewPager = viewPager;
    this.tabLayout = rootView.findViewById(R.id.tabLayout);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Needs all eight checked IDs under a ConstraintLayout root; tabLayout is resolved afterwards,
   * inside the constructor.
   */
  @NonNull
  public static FragmentOpenMembershipHomeBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check leaves id at the failed lookup's ID and jumps past the return to the
    // exception code.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btScan;
      AppCompatImageView btScan = ViewBindings.findChildViewById(rootView, id);
      if (btScan == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      LinearLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.searchFragment;
      // Held as a plain FragmentContainerView; nothing in this binding attaches a fragment to it.
      FragmentContainerView searchFragment = ViewBindings.findChildViewById(rootView, id);
      if (searchFragment == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.toolbarMotion;
      MotionLayout toolbarMotion = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMotion == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The constructor receives eight views; its own findViewById call supplies the ninth field.
      return new FragmentOpenMembershipHomeBinding((ConstraintLayout) rootView, backButton, btScan, cancelButton, etSearch, searchFragment, shimmer, toolbarMotion, viewPager);
    }
    // Example: with etSearch absent, the three earlier checks pass, id is R.id.etSearch, and the
    // message ends with :id/etSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
