package app.widget

import android.graphics.Color
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.tsumoro.R
import app.analytics.hide
import app.binding.BottomSheetBaseBinding

/**
 * Base bottom sheet dialog fragment class.
 * This class will be setup to be consistent in containing a header that consists of a title, dragging icon, and grey line.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    open val titleRes: Int = 0
    open val title: String? = null
    open val expandOnStart: Boolean = true
    open val showHeader: Boolean = true


    abstract val layoutResId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The content layout is inflated with the app theme
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.AppTheme)
        // An explicit title wins over titleRes; with neither set, the title view is hidden.
        val baseView = BottomSheetBaseBinding.inflate(inflater).apply {
            title.apply {
                when {
                    this@BaseBottomSheetDialogFragment.title != null -> {
                        text = this@BaseBottomSheetDialogFragment.title
                    }
                    // Zero means no resource was given, since 0 is never a valid resource id.
                    titleRes != 0 -> {
                        text = getString(this@BaseBottomSheetDialogFragment.titleRes)
                    }
                    else -> {
                        hide()
                    }
                }
            }

            // Turning off the header hides the drag handle, title and grey line together, whatever
            // the title settings.
            if (!showHeader) {
                viewDrag.hide()
                title.hide()
                lineGrey.hide()
            }
        }

        // The subclass layout is inflated through the themed inflater, so it takes AppTheme even
        // when the dialog context uses another theme.
        val layoutInflater = inflater.cloneInContext(contextThemeWrapper)
        // Container is passed only for layout params; attach is false because the view is added to
        // lytContent by hand.
        baseView.lytContent.addView(layoutInflater.inflate(layoutResId, container, false))

        return baseView.root
    }

    // Set the bottom sheet to be expanded by default
    override fun onStart() {
        super.onStart()
        // Subclasses that set expandOnStart to false keep the default sheet height and peek
        // height.
        if (expandOnStart) {
            dialog?.apply {
                // to show dialog full screen
                // sets the height of the bottomsheet
                val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.apply {
                    layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                }

                // function is used to delay the execution of the code inside it until after the layout process has completed.
                view?.post {
                    // Returns quietly if the view has been detached before the post runs.
                    val parent = view?.parent as? View ?: return@post
                    val bottomSheetBehavior = (parent.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>?
                    bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                    // The peek height is set only once the fragment is resumed.
                    lifecycleScope.launchWhenResumed {
                        // the peek height follows the measured height of the sheet container
                        bottomSheetBehavior?.peekHeight = parent.measuredHeight
                    }
                }
            }
        }
    }

    // Makes the container of the bottom sheet transparent
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
    }
}
