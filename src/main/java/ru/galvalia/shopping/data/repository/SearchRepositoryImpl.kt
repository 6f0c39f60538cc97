/*
 * Stores the search history in the Room database and converts between its SearchRecordEntity rows
 * and domain Search objects. Reads map every field one to one, and creation stamps the current
 * time. Deletion rebuilds an entity from a Search, so the DAO receives the same values the record
 * was read with.
 */
package ru.galvalia.shopping.data.repository

import javax.inject.Inject
import ru.galvalia.shopping.data.local.LocalDatabase
import ru.galvalia.shopping.data.local.entities.SearchRecordEntity
import ru.galvalia.shopping.domain.models.Search
import ru.galvalia.shopping.domain.repository.SearchRepository

class SearchRepositoryImpl @Inject constructor(
    private val db: LocalDatabase
) : SearchRepository {

    override suspend fun getSearchHistory(): List<Search> {
        return db.searchRecordDao.getSearchHistory().map {
            // Arguments are positional, so they must follow the order of Search's constructor:
            // product id, category id, query, title, timestamp.
            Search(
                it.productId,
                it.categoryId,
                it.query,
                it.title,
                it.timestamp
            )
        }
    }

    /**
     * Any but the title may be null. The record is stamped with the current time in milliseconds.
     */
    override suspend fun createRecord(
        title: String,
        productId: Int?,
        categoryId: Int?,
        query: String?
    ) {
        db.searchRecordDao.insertRecord(SearchRecordEntity(
            productId = productId,
            categoryId = categoryId,
            query = query,
            title = title,
            timestamp = System.currentTimeMillis()
        ))
    }

    override suspend fun deleteRecord(search: Search) {
        // The timestamp is taken from the search rather than the clock, so the entity matches the
        // stored one field for field.
        db.searchRecordDao.deleteRecord(SearchRecordEntity(
            productId = search.productId,
            categoryId = search.categoryId,
            query = search.query,
            title = search.title,
            timestamp = search.timestamp
        ))
    }

    override suspend fun clearHistory() {
        db.searchRecordDao.clearRecords()
    }
}
