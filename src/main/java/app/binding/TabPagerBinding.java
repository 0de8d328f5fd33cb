/*
 * Binds a tabbed pager layout with a ConstraintLayout root and exposes its AppTabLayout and
 * ViewPager2. bind finds the included app bar view and binds it with AppBarToolbarBinding.bind,
 * then checks the tab layout and pager in order. It throws naming the first id it cannot find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.AppTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarToolbarBinding include,
      @NonNull AppTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.include;
      // The include is fetched as a plain View so its subtree can be handed to its own binding
      // class.
      View include = ViewBindings.findChildViewById(view, R.id.include);
      if (include != null) {
        // AppBarToolbarBinding.bind runs before tabLayout is searched, so an error it raises
        // surfaces first, and the id set just above plays no part in that error.
        AppBarToolbarBinding binding_include = AppBarToolbarBinding.bind(include);
        id = R.id.tabLayout;
        AppTabLayout tabLayout = (AppTabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
        if (tabLayout != null) {
          id = R.id.viewPager;
          ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
          if (viewPager != null) {
            // The root cast requires a ConstraintLayout at the top of the layout; any other type
            // throws a ClassCastException here.
            return new TabPagerBinding((ConstraintLayout) view, binding_include, tabLayout, viewPager);
          }
          break missingId;
        }
        break missingId;
      }
    }
    // For example, with include present but viewPager missing, id is R.id.viewPager when the
    // search breaks out here.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
