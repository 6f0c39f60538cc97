/*
 * Room entity recording one view of a product at a timestamp; the pair is the key, so repeated
 * views keep separate rows.
 */
package ru.galvalia.shopping.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "records", primaryKeys = ["product_id", "record_timestamp"])
data class HistoryRecordEntity(
    @ColumnInfo(name = "product_id") val id: Int,
    @ColumnInfo(name = "record_timestamp") val timestamp: Long
)
