/*
 * Extends the AppCompat autocomplete field with a tappable icon held as a compound drawable on the
 * left or right. The icon shows while the field has focus and text, or always when so styled.
 * During init the view registers itself as its own touch, focus and text-change listener.
 * Listeners that callers set are kept in fields and called from the view's own handlers. A tap
 * inside the icon's area either calls the right-button listener or clears the text and notifies
 * the clear listener, and any touch opens the drop-down.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat
import com.eldarel.tsumoro.R
import app.widget.EditTextWatcher
import app.widget.SimpleCallback
import com.eldarel.tsumoro.R.styleable as Styleable

class TadaAutoCompleteTextView(context: Context, attrs: AttributeSet) : AppCompatAutoCompleteTextView(context, attrs), View.OnTouchListener, View.OnFocusChangeListener, EditTextWatcher.OnEditTextChangedListener {
    /**
     * idx is the position in the left, top, right, bottom array from getCompoundDrawables, so LEFT
     * is 0 and RIGHT is 2.
     */
    enum class IconLocation (private val idx: Int) {
        LEFT(0), RIGHT(2);

        fun getIdx(): Int {
            return this.idx
        }
    }

    interface OnRightButtonClickListener {
        fun onRightButtonClick()
    }

    interface OnClearListener {
        fun onClear()
    }

    private var alwaysShowClearIcon = false
    private var clearIcon: Drawable? = null
    private var clearIconEnabled = false
    private var clearListener: OnClearListener? = null
    private var customClearIcon: Drawable? = null
    private var focusChangeListener: View.OnFocusChangeListener? = null
    /**
     * When null there is no icon slot, so displayedDrawable is null, the icon is never drawn and
     * touches skip the hit test.
     */
    private var iconLocation: IconLocation? = IconLocation.RIGHT
    private var onNavigation: SimpleCallback? = null
    private var rightButtonClickListener: OnRightButtonClickListener? = null
    private var touchListener: View.OnTouchListener? = null

    init {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        // Registering through super bypasses the overrides below, which only store caller
        // listeners; without this the view's own handlers would never be attached.
        super.setOnTouchListener(this)
        super.setOnFocusChangeListener(this)
        addTextChangedListener(EditTextWatcher(this, this))
        updateClearIcon()
        val styleAttrs = context.obtainStyledAttributes(attrs, Styleable.TadaAutoCompleteTextView)
        clearIconEnabled = styleAttrs.getBoolean(6, clearIconEnabled)
        alwaysShowClearIcon = styleAttrs.getBoolean(0, false)
        customClearIcon = null

        val left: Drawable?
        val top: Drawable?
        val right: Drawable?
        val bottom: Drawable?

        if (Build.VERSION.SDK_INT >= 21) {
            left = styleAttrs.getDrawable(2)
            top = styleAttrs.getDrawable(4)
            right = styleAttrs.getDrawable(3)
            bottom = styleAttrs.getDrawable(1)
            customClearIcon = styleAttrs.getDrawable(5)
        } else {
            val leftId = styleAttrs.getResourceId(2, -1)
            val topId = styleAttrs.getResourceId(4, -1)
            val rightId = styleAttrs.getResourceId(3, -1)
            val bottomId = styleAttrs.getResourceId(1, -1)
            val clearIconId = styleAttrs.getResourceId(5, -1)
            left = if (leftId != -1) AppCompatResources.getDrawable(context, leftId) else null
            top = if (topId != -1) AppCompatResources.getDrawable(context, topId) else null
            right = if (rightId != -1) AppCompatResources.getDrawable(context, rightId) else null
            bottom = if (bottomId != -1) AppCompatResources.getDrawable(context, bottomId) else null
            if (clearIconId != -1) {
                customClearIcon = AppCompatResources.getDrawable(context, clearIconId)
            }
        }
        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
        styleAttrs.recycle()
        // This reruns updateClearIcon now that customClearIcon and the compound drawables are
        // known; with clearIconEnabled false the location becomes null and the icon feature is
        // off.
        setIconLocation(if (clearIconEnabled) IconLocation.RIGHT else null)
        // Starts hidden, so a drawable from XML sitting in the icon slot is removed until focus
        // and text bring it back.
        setClearIconVisible(false)
    }

    private fun updateClearIcon() {
        clearIcon = null
        if (iconLocation != null) {
            // A drawable already in the icon's slot, such as one from XML, is adopted as the icon;
            // only an empty slot falls back to customClearIcon or the default close drawable.
            clearIcon = getCompoundDrawables()[iconLocation!!.getIdx()]
        }
        if (clearIcon == null) {
            clearIcon = customClearIcon ?: ContextCompat.getDrawable(getContext(), R.drawable.ic_close_black_24dp)
        }
        // Bounds are set here because super.setCompoundDrawables, used by setClearIconVisible,
        // draws drawables at the bounds they already have.
        clearIcon!!.setBounds(0, 0, clearIcon!!.getIntrinsicWidth(), clearIcon!!.getIntrinsicHeight())
        // For example, top padding 8 plus icon 24 plus bottom padding 8 raises the minimum height
        // to 40 px so the icon is not clipped.
        val minHeight = getPaddingTop() + clearIcon!!.getIntrinsicHeight() + getPaddingBottom()
        if (getSuggestedMinimumHeight() < minHeight) {
            setMinimumHeight(minHeight)
        }
    }

    /**
     * Whatever drawable sits in the icon's slot now; setClearIconVisible treats non-null as the
     * icon being shown.
     */
    private val displayedDrawable: Drawable?
        get() {
            return if (iconLocation != null) this.getCompoundDrawables()[iconLocation!!.getIdx()] else null
        }

    /**
     * Rewrites drawables only when the wanted state differs, and changes only the icon's slot.
     * Example: focused, text "ab", RIGHT slot empty gives shouldShow true and isShown false, so
     * clearIcon goes into slot 2. It calls super so the override's updateClearIcon does not
     * re-derive clearIcon from the slot while it is empty.
     */
    private fun setClearIconVisible(visible: Boolean) {
        val icons = getCompoundDrawables()
        val isShown = displayedDrawable != null
        val shouldShow = visible || alwaysShowClearIcon
        if (shouldShow != isShown) {
            var clearIcon: Drawable? = null
            if (shouldShow) {
                clearIcon = this.clearIcon
            }
            super.setCompoundDrawables(
                    if (iconLocation == IconLocation.LEFT) clearIcon else icons[0],
                    icons[1],
                    if (iconLocation == IconLocation.RIGHT) clearIcon else icons[2],
                    icons[3]
            )
        }
    }

    /**
     * Text changes toggle the icon only while focused; without focus the icon stays as
     * onFocusChange left it.
     */
    override fun onChanged(editText: EditText, text: String) {
        if (isFocused) {
            setClearIconVisible(text.length > 0)
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Losing focus hides the icon unless alwaysShowClearIcon is set, and the caller's listener
        // is told after the icon is updated.
        if (hasFocus) setClearIconVisible(this.text.length > 0) else setClearIconVisible(false)
        focusChangeListener?.onFocusChange(v, hasFocus)
    }

    /**
     * Back is seen here before the IME takes it; onNavigation fires, and the event still goes to
     * super so default handling runs.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        onNavigation?.let {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                it.onEvent()
            }
        }
        return super.onKeyPreIme(keyCode, event)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Runs on every touch event, including moves, not only taps.
        showDropDown()
        val clearIconDrawable = displayedDrawable
        if (clearIconDrawable != null) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            // For RIGHT the hit area runs from width minus right padding minus icon width to the
            // full width, e.g. width 300, padding 16, icon 24 gives x 260..300. For LEFT it runs
            // from 0 to left padding plus icon width, and y covers the full height.
            val left = if (iconLocation == IconLocation.LEFT) 0 else getWidth() - getPaddingRight() - clearIcon!!.getIntrinsicWidth()
            val right = if (iconLocation == IconLocation.LEFT) getPaddingLeft() + clearIcon!!.getIntrinsicWidth() else getWidth()
            if (x in left..right && y in 0..(getBottom() - getTop())) {
                // Every event inside the area is consumed, but only ACTION_UP acts, and a
                // right-button listener, when set, takes the place of clearing.
                if (event.action == MotionEvent.ACTION_UP) {
                    if (rightButtonClickListener != null) {
                        rightButtonClickListener!!.onRightButtonClick()
                    } else {
                        setText("")
                        clearListener?.onClear()
                    }
                }
                return true
            }
        }
        // Touches outside the icon go to the caller's listener, and false otherwise leaves normal
        // text-field handling to run.
        return if (touchListener != null) touchListener!!.onTouch(v, event) else false
    }

    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        // updateClearIcon runs before super, so it reads the drawables as they were before this
        // call.
        updateClearIcon()
        super.setCompoundDrawables(left, top, right, bottom)
    }

    /**
     * True lets filtering and the drop-down start at any text length, including empty text.
     */
    open override fun enoughToFilter(): Boolean {
        return true
    }

    fun setIconLocation(location: IconLocation?) {
        iconLocation = location
        updateClearIcon()
    }

    fun setListener(listener: OnClearListener) {
        clearListener = listener
    }

    /**
     * Stores the caller's listener instead of replacing the view's own, which onFocusChange
     * forwards to.
     */
    override fun setOnFocusChangeListener(f: View.OnFocusChangeListener) {
        focusChangeListener = f
    }

    fun setOnNavigation(onNavigation: SimpleCallback) {
        this.onNavigation = onNavigation
    }

    /**
     * Stored rather than installed; onTouch passes it the touches that miss the icon.
     */
    override fun setOnTouchListener(l: View.OnTouchListener) {
        touchListener = l
    }

    fun setRightButtonClickListener(rightButtonClickListener: OnRightButtonClickListener) {
        this.rightButtonClickListener = rightButtonClickListener
    }
}
