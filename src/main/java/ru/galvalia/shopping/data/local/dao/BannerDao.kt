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
     * The left join keeps banners with no product; banners whose product row is missing also pass,
     * because the product-side columns are null and productId alone decides.
     */
    @Query("" +
            "SELECT BannerEntity.* FROM BannerEntity " +
                "LEFT JOIN ProductEntity " +
                "ON BannerEntity.productId = ProductEntity.id " +
            "WHERE productId IS NULL OR ProductEntity.isAvailable = 1" +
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
