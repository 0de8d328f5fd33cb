/*
 * Gives implementers a one-shot banner lookup and a way to record a banner as shown, both running
 * on the implementer's coroutine scope with the IO dispatcher. Implementers supply the scope, and
 * the database comes from Koin unless overridden. A banner recorded by setBannerRead is not
 * emitted by getBannerByTag again.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.member.ShownBanner
import app.remoteconfig.RemoteConfig
import com.eldarel.common.model.remote_config.Banner
import com.eldarel.wallet.datasource.db.app.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent

interface BannerProvider : KoinComponent {
    val coroutineScope: CoroutineScope
    val database: AppDatabase
        get() = getKoin().get()

    fun getBannerByTag(tag: Banner.Tag): LiveData<Banner?> =
        liveData(coroutineScope.coroutineContext + Dispatchers.IO) {
            // Nothing is emitted when remote config has no banner list.
            RemoteConfig.getBanners()?.let {
                // Takes the first active banner whose tag matches the key and has a non-blank
                // image URL; if none matches, the lookup below uses the id "null" and null is
                // emitted either way.
                val banner = it.firstOrNull { b ->
                    b.tag == tag.key && !b.imageUrl.isNullOrBlank() && b.isActive
                }

                // A banner that was already shown is not emitted again
                database.bannerRepository.fetchBanner(banner?.id ?: "null").let { shownBanner ->
                    if (shownBanner == null) {
                        emit(banner)
                    } else {
                        emit(null)
                    }
                }
            }
        }

    fun setBannerRead(banner: Banner) {
        coroutineScope.launch(Dispatchers.IO) {
            // A banner without an id is recorded as "null", the same key the lookup uses, so all
            // such banners share one shown record.
            database.bannerRepository.markShown(ShownBanner(banner.id ?: "null"))
        }
    }
}
