package ru.galvalia.shopping.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table "products" holds both categories and items, told apart by isCategory. Column names are
 * fixed by annotations, so renaming a property leaves the schema unchanged. Each column name starts with
 * "product_", as ProductContainerDao_Impl reads them.
 */
@Entity(tableName = "products")
data class ProductEntity(
    @ColumnInfo(name = "product_is_category") val isCategory: Boolean,
    @PrimaryKey @ColumnInfo(name = "product_id") val id: Int,
    @ColumnInfo(name = "product_order") val order: Int,
    @ColumnInfo(name = "product_parent_id") val parentId: Int,
    @ColumnInfo(name = "product_title") val title: String,
    @ColumnInfo(name = "product_title_short") val titleShort: String,
    @ColumnInfo(name = "product_image_path") val imagePath: String,
    @ColumnInfo(name = "product_code") val code: String,
    @ColumnInfo(name = "product_vendor_code") val vendorCode: String,
    @ColumnInfo(name = "product_barcode") val barcode: String,
    @ColumnInfo(name = "product_properties") val properties: String,
    @ColumnInfo(name = "product_keywords") val keywords: String,
    @ColumnInfo(name = "product_size") val size: String
)
