/*
 * Keeps the local database's orders, purchases and products in step with the server's order
 * endpoint, and reads orders back from that database. Most methods that change an order send an
 * OrderRequest through api.orderRequest and throw a LocalizedException for any error other than
 * Error.OrderEmpty. They then store any current order id the server reports on the user and
 * rewrite the local rows. After that they return what the database now holds. updateOrders and
 * updateCurrentOrder call updateProducts, so purchases have product rows for the getters' product
 * container queries to join.
 */
package ru.galvalia.shopping.data.repository

import javax.inject.Inject
import ru.galvalia.shopping.data.local.LocalDatabase
import ru.galvalia.shopping.data.local.entities.PurchaseEntity
import ru.galvalia.shopping.data.mapper.toOrder
import ru.galvalia.shopping.data.mapper.toOrderEntity
import ru.galvalia.shopping.data.mapper.toProduct
import ru.galvalia.shopping.data.mapper.toProductEntity
import ru.galvalia.shopping.data.mapper.toUserEntity
import ru.galvalia.shopping.data.remote.GalvaLiaApi
import ru.galvalia.shopping.data.remote.dto.OrderDto
import ru.galvalia.shopping.data.remote.dto.PurchaseDto
import ru.galvalia.shopping.data.remote.enums.Error
import ru.galvalia.shopping.data.remote.enums.OrderOptions
import ru.galvalia.shopping.data.remote.request.OrderRequest
import ru.galvalia.shopping.data.remote.request.ProductRequest
import ru.galvalia.shopping.data.remote.response.OrderResponse
import ru.galvalia.shopping.domain.exceptions.LocalizedException
import ru.galvalia.shopping.domain.models.Order
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.models.User
import ru.galvalia.shopping.domain.repository.OrderRepository

/**
 * Every local lookup of the current order goes through the orderId of the User passed in, so
 * callers must pass the user returned or updated here.
 */
