/*
 * Holds typed references to the ten child views of the item detail layout: an image pager with a
 * tab indicator, a web view for the description, a reward list, share buttons and text. bind looks
 * each id up below the given root in declaration order and constructs the binding only when all
 * are present. The first missing one ends the lookup with a NullPointerException naming its
 * resource. The root is cast to ConstraintLayout and returned by getRoot.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/mgl_fragment_item_detail.xml: callers: com/eldarel/mgl/detail/item/MGLItemFragment.kt; caller layouts: mgl_fragment_item_detail.
 */
public final class MglFragmentItemDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ViewPager2 imagePager;

  /**
   * A TabLayout; the binding only holds it next to imagePager and makes no link between the two.
   */
  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final TextView itemNameText;

  @NonNull
  public final ConstraintLayout lytDescription;

  @NonNull
  public final ConstraintLayout lytReward;

  @NonNull
  public final RecyclerView rewardsList;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final MaterialButton shareWhatsappButton;

  /**
   * A platform WebView; like the other fields it is found by id only and is not configured here.
   */
  @NonNull
  public final WebView wvDescription;

  private MglFragmentItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton,
      @NonNull ViewPager2 imagePager,
      @NonNull TabLayout indicator,
      @NonNull TextView itemNameText,
      @NonNull ConstraintLayout lytDescription,
      @NonNull ConstraintLayout lytReward,
      @NonNull RecyclerView rewardsList,
      @NonNull MaterialButton shareButton,
      @NonNull MaterialButton shareWhatsappButton,
      @NonNull WebView wvDescription) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.imagePager = imagePager;
    this.indicator = indicator;
    this.itemNameText = itemNameText;
    this.lytDescription = lytDescription;
    this.lytReward = lytReward;
    this.rewardsList = rewardsList;
    this.shareButton = shareButton;
    this.shareWhatsappButton = shareWhatsappButton;
    this.wvDescription = wvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MglFragmentItemDetailBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.imagePager;
      ViewPager2 imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.itemNameText;
      TextView itemNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      id = R.id.lytDescription;
      ConstraintLayout lytDescription = ViewBindings.findChildViewById(rootView, id);
      if (lytDescription == null) {
        break missingId;
      }

      id = R.id.lytReward;
      ConstraintLayout lytReward = ViewBindings.findChildViewById(rootView, id);
      if (lytReward == null) {
        break missingId;
      }

      id = R.id.rewardsList;
      RecyclerView rewardsList = ViewBindings.findChildViewById(rootView, id);
      if (rewardsList == null) {
        break missingId;
      }

      id = R.id.shareButton;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareWhatsappButton;
      MaterialButton shareWhatsappButton = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsappButton == null) {
        break missingId;
      }

      // Last lookup; a missing wvDescription is reported only if all nine earlier views were
      // found, since each earlier miss breaks first.
      id = R.id.wvDescription;
      WebView wvDescription = ViewBindings.findChildViewById(rootView, id);
      if (wvDescription == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root is cast without a check, so a
      // root of another type throws ClassCastException.
      return new MglFragmentItemDetailBinding((ConstraintLayout) rootView, backButton, imagePager, indicator, itemNameText, lytDescription, lytReward, rewardsList, shareButton, shareWhatsappButton, wvDescription);
    }
    // getResourceName converts the failed numeric id into a package:id/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
