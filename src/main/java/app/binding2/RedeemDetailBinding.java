/*
 * Binds a redemption detail screen under a CoordinatorLayout root: action, close and redeem
 * buttons, the item image and name, and text views for amount, date, information, order number,
 * remaining balance and status. bind takes a view inflated elsewhere and looks up each id in a
 * fixed order. It builds the binding only when every view is present; otherwise it throws, naming
 * the first absent id. Each public field is final and set once from a checked lookup.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.eldarel.tsumoro.catalog.R;
import com.eldarel.wallet.common.widget.TitleTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RedeemDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final MaterialButton redeemButton;

    @NonNull
    public final ImageView itemImage;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView date;

    @NonNull
    public final TitleTextView information;

    @NonNull
    public final TitleTextView itemName;

    @NonNull
    public final TextView orderNumber;

    @NonNull
    public final TextView remainingBalance;

    @NonNull
    public final TextView status;

    /**
     * Called only from bind after all lookups succeed. Several adjacent parameters share a type,
     * so the argument order must follow this list, or the wrong view lands in a field without a
     * compile error.
     */
    private RedeemDetailBinding(@NonNull CoordinatorLayout rootView,
            @NonNull Button actionButton, @NonNull ImageView closeButton,
            @NonNull MaterialButton redeemButton, @NonNull ImageView itemImage,
            @NonNull TextView amount, @NonNull TextView date, @NonNull TitleTextView information,
            @NonNull TitleTextView itemName, @NonNull TextView orderNumber,
            @NonNull TextView remainingBalance, @NonNull TextView status) {
    this.rootView = rootView;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.redeemButton = redeemButton;
        this.itemImage = itemImage;
        this.amount = amount;
        this.date = date;
        this.information = information;
        this.itemName = itemName;
        this.orderNumber = orderNumber;
        this.remainingBalance = remainingBalance;
        this.status = status;
    }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static RedeemDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id left in id for the error below.
        int id;
        missingId: {
            // Lookup order fixes the error. With bAction and tvStatus both absent, the message
            // names bAction and the rest are never searched.
            id = R.id.bAction;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.bClose;
            // bClose is typed as ImageView here, so an ImageButton, which extends ImageView, also
            // passes the cast.
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.bRedeemNow;
            MaterialButton redeemButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (redeemButton == null) {
                break missingId;
            }

            id = R.id.ivItem;
            ImageView itemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.tvInformation;
            TitleTextView information = (TitleTextView) ViewBindings.findChildViewById(rootView, id);
            if (information == null) {
                break missingId;
            }

            id = R.id.tvItemName;
            TitleTextView itemName = (TitleTextView) ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.tvOrderNumber;
            TextView orderNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (orderNumber == null) {
                break missingId;
            }

            id = R.id.tvRemainingBalance;
            TextView remainingBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (remainingBalance == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            return new RedeemDetailBinding((CoordinatorLayout) rootView, actionButton, closeButton,
                    redeemButton, itemImage, amount, date, information, itemName, orderNumber,
                    remainingBalance, status);
        }
        // getResourceName gives the full package:id/entry name for the message and throws
        // Resources.NotFoundException if id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
