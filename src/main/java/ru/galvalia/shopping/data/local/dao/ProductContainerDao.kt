/*
 * Room DAO that reads ProductEntity rows as ProductContainer results. It finds a single product by
 * id, code or barcode, or returns name-sorted lists: all products, the non-folder children of a
 * folder, favorites, viewed products and the products of an order. Each query is a @Transaction,
 * so any related rows that ProductContainer pulls in are read in the same transaction as the main
 * row. The list queries stop at 1000 rows, and the order query stops at 100.
 */
package ru.galvalia.shopping.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import ru.galvalia.shopping.data.local.relatives.ProductContainer

@Dao
interface ProductContainerDao {
    @Transaction
    @Query("" +
            "SELECT * FROM ProductEntity " +
            "ORDER BY name ASC LIMIT 1000" +
            "")
    /**
     * Rows past the limit are dropped, so the result is the first 1000 products by ascending name.
     */
    suspend fun getAllProducts(orderId: Int): List<ProductContainer>

    @Transaction
    @Query("" +
            "SELECT * FROM ProductEntity " +
            "WHERE id = :id " +
            "LIMIT 1")
    /**
     * LIMIT 1 with a nullable return type gives null when no product has this id.
     */
    suspend fun getProductWithId(id: Int, orderId: Int) : ProductContainer?

    @Transaction
    @Query("" +
            "SELECT * FROM ProductEntity " +
            "WHERE code = :code " +
            "LIMIT 1")
    /**
     * If several products share a code, LIMIT 1 without ORDER BY returns one of them in an
     * unspecified order.
     */
    suspend fun getProductWithCode(code: String, orderId: Int) : ProductContainer?

    @Transaction
    @Query("" +
            "SELECT * FROM ProductEntity " +
            "WHERE barcode = :barcode " +
            "LIMIT 1")
    /**
     * Like the code lookup, this returns null when nothing matches, and only one row when several
     * products share a barcode.
     */
    suspend fun getProductWithBarcode(barcode: String, orderId: Int) : ProductContainer?

    @Transaction
    @Query("" +
            "SELECT * FROM ProductEntity " +
            "WHERE parentId = :parentId " +
            "AND isFolder = 0 " +
            "ORDER BY name ASC LIMIT 1000" +
            "")
    /**
     * Only rows with isFolder = 0 are returned, so this yields the items in a folder, not its
     * subfolders.
     */
    suspend fun getChildProducts(parentId: Int, orderId: Int) : List<ProductContainer>

    @Transaction
    @Query("" +
            "SELECT * FROM ProductEntity " +
            "WHERE id IN (SELECT FavoriteEntity.id FROM FavoriteEntity WHERE FavoriteEntity.`group` = 'favorites') " +
            "ORDER BY name ASC LIMIT 1000" +
            "")
    /**
     * Only marks in the group named 'favorites' count; marks in any other group are ignored.
     */
    suspend fun getFavoriteProducts(orderId: Int) : List<ProductContainer>

    @Transaction
    @Query("" +
            "SELECT * FROM ProductEntity " +
            "WHERE id IN (SELECT HistoryRecordEntity.id FROM HistoryRecordEntity) " +
            "ORDER BY name ASC LIMIT 1000" +
            "")
    /**
     * A product viewed several times appears once, because IN tests membership rather than joining
     * one row per view.
     */
    suspend fun getProductHistory(orderId: Int) : List<ProductContainer>

    @Transaction
    @Query("" +
            "SELECT * FROM ProductEntity " +
            "WHERE id IN (SELECT PurchaseEntity.id FROM PurchaseEntity WHERE PurchaseEntity.orderId = :orderId) " +
            "ORDER BY name ASC LIMIT 100" +
            "")
    /**
     * Returns the products that have a purchase row for the given order, at most 100 of them
     * sorted by name, and each product only once.
     */
    suspend fun getProductsFromOrder(orderId: Int) : List<ProductContainer>

}
