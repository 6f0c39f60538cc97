/*
 * Records and reads back which products were viewed, using the Room database only. createRecord
 * stores a product id stamped with the current time, and getProductHistory loads products through
 * the product-container DAO by the user's order id, mapping each entity to a domain Product. The
 * two delete methods remove one product's records or all of them.
 */
package ru.galvalia.shopping.data.repository

import javax.inject.Inject
import ru.galvalia.shopping.data.local.LocalDatabase
import ru.galvalia.shopping.data.local.entities.HistoryRecordEntity
import ru.galvalia.shopping.data.mapper.toProduct
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.models.User
import ru.galvalia.shopping.domain.repository.HistoryRepository

class HistoryRepositoryImpl @Inject constructor(
    private val db: LocalDatabase
) : HistoryRepository {

    override suspend fun getProductHistory(user: User): List<Product> {
        // The DAO's order is kept, since map preserves it; an empty result gives an empty list.
        return db.productContainerDao.getProductHistory(user.orderId).map {
            it.toProduct()
        }
    }

    override suspend fun createRecord(product: Product) {
        db.historyRecordDao.insertRecord(HistoryRecordEntity(
            id = product.id,
            timestamp = System.currentTimeMillis()
        ))
    }

    /**
     * Removes every record of the product, whenever it was viewed.
     */
    override suspend fun deleteRecord(product: Product) {
        db.historyRecordDao.deleteRecord(product.id)
    }

    override suspend fun clearHistory() {
        db.historyRecordDao.clearRecords()
    }
}
