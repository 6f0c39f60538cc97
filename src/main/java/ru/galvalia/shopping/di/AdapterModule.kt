/*
 * Builds standalone Moshi JSON adapters for the purchase, order and product DTOs. Each provider
 * makes its own Moshi instead of taking the app-wide one from AppModule, whose construction itself
 * needs ProductAdapter, PurchaseAdapter and OrderAdapter. Every instance registers the Kotlin
 * reflection factory and both string adapters, and the order and product ones add PurchaseAdapter
 * or ImageAdapter. Moshi consults added adapters in the order they were added.
 */
package ru.galvalia.shopping.di

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.galvalia.shopping.data.remote.adapters.ImageAdapter
import ru.galvalia.shopping.data.remote.adapters.PurchaseAdapter
import ru.galvalia.shopping.data.remote.adapters.StringAdapter
import ru.galvalia.shopping.data.remote.adapters.StringNullAdapter
import ru.galvalia.shopping.data.remote.dto.OrderDto
import ru.galvalia.shopping.data.remote.dto.ProductDto
import ru.galvalia.shopping.data.remote.dto.PurchaseDto

@Module
@InstallIn(SingletonComponent::class)
object AdapterModule {

    @Provides
    @Singleton
    fun providePurchaseAdapter(): JsonAdapter<PurchaseDto> {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(StringNullAdapter())
            .add(StringAdapter())
            .build()

        return moshi.adapter(PurchaseDto::class.java)
    }

    @Provides
    @Singleton
    fun provideOrderAdapter(
        purchaseAdapter: PurchaseAdapter
    ): JsonAdapter<OrderDto> {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(StringNullAdapter())
            .add(StringAdapter())
            .add(purchaseAdapter)
            .build()

        return moshi.adapter(OrderDto::class.java)
    }

    @Provides
    @Singleton
    fun provideProductAdapter(): JsonAdapter<ProductDto> {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(StringNullAdapter())
            .add(StringAdapter())
            .add(ImageAdapter())
            .build()

        return moshi.adapter(ProductDto::class.java)
    }
}
