package ru.galvalia.shopping.ui.screens.main.pages.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.main.pages.home.components.Carousel
import ru.galvalia.shopping.ui.screens.main.pages.home.components.RecentlyViewed
import ru.galvalia.shopping.ui.screens.main.pages.home.components.SearchBar
import ru.galvalia.shopping.ui.screens.main.pages.home.entity.HomePageState
import ru.galvalia.shopping.ui.theme.stringTranslation

/**
 * Content block for the home page's lazy list, written as a function object so it can be passed
 * wherever a LazyListScope.() -> Unit builder is expected. It reads state.value inside each item,
 * so items recompose when the state changes.
 */
class HomePageLazyColumnContent(
    private val state: State<HomePageState>,
    private val mainViewModel: MainScreenViewModel,
    private val viewModel: HomePageViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(lc: LazyListScope) {
        lc.item {
            HomePageHeader(state = state, viewModel = mainViewModel)
        }
        lc.item {
            SearchBar(
                placeholder = stringTranslation(R.string.search_catalog),
                reactContent = { HomePageSearchContent(state, mainViewModel) },
                openSearch = { mainViewModel.openSearch() })
        }
        lc.item {
            Carousel(
                list = state.value.banners,
                onClick = viewModel::onBanner,
                onAllClick = { mainViewModel.showCatalog(10017) })
        }
        lc.item {
            // Overscroll is turned off only for the recently viewed row; the other items keep the
            // default overscroll effect.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // The item is always emitted, even when empty, so the list keeps its item count
                // and the row animates in and out rather than appearing abruptly.
                AnimatedVisibility(visible = state.value.recentProducts.isNotEmpty()) {
                    RecentlyViewed(
                        list = state.value.recentProducts,
                        onProductClick = viewModel::onRecentProduct,
                        onHistoryClick = { mainViewModel.openHistory() })
                }
            }
        }
        lc.item { HomePageSpacer() }
    }
}
