package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.eldarel.tsumoro.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps an included layout: the child under bPrireTra is bound as a whole MembershipBinding.
 */
public final class MembershipBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final MembershipBinding prireTraButton;

  private MembershipBinding2(LinearLayout rootView, MembershipBinding prireTraButton) {
    this.rootView = rootView;
    this.prireTraButton = prireTraButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MembershipBinding2 bind(View rootView) {
    // The included root is checked here so the error names bPrireTra and not an id inside
    // the included layout.
    View prireTraButton = ViewBindings.findChildViewById(rootView, R.id.bPrireTra);
    if (prireTraButton == null) {
      String missingId = rootView.getResources().getResourceName(R.id.bPrireTra);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    MembershipBinding bindPrireTraButton = MembershipBinding.bind(prireTraButton);

    return new MembershipBinding2((LinearLayout) rootView, bindPrireTraButton);
  }
}
