/*
 * Asks the catalog repository for the category tied to a given product, running the lookup on the
 * IO dispatcher.
 */
package ru.galvalia.shopping.domain.use_cases.catalog

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.galvalia.shopping.domain.models.Category
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.repository.CatalogRepository

class GetCategoryUseCase @Inject constructor(private val catalogRepository: CatalogRepository) {
    /**
     * The result is nullable, so callers must handle the case where the repository finds no
     * category for the product.
     */
    suspend operator fun invoke(product: Product) : Category? = withContext(Dispatchers.IO) {
        catalogRepository.getCategory(product)
    }
}