class OrderRepositoryImpl @Inject constructor(
    private val db: LocalDatabase,
    private val api: GalvaLiaApi,
) : OrderRepository {

    /**
     * Requests the full history. An empty history (Error.OrderEmpty) is not an error and still
     * ends in getOrders. If the response has no order list, the local tables are left untouched.
     */
    override suspend fun updateOrders(user: User): List<Order> {
        val orderRequest = OrderRequest(user.id, options = OrderOptions.History)
        val orderResponse = api.orderRequest(orderRequest)
        if (orderResponse.error != null && orderResponse.error != Error.OrderEmpty)
            throw LocalizedException.fromError(orderResponse.error)
        // Later steps use userCopy, so toPurchaseEntity compares purchases against the current
        // order id the server has just reported.
        var userCopy = user
        orderResponse.currentOrderId?.let {
            userCopy = userCopy.copy(orderId = it)
            db.userDao.insertUser(userCopy.toUserEntity())
        }
        orderResponse.orders?.let { orders ->
            val orderEntityList = orders.map { it.toOrderEntity() }
            val purchaseEntityList = orders.flatMap { dto ->
                dto.purchases.map { it.toPurchaseEntity(userCopy, dto.id) }
            }
            // Both tables are emptied before inserting, so orders the server no longer lists
            // disappear locally, together with their purchases.
            db.orderDao.clearOrders()
            db.purchaseDao.clearPurchases()
            db.orderDao.insertOrders(orderEntityList)
            db.purchaseDao.insertPurchases(purchaseEntityList)
            // Only ids with no stored product row are fetched from the server.
            updateProducts(userCopy, purchaseEntityList.map { it.id })
        }
        return getOrders()
    }

    /**
     * Sends a request with no options. Local rows change only when the returned list contains the
     * reported current order; otherwise the stored order is returned unchanged.
     */
    override suspend fun updateCurrentOrder(user: User): Order {
        val orderRequest = OrderRequest(user.id)
        val orderResponse = api.orderRequest(orderRequest)
        if (orderResponse.error != null && orderResponse.error != Error.OrderEmpty)
            throw LocalizedException.fromError(orderResponse.error)
        var userCopy = user
        orderResponse.currentOrderId?.let {
            userCopy = userCopy.copy(orderId = it)
            db.userDao.insertUser(userCopy.toUserEntity())
        }
        orderResponse.orders?.let { orders ->
            val purchaseEntityList = orders.flatMap { dto ->
                dto.purchases.map { it.toPurchaseEntity(userCopy, dto.id) }
            }
            orders.find { it.id == orderResponse.currentOrderId }?.let { orderDto ->
                db.orderDao.insertOrder(orderDto.toOrderEntity())
                // Clears only this order's purchases, so items removed on the server vanish here
                // while other orders keep theirs.
                db.purchaseDao.clearPurchases(orderDto.id)
                db.purchaseDao.insertPurchases(purchaseEntityList)
                updateProducts(userCopy, purchaseEntityList.map { it.id })
            }
        }
        return getCurrentOrder(userCopy)
    }

    override suspend fun purchaseProduct(user: User, product: Product): Order {
        // Sends a purchase of one unit whatever is in the cart. For example, price 150 gives
        // amount 1 and sum 150.
        val purchaseDto = product.copy(inCart = 1).toPurchaseDto(getCurrentOrder(user))
        val orderRequest = OrderRequest(user.id, options = OrderOptions.One, purchase = purchaseDto)
        val orderResponse = api.orderRequest(orderRequest)
        if (orderResponse.error != null && orderResponse.error != Error.OrderEmpty)
            throw LocalizedException.fromError(orderResponse.error)
        return updateOrder(user, orderResponse)
    }

    override suspend fun deletePurchase(user: User, product: Product): Order {
        // Sends the negated cart quantity. For example, inCart 3 at price 10 gives amount -3 and
        // sum -30.
        val purchaseDto = product.copy(inCart = -product.inCart).toPurchaseDto(getCurrentOrder(user))
        val orderRequest = OrderRequest(user.id, options = OrderOptions.One, purchase = purchaseDto)
        val orderResponse = api.orderRequest(orderRequest)
        if (orderResponse.error != null && orderResponse.error != Error.OrderEmpty)
            throw LocalizedException.fromError(orderResponse.error)
        return updateOrder(user, orderResponse)
    }

    override suspend fun uploadPurchase(user: User, product: Product): Order {
        // Sends the product's current inCart unchanged, so the server receives the cart quantity
        // as it stands.
        val purchaseDto = product.toPurchaseDto(getCurrentOrder(user))
        val orderRequest = OrderRequest(user.id, options = OrderOptions.One, purchase = purchaseDto)
        val orderResponse = api.orderRequest(orderRequest)
        if (orderResponse.error != null && orderResponse.error != Error.OrderEmpty)
            throw LocalizedException.fromError(orderResponse.error)
        return updateOrder(user, orderResponse)
    }

    /**
     * Sends the whole order with its comment under OrderOptions.Complete, then refreshes through
     * updateOrder.
     */
    @Throws(LocalizedException::class)
    override suspend fun completeOrder(user: User, order: Order): Order {
        val orderDto = order.toOrderDto()
        val orderRequest = OrderRequest(
            user.id,
            options = OrderOptions.Complete,
            order = orderDto,
            comment = order.comment
        )
        val orderResponse = api.orderRequest(orderRequest)
        if (orderResponse.error != null && orderResponse.error != Error.OrderEmpty)
            throw LocalizedException.fromError(orderResponse.error)
        return updateOrder(user, orderResponse)
    }

    override suspend fun clearOrder(user: User): Order {
        // Passing true zeroes every purchase's amount and sum as well as the order value.
        val orderDto = getCurrentOrder(user).toOrderDto(true)
        val orderRequest = OrderRequest(user.id, options = OrderOptions.All, order = orderDto)
        val orderResponse = api.orderRequest(orderRequest)
        if (orderResponse.error != null && orderResponse.error != Error.OrderEmpty)
            throw LocalizedException.fromError(orderResponse.error)
        var userCopy = user
        orderResponse.currentOrderId?.let {
            userCopy = userCopy.copy(orderId = it)
            db.userDao.insertUser(userCopy.toUserEntity())
        }
        // Repeat while the server reports purchases in the current order that this request did not
        // clear, once they are stored locally so that the next request clears them too. Purchases
        // that the server keeps after being cleared end the repeats.
        if (orderResponse.orders?.find { it.id == orderResponse.currentOrderId }?.purchases
            ?.any { purchase -> orderDto.purchases.none { it.id == purchase.id } } == true) {
            updateCurrentOrder(userCopy)
            return clearOrder(userCopy)
        }
        // Reached only once no unexpected purchases remain, so the local purchases of the current
        // order are dropped.
        orderResponse.currentOrderId?.let {
            db.purchaseDao.clearPurchases(it)
        }
        return getCurrentOrder(userCopy)
    }

    /**
     * Local only: nothing is sent to the server.
     */
    override suspend fun clearOrders() {
        db.orderDao.clearOrders()
        db.purchaseDao.clearPurchases()
    }

    override suspend fun getCurrentOrder(user: User): Order {
        // Returns a blank Order when no row matches user.orderId, for example before the first
        // sync.
        val orderEntity = db.orderDao.getOrder(user.orderId) ?: return Order()
        val productList = db.productContainerDao.getProductsFromOrder(user.orderId)
            .map { it.toProduct() }
        return orderEntity.toOrder(productList)
    }

    /**
     * Same lookup as getCurrentOrder, but by an explicit id.
     */
    override suspend fun getOrder(id: Int): Order {
        val orderEntity = db.orderDao.getOrder(id) ?: return Order()
        val productList = db.productContainerDao.getProductsFromOrder(id)
            .map { it.toProduct() }
        return orderEntity.toOrder(productList)
    }

    /**
     * Orders whose product join is empty are skipped. The rest are sorted newest first by the
     * digits of the timestamp, so digits reading 1230 rank above 1229. Timestamps with no digits,
     * or too many for a Long, count as 0 and sort last.
     */
    override suspend fun getOrders(): List<Order> {
        return db.orderDao.getOrders().mapNotNull { orderEntity ->
            val productList = db.productContainerDao.getProductsFromOrder(orderEntity.id)
                .map { it.toProduct() }
            if (productList.isNotEmpty())
                orderEntity.toOrder(productList)
            else
                null
        }.sortedByDescending { order ->
            order.timestamp
                .replace("\\D+".toRegex(), "")
                .toLongOrNull() ?: 0L
        }
    }

    /**
     * Shared tail of the single-purchase and complete calls. It records the new current order id
     * and refreshes the local state.
     */
    private suspend fun updateOrder(
        user: User,
        response: OrderResponse,
    ): Order {
        var userCopy = user
        response.currentOrderId?.let {
            userCopy = userCopy.copy(orderId = it)
            db.userDao.insertUser(userCopy.toUserEntity())
        }
        // Tests the orderId the caller passed in. With 0 it reloads the whole history and then
        // reads the current order by the id just stored.
        return if (user.orderId != 0)
            updateCurrentOrder(userCopy)
        else {
            updateOrders(userCopy)
            getCurrentOrder(userCopy)
        }
    }

    @Throws(LocalizedException::class)
    private suspend fun updateProducts(
        user: User,
        idList: List<Int>,
    ) {
        // Returns early on an empty list, and again below when every product is already stored, so
        // no request is sent.
        if (idList.isEmpty())
            return
        val requestList = idList.filter { id ->
            db.productDao.getProduct(id) == null
        }
        if (requestList.isEmpty())
            return
        val request = ProductRequest(user.id, ids = requestList)
        val response = api.productRequest(request)
        // Throws after the orders and purchases have already been written, so those stay stored.
        response.error?.let {
            throw LocalizedException.fromError(it)
        }
        val productList = response.products
        if (productList.isNullOrEmpty())
            return
        // Each product is stored with parentId overridden to -1.
        db.productDao.insertProducts(
            productList.map { it.toProductEntity().copy(parentId = -1) }
        )
    }

    /**
     * Keeps the server price only for purchases outside the user's current order. With orderId 7
     * and user.orderId 7, price is stored as null.
     */
    private fun PurchaseDto.toPurchaseEntity(user: User, orderId: Int): PurchaseEntity {
        return PurchaseEntity(
            id = id,
            orderId = orderId,
            amount = amount,
            price = if (orderId != user.orderId)
                price else null,
        )
    }

    private fun Order.toOrderDto(clear: Boolean? = false): OrderDto {
        // Total units, at least one per purchase. Cart counts 0, 0 and 2 sum to 2, which is raised
        // to 3.
        val amount = purchases.sumOf { it.inCart }.coerceAtLeast(purchases.size)
        // A null price counts as 0. For example, price 10 × 2 plus a null-priced item gives 20.
        val sum = if (clear == true) 0f else purchases.map { it.price?.times(it.inCart) ?: 0f }.sum()
        val purchaseDtoList = purchases.map {
            // Each purchase DTO carries this order's id. When clearing, amount and sum are
            // replaced with 0.
            it.toPurchaseDto(this@toOrderDto).run {
                if (clear == true)
                    copy(
                        amount = 0,
                        sum = 0f,
                    )
                else
                    this@run
            }
        }
        return OrderDto(
            id = id,
            timestamp = timestamp,
            status = status,
            size = amount,
            value = sum,
            purchases = purchaseDtoList,
            comment = comment,
        )
    }

    /**
     * A missing price becomes 0 for both price and sum, so the sent line contributes nothing.
     */
    private fun Product.toPurchaseDto(order: Order? = null): PurchaseDto {
        return PurchaseDto(
            id = id,
            amount = inCart,
            price = price ?: 0f,
            sum = price?.times(inCart) ?: 0f,
            orderId = order?.id,
        )
    }
}
