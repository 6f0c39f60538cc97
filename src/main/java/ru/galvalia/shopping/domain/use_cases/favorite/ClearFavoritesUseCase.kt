/*
 * Reports clearing the user's favorites as an IO-dispatched cold flow: Loading, an optimistic
 * empty list, the repository's returned list when it differs, then Finished. An exception at any
 * step ends the flow with a single Error after whatever was already emitted.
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

class ClearFavoritesUseCase @Inject constructor(
  private val favoriteRepository: FavoriteRepository,
  private val userRepository:     UserRepository,
) {

  suspend operator fun invoke(): Flow<Response<List<Product>>> = flow {
    try {
      emit(Response.Loading())

      // Failure here emits Error before any Data.
      val user          = userRepository.updateUser()

      // Optimistically report an empty list before the repository call completes
      val productsMock  = emptyList<Product>()

      emit(Response.Data(productsMock))

      val products      = favoriteRepository.clearFavorites(user)

      // Since the optimistic list is empty, a second Data goes out only when the repository
      // returns at least one product, for example a single leftover item.
      if (productsMock != products) {
        emit(Response.Data(products))
      }

      emit(Response.Finished())
    } catch (e: Exception) {
      emit(Response.Error(LocalizedException.fromThrowable(e)))
    }
  }.flowOn(Dispatchers.IO)

}
