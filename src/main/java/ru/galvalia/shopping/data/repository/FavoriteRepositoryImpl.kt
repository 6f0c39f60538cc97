/*
 * Keeps a user's favorite products in sync between the remote API and the local database. Each
 * mutating call sends a FavoriteRequest, turns any response error into a thrown
 * LocalizedException, changes the favorite table only when there is no error, then returns the
 * list read back through getFavorites. Product rows are fetched before a full refresh so the
 * favorites can be resolved to products locally.
 */
package ru.galvalia.shopping.data.repository

import javax.inject.Inject
import ru.galvalia.shopping.data.local.LocalDatabase
import ru.galvalia.shopping.data.local.entities.FavoriteEntity
import ru.galvalia.shopping.data.mapper.toProduct
import ru.galvalia.shopping.data.mapper.toProductEntity
import ru.galvalia.shopping.data.remote.GalvaLiaApi
import ru.galvalia.shopping.data.remote.enums.FavoriteOptions
import ru.galvalia.shopping.data.remote.enums.Status
import ru.galvalia.shopping.data.remote.request.FavoriteRequest
import ru.galvalia.shopping.data.remote.request.ProductRequest
import ru.galvalia.shopping.domain.exceptions.LocalizedException
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.models.User
import ru.galvalia.shopping.domain.repository.FavoriteRepository

class FavoriteRepositoryImpl @Inject constructor(
    private val db: LocalDatabase,
    private val api: GalvaLiaApi
) : FavoriteRepository {

    /**
     * Reads only the local database, using user.orderId rather than user.id, so it shows whatever
     * the last sync stored.
     */
    override suspend fun getFavorites(user: User): List<Product> {
        return db.productContainerDao
            .getFavoriteProducts(user.orderId)
            .map { it.toProduct() }
    }

    override suspend fun updateFavorites(user: User): List<Product> {
        // A request carrying only the user id is used here to get the server's current favorite
        // ids. clearFavorites(user) uses the same form.
        val favoriteRequest = FavoriteRequest(
            user.id
        )
        api.favoriteRequest(favoriteRequest).let { response ->
            response.error?.also {
                throw LocalizedException.fromError(it)
            }
            // Product rows are written first, then the favorite table is replaced wholesale. The
            // list adapter reads an empty list as null, so null ids are an empty list too.
            response.ids.orEmpty().let { ids ->
                updateProducts(user, ids)
                db.favoriteDao.clearFavorites()
                db.favoriteDao.insertFavorites(ids.map { FavoriteEntity(it, "") })
            }
        }
        return getFavorites(user)
    }

    override suspend fun addFavorite(user: User, product: Product): List<Product> {
        val favoriteRequest = FavoriteRequest(
            user.id,
            options = FavoriteOptions.Add,
            ids = listOf(product.id)
        )
        api.favoriteRequest(favoriteRequest).let { response ->
            response.error?.also {
                throw LocalizedException.fromError(it)
            }
            // The row is inserted only when the status is OK. A response with no error and no OK
            // status leaves the table unchanged but still returns the current list.
            if (response.status == Status.OK) {
                db.favoriteDao.insertFavorite(FavoriteEntity(product.id, ""))
            }
        }
        return getFavorites(user)
    }

    override suspend fun deleteFavorite(user: User, product: Product): List<Product> {
        val favoriteRequest = FavoriteRequest(
            user.id,
            options = FavoriteOptions.Remove,
            ids = listOf(product.id)
        )
        api.favoriteRequest(favoriteRequest).let { response ->
            response.error?.also {
                throw LocalizedException.fromError(it)
            }
            // Same rule as addFavorite: the row is deleted only on OK status, matched by product
            // id.
            if (response.status == Status.OK) {
                db.favoriteDao.deleteFavorite(FavoriteEntity(product.id, ""))
            }
        }
        return getFavorites(user)
    }

    override suspend fun clearFavorites(user: User): List<Product> {
        val favoriteRequest = FavoriteRequest(
            user.id
        )
        api.favoriteRequest(favoriteRequest).let { response ->
            response.error?.also {
                throw LocalizedException.fromError(it)
            }
            // Null ids return early, so nothing is removed remotely or locally. An empty list is
            // not null and still goes on to send a Remove request with no ids.
            val ids =
                response.ids ?: return getFavorites(user)
            // Remove every favorite known to the server before clearing the local copy
            val removeRequest = FavoriteRequest(
                user.id,
                options = FavoriteOptions.Remove,
                ids = ids
            )
            api.favoriteRequest(removeRequest).let { removeResponse ->
                removeResponse.error?.also {
                    throw LocalizedException.fromError(it)
                }
                if (removeResponse.status == Status.OK) {
                    // Calls the no-argument overload, which empties the whole local favorite
                    // table, not just the ids the server returned.
                    clearFavorites()
                }
            }
        }
        return getFavorites(user)
    }

    override suspend fun clearFavorites() {
        db.favoriteDao.clearFavorites()
    }

    private suspend fun getProduct(user: User, id: Int): Product {
        // Throws NullPointerException when no product row matches this id and the user's orderId.
        return db.productContainerDao.getProductWithId(id, user.orderId)!!.toProduct()
    }

    private suspend fun updateProducts(user: User, ids: List<Int>) {
        // Avoids a product request when there are no ids to fetch.
        if (ids.isEmpty()) return
        val productRequest = ProductRequest(user.id, ids = ids)
        api.productRequest(productRequest).let { response ->
            response.error?.also {
                throw LocalizedException.fromError(it)
            }
            response.products?.also { products ->
                if (products.isEmpty()) return
                db.productDao.insertProducts(products.map { it.toProductEntity() })
            }
        }
    }

}
