/*
 * Refreshes the user and then the catalog inside a cold flow that runs on the IO dispatcher. It
 * reports progress as Response values: Loading first, then Finished, or Error when any step
 * throws.
 */
package ru.galvalia.shopping.domain.use_cases.catalog

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.galvalia.shopping.domain.exceptions.LocalizedException
import ru.galvalia.shopping.domain.interfaces.Response
import ru.galvalia.shopping.domain.repository.CatalogRepository
import ru.galvalia.shopping.domain.repository.UserRepository

class UpdateCatalogUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
    private val userRepository: UserRepository
) {

    operator fun invoke(): Flow<Response<Unit>> = flow<Response<Unit>> {
        try {
            emit(Response.Loading())

            val user = userRepository.updateUser()
            val products = catalogRepository.getProducts(user)

            // An already stored catalog is reported as finished before it gets refreshed
            if (user.lastUpdate > -1 && products.isNotEmpty()) emit(Response.Finished())

            // This runs even when the stored catalog was already reported, so a collector can
            // receive Finished twice, or Finished followed by Error if this update throws.
            catalogRepository.updateCatalog(user)

            emit(Response.Finished())
        } catch (e: Exception) {
            emit(Response.Error(LocalizedException.fromThrowable(e)))
        }
    }.flowOn(Dispatchers.IO)
}
