/*
 * Binds a layout with a FrameLayout root and a single RecyclerView, exposed as membershipList.
 * bind searches for the list and either builds the holder or throws an error naming the missing
 * id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MembershipBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView membershipList;

  private MembershipBinding3(@NonNull FrameLayout rootView,
      @NonNull RecyclerView membershipList) {
    this.rootView = rootView;
    this.membershipList = membershipList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembershipBinding3 bind(@NonNull View view) {
    // Left unassigned on the success path; Java's definite-assignment rules hold because the only
    // route to the throw sets it first.
    int id;
    missingId: {
      // The field name differs from the layout id: membershipList is looked up under
      // rvPrireTra.
      RecyclerView membershipList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvPrireTra);
      if (membershipList == null) {
        // Here the id is written only after the lookup fails, unlike the assign-then-search
        // pattern elsewhere. It is still set before the break, so the throw always has a value.
        id = R.id.rvPrireTra;
        break missingId;
      }

      // The root cast requires a FrameLayout at the top of the layout; any other type throws a
      // ClassCastException.
      return new MembershipBinding3((FrameLayout) view, membershipList);
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
