/*
 * Supplies application-wide singletons through Hilt: the application context, localized resources,
 * the Room database, settings preferences, the Retrofit API, the shared Moshi and the Play
 * services barcode scanner and module-install clients. The preferences feed the API provider,
 * whose optional server setting overrides the Retrofit base URL and the static URLs on
 * GalvaLiaApi. The Moshi used for parsing is assembled from three injected adapters plus the
 * stateless ones.
 */
package ru.galvalia.shopping.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import androidx.room.Room
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallClient
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.galvalia.shopping.data.local.LocalDatabase
import ru.galvalia.shopping.data.remote.GalvaLiaApi
import ru.galvalia.shopping.data.remote.adapters.EnumAdapter
import ru.galvalia.shopping.data.remote.adapters.ImageAdapter
import ru.galvalia.shopping.data.remote.adapters.ListAdapter
import ru.galvalia.shopping.data.remote.adapters.OrderAdapter
import ru.galvalia.shopping.data.remote.adapters.ProductAdapter
import ru.galvalia.shopping.data.remote.adapters.PurchaseAdapter
import ru.galvalia.shopping.data.remote.adapters.StringAdapter
import ru.galvalia.shopping.data.remote.adapters.StringNullAdapter

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideContext(app: Application): Context {
        // Hands out the application context, so singletons that hold it do not keep an activity
        // alive.
        return app.applicationContext
    }

    /**
     * Not scoped, so each injection builds fresh Resources for the default locale current at that
     * moment.
     */
    @Provides
    fun provideResources(context: Context): Resources {
        // Copies the configuration so that setLocale does not change the application's own
        // configuration.
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale.getDefault())
        return context.createConfigurationContext(config).resources
    }

    @Provides
    @Singleton
    fun provideLocalDatabase(app: Application): LocalDatabase {
        return Room.databaseBuilder(
            context = app,
            klass = LocalDatabase::class.java,
            name = "local.db"
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * The connect timeout is 5 seconds and the read timeout is 1 minute. Responses are parsed with
     * the shared Moshi below. The "server_url" setting, where given, is the address of the API, the
     * images and the site's pages alike.
     */
    @Provides
    @Singleton
    fun provideDonKidsApi(
        moshi: Moshi,
        sharedPreferences: SharedPreferences
    ): GalvaLiaApi {
        val server = sharedPreferences.getString(SERVER_URL_KEY, null)?.trimEnd('/')
        // The static URLs change only when a server is set. Because this provider is a singleton,
        // the setting is read once, when the API is first created, and later edits take effect
        // only once the component is built again.
        server?.let {
            GalvaLiaApi.BASE_URL = it
            GalvaLiaApi.SITE_URL = it
        }
        return Retrofit.Builder()
            .baseUrl(server ?: "https://api.store.example")
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(1, TimeUnit.MINUTES)
                    .build()
            )
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(GalvaLiaApi::class.java)
    }

    /**
     * This is the Moshi given to Retrofit's converter, so these adapters govern how API responses
     * are parsed.
     */
    @Provides
    @Singleton
    fun provideMoshi(
        productAdapter: ProductAdapter,
        purchaseAdapter: PurchaseAdapter,
        orderAdapter: OrderAdapter
    ): Moshi {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(StringNullAdapter())
            .add(StringAdapter())
            .add(ImageAdapter())
            .add(EnumAdapter())
            .add(ListAdapter())
            .add(productAdapter)
            .add(purchaseAdapter)
            .add(orderAdapter)
            .build()
    }

    @Provides
    @Singleton
    fun provideBarCodeOptions(): GmsBarcodeScannerOptions {
        // Accepts every barcode format the scanner knows rather than a chosen subset.
        return GmsBarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_ALL_FORMATS,
            )
            .build()
    }

    @Provides
    @Singleton
    fun provideBarCodeScanner(
        context: Context,
        options: GmsBarcodeScannerOptions
    ): GmsBarcodeScanner {
        return GmsBarcodeScanning.getClient(context, options)
    }

    @Provides
    @Singleton
    fun provideModuleInstallClient(
        context: Context
    ): ModuleInstallClient {
        return ModuleInstall.getClient(context)
    }

    @Provides
    @Singleton
    fun provideSharedPreferences(
        context: Context
    ): SharedPreferences {
        // This is the private "settings" file; the server URL above is read from it under
        // SERVER_URL_KEY.
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    }

    const val SERVER_URL_KEY = "server_url"
}
