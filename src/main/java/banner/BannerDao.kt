package banner

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import app.member.ShownBanner

/**
 * Banners the user has already seen (ShownBanner rows in AppDatabase). Implemented by
 * app.item.repository.BannerDaoImpl.
 */
@Dao
interface BannerDao {
    @Insert(onConflict = REPLACE)
    suspend fun markShown(banner: ShownBanner)

    /** null when the banner was not shown yet. */
    @Query("SELECT * FROM ShownBanner WHERE id = :bannerId")
    suspend fun fetchBanner(bannerId: String): ShownBanner?

    /** Forgets which banners were shown (on log-out), so the next user sees every banner again. */
    @Query("DELETE FROM ShownBanner")
    suspend fun refreshBanners()
}
