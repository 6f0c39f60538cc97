/*
 * Serves catalog data from the local database and refreshes it from the remote API. Read methods
 * call DAOs, passing the user's orderId for product lookups, and map entities to domain models.
 * The update methods send the user id and optional product ids to the API and turn a response
 * error into a thrown LocalizedException. They write the returned stocks, prices or products to
 * the database and then re-read the products, so callers get the merged local view rather than the
 * raw response. updateCatalog also stamps the user's lastUpdate time and returns every stored
 * category and product.
 */
package ru.galvalia.shopping.data.repository

import javax.inject.Inject
import ru.galvalia.shopping.data.local.LocalDatabase
import ru.galvalia.shopping.data.local.entities.PriceEntity
import ru.galvalia.shopping.data.local.entities.StockEntity
import ru.galvalia.shopping.data.mapper.toCategory
import ru.galvalia.shopping.data.mapper.toProduct
import ru.galvalia.shopping.data.mapper.toProductEntity
import ru.galvalia.shopping.data.mapper.toUserEntity
import ru.galvalia.shopping.data.remote.GalvaLiaApi
import ru.galvalia.shopping.data.remote.request.ProductRequest
import ru.galvalia.shopping.data.remote.request.StockRequest
import ru.galvalia.shopping.domain.exceptions.LocalizedException
import ru.galvalia.shopping.domain.models.Category
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.models.User
import ru.galvalia.shopping.domain.repository.CatalogRepository

