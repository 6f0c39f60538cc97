package ru.galvalia.shopping.domain.repository

import ru.galvalia.shopping.domain.exceptions.LocalizedException
import ru.galvalia.shopping.domain.models.Category
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.models.User

/**
 * Catalog contract: get methods read cached categories and products, update methods fetch on
 * behalf of a user. Lookups by id, code and barcode return null when no cached product matches,
 * and only updateProduct declares LocalizedException.
 */
interface CatalogRepository {
    /**
     * Получить плоский список категорий, сохраненных в кэше
     *
     * @return Список категорий
     */
    suspend fun getCategories(): List<Category>

    /**
     * Установить список товаров в кэш
     *
     * @param products Список свойств товаров для добавления
     * @return Загруженные данные по товарам
     */
    suspend fun updateProducts(
        user: User,
        products: List<Product>,
    ): List<Product>

    /**
     * Загружает все товары категории и ее подкатегорий
     *
     * @param user Текущий пользователь
     * @param parentId Фильтр по категории, получает родительский список дочерних
     * @return Плоский список товаров данной категории
     */
    suspend fun getChildProducts(
        user: User,
        parentId: Int,
    ): List<Product>

    /**
     * Обновить весь каталог (категории + товары)
     *
     * @param user Пользователь, от имени которого осуществляется запрос
     * @return Пара. Элемент 1: Список категорий.
     *
     * Элемент 2: Список товаров
     */
    suspend fun updateCatalog(user: User): Pair<List<Category>, List<Product>>

    /**
     * Обновить свойства товара
     *
     * @param user Пользователь, от имени которого осуществляется запрос
     * @param product Товар, для которого получить данные
     *
     * @return Загруженные данные по товару
     */
    @Throws(LocalizedException::class)
    suspend fun updateProduct(
        user: User,
        product: Product,
    ): Product

    /**
     * Обновить остатки товара
     *
     * @param user Пользователь, от имени которого осуществляется запрос
     * @param product Товар, для которого получить остаток
     *
     * @return Обновленные данные о товаре
     */
    suspend fun updateStock(
        user: User,
        product: Product,
    ): Product

    /**
     * Обновить остатки нескольких товаров
     *
     * @param user Пользователь, от имени которого осуществляется запрос
     * @param products Список товаров, для которых получить данные
     *
     * @return Список товаров с актуальными остатками
     */
    suspend fun updateStocks(
        user: User,
        products: List<Product>,
    ): List<Product>

    /**
     * Получить список всех товаров, сохраненных в кэше
     *
     * @return Список товаров
     */
    suspend fun getProducts(user: User): List<Product>

    /**
     * Получить товар по ID
     *
     * @param user Текущий пользователь
     * @param productId Код товара
     * @return Товар из кэша
     */
    suspend fun getProductWithId(
        user: User,
        productId: Int,
    ): Product?

    /**
     * Получить товар по коду
     *
     * @param user Текущий пользователь
     * @param code Артикул
     * @return Товар из кэша по артикулу
     */
    suspend fun getProductWithCode(
        user: User,
        code: String,
    ): Product?

    /**
     * Получить товар по штрих-коду
     *
     * @param user Текущий пользователь
     * @param barcode Штрих-код
     * @return Товар из кэша по штрих-коду
     */
    suspend fun getProductWithBarcode(
        user: User,
        barcode: String,
    ): Product?

    /**
     * Получить категорию, к которой относится товар
     *
     * @param product Товар, для которого получить родителя
     * @return Модель категории
     */
    suspend fun getCategory(product: Product): Category?

    /**
     * Получить все родительские категории для данной подкатегории
     *
     * @param parentId ID категории, для которой строится путь
     * @return Все категории, к которым относится данная подкатегория
     */
    suspend fun getPath(parentId: Int): List<Category>
}
