/*
 * Feeds a list of CardDetail.Banner items into a RecyclerView, creating a
 * CarouselBanner.BannerViewHolder for each row and binding each banner with one shared autoScroll
 * flag. Both setters replace their state and then call notifyDataSetChanged, so every visible row
 * is rebound after either change.
 */
package com.eldarel.wallet.common.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

class BannerAdapter internal constructor() : RecyclerView.Adapter<CarouselBanner.BannerViewHolder>() {
    private var banners = emptyList<CardDetail.Banner>()
    private var autoScroll: Boolean = true

    override fun onBindViewHolder(holder: CarouselBanner.BannerViewHolder, position: Int) {
        holder.bind(banners[position], autoScroll)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselBanner.BannerViewHolder {
        return CarouselBanner.BannerViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return banners.size
    }

    fun setAutoScroll(value: Boolean) {
        autoScroll = value
        notifyDataSetChanged()
    }

    fun setBanners(value: List<CardDetail.Banner>) {
        banners = value
        notifyDataSetChanged()
    }
}
