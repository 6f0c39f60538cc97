/*
 * Keeps one shared, cached banner list. Construction starts a background load into a flow that
 * replays the latest list to new collectors; update() refreshes the user and re-syncs banners for
 * that user before reloading, while refresh() only reloads, and both push the reloaded list into
 * that flow.
 */
package ru.galvalia.shopping.domain.use_cases

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import ru.galvalia.shopping.domain.interfaces.Response
import ru.galvalia.shopping.domain.interfaces.Response.Companion.requestOn
import ru.galvalia.shopping.domain.interfaces.Response.Companion.response
import ru.galvalia.shopping.domain.models.Banner
import ru.galvalia.shopping.domain.repository.BannerRepository
import ru.galvalia.shopping.domain.repository.UserRepository

@Singleton
class ManageBannersUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val bannerRepository: BannerRepository
) {
    /**
     * With replay 1 and DROP_OLDEST, tryEmit always succeeds and simply replaces the cached list.
     */
    private val _bannerFlow = MutableSharedFlow<List<Banner>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val bannerFlow: SharedFlow<List<Banner>> = _bannerFlow.asSharedFlow()

    init {
        // Runs asynchronously, so right after construction bannerFlow may hold no value;
        // collectors wait for this first emit.
        CoroutineScope(Dispatchers.IO).launch {
            val banners = bannerRepository.getAvailableBanners()
            _bannerFlow.tryEmit(banners)
        }
    }

    fun update(): Flow<Response<List<Banner>>> = requestOn(Dispatchers.IO) {
        // The user is fetched first because updateBanners needs it.
        val user = userRepository.updateUser()
        bannerRepository.updateBanners(user)
        val banners = bannerRepository.getAvailableBanners()
        response(banners)
        _bannerFlow.tryEmit(banners)
    }

    /**
     * Skips the user and banner sync, rereading only what the repository already holds.
     */
    fun refresh(): Flow<Response<List<Banner>>> = requestOn(Dispatchers.IO) {
        val banners = bannerRepository.getAvailableBanners()
        response(banners)
        _bannerFlow.tryEmit(banners)
    }
}
