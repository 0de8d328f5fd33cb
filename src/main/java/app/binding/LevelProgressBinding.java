/*
 * Binds a level progress card with a CardView root, gathering its guideline, two ConstraintLayout
 * Groups, limit marker views, layouts, two RoundedHorizontalProgressBar instances and several text
 * views. bind looks up fifteen ids in a fixed order, from bulletProgress to tvLevelRetention. It
 * throws a NullPointerException with the resource name of the first absent one. When all are
 * present, the private constructor fills the public final fields; the binding itself sets no text,
 * progress or visibility.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.eldarel.tsumoro.R;
import com.eldarel.wallet.common.widget.RoundedHorizontalProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LevelProgressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

    /**
     * Guideline and Group are ConstraintLayout helpers that are themselves Views in the tree,
     * which is why findChildViewById can return them like any other child.
     */
    @NonNull
    public final Guideline retentionGuideline;
    /**
     * Both Group fields are typed androidx.constraintlayout.widget.Group, so the elements under
     * groupMulti and groupRetention must be Groups for the cast at assignment to succeed.
     */
    @NonNull
    public final Group multiGroup;
    @NonNull
    public final Group retentionGroup;
    @NonNull
    public final LinearLayout levelListLayout;
    /**
     * limitNextLevel and limitRetention are plain View references, so any View subclass in the
     * layout satisfies them; only their presence matters.
     */
    @NonNull
    public final View limitNextLevel;
    @NonNull
    public final ConstraintLayout levelProgressLayout;
    @NonNull
    public final View limitRetention;
    @NonNull
    public final TextView learnMoreText;
    /**
     * Both progress bars use the custom RoundedHorizontalProgressBar type; the layout must declare
     * that class or a subclass under pbNextLevel and pbRetention.
     */
    @NonNull
    public final RoundedHorizontalProgressBar nextLevelProgressBar;
    @NonNull
    public final RoundedHorizontalProgressBar retentionProgressBar;
    @NonNull
    public final TextView levelInfoProgressText;
    @NonNull
    public final TextView levelRetentionText;

    /**
     * Parameters follow bind's lookup order after the root. The order must match the call in bind,
     * because many parameters share the View or TextView type and a swap would compile unnoticed.
     */
    private LevelProgressBinding(@NonNull CardView rootView, @NonNull View bulletProgress,
            @NonNull View bulletRetention, @NonNull Guideline retentionGuideline,
            @NonNull Group multiGroup, @NonNull Group retentionGroup,
            @NonNull View limitNextLevel, @NonNull View limitRetention,
            @NonNull LinearLayout levelListLayout,
            @NonNull ConstraintLayout levelProgressLayout,
            @NonNull RoundedHorizontalProgressBar nextLevelProgressBar,
            @NonNull RoundedHorizontalProgressBar retentionProgressBar,
            @NonNull TextView learnMoreText, @NonNull AppCompatTextView levelText, @NonNull TextView levelInfoProgressText,
            @NonNull TextView levelRetentionText) {
    this.rootView = rootView;
        this.retentionGuideline = retentionGuideline;
        this.multiGroup = multiGroup;
        this.retentionGroup = retentionGroup;
        this.limitNextLevel = limitNextLevel;
        this.limitRetention = limitRetention;
        this.levelListLayout = levelListLayout;
        this.levelProgressLayout = levelProgressLayout;
        this.nextLevelProgressBar = nextLevelProgressBar;
        this.retentionProgressBar = retentionProgressBar;
        this.learnMoreText = learnMoreText;
        this.levelInfoProgressText = levelInfoProgressText;
        this.levelRetentionText = levelRetentionText;
    }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

    /**
     * rootView must be a CardView because of the final cast. A layout holding all fifteen children
     * under a different root still fails, but only after every lookup has succeeded.
     */
    @NonNull
    public static LevelProgressBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.bulletProgress;
            // bulletProgress and bulletRetention are required even though they are plain Views; if
            // either is absent, bind stops within its first two steps.
            View bulletProgress = ViewBindings.findChildViewById(rootView, id);
            if (bulletProgress == null) {
                break missingId;
            }

            id = R.id.bulletRetention;
            View bulletRetention = ViewBindings.findChildViewById(rootView, id);
            if (bulletRetention == null) {
                break missingId;
            }

            id = R.id.glRetention;
            Guideline retentionGuideline = ViewBindings.findChildViewById(rootView, id);
            if (retentionGuideline == null) {
                break missingId;
            }

            id = R.id.groupMulti;
            Group multiGroup = ViewBindings.findChildViewById(rootView, id);
            if (multiGroup == null) {
                break missingId;
            }

            id = R.id.groupRetention;
            Group retentionGroup = ViewBindings.findChildViewById(rootView, id);
            if (retentionGroup == null) {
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
            LinearLayout levelListLayout = ViewBindings.findChildViewById(rootView, id);
            if (levelListLayout == null) {
                break missingId;
            }

            id = R.id.llLevelProgress;
            ConstraintLayout levelProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (levelProgressLayout == null) {
                break missingId;
            }

            id = R.id.pbNextLevel;
            RoundedHorizontalProgressBar nextLevelProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (nextLevelProgressBar == null) {
                break missingId;
            }

            id = R.id.pbRetention;
            RoundedHorizontalProgressBar retentionProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (retentionProgressBar == null) {
                break missingId;
            }

            id = R.id.tvLearnMore;
            TextView learnMoreText = ViewBindings.findChildViewById(rootView, id);
            if (learnMoreText == null) {
                break missingId;
            }

            id = R.id.tvLevel;
            // levelText is typed AppCompatTextView while its neighbours are TextView, so the
            // layout's tvLevel must be AppCompatTextView or a subclass.
            AppCompatTextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.tvLevelInfoProgress;
            TextView levelInfoProgressText = ViewBindings.findChildViewById(rootView, id);
            if (levelInfoProgressText == null) {
                break missingId;
            }

            id = R.id.tvLevelRetention;
            TextView levelRetentionText = ViewBindings.findChildViewById(rootView, id);
            if (levelRetentionText == null) {
                break missingId;
            }

            return new LevelProgressBinding((CardView) rootView, bulletProgress, bulletRetention,
                    retentionGuideline, multiGroup, retentionGroup, limitNextLevel, limitRetention,
                    levelListLayout, levelProgressLayout, nextLevelProgressBar, retentionProgressBar,
                    learnMoreText, levelText, levelInfoProgressText, levelRetentionText);
        }
        // Example: if glRetention is absent, both bullet lookups succeed and id is left at
        // R.id.glRetention; the groups, bars and text views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
