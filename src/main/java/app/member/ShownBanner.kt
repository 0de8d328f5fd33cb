/*
 * Wraps a banner's string id and declares the suspend operations a banner store must provide.
 */
package app.member

data class ShownBanner(
    val id: String
) {
    interface BannerRepository {
        suspend fun refreshBanners()
        suspend fun markShown(banner: ShownBanner)
        suspend fun fetchBanner(bannerId: String): ShownBanner
    }
}
