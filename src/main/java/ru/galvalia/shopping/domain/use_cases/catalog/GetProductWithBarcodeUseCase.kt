/*
 * Finds a product by barcode for the active user. It fetches the user, then passes it with the
 * barcode to the catalog repository, both on the IO dispatcher.
 */
package ru.galvalia.shopping.domain.use_cases.catalog

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.repository.CatalogRepository
import ru.galvalia.shopping.domain.repository.UserRepository

class GetProductWithBarcodeUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(barcode: String) : Product? = withContext(Dispatchers.IO) {
        // Requires an active user: a null here throws NullPointerException before the catalog is
        // queried.
        val user = userRepository.getActiveUser()!!
        // Null means no product matched this barcode.
        catalogRepository.getProductWithBarcode(user, barcode)
    }
}
