package com.eldarel.wallet.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.analytics.loadImage
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

/**
 * A horizontal, page-snapping strip of a card's promotion banners. Tapping a banner reports it
 * to the action listener; with auto scroll started the strip moves one page every interval and
 * wraps to the first page after the last. Touching the strip stops auto scrolling when
 * setStopScrollWhenTouch(true) was called.
 */
class CarouselBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    interface ActionListener {
        fun onAction(data: CardDetail.Banner)
    }

    private val bannerAdapter = BannerAdapter()
    private val pager = LinearLayoutManager(context, HORIZONTAL, false)
    private val handler = Handler(Looper.getMainLooper())
    private var actionListener: ActionListener? = null
    private var stopScrollWhenTouch = false
    private var intervalMillis = 0L

    private val autoScroll = object : Runnable {
        override fun run() {
            val count = bannerAdapter.itemCount
            if (count > 1) {
                val current = pager.findFirstVisibleItemPosition().coerceAtLeast(0)
                smoothScrollToPosition((current + 1) % count)
            }
            if (intervalMillis > 0) handler.postDelayed(this, intervalMillis)
        }
    }

    init {
        layoutManager = pager
        adapter = bannerAdapter
        PagerSnapHelper().attachToRecyclerView(this)
    }

    fun setBanners(banners: List<CardDetail.Banner>) = bannerAdapter.setBanners(banners)

    fun setActionListener(listener: ActionListener?) {
        actionListener = listener
    }

    fun setStopScrollWhenTouch(stop: Boolean) {
        stopScrollWhenTouch = stop
    }

    fun startAutoScroll(intervalMillis: Long) {
        stopAutoScroll()
        this.intervalMillis = intervalMillis
        bannerAdapter.setAutoScroll(true)
        handler.postDelayed(autoScroll, intervalMillis)
    }

    fun stopAutoScroll() {
        intervalMillis = 0L
        handler.removeCallbacks(autoScroll)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (stopScrollWhenTouch && e.actionMasked == MotionEvent.ACTION_DOWN) stopAutoScroll()
        return super.onTouchEvent(e)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (stopScrollWhenTouch && e.actionMasked == MotionEvent.ACTION_DOWN) stopAutoScroll()
        return super.onInterceptTouchEvent(e)
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(autoScroll)
        super.onDetachedFromWindow()
    }

    internal fun onBannerClicked(banner: CardDetail.Banner) {
        actionListener?.onAction(banner)
    }

    /** One banner image filling the strip's width; a tap goes to the strip's action listener. */
    class BannerViewHolder(parent: ViewGroup) : ViewHolder(ImageView(parent.context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
        adjustViewBounds = true
    }) {
        fun bind(banner: CardDetail.Banner, autoScroll: Boolean) {
            val image = itemView as ImageView
            image.loadImage(banner.imageUrl, centerCrop = true)
            image.contentDescription = banner.title
            image.setOnClickListener { (itemView.parent as? CarouselBanner)?.onBannerClicked(banner) }
        }
    }
}
