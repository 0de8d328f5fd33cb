/*
 * Holds typed references to the views of the card_voucher layout, so callers can reach them
 * without repeated lookups. inflate builds the view tree and hands its root to bind. bind looks up
 * eleven child ids in a fixed order and then either returns a new binding or throws a
 * NullPointerException naming the first id it could not find. The root must be a ConstraintLayout,
 * because bind casts it to that type. Eight of the looked-up views are kept as public fields, but
 * all eleven must be present for bind to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.subscription.RibbonText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardVoucherBinding implements ViewBinding {
  /**
   * The layout's outer view, returned by getRoot; callers reach it only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupSingle;

  @NonNull
  public final AppCompatImageView ivItem;

  @NonNull
  public final ImageView ivSeeAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RibbonText ribbonText;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private CardVoucherBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Group groupSingle, @NonNull AppCompatImageView ivItem, @NonNull ImageView ivSeeAll,
      @NonNull RecyclerView recyclerView, @NonNull RibbonText ribbonText,
      @NonNull TextView tvExpired, @NonNull TextView tvItemName, @NonNull TextView tvLabel,
      @NonNull AppCompatTextView tvStatus, @NonNull TextView tvSubLabel) {
    this.rootView = rootView;
    this.groupSingle = groupSingle;
    this.ivItem = ivItem;
    this.ivSeeAll = ivSeeAll;
    this.recyclerView = recyclerView;
    this.ribbonText = ribbonText;
    this.tvExpired = tvExpired;
    this.tvItemName = tvItemName;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout params for the root. When attachToParent is true, the root is then added with addView,
   * so that case needs a non-null parent.
   */
  @NonNull
  public static CardVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, and the labeled block is left at the first null, so only one
   * missing view is ever reported. For example, if barrier is found but groupSingle is not, id
   * still holds R.id.groupSingle when the block exits, the message ends with a name of the form
   * package:id/groupSingle, and ivItem and the later views are never looked up.
   */
  @NonNull
  public static CardVoucherBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.groupSingle;
      Group groupSingle = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSingle == null) {
        break missingId;
      }

      id = R.id.ivItem;
      AppCompatImageView ivItem = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.ivSeeAll;
      ImageView ivSeeAll = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSeeAll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The field is named ribbonText but the id it is read from is ribText, so an error message
      // for this view shows ribText.
      id = R.id.ribText;
      RibbonText ribbonText = (RibbonText) ViewBindings.findChildViewById(rootView, id);
      if (ribbonText == null) {
        break missingId;
      }

      id = R.id.tvExpired;
      TextView tvExpired = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubLabel;
      TextView tvSubLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubLabel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new CardVoucherBinding((ConstraintLayout) rootView, barrier, groupSingle, ivItem,
          ivSeeAll, recyclerView, ribbonText, tvExpired, tvItemName, tvLabel, tvStatus, tvSubLabel);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
