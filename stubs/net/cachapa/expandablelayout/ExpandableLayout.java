// Stand-in for net.cachapa.expandablelayout:expandablelayout, which is not served here: only the members this app calls.
package net.cachapa.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.eldarel.tsumoro.R;

/**
 * A FrameLayout that shows a fraction (0 = collapsed, 1 = expanded) of its content's height (or
 * width when horizontal), animating between the two; fully collapsed it is GONE.
 * Layout attributes: el_expanded (default false), el_duration (ms, default 300), el_parallax,
 * android:orientation (default vertical).
 */
public class ExpandableLayout extends FrameLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public interface State {
        int COLLAPSED = 0;
        int COLLAPSING = 1;
        int EXPANDING = 2;
        int EXPANDED = 3;
    }

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private int duration = 300;
    private float parallax = 1f;
    private float expansion;
    private int orientation = VERTICAL;
    private int state;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
            duration = a.getInt(R.styleable.ExpandableLayout_el_duration, duration);
            expansion = a.getBoolean(R.styleable.ExpandableLayout_el_expanded, false) ? 1f : 0f;
            orientation = a.getInt(R.styleable.ExpandableLayout_android_orientation, VERTICAL);
            setParallax(a.getFloat(R.styleable.ExpandableLayout_el_parallax, 1f));
            a.recycle();
        }
        // The starting expansion comes only from el_expanded. The library saves the expansion in
        // the view's instance state and restores it. This stub saves nothing, so a recreated view
        // starts collapsed or expanded again as its layout says.
        state = expansion == 0f ? State.COLLAPSED : State.EXPANDED;
        setVisibility(expansion == 0f ? GONE : VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int size = orientation == HORIZONTAL ? width : height;
        int expansionDelta = size - Math.round(size * expansion);
        if (parallax > 0) {
            float parallaxDelta = expansionDelta * parallax;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (orientation == HORIZONTAL) child.setTranslationX(-parallaxDelta);
                else child.setTranslationY(-parallaxDelta);
            }
        }
        if (orientation == HORIZONTAL) setMeasuredDimension(width - expansionDelta, height);
        else setMeasuredDimension(width, height - expansionDelta);
    }

    public int getState() {
        return state;
    }

    public boolean isExpanded() {
        return state == State.EXPANDING || state == State.EXPANDED;
    }

    public void toggle() {
        toggle(true);
    }

    public void toggle(boolean animate) {
        setExpanded(!isExpanded(), animate);
    }

    public void expand() {
        expand(true);
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse() {
        collapse(true);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    public void setExpanded(boolean expand) {
        setExpanded(expand, true);
    }

    public void setExpanded(boolean expand, boolean animate) {
        if (expand == isExpanded()) return;
        float target = expand ? 1f : 0f;
        // With a duration of 0 or less, this stub jumps straight to the target without an
        // animator. So the listener gets a single update, with the final state, instead of the
        // EXPANDING or COLLAPSING updates an animation gives.
        if (animate && duration > 0) {
            animateTo(target);
        } else {
            setExpansion(target);
        }
    }

    public float getExpansion() {
        return expansion;
    }

    /** Sets the shown fraction at once (0..1); the state follows the direction of the change. */
    public void setExpansion(float newExpansion) {
        newExpansion = Math.max(0f, Math.min(1f, newExpansion));
        if (expansion == newExpansion) return;
        float delta = newExpansion - expansion;
        if (newExpansion == 0f) state = State.COLLAPSED;
        else if (newExpansion == 1f) state = State.EXPANDED;
        else if (delta < 0) state = State.COLLAPSING;
        else state = State.EXPANDING;
        setVisibility(state == State.COLLAPSED ? GONE : VISIBLE);
        expansion = newExpansion;
        requestLayout();
        if (listener != null) listener.onExpansionUpdate(newExpansion, state);
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public float getParallax() {
        return parallax;
    }

    public void setParallax(float parallax) {
        this.parallax = Math.min(1f, Math.max(0f, parallax));
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("Orientation must be either 0 (horizontal) or 1 (vertical)");
        }
        this.orientation = orientation;
        requestLayout();
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    private void animateTo(float target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(a -> setExpansion((float) a.getAnimatedValue()));
        final int targetState = target == 0f ? State.COLLAPSED : State.EXPANDED;
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                state = targetState == State.COLLAPSED ? State.COLLAPSING : State.EXPANDING;
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    state = targetState;
                    setExpansion(target);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }
}
