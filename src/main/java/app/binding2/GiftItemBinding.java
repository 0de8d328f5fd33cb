package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldarel.tsumoro.catalog.R;

import u4.a_2;
import u4.b_2;

/**
 * Binds a row whose root must be a LinearLayout. Only the title view is kept, and the root is not
 * stored.
 */
public final class GiftItemBinding implements a_2 {
  @NonNull
  public final TextView giftTextTitle;

  private GiftItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView giftTextTitle) {
    this.giftTextTitle = giftTextTitle;
  }

  @NonNull
  public static GiftItemBinding bind(@NonNull final View rootView) {
    // A missing child view breaks out and is reported by name.
    int id;
    missingId: {
      // This is the only child that is required, so it is the only id that can ever appear in the
      // exception.
      id = R.id.row_item_e_gift_text_title;
      TextView giftTextTitle = (TextView) b_2.a(rootView, id);
      if (giftTextTitle == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException after the child was found.
      return new GiftItemBinding((LinearLayout) rootView, giftTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
