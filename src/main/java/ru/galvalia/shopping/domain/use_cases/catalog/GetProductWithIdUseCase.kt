/*
 * Finds a product by numeric id for the active user. It loads the user, then asks the catalog
 * repository for that id on the IO dispatcher.
 */
package ru.galvalia.shopping.domain.use_cases.catalog

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.repository.CatalogRepository
import ru.galvalia.shopping.domain.repository.UserRepository

class GetProductWithIdUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(id: Int) : Product? = withContext(Dispatchers.IO) {
        // Requires an active user: a null here throws NullPointerException before the catalog is
        // queried.
        val user = userRepository.getActiveUser()!!
        // Null means no product with this id was found.
        catalogRepository.getProductWithId(user, id)
    }
}
