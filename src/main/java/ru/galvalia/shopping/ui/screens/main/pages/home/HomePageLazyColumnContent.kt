/*
 * Builds the home page's lazy list: a (LazyListScope) -> Unit object adds, in order, a header, a
 * search bar, a banner carousel, recently viewed products and a trailing spacer. Each item reads
 * the shared HomePageState through its State holder inside composition, so the items recompose
 * when the value changes. Navigation and dialogs go to MainScreenViewModel, while banner and
 * recent-product taps go to HomePageViewModel.
 */
package ru.galvalia.shopping.ui.screens.main.pages.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.main.pages.home.components.Carousel
import ru.galvalia.shopping.ui.screens.main.pages.home.components.RecentlyViewed
import ru.galvalia.shopping.ui.screens.main.pages.home.components.SearchBar
import ru.galvalia.shopping.ui.screens.main.pages.home.entity.HomePageState
import ru.galvalia.shopping.ui.theme.stringTranslation

/**
 * Implementing the function type lets an instance be passed anywhere a (LazyListScope) -> Unit is
 * expected.
 */
class HomePageLazyColumnContent(
    private val state: State<HomePageState>,
    private val mainViewModel: MainScreenViewModel,
    private val viewModel: HomePageViewModel
) : (LazyListScope) -> Unit {
    /**
     * The order of these item calls is the on-screen order.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            HomePageHeader(state = state, viewModel = mainViewModel)
        }
        scope.item {
            SearchBar(
                text = stringTranslation(R.string.search_catalog),
                trailingIcon = { HomePageSearchContent(state, mainViewModel) },
                onClick = { mainViewModel.openSearch() })
        }
        scope.item {
            Carousel(
                banners = state.value.banners,
                onBanner = viewModel::onBanner,
                action = { mainViewModel.showCatalog(10017) })
        }
        scope.item {
            // Providing null for the overscroll configuration disables the overscroll effect for
            // scrollable content inside this item.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // The item is always added; only its content animates in or out as recentProducts
                // changes between empty and non-empty.
                AnimatedVisibility(visible = state.value.recentProducts.isNotEmpty()) {
                    RecentlyViewed(
                        products = state.value.recentProducts,
                        onClick = viewModel::onRecentProduct,
                        onMore = { mainViewModel.openHistory() })
                }
            }
        }
        scope.item { HomePageSpacer() }
    }
}

/**
 * The user's name and the account button, which opens the account dialog.
 */
@Composable
fun HomePageHeader(state: State<HomePageState>, viewModel: MainScreenViewModel) {
    // With no user, the name shows as empty text and the account button does nothing.
    val user = state.value.user
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp, top = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the name take the leftover width, which keeps the button at the row's
        // end.
        Text(user?.name.orEmpty(), modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
        IconButton(
            onClick = { user?.let { viewModel.onSetDialog { AccountDialogContent(viewModel, it) } } },
            content = HomePageSingletons.profileIcon
        )
    }
}

/**
 * The scanner button at the end of the search bar, while the scanner is available.
 */
@Composable
fun HomePageSearchContent(state: State<HomePageState>, mainViewModel: MainScreenViewModel) {
    // When showScanner is false, the search bar's trailing slot stays empty.
    if (state.value.showScanner) {
        IconButton(onClick = mainViewModel::openScanner, content = HomePageSingletons.scannerIcon)
    }
}

/**
 * The spacer is drawn through HomePageSingletons.spacer, which is given this item scope.
 */
@Composable
fun LazyItemScope.HomePageSpacer() = HomePageSingletons.spacer(this)
