/*
 * Maps products from the network DTO to the stored entity, and from stored rows to the domain
 * Product and Category models. Image paths stay relative in storage and become two URLs on the way
 * out: imageUrl is built from SITE_URL and thumbUrl from BASE_URL.
 */
package ru.galvalia.shopping.data.mapper

import ru.galvalia.shopping.data.local.entities.ProductEntity
import ru.galvalia.shopping.data.local.relatives.ProductContainer
import ru.galvalia.shopping.data.remote.GalvaLiaApi
import ru.galvalia.shopping.data.remote.dto.ProductDto
import ru.galvalia.shopping.domain.models.Category
import ru.galvalia.shopping.domain.models.Product

/**
 * A missing code, vendorCode or barcode is stored as an empty string, so the entity always holds
 * text for these; other fields are copied unchanged.
 */
fun ProductDto.toProductEntity(): ProductEntity {
    return ProductEntity(
        isCategory = isCategory,
        id = id,
        order = order,
        parentId = parentId,
        title = title,
        titleShort = titleShort,
        imagePath = imagePath,
        code = code ?: "",
        vendorCode = vendorCode ?: "",
        barcode = barcode ?: "",
        properties = properties,
        keywords = keywords,
        size = size
    )
}

/**
 * Joins the embedded entity fields with the container's extra columns; a null isAvailable becomes
 * false, while a null stock or price stays null.
 */
fun ProductContainer.toProduct(): Product {
    return Product(
        id = productEntity.id,
        order = productEntity.order,
        parentId = productEntity.parentId,
        title = productEntity.title,
        titleShort = productEntity.titleShort,
        imageUrl = GalvaLiaApi.SITE_URL + productEntity.imagePath,
        thumbUrl = GalvaLiaApi.BASE_URL + productEntity.imagePath,
        code = productEntity.code,
        vendorCode = productEntity.vendorCode,
        barcode = productEntity.barcode,
        properties = productEntity.properties,
        keywords = productEntity.keywords,
        size = productEntity.size,
        isAvailable = isAvailable ?: false,
        stock = stock,
        price = price,
        inCart = inCart,
        isFavorite = favorite
    )
}

/**
 * Keeps only the id, parent, order, titles and image URLs; codes, properties, keywords and size
 * are dropped.
 */
fun ProductEntity.toCategory(): Category {
    return Category(
        id = id,
        parentId = parentId,
        order = order,
        title = title,
        titleShort = titleShort,
        imageUrl = GalvaLiaApi.SITE_URL + imagePath,
        thumbUrl = GalvaLiaApi.BASE_URL + imagePath
    )
}