class CatalogRepositoryImpl @Inject constructor(
    private val db: LocalDatabase,
    private val api: GalvaLiaApi,
) : CatalogRepository {
    /**
     * Each product lookup also passes user.orderId to the container DAO, so the same product id
     * can give different results for different users.
     */
    override suspend fun getChildProducts(user: User, parentId: Int): List<Product> =
        db.productContainerDao.getChildProducts(parentId, user.orderId).map { it.toProduct() }

    override suspend fun getProductWithId(user: User, productId: Int): Product? =
        db.productContainerDao.getProductWithId(productId, user.orderId)?.toProduct()

    override suspend fun getProductWithCode(user: User, code: String): Product? =
        db.productContainerDao.getProductWithCode(code, user.orderId)?.toProduct()

    override suspend fun getProductWithBarcode(user: User, barcode: String): Product? =
        db.productContainerDao.getProductWithBarcode(barcode, user.orderId)?.toProduct()

    override suspend fun getCategories() =
        db.productDao.getCategories().map { it.toCategory() }

    /**
     * Builds the ancestor chain from the root down to parentId through recursion. Example: suppose
     * category 5 has parent 3, 3 has parent 1, and 1's parent has no stored row. Then getPath(5)
     * adds 5, prepends getPath(3) = [1, 3], and returns [1, 3, 5].
     */
    override suspend fun getPath(parentId: Int): List<Category> {
        val output = mutableListOf<Category>()
        do {
            // The recursion below has already put every stored ancestor in front, so the path is
            // done after one pass, whether or not it reaches the root.
            val first = output.firstOrNull()
            if (first != null) break
            // If parentId has no stored category, the loop ends with an empty list, so an unknown
            // id gives an empty path.
            val category = db.productDao.getCategory(parentId) ?: break
            output.add(0, category.toCategory())
            output.addAll(0, getPath(category.parentId))
        } while(true)
        // Returns a copy, so later changes to the working list cannot reach the caller.
        return output.toList()
    }

    override suspend fun getCategory(product: Product): Category? =
        db.productDao.getCategory(product.parentId)?.toCategory()

    override suspend fun getProducts(user: User): List<Product> =
        db.productContainerDao.getAllProducts(user.orderId)
            .map { it.toProduct() }

    override suspend fun updateStocks(user: User, products: List<Product>): List<Product> {
        // An empty input returns right away, with no network call.
        if (products.isEmpty()) return listOf()
        val ids = products.map { it.id }
        val data = api.stockRequest(StockRequest(userId = user.id, ids = ids))
        data.error?.let { throw LocalizedException.fromError(it) }
        val stocks = data.stocks
        val prices = data.prices
        // Stocks and prices are written only when both lists come back non-empty; otherwise the
        // input list is returned unchanged and nothing is stored.
        if (stocks.isNullOrEmpty() || prices.isNullOrEmpty()) return products
        db.stockDao.insertStocks(stocks.map { StockEntity(it.id, it.isAvailable, it.stock) })
        db.priceDao.insertPrices(prices.map { PriceEntity(it.id, it.price) })
        val output = mutableListOf<Product>()
        // Re-reads each product so the new stock and price rows are joined in. Ids the DAO no
        // longer finds are skipped, so the result can be shorter than the input but keeps its
        // order.
        for (item in products) {
            val product = db.productContainerDao.getProductWithId(item.id, user.orderId)
                ?.toProduct() ?: continue
            output.add(product)
        }
        return output
    }

    /**
     * Single-product form of updateStocks; the argument is sent as a one-element id list.
     */
    override suspend fun updateStock(user: User, product: Product): Product {
        val ids = listOf(product.id)
        val data = api.stockRequest(StockRequest(userId = user.id, ids = ids))
        data.error?.let { throw LocalizedException.fromError(it) }
        val stocks = data.stocks
        val prices = data.prices
        if (stocks.isNullOrEmpty() || prices.isNullOrEmpty()) return product
        db.stockDao.insertStocks(stocks.map { StockEntity(it.id, it.isAvailable, it.stock) })
        db.priceDao.insertPrices(prices.map { PriceEntity(it.id, it.price) })
        // Falls back to the passed product if the re-read finds nothing.
        return db.productContainerDao.getProductWithId(product.id, user.orderId)
            ?.toProduct() ?: product
    }

    /**
     * Same flow as updateStocks, but it requests product records and rewrites them through
     * productDao.
     */
    override suspend fun updateProducts(user: User, products: List<Product>): List<Product> {
        if (products.isEmpty()) return listOf()
        val ids = products.map { it.id }
        val data = api.productRequest(ProductRequest(userId = user.id, ids = ids))
        data.error?.let { throw LocalizedException.fromError(it) }
        val items = data.products
        // A missing or empty product list from the server leaves the database untouched and
        // returns the input as is.
        if (items.isNullOrEmpty()) return products
        db.productDao.insertProducts(items.map { it.toProductEntity() })
        val output = mutableListOf<Product>()
        for (item in products) {
            val product = db.productContainerDao.getProductWithId(item.id, user.orderId)
                ?.toProduct() ?: continue
            output.add(product)
        }
        return output
    }

    /**
     * Declares the exception for Java callers, since Kotlin has no checked exceptions.
     */
    @Throws(LocalizedException::class)
    override suspend fun updateProduct(user: User, product: Product): Product {
        val ids = listOf(product.id)
        val data = api.productRequest(ProductRequest(userId = user.id, ids = ids))
        data.error?.let { throw LocalizedException.fromError(it) }
        val items = data.products
        if (items.isNullOrEmpty()) return product
        db.productDao.insertProducts(items.map { it.toProductEntity() })
        return db.productContainerDao.getProductWithId(product.id, user.orderId)
            ?.toProduct() ?: product
    }

    /**
     * The request carries no ids, unlike the per-product updates.
     */
    override suspend fun updateCatalog(user: User): Pair<List<Category>, List<Product>> {
        // Запрос к серверу
        val data = api.productRequest(ProductRequest(userId = user.id))
        data.error?.let { throw LocalizedException.fromError(it) }
        val products = data.products
        // Запись данных в БД
        if (!products.isNullOrEmpty()) {
            db.productDao.insertProducts(products.map { it.toProductEntity() })
            // Обновление информации о пользователе в БД
            val newUser = user.copy(lastUpdate = System.currentTimeMillis())
            db.userDao.insertUser(newUser.toUserEntity())
        }

        // Both lists are read back from the database after the write, so rows stored earlier are
        // included even if the server sent nothing.
        val categories = getCategories()
        val output = getProducts(user)

        return Pair(categories, output)
    }

}
