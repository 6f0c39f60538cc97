package ru.galvalia.shopping.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.galvalia.shopping.data.local.entities.ProductEntity

@Dao
interface ProductDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProducts(products: List<ProductEntity>)

    /**
     * Null when no product has this id.
     */
    @Query("SELECT * FROM products WHERE product_id = :id")
    suspend fun getProduct(id: Int): ProductEntity?

    /**
     * Products and categories share ProductEntity; product_is_category = 1 marks a category.
     */
    @Query("SELECT * FROM products WHERE product_is_category = 1")
    suspend fun getCategories(): List<ProductEntity>

    @Query("SELECT * FROM products WHERE product_is_category = 1 AND product_id = :id")
    suspend fun getCategory(id: Int): ProductEntity?

    /**
     * Same table as insertProducts; the isCategory value in each entity decides which it is.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(categories: List<ProductEntity>)

    /**
     * Deletes items only; categories survive and are cleared separately.
     */
    @Query("DELETE FROM products WHERE product_is_category = 0")
    suspend fun clearProducts()

    @Query("DELETE FROM products WHERE product_is_category = 1")
    suspend fun clearCategories()
}
