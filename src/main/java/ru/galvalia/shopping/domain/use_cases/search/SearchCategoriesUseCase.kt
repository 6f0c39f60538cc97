/*
 * Searches catalog categories by title off the main thread, loading the category list from the
 * repository on the first call and reusing it until close() clears it.
 */
package ru.galvalia.shopping.domain.use_cases.search

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.galvalia.shopping.domain.models.Category
import ru.galvalia.shopping.domain.repository.CatalogRepository
import ru.galvalia.shopping.domain.search.FullTextSearch

class SearchCategoriesUseCase @Inject constructor(
   private val catalogRepository: CatalogRepository,
) {

   private var categories: List<Category> = listOf()

   suspend operator fun invoke(query: String): List<Category> {
      return withContext(Dispatchers.Default) {
         // If the repository returns no categories, the cache stays empty and the next call
         // fetches again.
         if (categories.isEmpty()) {
            categories = catalogRepository.getCategories()
         }
         FullTextSearch(categories) { category -> listOf(category.title) }.find(query)
      }
   }

   fun close() {
      categories = listOf()
   }

}
