package ru.galvalia.shopping.data.local.entities

import androidx.room.Entity

/**
 * One row per view; the timestamp keeps repeat views distinct.
 */
@Entity(primaryKeys = ["id", "timestamp"])
data class HistoryRecordEntity(
    val id: Int,
    val timestamp: Long
)
