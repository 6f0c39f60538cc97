/*
 * Searches the active user's products off the main thread, matching the query against title,
 * keywords and the three codes. The product list is fetched again on every call and reordered so
 * that available products come first.
 */
package ru.galvalia.shopping.domain.use_cases.search

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.repository.CatalogRepository
import ru.galvalia.shopping.domain.repository.UserRepository
import ru.galvalia.shopping.domain.search.FullTextSearch

class SearchProductsUseCase @Inject constructor(
   private val catalogRepository: CatalogRepository,
   private val userRepository: UserRepository,
) {

   private var products: List<Product> = listOf()

   /**
    * Requires an active user: if getActiveUser() returns null, the !! throws NullPointerException.
    */
   suspend operator fun invoke(query: String): List<Product> {
      return withContext(Dispatchers.Default) {
         // Available products first, keeping the original order within each group
         val (available, unavailable) = catalogRepository
            .getProducts(userRepository.getActiveUser()!!)
            .partition { it.isAvailable }
         products = available + unavailable
         FullTextSearch(products) { product ->
            listOf(
               product.title,
               product.keywords,
               product.code,
               product.vendorCode,
               product.barcode,
            )
         }.find(query)
      }
   }

   /**
    * Only empties the stored list. The next invoke fetches products again in any case, because
    * loading does not depend on this field.
    */
   fun close() {
      products = listOf()
   }

}
