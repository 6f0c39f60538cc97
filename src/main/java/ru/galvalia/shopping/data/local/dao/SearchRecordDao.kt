/*
 * Room DAO for the search history table: add or remove a single record, list the records newest
 * first, or clear them all.
 */
package ru.galvalia.shopping.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.galvalia.shopping.data.local.entities.SearchRecordEntity

@Dao
interface SearchRecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecord(record: SearchRecordEntity)

    @Delete
    suspend fun deleteRecord(record: SearchRecordEntity)

    /**
     * Sorting by timestamp in descending order puts the latest search first; records with equal
     * timestamps come back in no set order.
     */
    @Query("SELECT * FROM search_history ORDER BY timestamp DESC")
    suspend fun getSearchHistory(): List<SearchRecordEntity>

    @Query("DELETE FROM search_history")
    suspend fun clearRecords()
}
