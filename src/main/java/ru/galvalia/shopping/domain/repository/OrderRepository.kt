package ru.galvalia.shopping.domain.repository

import ru.galvalia.shopping.domain.exceptions.LocalizedException
import ru.galvalia.shopping.domain.models.Order
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.models.User

/**
 * Cart contract: uploadPurchase and deletePurchase touch both the server cart and the local
 * database. updateCurrentOrder reads from the server without saving, getCurrentOrder and getOrder
 * return an empty Order when nothing matches, and only completeOrder declares LocalizedException.
 */
interface OrderRepository {
    /**
     * Добавляет товар в корзину пользователя на сервере, а также добавляет
     * информацию о покупке в локальную БД
     *
     * @param user Текущий пользователь
     * @param product Покупаемый товар
     *
     * @return Полученный с сервера объект заказа
     */
    suspend fun uploadPurchase(
        user: User,
        product: Product,
    ): Order

    /**
     * Создать новую покупку для данного пользователя.
     *
     * @param user Пользователь, который создает покупку
     * @param product Товар, который покупается
     */
    suspend fun purchaseProduct(
        user: User,
        product: Product,
    ): Order

    /**
     * Удаляет товар из корзины пользователя на сервере, а также удаляет
     * запись о покупке из локальной БД
     *
     * @param user Текущий пользователь
     * @param product Покупаемый товар
     *
     * @return Полученный с сервера объект заказа
     */
    suspend fun deletePurchase(
        user: User,
        product: Product,
    ): Order

    /**
     * Удаление всех корзин
     */
    suspend fun clearOrders()

    /**
     * Обновить список корзин на устройстве данными с сервера
     *
     * @param user Пользователь, от имени которого читаются корзины
     * @return Список обновленных корзин
     */
    suspend fun updateOrders(user: User): List<Order>

    /**
     * Получить некорректно оплаченную корзину пользователя в кэше.
     * Если ее нет - вернуть null
     *
     * @param user Текущий пользователь
     * @return Корзина, которую не удалось оплатить
     */
    suspend fun getCurrentOrder(user: User): Order

    /**
     * Запрос текущей корзины с сервера, без записи ее в БД
     *
     * @param user Авторизованный пользователь
     * @return Текущая корзина
     */
    suspend fun updateCurrentOrder(user: User): Order

    /**
     * Списать корзину с баланса клиента
     *
     * @param user Пользователь, для которого списывается корзина
     * @return Полученная на сервере корзина
     */
    @Throws(LocalizedException::class)
    suspend fun completeOrder(
        user: User,
        order: Order,
    ): Order

    /**
     * Получить корзину с БД по ее номеру
     *
     * @param id Номер искомой корзины
     * @return Корзина с данным номером. Если такого нет, то null
     */
    suspend fun getOrder(id: Int): Order

    /**
     * Получить список корзин
     * @return Список всех корзин пользователя
     */
    suspend fun getOrders(): List<Order>

    /**
     * Удалить корзину из кэша
     * @param user Пользователь, для которого удаляется корзина
     * @return Новая корзина с остальными товарами
     */
    suspend fun clearOrder(
        user: User,
    ): Order
}
