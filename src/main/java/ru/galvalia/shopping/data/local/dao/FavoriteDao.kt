/*
 * Room DAO that adds, removes and wipes favorite marks in the favorites table, each keyed by
 * product id and group.
 */
package ru.galvalia.shopping.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.galvalia.shopping.data.local.entities.FavoriteEntity

@Dao
interface FavoriteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorite(favorite: FavoriteEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorites(favorites: List<FavoriteEntity>)

    /**
     * The delete matches on the primary key, so only the product id and group of the passed entity
     * decide which row goes.
     */
    @Delete
    suspend fun deleteFavorite(favorite: FavoriteEntity)

    @Query("DELETE FROM favorites")
    suspend fun clearFavorites()
}
