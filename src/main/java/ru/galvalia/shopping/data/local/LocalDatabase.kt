/*
 * Declares the Room database that holds the app's local shopping data: banners, favorites,
 * viewed-product history, orders, products, purchases, search history, stocks, prices, users and
 * contacts. Room generates the concrete class, creates one table per listed entity and implements
 * each abstract DAO property. Callers take a DAO from a database instance and run its suspend
 * queries against those tables. The product container DAO is the one accessor constructed here
 * rather than by Room; it is created on first access and bound to this instance.
 */
package ru.galvalia.shopping.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import ru.galvalia.shopping.data.local.dao.BannerDao
import ru.galvalia.shopping.data.local.dao.ContactDao
import ru.galvalia.shopping.data.local.dao.FavoriteDao
import ru.galvalia.shopping.data.local.dao.HistoryRecordDao
import ru.galvalia.shopping.data.local.dao.OrderDao
import ru.galvalia.shopping.data.local.dao.PriceDao
import ru.galvalia.shopping.data.local.dao.ProductContainerDao
import ru.galvalia.shopping.data.local.dao.ProductContainerDao_Impl
import ru.galvalia.shopping.data.local.dao.ProductDao
import ru.galvalia.shopping.data.local.dao.PurchaseDao
import ru.galvalia.shopping.data.local.dao.SearchRecordDao
import ru.galvalia.shopping.data.local.dao.StockDao
import ru.galvalia.shopping.data.local.dao.UserDao
import ru.galvalia.shopping.data.local.entities.BannerEntity
import ru.galvalia.shopping.data.local.entities.ContactEntity
import ru.galvalia.shopping.data.local.entities.FavoriteEntity
import ru.galvalia.shopping.data.local.entities.HistoryRecordEntity
import ru.galvalia.shopping.data.local.entities.OrderEntity
import ru.galvalia.shopping.data.local.entities.PriceEntity
import ru.galvalia.shopping.data.local.entities.ProductEntity
import ru.galvalia.shopping.data.local.entities.PurchaseEntity
import ru.galvalia.shopping.data.local.entities.SearchRecordEntity
import ru.galvalia.shopping.data.local.entities.StockEntity
import ru.galvalia.shopping.data.local.entities.UserEntity

/**
 * Room checks the stored schema against these entities when it opens the database, so a change to
 * this list or to an entity's columns needs a higher version and a migration.
 */
@Database(
    entities = [
        BannerEntity::class,
        FavoriteEntity::class,
        HistoryRecordEntity::class,
        OrderEntity::class,
        ProductEntity::class,
        PurchaseEntity::class,
        SearchRecordEntity::class,
        StockEntity::class,
        PriceEntity::class,
        UserEntity::class,
        ContactEntity::class
    ],
    version = 1,
    exportSchema = true
)
/**
 * Abstract so that Room can generate the implementing subclass, which supplies each abstract DAO
 * property below.
 */
abstract class LocalDatabase: RoomDatabase() {
    abstract val contactDao: ContactDao

    abstract val bannerDao: BannerDao

    abstract val favoriteDao: FavoriteDao

    abstract val historyRecordDao: HistoryRecordDao

    abstract val orderDao: OrderDao

    abstract val productDao: ProductDao

    abstract val purchaseDao: PurchaseDao

    abstract val priceDao: PriceDao

    abstract val searchRecordDao: SearchRecordDao

    abstract val stockDao: StockDao

    abstract val userDao: UserDao

    /**
     * ProductContainerDao has no entity of its own; it reads ProductEntity rows into the
     * ProductContainer relation type. Its implementation is written by hand, not by Room.
     */
    val productContainerDao: ProductContainerDao by lazy { ProductContainerDao_Impl(this) }
}
