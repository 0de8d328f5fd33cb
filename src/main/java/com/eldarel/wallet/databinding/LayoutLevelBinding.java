/*
 * Gives the level screen typed access to two rounded progress bars from the app's own widget
 * package, two constraint Groups, a Guideline, two plain Views, a LinearLayout list, a nested
 * ConstraintLayout and three text views. The static bind method is the only constructor path. It
 * resolves twelve children under the given root by id and hands them with the root to the private
 * constructor. The first id that cannot be found ends the lookups and raises an exception naming
 * it, so a binding never exists with a view missing.
 */
package com.eldarel.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.RoundedHorizontalProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout/layout_level.xml: callers: app/level/LevelFragment.kt; caller layouts: item_line_level,layout_level.
 */
public final class LayoutLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group and Guideline are ConstraintLayout helpers, yet they are looked up and held like any
   * other child. A layout without a view under this id makes bind throw.
   */
  @NonNull
  public final Group groupMulti;

  @NonNull
  public final Group groupRetention;

  @NonNull
  public final TextView iHaveMoreThanText;

  @NonNull
  public final TextView levelInfoProgressText;

  @NonNull
  public final ConstraintLayout levelProgressLayout;

  /**
   * Typed as plain View, so whatever view class carries this id is accepted; the same holds for
   * limitRetention.
   */
  @NonNull
  public final View limitNextLevel;

  @NonNull
  public final View limitRetention;

  @NonNull
  public final LinearLayout llLevelList;

  /**
   * RoundedHorizontalProgressBar is the app's own widget. The view under this id must be that
   * class or a subclass, and so must the one under retentionProgressBar.
   */
  @NonNull
  public final RoundedHorizontalProgressBar nextLevelProgressBar;

  @NonNull
  public final Guideline retentionGuideline;

  @NonNull
  public final RoundedHorizontalProgressBar retentionProgressBar;

  @NonNull
  public final TextView learnMoreText;

  private LayoutLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupMulti,
      @NonNull Group groupRetention,
      @NonNull TextView iHaveMoreThanText,
      @NonNull TextView levelInfoProgressText,
      @NonNull ConstraintLayout levelProgressLayout,
      @NonNull View limitNextLevel,
      @NonNull View limitRetention,
      @NonNull LinearLayout llLevelList,
      @NonNull RoundedHorizontalProgressBar nextLevelProgressBar,
      @NonNull Guideline retentionGuideline,
      @NonNull RoundedHorizontalProgressBar retentionProgressBar,
      @NonNull TextView learnMoreText) {
    this.rootView = rootView;
    this.groupMulti = groupMulti;
    this.groupRetention = groupRetention;
    this.iHaveMoreThanText = iHaveMoreThanText;
    this.levelInfoProgressText = levelInfoProgressText;
    this.levelProgressLayout = levelProgressLayout;
    this.limitNextLevel = limitNextLevel;
    this.limitRetention = limitRetention;
    this.llLevelList = llLevelList;
    this.nextLevelProgressBar = nextLevelProgressBar;
    this.retentionGuideline = retentionGuideline;
    this.retentionProgressBar = retentionProgressBar;
    this.learnMoreText = learnMoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLevelBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in sequence; any null result breaks out of this labeled block, skipping
    // the remaining ids and the return.
    missingId: {
      id = R.id.groupMulti;
      Group groupMulti = ViewBindings.findChildViewById(rootView, id);
      if (groupMulti == null) {
        break missingId;
      }

      id = R.id.groupRetention;
      Group groupRetention = ViewBindings.findChildViewById(rootView, id);
      if (groupRetention == null) {
        break missingId;
      }

      id = R.id.iHaveMoreThanText;
      TextView iHaveMoreThanText = ViewBindings.findChildViewById(rootView, id);
      if (iHaveMoreThanText == null) {
        break missingId;
      }

      id = R.id.levelInfoProgressText;
      TextView levelInfoProgressText = ViewBindings.findChildViewById(rootView, id);
      if (levelInfoProgressText == null) {
        break missingId;
      }

      id = R.id.levelProgressLayout;
      ConstraintLayout levelProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelProgressLayout == null) {
        break missingId;
      }

      id = R.id.limitNextLevel;
      View limitNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (limitNextLevel == null) {
        break missingId;
      }

      id = R.id.limitRetention;
      View limitRetention = ViewBindings.findChildViewById(rootView, id);
      if (limitRetention == null) {
        break missingId;
      }

      id = R.id.llLevelList;
      LinearLayout llLevelList = ViewBindings.findChildViewById(rootView, id);
      if (llLevelList == null) {
        break missingId;
      }

      id = R.id.nextLevelProgressBar;
      RoundedHorizontalProgressBar nextLevelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelProgressBar == null) {
        break missingId;
      }

      id = R.id.retentionGuideline;
      Guideline retentionGuideline = ViewBindings.findChildViewById(rootView, id);
      if (retentionGuideline == null) {
        break missingId;
      }

      id = R.id.retentionProgressBar;
      RoundedHorizontalProgressBar retentionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (retentionProgressBar == null) {
        break missingId;
      }

      id = R.id.learnMoreText;
      TextView learnMoreText = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreText == null) {
        break missingId;
      }

      // Needs the root itself to be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new LayoutLevelBinding((ConstraintLayout) rootView, groupMulti, groupRetention, iHaveMoreThanText, levelInfoProgressText, levelProgressLayout, limitNextLevel, limitRetention, llLevelList, nextLevelProgressBar, retentionGuideline, retentionProgressBar, learnMoreText);
    }
    // Example: if only learnMoreText is missing, eleven lookups succeed, id holds
    // R.id.learnMoreText, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
