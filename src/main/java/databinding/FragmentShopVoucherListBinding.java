/*
 * Holds typed references to the views of the shop voucher list layout: a search field, a toolbar,
 * a list, two images, two text views and a Group. bind looks the eight children up below the given
 * root in the order of their declarations. It stops at the first id that is absent and throws a
 * NullPointerException naming it. Otherwise it passes them all, with the root cast to
 * ConstraintLayout, to the private constructor. The fields are final, so each keeps the same view
 * for the binding's lifetime.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_shop_voucher_list.xml: callers: com/eldarel/catalog/ui/checkout/voucher/VoucherPromoListFragment.kt; caller layouts: fragment_shop_voucher_list.
 */
public final class FragmentShopVoucherListBinding implements ViewBinding {
  /**
   * The layout root, handed out by getRoot as the view the binding stands for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etSearch;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views it
   * references in the layout.
   */
  @NonNull
  public final Group groupEmptyState;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView ribQuantity;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvExpiration;

  private FragmentShopVoucherListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etSearch,
      @NonNull Group groupEmptyState,
      @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivSelected,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView ribQuantity,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvExpiration) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.groupEmptyState = groupEmptyState;
    this.ivImage = ivImage;
    this.ivSelected = ivSelected;
    this.recyclerView = recyclerView;
    this.ribQuantity = ribQuantity;
    this.toolbar = toolbar;
    this.tvExpiration = tvExpiration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopVoucherListBinding bind(@NonNull View rootView) {
    // The lookup order decides which id is reported: if both ivImage and toolbar are missing, the
    // break happens at ivImage, so the message names it.
    int id;
    missingId: {
      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.groupEmptyState;
      Group groupEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyState == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ribQuantity;
      TextView ribQuantity = ViewBindings.findChildViewById(rootView, id);
      if (ribQuantity == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvExpiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's parameter order; the root is cast without a
      // check and throws ClassCastException if it is another kind of view.
      return new FragmentShopVoucherListBinding((ConstraintLayout) rootView, etSearch, groupEmptyState, ivImage, ivSelected, recyclerView, ribQuantity, toolbar, tvExpiration);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
