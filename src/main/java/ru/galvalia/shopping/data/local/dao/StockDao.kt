/*
 * Room DAO that bulk upserts stock rows and clears the stocks table, which BannerDao joins on
 * product id to hide banners for unavailable products.
 */
package ru.galvalia.shopping.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.galvalia.shopping.data.local.entities.StockEntity

@Dao
interface StockDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStocks(stocks: List<StockEntity>)

    @Query("DELETE FROM stocks")
    suspend fun clearStocks()
}
