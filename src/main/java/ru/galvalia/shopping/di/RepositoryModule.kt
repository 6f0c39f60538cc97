/*
 * Binds each repository interface to its implementation as an application-wide singleton. Every
 * implementation receives the same LocalDatabase singleton from AppModule. The history and search
 * repositories take only the database, while the banner, contact, favorite, user, catalog and
 * order repositories also take the API built from the server setting. Because they are singletons,
 * each repository is created once and shared by every class that injects it.
 */
package ru.galvalia.shopping.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.galvalia.shopping.data.local.LocalDatabase
import ru.galvalia.shopping.data.remote.GalvaLiaApi
import ru.galvalia.shopping.data.repository.BannerRepositoryImpl
import ru.galvalia.shopping.data.repository.CatalogRepositoryImpl
import ru.galvalia.shopping.data.repository.ContactRepositoryImpl
import ru.galvalia.shopping.data.repository.FavoriteRepositoryImpl
import ru.galvalia.shopping.data.repository.HistoryRepositoryImpl
import ru.galvalia.shopping.data.repository.OrderRepositoryImpl
import ru.galvalia.shopping.data.repository.SearchRepositoryImpl
import ru.galvalia.shopping.data.repository.UserRepositoryImpl
import ru.galvalia.shopping.domain.repository.BannerRepository
import ru.galvalia.shopping.domain.repository.CatalogRepository
import ru.galvalia.shopping.domain.repository.ContactRepository
import ru.galvalia.shopping.domain.repository.FavoriteRepository
import ru.galvalia.shopping.domain.repository.HistoryRepository
import ru.galvalia.shopping.domain.repository.OrderRepository
import ru.galvalia.shopping.domain.repository.SearchRepository
import ru.galvalia.shopping.domain.repository.UserRepository

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    @Provides
    @Singleton
    fun provideBannerRepository(
        database: LocalDatabase,
        api: GalvaLiaApi
    ): BannerRepository {
        // Named arguments bind db and api by name, so the call stays correct if the constructor's
        // parameter order changes.
        return BannerRepositoryImpl(
            db = database,
            api = api
        )
    }

    @Provides
    @Singleton
    fun provideContactRepository(
        database: LocalDatabase,
        api: GalvaLiaApi
    ): ContactRepository {
        return ContactRepositoryImpl(
            db = database,
            api = api
        )
    }

    @Provides
    @Singleton
    fun provideHistoryRepository(
        database: LocalDatabase
    ): HistoryRepository {
        // Takes only the database, so its records stay on the device.
        return HistoryRepositoryImpl(
            db = database
        )
    }

    @Provides
    @Singleton
    fun provideSearchRepository(
        database: LocalDatabase
    ): SearchRepository {
        // Like history, search records are kept only in the local database.
        return SearchRepositoryImpl(
            db = database
        )
    }

    @Provides
    @Singleton
    fun provideFavoriteRepository(
        database: LocalDatabase,
        api: GalvaLiaApi
    ): FavoriteRepository {
        return FavoriteRepositoryImpl(
            db = database,
            api = api
        )
    }

    @Provides
    @Singleton
    fun provideUserRepository(
        database: LocalDatabase,
        api: GalvaLiaApi
    ): UserRepository {
        return UserRepositoryImpl(
            db = database,
            api = api
        )
    }

    @Provides
    @Singleton
    fun provideCatalogRepository(
        database: LocalDatabase,
        api: GalvaLiaApi
    ): CatalogRepository {
        // The catalog and order repositories share the same API and database instances as the
        // others, so their requests go to the server chosen when the API was first provided.
        return CatalogRepositoryImpl(
            db = database,
            api = api
        )
    }

    @Provides
    @Singleton
    fun provideOrderRepository(
        database: LocalDatabase,
        api: GalvaLiaApi
    ): OrderRepository {
        // The order repository gets the same pair of dependencies. Adding a repository means
        // adding a provider like these with its interface as the return type, since Hilt binds by
        // return type.
        return OrderRepositoryImpl(
            db = database,
            api = api
        )
    }
}
