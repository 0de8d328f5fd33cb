/*
 * Wraps an already inflated country-code sheet whose root is a LinearLayout, exposing the close
 * icon, the filter text field and the country list. Only bind is offered, so the caller must
 * inflate the layout first. bind checks five child IDs in the fixed order bClose, etFilter,
 * rvCountryCode, swipeRefresh, toolbar. The first one absent is named in the thrown
 * NullPointerException, and no binding is built unless all five resolve.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.tsumoro.R;

public final class CountryCodeSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final RecyclerView countryCodeList;

  @NonNull
  public final AppCompatEditText filter;

  private CountryCodeSheetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView close,
      @NonNull AppCompatEditText filter, @NonNull RecyclerView countryCodeList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.close = close;
    this.countryCodeList = countryCodeList;
    this.filter = filter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodeSheetBinding bind(@NonNull View rootView) {
    // The labeled block acts as a single failure exit: each break leaves id set to the ID that
    // failed, and the code after the block turns it into a message.
    int id;
    missingId: {
      id = R.id.bClose;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.etFilter;
      AppCompatEditText filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.rvCountryCode;
      RecyclerView countryCodeList = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all five lookups succeed, so a root of another
      // type fails with ClassCastException rather than the missing-view exception.
      return new CountryCodeSheetBinding((LinearLayout) rootView, close, filter, countryCodeList,
          swipeRefresh, toolbar);
    }
    // Example: if etFilter is absent, the bClose lookup succeeds, the second break fires with id
    // still R.id.etFilter, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
