/*
 * Reports adding a product to favorites as a cold flow run on the IO dispatcher: Loading, an
 * optimistic copy marked favorite, the repository's version of that product if it differs, then
 * Finished. Any exception ends the flow with one Error, so collectors may already have seen Data.
 */
package ru.galvalia.shopping.domain.use_cases.favorite

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.galvalia.shopping.domain.exceptions.LocalizedException
import ru.galvalia.shopping.domain.interfaces.Response
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.repository.FavoriteRepository
import ru.galvalia.shopping.domain.repository.UserRepository

class AddFavoriteUseCase @Inject constructor(
  private val favoriteRepository: FavoriteRepository,
  private val userRepository:     UserRepository,
) {

  suspend operator fun invoke(product: Product): Flow<Response<Product>> = flow {
    try {
      emit(Response.Loading())

      // The user is refreshed first, so if this throws, only Loading and Error are emitted.
      val user          = userRepository.updateUser()

      // Optimistically report the product as favorite before the repository call completes
      val productFinal  = product.copy(isFavorite = true)

      emit(Response.Data(productFinal))

      val products      = favoriteRepository.addFavorite(user, product)

      // The product is matched by id in the returned list; if it is missing or equal to the
      // optimistic copy, no second Data is sent.
      products.firstOrNull { p -> p.id == productFinal.id }?.also { p ->
        if (p != productFinal) {
          emit(Response.Data(p))
        }
      }

      emit(Response.Finished())
    } catch (e: Exception) {
      emit(Response.Error(LocalizedException.fromThrowable(e)))
    }
  }.flowOn(Dispatchers.IO)

}
