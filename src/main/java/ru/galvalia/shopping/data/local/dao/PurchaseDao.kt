/*
 * Room DAO that bulk upserts purchase rows and deletes them either for one order or all at once.
 */
package ru.galvalia.shopping.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.galvalia.shopping.data.local.entities.PurchaseEntity

@Dao
interface PurchaseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPurchases(purchases: List<PurchaseEntity>)

    /**
     * Deletes only the rows of the given order; an order with no purchases leaves the table
     * untouched.
     */
    @Query("DELETE FROM purchases WHERE order_id = :orderId")
    suspend fun clearPurchases(orderId: Int)

    @Query("DELETE FROM purchases")
    suspend fun clearPurchases()
}
