/*
 * Binds the fragment_search_address layout: a ConstraintLayout root with a back button, an
 * open-map button, a search field inside a TextInputLayout, an image and a RecyclerView of
 * results. inflate produces the root and calls bind, which resolves six child ids in order and
 * throws a NullPointerException naming the first one missing. The public field names differ from
 * the layout ids, so bBack becomes backButton, btOpenMap becomes openMapButton, etSearch becomes
 * searchInput, and rvSearchAddress becomes addressList.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.tsumoro.R;

public final class SearchAddressBinding implements androidx.viewbinding.ViewBinding {

  private final ConstraintLayout rootView;

  public final ImageButton backButton;

  public final MaterialButton openMapButton;

  public final TextInputEditText searchInput;

  public final RecyclerView addressList;

  /**
   * The parameters follow bind's lookup order, which is why the image comes before addressList.
   */
  private SearchAddressBinding(ConstraintLayout rootView, ImageButton backButton,
      MaterialButton openMapButton, TextInputEditText searchInput, ImageView googleImage,
      RecyclerView addressList, TextInputLayout searchLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.openMapButton = openMapButton;
    this.searchInput = searchInput;
    this.addressList = addressList;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SearchAddressBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bBack;
      ImageButton bBack = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bBack == null) {
        break missingId;
      }

      id = R.id.btOpenMap;
      MaterialButton btOpenMap = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btOpenMap == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // This image view is required for binding to succeed, though no field exposes it.
      id = R.id.ivGoogle;
      ImageView ivGoogle = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = R.id.rvSearchAddress;
      RecyclerView rvSearchAddress = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvSearchAddress == null) {
        break missingId;
      }

      // textInputLayout3 is the TextInputLayout around the search field. It is received as
      // searchLayout and must be present for binding to succeed.
      id = R.id.textInputLayout3;
      TextInputLayout textInputLayout3 = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout3 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all six children have been found.
      return new SearchAddressBinding((ConstraintLayout) rootView, bBack, btOpenMap, etSearch,
          ivGoogle, rvSearchAddress, textInputLayout3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SearchAddressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
