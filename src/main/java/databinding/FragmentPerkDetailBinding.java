/*
 * Binds the root of an inflated layout and ten children into final typed fields: a button, a plain
 * divider View, two images, three texts, a tab layout, a toolbar and a ViewPager. bind looks up
 * the IDs in that order and returns a new instance only when all ten exist. Otherwise it throws a
 * NullPointerException carrying the first missing ID's resource name. The constructor is private,
 * so bind is the only way to get an instance, and the fields are never reassigned.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.eldarel.tsumoro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/fragment_perk_detail.xml: callers: com/eldarel/wallet/ui/home/detail/perk/detail/main/PerkDetailMainFragment.kt; caller layouts: fragment_perk_detail.
 */
public final class FragmentPerkDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bContinue;

  /**
   * Declared as View, the most general type, so a view of any class under this ID passes the
   * lookup's cast.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView perksImage;

  @NonNull
  public final TextView programNameText;

  /**
   * AppCompatImageView, while perksImage is a plain ImageView; the view under this ID must be an
   * AppCompatImageView or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView shareImage;

  /**
   * Stored as received from bind; nothing here connects the tabs to viewPager.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvExpiredDate;

  @NonNull
  public final TextView tvLevelInfo;

  @NonNull
  public final ViewPager viewPager;

  private FragmentPerkDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bContinue,
      @NonNull View dividerLine,
      @NonNull ImageView perksImage,
      @NonNull TextView programNameText,
      @NonNull AppCompatImageView shareImage,
      @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvExpiredDate,
      @NonNull TextView tvLevelInfo,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bContinue = bContinue;
    this.dividerLine = dividerLine;
    this.perksImage = perksImage;
    this.programNameText = programNameText;
    this.shareImage = shareImage;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvExpiredDate = tvExpiredDate;
    this.tvLevelInfo = tvLevelInfo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout holding all ten IDs below it; the root's own ID is never
   * matched, because findChildViewById searches only its children.
   */
  @NonNull
  public static FragmentPerkDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bContinue;
      MaterialButton bContinue = ViewBindings.findChildViewById(rootView, id);
      if (bContinue == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.perksImage;
      ImageView perksImage = ViewBindings.findChildViewById(rootView, id);
      if (perksImage == null) {
        break missingId;
      }

      id = R.id.programNameText;
      TextView programNameText = ViewBindings.findChildViewById(rootView, id);
      if (programNameText == null) {
        break missingId;
      }

      id = R.id.shareImage;
      AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvExpiredDate;
      TextView tvExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredDate == null) {
        break missingId;
      }

      id = R.id.tvLevelInfo;
      TextView tvLevelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelInfo == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All ten locals are non-null here; the root is narrowed to ConstraintLayout to match
      // getRoot's declared type.
      return new FragmentPerkDetailBinding((ConstraintLayout) rootView, bContinue, dividerLine, perksImage, programNameText, shareImage, tabLayout, toolbar, tvExpiredDate, tvLevelInfo, viewPager);
    }
    // Example: a layout without tvLevelInfo passes nine checks, leaves id at R.id.tvLevelInfo, and
    // produces a message ending :id/tvLevelInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
