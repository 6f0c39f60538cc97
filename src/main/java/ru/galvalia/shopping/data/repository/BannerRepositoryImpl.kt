/*
 * Keeps a local table of banners in step with the server and hands it out as domain models.
 * updateBanners asks the API for the user's banners and throws if the response carries an error.
 * On a non-empty list it replaces every stored row with normalized entries. Both read methods map
 * stored rows to Banner, and an update that does not throw returns what is stored afterwards
 * rather than the raw response.
 */
package ru.galvalia.shopping.data.repository

import javax.inject.Inject
import ru.galvalia.shopping.data.local.LocalDatabase
import ru.galvalia.shopping.data.local.entities.BannerEntity
import ru.galvalia.shopping.data.remote.GalvaLiaApi
import ru.galvalia.shopping.data.remote.dto.BannerDto
import ru.galvalia.shopping.data.remote.request.BannerRequest
import ru.galvalia.shopping.domain.exceptions.LocalizedException
import ru.galvalia.shopping.domain.models.Banner
import ru.galvalia.shopping.domain.models.User
import ru.galvalia.shopping.domain.repository.BannerRepository

class BannerRepositoryImpl @Inject constructor(
    private val db: LocalDatabase,
    private val api: GalvaLiaApi
): BannerRepository {

    override suspend fun getAllBanners(): List<Banner> {
        return db.bannerDao.getBanners().map { it.from() }
    }

    override suspend fun getAvailableBanners(): List<Banner> {
        return db.bannerDao.getAvailableBanners().map { it.from() }
    }

    override suspend fun updateBanners(user: User): List<Banner> {
        val bannerResponse = api.bannerRequest(
            request = BannerRequest(user.id)
        )

        bannerResponse.error?.let {
            throw LocalizedException.fromError(it)
        }

        val banners = bannerResponse.banners
        // A null or empty list keeps the old rows, so a blank response never wipes cached banners.
        if (banners.isNullOrEmpty()) return getAllBanners()

        // Clearing first makes the insert a full replacement, so banners missing from the response
        // disappear.
        db.bannerDao.clearBanners()
        // Zero and null productId both become null, so 0 is stored as null while 42 stays 42.
        db.bannerDao.insertBanners(
            banners.map { it.to().copy(
                pageURL = it.pageURL.cleanURL(),
                imageURL = it.imageURL.cleanURL(),
                productId = if ((it.productId ?: 0) != 0) it.productId else null
            ) }
        )

        return getAllBanners()
    }

    private fun String.cleanURL(): String {
        val baseLink = "${GalvaLiaApi.SITE_URL}/"
        var url = this
        while (url.startsWith('/'))
            url = url.drop(1)
        if (url.endsWith('/'))
            url = url.dropLast(1)
        if (url.startsWith("http"))
            return url
        else
            // a leading domain name (letters followed by a dot) only needs the scheme
            return if (url.replace(Regex("^[a-zA-Z]+"), "").startsWith("."))
                "https://$url"
            else
                "$baseLink$url"
    }

    private fun BannerEntity.from(): Banner =
        Banner(
            title = title,
            pageURL = pageURL,
            imageURL = imageURL,
            productId = productId
        )

    private fun BannerDto.to(): BannerEntity =
        BannerEntity(
            title = title,
            pageURL = pageURL,
            imageURL = imageURL,
            productId = productId
        )
}
