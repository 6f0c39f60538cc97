/*
 * Finds a product by its code for the active user. It reads the user, then queries the catalog
 * repository with the user and the code, both on the IO dispatcher.
 */
package ru.galvalia.shopping.domain.use_cases.catalog

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.repository.CatalogRepository
import ru.galvalia.shopping.domain.repository.UserRepository

class GetProductWithCodeUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(code: String) : Product? = withContext(Dispatchers.IO) {
        // Requires an active user: a null here throws NullPointerException before any lookup.
        val user = userRepository.getActiveUser()!!
        // Null means no product matched this code.
        catalogRepository.getProductWithCode(user, code)
    }
}
