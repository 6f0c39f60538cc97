package ru.galvalia.shopping.domain.use_cases

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.runBlocking

import ru.galvalia.shopping.domain.interfaces.Response.Companion.requestOn
import ru.galvalia.shopping.domain.interfaces.Response.Companion.response
import ru.galvalia.shopping.domain.models.Category
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.repository.CatalogRepository
import ru.galvalia.shopping.domain.repository.UserRepository

@Singleton
class ManageCatalogUseCase @Inject constructor(
    /**
     * Хранилище данных каталога
     */
    private val catalogRepository: CatalogRepository,

    /**
     * Хранилище данных пользователей
     */
    private val userRepository: UserRepository
) {
    /**
     * Публикатор списка продуктов
     */
    private val _productFlow = MutableSharedFlow<List<Product>>(
        1, 0,
        BufferOverflow.DROP_OLDEST
    )

    /**
     * Подписчик на список продуктов
     */
    val productFlow = _productFlow.asSharedFlow()

    /**
     * Публикатор списка категорий
     */
    private val _categoryFlow = MutableSharedFlow<List<Category>>(
        1, 0,
        BufferOverflow.DROP_OLDEST
    )

    /**
     * Подписчик на распределение категорий
     */
    val categoryFlow = _categoryFlow.asSharedFlow()

    init {
        // runBlocking blocks the thread that first builds this singleton until the repositories
        // return.
        runBlocking {
            // A failure while loading the user or products is swallowed, leaving the product flow
            // with nothing to replay.
            kotlin.runCatching {
                val user = userRepository.getActiveUser()!!
                _productFlow.tryEmit(catalogRepository.getProducts(user))
            }
        }
        // Category loading is not wrapped, so an exception here escapes the constructor and
        // injection of this singleton fails.
        runBlocking {
            _categoryFlow.tryEmit(catalogRepository.getCategories())
        }
    }

    /**
     * Обновляет каталог из удаленного источника данных.
     * Получает данные обо всех продуктах пользователя и
     * отправляет в публикаторы продуктов
     * @return $Request[List][List][Pair]<[List][List]<[Category]>, [List][List]<[Product]>>
     * Публикация данного $Request направляет полученные данные в поток обновлений
     */
    fun updateCatalog() = requestOn<Pair<List<Category>, List<Product>>>(
        Dispatchers.IO
    ) {
        val user = userRepository.updateUser()
        val productCategory = catalogRepository.getCategories()
        val productList = catalogRepository.getProducts(user)
        // Cached data is sent first only when the user has a last update above -1 and both cached
        // lists are non-empty, so a first run with no local data goes straight to the remote
        // update.
        if (user.lastUpdate > -1L &&
            productList.isNotEmpty() &&
            productCategory.isNotEmpty()) {
            response(Pair(productCategory, productList))
            _categoryFlow.tryEmit(productCategory)
            _productFlow.tryEmit(productList)
        }
        // The remote update always runs, so a request that passed the check above publishes twice:
        // cached data, then fresh data.
        val data = catalogRepository.updateCatalog(user)
        response(data)
        _categoryFlow.tryEmit(data.first)
        _productFlow.tryEmit(data.second)
    }

    /**
     * Обновляет данные по стокам продукта
     * @param product [Product] Продукт, для которого требуется обновить данные
     * @return $Request[Product] - обновленный продукт
     * Публикация данного $Request направляет данные обновленного продукта в поток обновлений
     */
    fun updateProduct(product: Product) = requestOn<Product>(
        Dispatchers.IO
    ) {
        val user = userRepository.updateUser()
        val data = catalogRepository.updateStock(user, product)
        // A null stock result produces no response and no emission.
        if (data != null) {
            response(data)
            // Only the single updated product is published, so product-flow subscribers must treat
            // each list as a partial update rather than the full catalog.
            _productFlow.tryEmit(listOf(data))
        }
    }

    /**
     * Получает список дочерних продуктов для любого продукта
     * @param parentId Идентификатор объединяющего продукта
     * @return $Request[List]<[Product]>
     * Публикация данного $Request отправляет полученные данные в поток обновлений
     */
    fun getChildProducts(parentId: Int) = requestOn<List<Product>>(Dispatchers.IO) {
        // The user is refreshed before every product query; the products returned depend on that
        // user.
        val user = userRepository.updateUser()
        val data = catalogRepository.getChildProducts(user, parentId)
        response(data)
        _productFlow.tryEmit(data)
    }

    /**
     * Получает список дочерних продуктов и затем обновляет по ним данные стоков
     * @param parentId Идентификатор объединяющего продукта
     * @return $Request[List]<[Product]>
     * Целевое назначение данного $Request - обновить данные по стокам
     * и направить продукты в целевой поток обновлений
     */
    fun updateChildProducts(parentId: Int) = requestOn<List<Product>>(Dispatchers.IO) {
        val user = userRepository.updateUser()
        val data = catalogRepository.getChildProducts(user, parentId)
        // Children are published before their stocks are refreshed, so the caller and the flow
        // each get the list twice: without and then with updated stocks.
        response(data)
        _productFlow.tryEmit(data)
        // Stocks are refreshed for the list just fetched, not for the caller's copy.
        val updated = catalogRepository.updateStocks(user, data)
        response(updated)
        _productFlow.tryEmit(updated)
    }

    /**
     * Обновляет данные по стокам для списка продуктов
     * @param products Список продуктов, для которых будут обновлены сведения по стокам
     * @return $Request[List]<[Product]>
     * Целевое назначение $Request - обновить данные по стокам,
     * направить поток обновлений с новыми данными в публикатор продуктов
     */
    fun updateProducts(products: List<Product>) = requestOn<List<Product>>(Dispatchers.IO) {
        val user = userRepository.updateUser()
        val data = catalogRepository.updateStocks(user, products)
        response(data)
        _productFlow.tryEmit(data)
    }

    /**
     * Получает информацию о категории, к которой принадлежит продукт, переданный в параметрах
     * @param product [Product] Продукт, информация о категории которого требуется получить
     * @return $Request[Category]
     */
    fun getCategory(product: Product) = requestOn<Category?>(Dispatchers.IO) {
        // This query and the path query below use no user, so they skip the user refresh.
        val data = catalogRepository.getCategory(product)
        response(data)
    }

    /**
     * Получает путь категорий по идентификатору категории,
     * переданному в параметрах
     * @param parentId Идентификатор категории, путь для которой следует определить
     * @return $Request[List]<[Category]>
     */
    fun getPath(parentId: Int) = requestOn<List<Category>>(Dispatchers.IO) {
        val data = catalogRepository.getPath(parentId)
        response(data)
    }

    /**
     * Получает данные последней версии продукта по его идентификатору
     * @param id Идентификатор продукта, данные о котором нужно получить
     * @return $Request[Product]
     */
    fun getProductById(id: Int) = requestOn<Product?>(Dispatchers.IO) {
        val user = userRepository.updateUser()
        val data = catalogRepository.getProductWithId(user, id)
        // Single-product lookups return only through the response and never publish to the product
        // flow.
        response(data)
    }

    /**
     * Получает данные последней версии продукта по его коду
     * @param code Код продукта, данные о котором нужно получить
     * @return $Request[Product]
     */
    fun getProductByCode(code: String) = requestOn<Product?>(Dispatchers.IO) {
        val user = userRepository.updateUser()
        val data = catalogRepository.getProductWithCode(user, code)
        response(data)
    }

    /**
     * Получает данные последней версии продукта по его штрихкоду
     * @param barcode Штрихкод продукта, данные о котором нужно получить
     * @return $Request[Product]
     */
    fun getProductByBarcode(barcode: String) = requestOn<Product?>(Dispatchers.IO) {
        val user = userRepository.updateUser()
        val data = catalogRepository.getProductWithBarcode(user, barcode)
        response(data)
    }
}
