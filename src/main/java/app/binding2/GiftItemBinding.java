/*
 * Binds a one-line list row: the root must be a LinearLayout containing a TextView with id
 * row_item_e_gift_text_title, which becomes the single public field. If that view is absent, bind
 * throws an error naming the id.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldarel.tsumoro.catalog.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView giftTextTitle;

  private GiftItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView giftTextTitle) {
    this.rootView = rootView;
    this.giftTextTitle = giftTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftItemBinding bind(@NonNull final View rootView) {
    // A missing child view breaks out and is reported by name.
    int id;
    missingId: {
      id = R.id.row_item_e_gift_text_title;
      TextView giftTextTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftTextTitle == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing title is reported before a wrong root
      // type would throw ClassCastException.
      return new GiftItemBinding((LinearLayout) rootView, giftTextTitle);
    }
    // Reached only through the break, so id is the title id; the resulting message carries its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
