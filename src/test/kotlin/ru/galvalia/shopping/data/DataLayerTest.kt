/*
 * Builds the data layer by hand and tests it without the UI. The pieces are an in-memory Room
 * database, Moshi with the app's adapters, and the app's API pointed at a MockWebServer. The tests
 * cover what the repositories read from the database, the category path, lockedApiCall serialising
 * calls, how the app's JSON forms map server fields, and how server errors turn into domain
 * exceptions. JUnit creates a new instance for each test, so every test gets an empty database and
 * a fresh mock server, and tearDown closes both.
 */
package ru.galvalia.shopping.data

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.galvalia.shopping.data.local.LocalDatabase
import ru.galvalia.shopping.data.local.entities.FavoriteEntity
import ru.galvalia.shopping.data.local.entities.OrderEntity
import ru.galvalia.shopping.data.local.entities.PriceEntity
import ru.galvalia.shopping.data.local.entities.ProductEntity
import ru.galvalia.shopping.data.local.entities.PurchaseEntity
import ru.galvalia.shopping.data.local.entities.StockEntity
import ru.galvalia.shopping.data.remote.adapters.OrderAdapter
import ru.galvalia.shopping.data.remote.adapters.ProductAdapter
import ru.galvalia.shopping.data.remote.adapters.PurchaseAdapter
import ru.galvalia.shopping.data.remote.dto.BannerDto
import ru.galvalia.shopping.data.remote.dto.PurchaseDto
import ru.galvalia.shopping.data.remote.enums.Error
import ru.galvalia.shopping.data.remote.enums.FavoriteOptions
import ru.galvalia.shopping.data.remote.enums.OrderOptions
import ru.galvalia.shopping.data.remote.lockedApiCall
import ru.galvalia.shopping.data.remote.request.FavoriteRequest
import ru.galvalia.shopping.data.remote.request.OrderRequest
import ru.galvalia.shopping.data.remote.response.FavoriteResponse
import ru.galvalia.shopping.data.remote.response.OrderResponse
import ru.galvalia.shopping.data.remote.response.ProductResponse
import ru.galvalia.shopping.data.repository.CatalogRepositoryImpl
import ru.galvalia.shopping.data.repository.OrderRepositoryImpl
import ru.galvalia.shopping.data.repository.UserRepositoryImpl
import ru.galvalia.shopping.di.AdapterModule
import ru.galvalia.shopping.di.AppModule
import ru.galvalia.shopping.domain.exceptions.BadRequestException
import ru.galvalia.shopping.domain.exceptions.InternalServerErrorException
import ru.galvalia.shopping.domain.exceptions.InvalidApiKeyException
import ru.galvalia.shopping.domain.exceptions.InvalidCredentialsException
import ru.galvalia.shopping.domain.exceptions.NoInternetException
import ru.galvalia.shopping.domain.exceptions.UnexpectedException
import ru.galvalia.shopping.domain.exceptions.UnknownHttpException
import ru.galvalia.shopping.domain.interfaces.Response
import ru.galvalia.shopping.domain.models.User
import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The in-memory database exists only until db.close() in tearDown.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, LocalDatabase::class.java).build()
    /**
     * The same PurchaseAdapter goes to Moshi directly and into OrderAdapter, so purchases read
     * alone and inside orders share one form.
     */
    private val purchaseAdapter = PurchaseAdapter(AdapterModule.providePurchaseAdapter())
    private val moshi = AppModule.provideMoshi(
        ProductAdapter(AdapterModule.provideProductAdapter()),
        purchaseAdapter,
        OrderAdapter(AdapterModule.provideOrderAdapter(purchaseAdapter))
    )
    private val server = MockWebServer()
    private val api = AppModule.provideDonKidsApi(
        moshi,
        AppModule.provideSharedPreferences(context).apply {
            // The mock server's root URL is stored under SERVER_URL_KEY before the preferences are
            // handed to provideDonKidsApi.
            edit().putString(AppModule.SERVER_URL_KEY, server.url("/").toString()).commit()
        }
    )
    /**
     * orderId = 7 makes order 7 below this user's current order.
     */
    private val user = User("s1", "Ann", "ann@example.com", true, false, 0, 0, orderId = 7)

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    /**
     * Name, code and image path are all built from the id, so each row differs; the remaining
     * strings are left empty.
     */
    private fun product(id: Int, parentId: Int, isCategory: Boolean = false) = ProductEntity(
        isCategory, id, 0, parentId, "Item $id", "$id", "/$id.jpg", "c$id", "v$id", "b$id", "", "", ""
    )

    @Test
    fun productQueriesGiveFavoriteCartAmountPriceAndStockForAnOrder() = runBlocking {
        // Product 1 is the only category; 10 and 11 sit under it, while 12 has parent -1 and so
        // falls outside it.
        db.productDao.insertProducts(listOf(product(1, 0, true), product(10, 1), product(11, 1), product(12, -1)))
        db.priceDao.insertPrices(listOf(PriceEntity(10, 150f), PriceEntity(11, 90f), PriceEntity(12, 60f)))
        // Product 12 gets no stock row.
        db.stockDao.insertStocks(listOf(StockEntity(10, true, "5 pcs"), StockEntity(11, false, "none")))
        db.favoriteDao.insertFavorite(FavoriteEntity(11, ""))
        // Order 7 has no date or status; order 3 is a finished past order.
        db.orderDao.insertOrders(listOf(OrderEntity(7, "", "", ""), OrderEntity(3, "2024-01-02 10:00:00", "done", "")))
        // One product in two orders: the current one (no stored price) and a past one (its own price)
        db.purchaseDao.insertPurchases(listOf(
            PurchaseEntity(10, 7, 2, null), PurchaseEntity(10, 3, 1, 120f), PurchaseEntity(12, 3, 1, 50f)
        ))
        val catalog = CatalogRepositoryImpl(db, api)

        // getChildProducts(user, 1) gives 10 and 11 but not 12, whose parent is -1.
        val children = catalog.getChildProducts(user, 1)
        assertEquals(listOf(10, 11), children.map { it.id })
        with(children[0]) {
            // Product 10: 2 in cart from order 7, price 150 from the price table (not the 120
            // stored in order 3), stock "5 pcs", available, not a favorite.
            assertEquals(listOf(2, 150f, "5 pcs", true, false), listOf(inCart, price, stock, isAvailable, isFavorite))
        }
        with(children[1]) {
            // Product 11: not in any order (0), price 90, stock "none", unavailable, and a
            // favorite.
            assertEquals(listOf(0, 90f, "none", false, true), listOf(inCart, price, stock, isAvailable, isFavorite))
        }
        assertEquals(listOf(1), catalog.getCategories().map { it.id })

        val orders = OrderRepositoryImpl(db, api)
        val past = orders.getOrder(3).purchases.associateBy { it.id }
        assertEquals(setOf(10, 12), past.keys)
        // A past order keeps the price stored with its purchase, 120, not the current 150, along
        // with its own amount of 1.
        assertEquals(120f, past.getValue(10).price)
        assertEquals(1, past.getValue(10).inCart)
        // The current order comes from user.orderId (7), which holds only product 10.
        assertEquals(listOf(10), orders.getCurrentOrder(user).purchases.map { it.id })
    }

    @Test
    fun aCategoryPathRunsFromTheRootAndEndsAtAMissingParent() = runBlocking {
        // Product 5 points at parent 99, which is not stored.
        db.productDao.insertProducts(listOf(product(1, 0, true), product(2, 1, true), product(5, 99, true)))
        val catalog = CatalogRepositoryImpl(db, api)
        assertEquals(listOf(1, 2), catalog.getPath(2).map { it.id })
        // The path for 5 stops at 5 itself. withTimeout makes the test fail after 10 s rather than
        // hang if the parent walk never ends.
        assertEquals(listOf(5), withTimeout(10_000) { catalog.getPath(5) }.map { it.id })
    }

    @Test
    fun lockedApiCallsRunOneAtATime() = runBlocking {
        var running = 0
        var most = 0
        // All three coroutines share runBlocking's one thread; delay suspends mid-call, so without
        // the lock a second call would enter and most would reach 3.
        List(3) {
            launch { lockedApiCall { running++; most = maxOf(most, running); delay(20); running-- } }
        }.joinAll()
        assertEquals(1, most)
    }

    @Test
    fun appMoshiReadsAndWritesTheServerForms() {
        val products = moshi.adapter(ProductResponse::class.java).fromJson(
            """{"products":{"5":{"grp":"1","id":"5","sort":"2","rod":"0","nazvpoln":"Toys","nazv":"T",
            "image_link":"img/5.jpg","desc":"","keywords":"","razmer":""}}}"""
        )!!.products!!.single()
        // Server fields map as shown: grp "1" gives isCategory true, sort gives order 2, rod gives
        // parentId 0, and image_link gains a leading slash.
        assertEquals(listOf(true, 5, 2, 0, "/img/5.jpg"), listOf(products.isCategory, products.id, products.order, products.parentId, products.imagePath))

        val order = moshi.adapter(OrderResponse::class.java).fromJson(
            """{"error":"zakaz-empty","current":7,"orders":[{"id":"7","data":"2024-01-02","stat":"","kvo":"3",
            "sum":"37.5","com":"","tab":{"5":{"t":"5","k":"3","c":"12.5","s":"37.5","z":"x"}}}]}"""
        )!!
        // The server's "zakaz-empty" error string reads as Error.OrderEmpty.
        assertEquals(Error.OrderEmpty, order.error)
        val purchase = order.orders!!.single().purchases.single()
        // Numeric strings become numbers (k "3" to 3, c "12.5" to 12.5), and the non-numeric z "x"
        // becomes null.
        assertEquals(PurchaseDto(5, 3, 12.5f, 37.5f, null), purchase)

        val favorites = moshi.adapter(FavoriteResponse::class.java)
        // ids given as an object with mixed string and number values become the list [3, 4]; an
        // empty array gives null instead.
        assertEquals(listOf(3, 4), favorites.fromJson("""{"status":"ok","ids":{"a":"3","b":4}}""")!!.ids)
        assertNull(favorites.fromJson("""{"status":"ok","ids":[]}""")!!.ids)
        // A non-numeric grp leaves the banner's productId null.
        assertNull(moshi.adapter(BannerDto::class.java).fromJson("""{"title":"","link":"","image":"","grp":"x"}""")!!.productId)

        val orderJson = moshi.adapter(OrderRequest::class.java).toJson(
            OrderRequest("s1", options = OrderOptions.One, purchase = PurchaseDto(5, 1, 12.5f, 12.5f, 7))
        )
        // On writing, every number goes out as a string, and OrderOptions.One is written as prc
        // "Z", mod "1".
        assertEquals("""{"id":"s1","prc":"Z","mod":"1","str":{"t":"5","k":"1","c":"12.5","s":"12.5","z":"7"}}""", orderJson)
        val favoriteJson = moshi.adapter(FavoriteRequest::class.java)
            .toJson(FavoriteRequest("s1", options = FavoriteOptions.Add, ids = listOf(1, 2)))
        // FavoriteOptions.Add is written as mod "S", and the ids are joined with ", ".
        assertEquals("""{"id":"s1","prc":"I","mod":"S","ids":"1, 2"}""", favoriteJson)
    }

    @Test
    fun serverErrorsBecomeTheDomainExceptions() = runBlocking {
        val account = ManageAccountUseCase(UserRepositoryImpl(db, api))
        fun answer(body: String, code: Int = 200) = server.enqueue(MockResponse().setResponseCode(code).setBody(body))
        // Takes the last emission of login's flow, which must be an error.
        suspend fun loginError() =
            (account.login("ann@example.com", "pw").toList().last() as Response.Error).exception

        // Each credential case enqueues two answers, the key reply then the login reply, so the
        // error string decides the exception.
        answer("""{"key":"k"}"""); answer("""{"error":"login-incorrect"}""")
        assertTrue(loginError() is InvalidCredentialsException)
        answer("""{"key":"k"}"""); answer("""{"error":"login-error"}""")
        assertTrue(loginError() is InvalidApiKeyException)
        answer("""{"key":"k"}"""); answer("""{"error":"chek-error"}""")
        assertTrue(loginError() is UnexpectedException)
        // With a single HTTP error answer, the first request fails: 400 maps to BadRequest, 500 to
        // InternalServerError, and any other code (404 here) to UnknownHttp.
        answer("", 400)
        assertTrue(loginError() is BadRequestException)
        answer("", 500)
        assertTrue(loginError() is InternalServerErrorException)
        answer("", 404)
        assertTrue(loginError() is UnknownHttpException)
        // A body that is not valid JSON ends in NoInternetException.
        answer("{")
        assertTrue(loginError() is NoInternetException)

        answer("""{"key":"k"}"""); answer("""{"id":"s9","name":"Ann"}""")
        // The second emission of a successful login carries the user with the server's id "s9".
        assertEquals("s9", (account.login("ann@example.com", "pw").toList()[1] as Response.Data).data!!.id)
        answer("""{"error":"login-need"}""")
        // The server's "login-need" error during update maps to InvalidApiKeyException.
        val update = account.update().toList().last() as Response.Error
        assertTrue(update.exception is InvalidApiKeyException)
    }
}
