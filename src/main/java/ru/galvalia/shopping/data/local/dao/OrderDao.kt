/*
 * Room DAO for orders: insert one or many, update a stored row, look one up by id, list all of
 * them, or clear the table.
 */
package ru.galvalia.shopping.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ru.galvalia.shopping.data.local.entities.OrderEntity

@Dao
interface OrderDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrder(order: OrderEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrders(orders: List<OrderEntity>)

    /**
     * Matches by id and changes nothing when no row has that id.
     */
    @Update
    suspend fun updateOrder(order: OrderEntity)

    /**
     * Null when no order has this id.
     */
    @Query("SELECT * FROM OrderEntity WHERE id = :id")
    suspend fun getOrder(id: Int): OrderEntity?

    @Query("SELECT * FROM OrderEntity")
    suspend fun getOrders(): List<OrderEntity>

    @Query("DELETE FROM OrderEntity")
    suspend fun clearOrders()
}
