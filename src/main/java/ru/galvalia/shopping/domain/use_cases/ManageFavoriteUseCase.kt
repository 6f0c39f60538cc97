/*
 * Keeps the active user's favorite products in a replayed shared flow that stays in step with the
 * repositories. The init block preloads the list in the background. Each public call refreshes the
 * user through updateUser, changes or reloads favorites through the favorite repository, answers
 * the caller with response inside requestOn, and pushes a list into the flow so collectors see the
 * latest state.
 */
package ru.galvalia.shopping.domain.use_cases

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.galvalia.shopping.domain.interfaces.Response
import ru.galvalia.shopping.domain.interfaces.Response.Companion.requestOn
import ru.galvalia.shopping.domain.interfaces.Response.Companion.response
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.repository.CatalogRepository
import ru.galvalia.shopping.domain.repository.FavoriteRepository
import ru.galvalia.shopping.domain.repository.UserRepository

@Singleton
class ManageFavoriteUseCase @Inject constructor(

    private val catalogRepository: CatalogRepository,
    private val favoriteRepository: FavoriteRepository,

    private val userRepository: UserRepository,

    ) {

    /**
     * With replay 1 and no extra buffer, a new collector gets only the latest list, and
     * DROP_OLDEST makes each tryEmit replace the previous value.
     */
    private val _favoriteFlow = MutableSharedFlow<List<Product>>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val favoriteFlow: SharedFlow<List<Product>> = _favoriteFlow.asSharedFlow()

    init {
        // Preload favorites of the active user, if one can be obtained
        CoroutineScope(Dispatchers.IO).launch {
            // If getActiveUser throws or returns null, nothing is emitted, so collectors wait
            // until a later call emits.
            runCatching { userRepository.getActiveUser() }.getOrNull()?.also { user ->
                val favorite = favoriteRepository.getFavorites(user)
                _favoriteFlow.tryEmit(favorite)
            }
        }
    }

    fun addProduct(
        product: Product
    ): Flow<Response<List<Product>>> = requestOn(Dispatchers.IO) {
        val activeUser = userRepository.updateUser()
        val favorites = favoriteRepository.addFavorite(activeUser, product)
        response(favorites)
        // Emits the same list the caller received in the response.
        _favoriteFlow.tryEmit(favorites)
    }

    fun removeProduct(
        product: Product
    ): Flow<Response<List<Product>>> = requestOn(Dispatchers.IO) {
        val activeUser = userRepository.updateUser()
        val favorites = favoriteRepository.deleteFavorite(activeUser, product)
        response(favorites)
        _favoriteFlow.tryEmit(favorites)
    }

    fun update(): Flow<Response<List<Product>>> = requestOn(Dispatchers.IO) {
        val activeUser = userRepository.updateUser()
        val favorites = favoriteRepository.updateFavorites(user = activeUser)
        // Emits before the stock lookup, so collectors see the favorites without refreshed stocks
        // first.
        _favoriteFlow.tryEmit(favorites)
        // With no favorites, the stock request is skipped and the empty list is both the response
        // and the flow's value.
        if (favorites.isEmpty()) {
            response(favorites)
            return@requestOn
        }
        val withStocks = catalogRepository.updateStocks(
            user = activeUser,
            products = favorites
        )
        response(withStocks)
        // A second emission replaces the earlier list with the stock-updated one.
        _favoriteFlow.tryEmit(withStocks)
    }

    fun clear(): Flow<Response<List<Product>>> = requestOn(Dispatchers.IO) {
        val activeUser = userRepository.updateUser()
        val favorites = favoriteRepository.clearFavorites(activeUser)
        response(favorites)
        _favoriteFlow.tryEmit(favorites)
    }

}
