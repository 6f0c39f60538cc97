/*
 * Room table "search_history": each row is one entry whose product id, category id and query may
 * each be null, while the title is always set.
 */
package ru.galvalia.shopping.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The timestamp is the primary key, so two entries with equal timestamps cannot be stored as
 * separate rows.
 */
@Entity(tableName = "search_history")
data class SearchRecordEntity(
    @ColumnInfo(name = "productId") val productId: Int?,
    @ColumnInfo(name = "categoryId") val categoryId: Int?,
    @ColumnInfo(name = "query") val query: String?,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "timestamp") @PrimaryKey val timestamp: Long
)
