/*
 * Lists the products under a category as seen by the active user. It first reads that user from
 * the user repository, then queries the catalog repository with the user and the category's id,
 * all on the IO dispatcher.
 */
package ru.galvalia.shopping.domain.use_cases.catalog

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.galvalia.shopping.domain.models.Category
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.repository.CatalogRepository
import ru.galvalia.shopping.domain.repository.UserRepository

class GetChildProductsUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(category: Category) : List<Product> = withContext(Dispatchers.IO) {
        // An active user must already exist; if getActiveUser returns null, the !! throws
        // NullPointerException and no catalog query runs.
        val user = userRepository.getActiveUser()!!
        catalogRepository.getChildProducts(user, category.id)
    }
}
