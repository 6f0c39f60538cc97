package ru.galvalia.shopping.data.remote

import kotlinx.coroutines.CompletableDeferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.galvalia.shopping.data.remote.request.BannerRequest
import ru.galvalia.shopping.data.remote.request.ContactRequest
import ru.galvalia.shopping.data.remote.request.FavoriteRequest
import ru.galvalia.shopping.data.remote.request.OrderRequest
import ru.galvalia.shopping.data.remote.request.ProductRequest
import ru.galvalia.shopping.data.remote.request.StockRequest
import ru.galvalia.shopping.data.remote.response.BannerResponse
import ru.galvalia.shopping.data.remote.response.ContactResponse
import ru.galvalia.shopping.data.remote.response.FavoriteResponse
import ru.galvalia.shopping.data.remote.response.KeyResponse
import ru.galvalia.shopping.data.remote.response.LoginResponse
import ru.galvalia.shopping.data.remote.response.OrderResponse
import ru.galvalia.shopping.data.remote.response.ProductResponse
import ru.galvalia.shopping.data.remote.response.StockResponse
import ru.galvalia.shopping.data.remote.response.TestResponse

interface GalvaLiaApi {

    @GET("/login")
    suspend fun getKey(): KeyResponse

    /**
     * Same path as getKey; the query parameter name "r" versus "w" selects login or update.
     */
    @GET("/login")
    suspend fun loginUser(
        @Query("r") key: String,
        @Query("h") id: String
    ): LoginResponse

    @GET("/login")
    suspend fun updateUser(
        @Query("w") key: String,
        @Query("h") id: String
    ): LoginResponse

    /**
     * All POST requests go to the base URL itself; the request body type decides the operation.
     */
    @POST(".")
    suspend fun productRequest(
        @Body request: ProductRequest
    ): ProductResponse

    @POST(".")
    suspend fun contactRequest(
        @Body request: ContactRequest
    ): ContactResponse

    @POST(".")
    suspend fun stockRequest(
        @Body request: StockRequest
    ): StockResponse

    @POST(".")
    suspend fun orderRequest(
        @Body request: OrderRequest
    ): OrderResponse

    @POST(".")
    suspend fun favoriteRequest(
        @Body request: FavoriteRequest
    ): FavoriteResponse

    @POST(".")
    suspend fun bannerRequest(
        @Body request: BannerRequest
    ): BannerResponse

    @GET(".")
    suspend fun testId(
        @Query("id") id: String
    ): TestResponse

    companion object {
        /**
         * No trailing slash, so paths appended to these constants must begin with "/". The
         * "server_url" setting replaces both (AppModule).
         */
        var BASE_URL = "https://api.toyshop.example"
        var SITE_URL = "https://toyshop.example"
        const val LOGIN_PATH = "/login"
        const val SIGNUP_PATH = "/register"
        const val RESTORE_PATH = "/passrestore"

        /**
         * Starts already completed so the first locked call does not wait; lockedApiCall replaces
         * it on every call.
         */
        var lockedCall = CompletableDeferred<Unit>(Unit)
    }
}

// Runs API calls one at a time: waits for the previous call to finish before starting the block.
suspend fun <T> lockedApiCall(block: suspend () -> T): T {
    // Each caller puts its own deferred in place and takes the one it replaced in one locked step,
    // so callers queue up behind each other and each completes only its own.
    val call = CompletableDeferred<Unit>()
    val previous = synchronized(GalvaLiaApi) { GalvaLiaApi.lockedCall.also { GalvaLiaApi.lockedCall = call } }
    // Failures of the previous call are ignored here; only its completion matters.
    runCatching { previous.await() }
    try {
        return block()
    } finally {
        // Completes even when block throws, so the next caller is never left waiting forever.
        call.complete(Unit)
    }
}
