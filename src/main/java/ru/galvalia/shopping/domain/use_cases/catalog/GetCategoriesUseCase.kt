/*
 * Loads the whole category list from the catalog repository, switching to the IO dispatcher so any
 * coroutine, including one on the main thread, can call it.
 */
package ru.galvalia.shopping.domain.use_cases.catalog

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.galvalia.shopping.domain.models.Category
import ru.galvalia.shopping.domain.repository.CatalogRepository

class GetCategoriesUseCase @Inject constructor(private val catalogRepository: CatalogRepository) {
    suspend operator fun invoke() : List<Category> = withContext(Dispatchers.IO) {
        catalogRepository.getCategories()
    }
}
