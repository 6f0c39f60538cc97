/*
 * Room DAO for the viewed-product history in the records table: add a view, drop all views of one
 * product, or clear the table.
 */
package ru.galvalia.shopping.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.galvalia.shopping.data.local.entities.HistoryRecordEntity

@Dao
interface HistoryRecordDao {
    /**
     * The key is product id plus timestamp, so the same product viewed at two times gives two
     * rows; REPLACE acts only on an exact repeat.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecord(record: HistoryRecordEntity)

    /**
     * Deletes every view of the product.
     */
    @Query("DELETE FROM records WHERE product_id = :id")
    suspend fun deleteRecord(id: Int)

    @Query("DELETE FROM records")
    suspend fun clearRecords()
}
