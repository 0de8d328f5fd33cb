/*
 * Shows a full-screen, swipeable gallery of images whose URLs come in through the launching
 * Intent, with each page zoomable. onCreate draws the window under a transparent status bar and
 * pads the top bar by the status-bar inset. It then pairs a ViewPager with a tab strip that has
 * one tab per image. Each page is a PhotoView made by the nested adapter. A double tap toggles its
 * zoom, and every matrix change hides or shows the bottom tab bar and decides whether the pager
 * may take over edge drags.
 */
package com.eldarel.wallet.ui.common

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.ImageZoomBinding
import app.analytics.hide
import app.analytics.loadImage
import app.analytics.show
import app.analytics.toArrayList

class ImageZoomActivity : AppCompatActivity() {

    companion object {
        private const val ARG_IMAGE_URLS = "arg-imageUrls"
        private const val ARG_DEFAULT_POSITION = "arg-default_position"

        /**
         * The position is stored as a nullable Int extra, and onCreate reads it back with a
         * fallback of 0.
         */
        fun createIntent(context: Context, imageUrls: List<String>, defaultPosition: Int?): Intent {
            return Intent(context, ImageZoomActivity::class.java).apply {
                putStringArrayListExtra(ARG_IMAGE_URLS, imageUrls.toArrayList())
                putExtra(ARG_DEFAULT_POSITION, defaultPosition)
            }
        }
    }

    /**
     * Inflated on first access, which happens on the main thread in onCreate, so no locking is
     * requested.
     */
    private val binding: ImageZoomBinding by lazy(LazyThreadSafetyMode.NONE) {
        ImageZoomBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        with(binding) {

            super.onCreate(savedInstanceState)

            with(window.decorView) {

                // LAYOUT_FULLSCREEN lets content extend under the status bar. From API 23 the
                // light flag also asks for dark status-bar icons over the transparent bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                } else {
                    systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            }

            window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window?.statusBarColor = Color.TRANSPARENT

            setContentView(binding.root)

            // Because the layout draws under the status bar, lytTop is padded by that inset to
            // keep its controls (such as bClose) below it.
            ViewCompat.setOnApplyWindowInsetsListener(lytTop) { view, windowInsets ->

                applyWindowInsets(view, windowInsets)
            }

            bClose.setOnClickListener(::onCloseClick)

            val imageUrls = intent.getStringArrayListExtra(ARG_IMAGE_URLS)
                ?: arrayListOf()

            val defaultPosition = intent.getIntExtra(ARG_DEFAULT_POSITION, 0)

            // Inside with(binding), this is the binding, so the adapter can reach lytBottom to
            // hide or show it while zooming.
            val adapter = ImageZoomAdapter(this, imageUrls)

            val tabLayout = binding.lytBottom.tabLayout

            viewPager.adapter = adapter

            // Creates one tab per adapter item and keeps the selected tab in step with the current
            // page.
            TabLayoutMediator(tabLayout, viewPager, ::configureTab)
                .attach()

            val bottomLayout = binding.lytBottom.root

            // A single image needs no page indicator, so the bottom bar starts hidden for 0 or 1
            // URLs.
            if (imageUrls.size > 1) {
                bottomLayout.show()
            } else {
                bottomLayout.hide()
            }

            // Jumps straight to the requested image without a scroll animation.
            viewPager.setCurrentItem(defaultPosition, false)
        }
    }

    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())

        // Only the top padding is replaced. Start, end and bottom keep their current values.
        view.setPadding(view.paddingStart, systemBarInsets.top, view.paddingEnd, view.paddingBottom)

        // The insets are returned unconsumed, so other views in the hierarchy still receive them.
        return windowInsets
    }

    private fun onCloseClick(view: View) {
        onBackPressed()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs carry no text or icon
    }

    private class ImageZoomViewHolder(
        itemView: PhotoView,
    ) : RecyclerView.ViewHolder(itemView)

    /**
     * Builds one full-size PhotoView per URL and loads the image into it on bind.
     */
    private class ImageZoomAdapter(
        private val viewBinding: ImageZoomBinding,
        private val urls: ArrayList<String>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Replaces PhotoView's double-tap handling with a two-step toggle between medium and
         * minimum scale.
         */
        class ZoomDoubleTapListener(
            private val photoView: PhotoView,
        ) : GestureDetector.OnDoubleTapListener {

            override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
                return false
            }

            override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                return false
            }

            override fun onDoubleTap(event: MotionEvent?): Boolean {
                if (event == null) {
                    return false
                }

                try {
                    val scale = photoView.getScale()
                    val x = event.x
                    val y = event.y

                    // With medium scale set to 2, a tap at scale 1 zooms to 2 around the tapped
                    // point. A tap at 2 or above, up to the maximum of 4, returns to minimum
                    // scale.
                    if (scale < photoView.getMediumScale()) {
                        photoView.setScale(photoView.getMediumScale(), x, y, true)
                    } else {
                        photoView.setScale(photoView.getMinimumScale(), x, y, true)
                    }
                } catch (ignore: ArrayIndexOutOfBoundsException) {
                    // The tap is still treated as handled
                }

                // Returning true marks the double tap as consumed even when setScale threw.
                return true
            }
        }

        private fun onMatrixChanged(
            photoView: PhotoView,
            binding: ImageZoomBinding,
            rectF: RectF?
        ) {
            // Runs on every zoom or pan change. At 1.5 the bottom bar hides and edge drags stay
            // with the PhotoView. Back at 1 the bar returns and dragging past an edge swipes to
            // the next page.
            if (photoView.getScale() > 1f) {
                binding.lytBottom.root.hide()
                photoView.setAllowParentInterceptOnEdge(false)
            } else {
                binding.lytBottom.root.show()
                photoView.setAllowParentInterceptOnEdge(true)
            }
        }

        override fun getItemCount(): Int = urls.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val photoView = PhotoView(parent.context)
            photoView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            photoView.scaleType = ImageView.ScaleType.FIT_CENTER
            // Medium scale drives the double-tap toggle, and maximum scale caps pinch zoom at 4x.
            photoView.setMediumScale(2f)
            photoView.setMaximumScale(4f)

            photoView.setOnDoubleTapListener(ZoomDoubleTapListener(photoView))

            photoView.setOnMatrixChangeListener { rectF ->
                onMatrixChanged(photoView, viewBinding, rectF)
            }

            return ImageZoomViewHolder(photoView)
        }

        /**
         * The item view is always the PhotoView created in onCreateViewHolder, so the cast to
         * ImageView holds.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val imageUrl = urls[position]

            (holder.itemView as ImageView).loadImage(
                url = imageUrl
            )
        }
    }
}
