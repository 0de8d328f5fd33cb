/*
 * Binds a catalog screen layout whose root is a CoordinatorLayout: the static bind method looks up
 * a fixed list of child views by resource id and hands them to a private constructor, which keeps
 * a subset as public final fields for callers to use. The only way to get an instance is bind, and
 * bind returns one only when every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first missing id. getRoot hands back the same root view that was passed to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.eldarel.tsumoro.catalog.R;
import com.eldarel.wallet.common.widget.AppTabLayout;
import com.eldarel.wallet.common.widget.InputTextLayoutNoHint;

import io.supercharge.shimmerlayout.ShimmerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CatalogBinding implements ViewBinding {
  /**
   * The root passed to bind, after the cast to CoordinatorLayout; getRoot returns this exact
   * object.
   */
  private final CoordinatorLayout rootView;

    /**
     * Holds the view found under R.id.bBack; the field names below differ from their ids, so each
     * field's source id is noted where the mapping is not obvious.
     */
    public final AppCompatImageButton backButton;
    /**
     * Looked up under R.id.tabLayout.
     */
    public final AppTabLayout tabLayout;
    /**
     * Found under R.id.bSortFilter.
     */
    public final AppCompatImageButton sortFilterButton;
    /**
     * Found under R.id.fBalance.
     */
    public final FrameLayout balanceContainer;
    /**
     * Found under R.id.rvBalance.
     */
    public final RecyclerView balanceList;
    /**
     * Found under R.id.fragmentSearch.
     */
    public final FragmentContainerView searchFragmentContainer;
    /**
     * Found under R.id.bTabMore.
     */
    public final AppCompatImageButton tabMoreButton;
    /**
     * Found under R.id.etSearch.
     */
    public final TextInputEditText searchEditText;
    /**
     * Found under R.id.ivFilterCheck.
     */
    public final AppCompatImageView filterCheckIcon;
    /**
     * Found under R.id.lTabMore and typed as a plain View, so bind accepts any widget class at
     * that id.
     */
    public final View tabMoreLayout;
    /**
     * Found under R.id.lytStoreClosed.
     */
    public final ConstraintLayout storeClosedLayout;
    /**
     * Found under R.id.btnCart.
     */
    public final AppCompatImageButton cartButton;
    /**
     * Found under R.id.tvCartCount.
     */
    public final TextView cartCountText;
    /**
     * Found under R.id.tvEmptyState.
     */
    public final TextView emptyStateText;
    /**
     * Found under R.id.tilSearch.
     */
    public final InputTextLayoutNoHint searchInputLayout;
    /**
     * Found under R.id.shimmerLayout.
     */
    public final ShimmerLayout shimmerLayout;
    /**
     * Found under R.id.lytTab.
     */
    public final LinearLayout tabContainer;
    /**
     * Found under R.id.titleToolbar.
     */
    public final TextView titleText;
    /**
     * Found under R.id.viewPager.
     */
    public final ViewPager2 viewPager;

    /**
     * Private, so instances come only from bind. That method has already checked every view
     * argument for null, so none of the fields set here can hold null. The parameters follow
     * bind's lookup order, with the root first and the same root object passed again as
     * coordinatorLayout.
     */
    private CatalogBinding(final CoordinatorLayout rootView, final AppCompatImageButton backButton,
                           final AppCompatImageButton sortFilterButton, final AppCompatImageButton tabMoreButton,
                           final AppCompatImageButton cartButton, final CollapsingToolbarLayout collapsingToolBar,
                           final CoordinatorLayout coordinatorLayout, final TextInputEditText searchEditText,
                           final FrameLayout balanceContainer, final FragmentContainerView searchFragmentContainer,
                           final View imageView6, final View imageView7, final View imageView8, final View imageView9,
                           final AppCompatImageView filterCheckIcon, final AppCompatImageView shopIcon,
                           final View tabMoreLayout, final LinearLayout topCollapseLayout,
                           final ConstraintLayout storeClosedLayout, final LinearLayout tabContainer,
                           final AppBarLayout onlineRedemptionMenuAppBarLayout, final RecyclerView balanceList,
                           final View shimmer1, final ShimmerLayout shimmerLayout, final AppTabLayout tabLayout,
                           final InputTextLayoutNoHint searchInputLayout, final TextView titleText,
                           final TextView cartCountText, final TextView descStoreClosedText,
                           final TextView emptyStateText, final TextView storeClosedText,
                           final ViewPager2 viewPager) {
    this.rootView = rootView;
        this.backButton = backButton;
        this.tabLayout = tabLayout;
        this.sortFilterButton = sortFilterButton;
        this.balanceContainer = balanceContainer;
        this.balanceList = balanceList;
        this.searchFragmentContainer = searchFragmentContainer;
        this.tabMoreButton = tabMoreButton;
        this.searchEditText = searchEditText;
        this.filterCheckIcon = filterCheckIcon;
        this.tabMoreLayout = tabMoreLayout;
        this.storeClosedLayout = storeClosedLayout;
        this.cartButton = cartButton;
        this.cartCountText = cartCountText;
        this.emptyStateText = emptyStateText;
        this.searchInputLayout = searchInputLayout;
        this.shimmerLayout = shimmerLayout;
        this.tabContainer = tabContainer;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

  /**
   * Returns the root given to bind rather than looking anything up, so repeated calls return the
   * same object.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

    /**
     * Each lookup is nested inside the success of the previous one, so the chain stops at the
     * first missing view, and `id` is reassigned just before each lookup so it always names the
     * view being sought. For example, if bBack and bSortFilter are present but bTabMore is absent,
     * the chain falls out with id equal to R.id.bTabMore and the exception message ends in that
     * id's full resource name.
     */
    public static CatalogBinding bind(View rootView) {
        // Starts at the first id so that a missing bBack is reported correctly, since no earlier
        // step would have set it.
        int id = R.id.bBack;
        // ViewBindings.findChildViewById searches the root's descendants for the id and yields
        // null when nothing matches, which is what each null check below relies on.
        AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.bBack);
        if (backButton != null)  {
            id = R.id.bSortFilter;
            AppCompatImageButton sortFilterButton = ViewBindings.findChildViewById(rootView, R.id.bSortFilter);
            if (sortFilterButton != null)  {
                id = R.id.bTabMore;
                AppCompatImageButton tabMoreButton = ViewBindings.findChildViewById(rootView, R.id.bTabMore);
                if (tabMoreButton != null)  {
                    id = R.id.btnCart;
                    AppCompatImageButton cartButton = ViewBindings.findChildViewById(rootView, R.id.btnCart);
                    if (cartButton != null)  {
                        id = R.id.collapsingToolBar;
                        // The collapsing toolbar must be present for binding to continue.
                        CollapsingToolbarLayout collapsingToolBar = ViewBindings.findChildViewById(rootView, R.id.collapsingToolBar);
                        if (collapsingToolBar != null)  {
                            // The root is cast only after the first five lookups succeed, so a
                            // root that is not a CoordinatorLayout fails here with a
                            // ClassCastException, but only if those five children were found
                            // first. Otherwise the missing-view exception wins.
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout)rootView;
                            id = R.id.etSearch;
                            TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, R.id.etSearch);
                            if (searchEditText != null)  {
                                id = R.id.fBalance;
                                FrameLayout balanceContainer = ViewBindings.findChildViewById(rootView, R.id.fBalance);
                                if (balanceContainer != null)  {
                                    id = R.id.fragmentSearch;
                                    FragmentContainerView searchFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragmentSearch);
                                    if (searchFragmentContainer != null)  {
                                        id = R.id.imageView6;
                                        // The four imageView ids are looked up as plain View, so
                                        // any widget type satisfies them, but each must still
                                        // exist or binding fails with its id.
                                        View imageView6 = ViewBindings.findChildViewById(rootView, R.id.imageView6);
                                        if (imageView6 != null)  {
                                            id = R.id.imageView7;
                                            View imageView7 = ViewBindings.findChildViewById(rootView, R.id.imageView7);
                                            if (imageView7 != null)  {
                                                id = R.id.imageView8;
                                                View imageView8 = ViewBindings.findChildViewById(rootView, R.id.imageView8);
                                                if (imageView8 != null)  {
                                                    id = R.id.imageView9;
                                                    View imageView9 = ViewBindings.findChildViewById(rootView, R.id.imageView9);
                                                    if (imageView9 != null)  {
                                                        id = R.id.ivFilterCheck;
                                                        AppCompatImageView filterCheckIcon = ViewBindings.findChildViewById(rootView, R.id.ivFilterCheck);
                                                        if (filterCheckIcon != null)  {
                                                            id = R.id.ivShop;
                                                            // The shop icon is required as well.
                                                            AppCompatImageView shopIcon = ViewBindings.findChildViewById(rootView, R.id.ivShop);
                                                            if (shopIcon != null)  {
                                                                id = R.id.lTabMore;
                                                                View tabMoreLayout = ViewBindings.findChildViewById(rootView, R.id.lTabMore);
                                                                if (tabMoreLayout != null)  {
                                                                    id = R.id.llTopCollapse;
                                                                    // The top collapse layout must be present for the
                                                                    // chain to continue.
                                                                    LinearLayout topCollapseLayout = ViewBindings.findChildViewById(rootView, R.id.llTopCollapse);
                                                                    if (topCollapseLayout != null)  {
                                                                        id = R.id.lytStoreClosed;
                                                                        ConstraintLayout storeClosedLayout = ViewBindings.findChildViewById(rootView, R.id.lytStoreClosed);
                                                                        if (storeClosedLayout != null)  {
                                                                            id = R.id.lytTab;
                                                                            LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, R.id.lytTab);
                                                                            if (tabContainer != null)  {
                                                                                id = R.id.online_redemption_menu_app_bar_layout;
                                                                                // The app bar layout is another required view that
                                                                                // must be found before the later lookups run.
                                                                                AppBarLayout onlineRedemptionMenuAppBarLayout = ViewBindings.findChildViewById(rootView, R.id.online_redemption_menu_app_bar_layout);
                                                                                if (onlineRedemptionMenuAppBarLayout != null)  {
                                                                                    id = R.id.rvBalance;
                                                                                    RecyclerView balanceList = ViewBindings.findChildViewById(rootView, R.id.rvBalance);
                                                                                    if (balanceList != null)  {
                                                                                        id = R.id.shimmer1;
                                                                                        // shimmer1 is typed as a plain View, so only its
                                                                                        // presence is checked, not its class.
                                                                                        View shimmer1 = ViewBindings.findChildViewById(rootView, R.id.shimmer1);
                                                                                        if (shimmer1 != null)  {
                                                                                            id = R.id.shimmerLayout;
                                                                                            ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
                                                                                            if (shimmerLayout != null)  {
                                                                                                id = R.id.tabLayout;
                                                                                                AppTabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
                                                                                                if (tabLayout != null)  {
                                                                                                    id = R.id.tilSearch;
                                                                                                    InputTextLayoutNoHint searchInputLayout = ViewBindings.findChildViewById(rootView, R.id.tilSearch);
                                                                                                    if (searchInputLayout != null)  {
                                                                                                        id = R.id.titleToolbar;
                                                                                                        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleToolbar);
                                                                                                        if (titleText != null)  {
                                                                                                            id = R.id.tvCartCount;
                                                                                                            TextView cartCountText = ViewBindings.findChildViewById(rootView, R.id.tvCartCount);
                                                                                                            if (cartCountText != null)  {
                                                                                                                id = R.id.tvDescStoreClosed;
                                                                                                                // The store-closed description text must exist for
                                                                                                                // binding to succeed.
                                                                                                                TextView descStoreClosedText = ViewBindings.findChildViewById(rootView, R.id.tvDescStoreClosed);
                                                                                                                if (descStoreClosedText != null)  {
                                                                                                                    id = R.id.tvEmptyState;
                                                                                                                    TextView emptyStateText = ViewBindings.findChildViewById(rootView, R.id.tvEmptyState);
                                                                                                                    if (emptyStateText != null)  {
                                                                                                                        id = R.id.tvStoreClosed;
                                                                                                                        // The store-closed title text must exist too.
                                                                                                                        TextView storeClosedText = ViewBindings.findChildViewById(rootView, R.id.tvStoreClosed);
                                                                                                                        if (storeClosedText != null)  {
                                                                                                                            id = R.id.viewPager;
                                                                                                                            // This is the last lookup, and its success is the
                                                                                                                            // only path that reaches the constructor.
                                                                                                                            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
                                                                                                                            if (viewPager != null)  {
                                                                                                                                // The root cast above is passed in both the rootView
                                                                                                                                // and coordinatorLayout positions. All other
                                                                                                                                // arguments are in the order the constructor
                                                                                                                                // declares.
                                                                                                                                return new CatalogBinding(coordinatorLayout, backButton, sortFilterButton, tabMoreButton, cartButton, collapsingToolBar, coordinatorLayout, searchEditText, balanceContainer, searchFragmentContainer, imageView6, imageView7, imageView8, imageView9, filterCheckIcon, shopIcon, tabMoreLayout, topCollapseLayout, storeClosedLayout, tabContainer, onlineRedemptionMenuAppBarLayout, balanceList, shimmer1, shimmerLayout, tabLayout, searchInputLayout, titleText, cartCountText, descStoreClosedText, emptyStateText, storeClosedText, viewPager);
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
        // Reached only when some lookup returned null, because every successful path returns
        // above. getResourceName turns the integer id into its full "package:type/entry" name so
        // the message identifies the layout child that is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
