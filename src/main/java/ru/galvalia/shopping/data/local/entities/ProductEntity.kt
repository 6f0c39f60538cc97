package ru.galvalia.shopping.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table "product" holds both categories and items, told apart by isCategory. Column names are
 * fixed by annotations, so renaming a property leaves the schema unchanged. "order" is an SQL
 * keyword, hence "_order".
 */
@Entity(tableName = "product")
data class ProductEntity(
    @ColumnInfo(name = "isCategory") val isCategory: Boolean,
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "_order") val order: Int,
    @ColumnInfo(name = "parentId") val parentId: Int,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "shortTitle") val titleShort: String,
    @ColumnInfo(name = "image") val imagePath: String,
    @ColumnInfo(name = "code") val code: String,
    @ColumnInfo(name = "vendorCode") val vendorCode: String,
    @ColumnInfo(name = "barcode") val barcode: String,
    @ColumnInfo(name = "properties") val properties: String,
    @ColumnInfo(name = "keywords") val keywords: String,
    @ColumnInfo(name = "productSize") val size: String
)
