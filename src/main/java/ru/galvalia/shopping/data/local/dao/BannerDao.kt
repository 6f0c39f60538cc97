package ru.galvalia.shopping.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.galvalia.shopping.data.local.entities.BannerEntity

@Dao
interface BannerDao {
    @Query("SELECT * FROM BannerEntity")
    suspend fun getBanners(): List<BannerEntity>

    /**
     * The left join keeps banners with no product; banners whose product has no stock row also pass,
     * because only a product known to be unavailable hides its banner.
     */
    @Query("" +
            "SELECT BannerEntity.* FROM BannerEntity " +
                "LEFT JOIN stocks " +
                "ON BannerEntity.productId = stocks.product_id " +
            "WHERE productId IS NULL OR stocks.product_is_available IS NOT 0" +
            "")
    suspend fun getAvailableBanners(): List<BannerEntity>

    /**
     * REPLACE overwrites a banner with the same title, pageURL and imageURL, so re-inserting a
     * list never fails on duplicates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBanners(banners: List<BannerEntity>)

    @Query("DELETE FROM BannerEntity")
    suspend fun clearBanners()
}
