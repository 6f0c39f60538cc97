/*
 * Renders the catalog tab as a Compose screen that shows a category grid, a product grid, an empty
 * message or a spinner, chosen from one UI state collected from CatalogPageViewModel. User actions
 * such as back, search, tapping the bar and choosing a category go to that view model. The one-off
 * events it emits become calls on MainScreenViewModel, snackbars or a grid scroll. Results are
 * requested once on first composition for the deepest path entry and the current query. Before the
 * product grid is drawn, products are filtered by price and reordered by the sort mode, and the
 * grid's scroll state drives a scroll-to-top button and a position counter.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import kotlinx.coroutines.launch
import kotlin.math.ceil

import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.models.Category
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.sorting.radixSortByKey
import ru.galvalia.shopping.domain.sorting.radixSortByKeyDescending
import ru.galvalia.shopping.ui.components.rememberNestedStaggeredGridState
import ru.galvalia.shopping.ui.components.isScrollingDown
import ru.galvalia.shopping.ui.components.isScrollingUp
import ru.galvalia.shopping.ui.components.ScrollToTopButton
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.main.pages.catalog.components.CategoryGrid
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageEvent
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageSortMode
import ru.galvalia.shopping.ui.theme.stringTranslation

/**
 * The opt-in is required because TopAppBar and TopAppBarDefaults.pinnedScrollBehavior are
 * experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CatalogPage(
    mainViewModel: MainScreenViewModel,
    viewModel: CatalogPageViewModel,
) {
    val coroutineScope = rememberCoroutineScope()
    // The State object is kept as well as its delegated value, because CatalogPageGrid receives
    // the State itself rather than a snapshot of uiState.
    val state = viewModel.collectState()
    val uiState by state
    val snackbarHostState = remember { SnackbarHostState() }

    // A path or a query means there is somewhere to go back to. This one flag enables both the
    // system back handler and the animated back arrow, so the two stay in step.
    val hasNavBackStack = uiState.path != null || uiState.query != null

    val topAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // The grid state is built from the same pinned scroll behavior that the Scaffold's
    // nestedScroll uses.
    val gridState = rememberNestedStaggeredGridState(topAppBarScrollBehavior)

    // OpenSearch passes the current query, so search opens prefilled. ShowMessage is launched in
    // the composition's scope because showSnackbar suspends until the snackbar is dismissed.
    viewModel.collectEvents { event ->
        when (event) {
            is CatalogPageEvent.OpenCart -> mainViewModel.openCart(event.productId)
            is CatalogPageEvent.OpenScanner -> mainViewModel.openScanner()
            is CatalogPageEvent.OpenSearch -> mainViewModel.openSearch(uiState.query)
            is CatalogPageEvent.ShowMessage -> coroutineScope.launch { snackbarHostState.showSnackbar(event.message) }
            is CatalogPageEvent.RequestLogin -> mainViewModel.requestLogin(event.message)
            is CatalogPageEvent.ScrollToTop -> {
                // The product grid is composed only when products is non-empty, so scrolling is
                // skipped when there is no grid to move.
                if (uiState.products.isNotEmpty()) {
                    gridState.scrollToItem(index = 0)
                }
            }
        }
    }

    // The Unit key makes this run once when the page enters composition, not on every state
    // change. The destination is the last path entry, or null at the root.
    LaunchedEffect(Unit) {
        viewModel.refreshResults(
            destination = uiState.path?.last(),
            query = uiState.query,
        )
    }

    // When the flag is false, this handler is disabled and back presses fall through to outer
    // handlers.
    BackHandler(hasNavBackStack) {
        viewModel.onNavBack()
    }

    // Bottom padding is the keyboard inset minus 88 dp, floored at 0. A 300 dp keyboard gives 212
    // dp of padding, and a closed keyboard gives 0 rather than -88.
    Scaffold(
        modifier = Modifier
            .nestedScroll(topAppBarScrollBehavior.nestedScrollConnection)
            .padding(
                bottom = max(
                    a = 0.dp,
                    b = WindowInsets.ime.asPaddingValues()
                        .calculateBottomPadding() - 88.dp
                )
            ),
        topBar = {
            Column {
                // The title is the deepest path entry's title, or the catalog tab name at the
                // root. It is cut to one line with an ellipsis.
                TopAppBar(
                    title = {
                        Text(
                            text = uiState.path?.lastOrNull()?.title ?: stringTranslation(id = R.string.tabCatalog),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    },
                    // Tapping the bar scrolls the results back to the top
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // The tap is routed through the view model instead of scrolling gridState
                        // here.
                        viewModel.scrollToTop()
                    },
                    navigationIcon = {
                        this@Column.AnimatedVisibility(visible = hasNavBackStack) {
                            // The arrow calls the same onNavBack as the system back handler, so
                            // both go back one step.
                            IconButton(
                                onClick = { viewModel.onNavBack() },
                            ) {
                                Icon(
                                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                    contentDescription = null,
                                )
                            }
                        }
                    },
                    actions = {
                        IconButton(
                            onClick = { viewModel.onSearch() },
                        ) {
                            Icon(
                                imageVector = Icons.Default.Search,
                                contentDescription = null,
                            )
                        }
                    },
                    scrollBehavior = topAppBarScrollBehavior,
                )

                // A thin bar under the top bar shows while data is being transferred, even when
                // content is already on screen.
                this@Column.AnimatedVisibility(
                    visible = uiState.isTransferringData,
                ) {
                    LinearProgressIndicator(
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        contentWindowInsets = WindowInsets.systemBars.only(sides = WindowInsetsSides.Top),
        content = { paddings ->
            Box(
                modifier = Modifier
                    .padding(paddingValues = paddings)
                    .fillMaxSize(),
            ) {
                // The current node id is the last path entry's id, or 0 at the root. The product
                // grid wins when a non-blank query has products, or when a path leads to a node
                // with no child categories and it has products. Otherwise child categories show,
                // then the empty message once loading ends, else a spinner. With no path and no
                // query, categories whose parentId is 0 are listed.
                when {
                    ((uiState.query.isNullOrBlank()
                            .not()) && uiState.products.isNotEmpty())
                            || (uiState.categories.any { category -> category.parentId == (uiState.path?.last()?.id ?: 0) }
                        .not()
                            && uiState.path != null && uiState.products.isNotEmpty()) -> {
                        // Null prices count as 0 and the maximum is rounded up, so a top price of
                        // 12.3 gives 13. maxOf cannot see an empty list here because this branch
                        // requires products.
                        val maxProductPrice = ceil(uiState.products.maxOf { it.price ?: 0F }).toInt()
                        val priceBounds = 0 to maxProductPrice
                        // An unset bound falls back to the full bounds, e.g. minPrice 5 with no
                        // maxPrice gives 5..13.
                        val priceRange = (uiState.minPrice ?: 0)..(uiState.maxPrice ?: maxProductPrice)
                        val isPriceFilterSpecified =
                            uiState.minPrice != null || uiState.maxPrice != null
                        val needFilterByRelevance =
                            uiState.query.isNullOrBlank()
                                .not() && uiState.sortMode != CatalogPageSortMode.Relevance

                        // This tells the filter bar whether a sort mode counts as chosen. With a
                        // query, any mode other than Relevance counts. Without a query, any mode
                        // other than Availability counts.
                        val filterBySearch = (uiState.query.isNullOrBlank().not() &&
                                needFilterByRelevance)
                                ||
                                (
                                        uiState.query.isNullOrBlank() &&
                                                uiState.sortMode != CatalogPageSortMode.Availability
                                        )

                        // Products without a price are dropped even when suspendFilters is set.
                        // Otherwise a price must lie inside the integer range. With 5..10, a price
                        // of 10.4 is excluded because 10.4 > 10.
                        var products = uiState.products
                            .filter { product ->
                                (uiState.suspendFilters ||
                                        ((product.price ?: 0F) >= priceRange.first && (product.price ?: 0F) <= priceRange.last))
                                        && product.price != null
                            }
                            .ifEmpty {
                                // Placeholder items while results are still loading
                                if (uiState.isTransferringData || uiState.isLoading)
                                    // Ten blank Product placeholders fill the grid while loading.
                                    // Once loading ends, an empty result stays empty.
                                    buildList {
                                        repeat(10) {
                                            add(
                                                Product()
                                            )
                                        }
                                    } else emptyList()
                            }

                        // suspendSorting forces Relevance, which leaves the list exactly as
                        // received.
                        val sortMode = when {
                            uiState.suspendSorting -> {
                                CatalogPageSortMode.Relevance
                            }
                            else -> {
                                uiState.sortMode
                            }
                        }

                        // Each sorted mode puts available products before unavailable ones
                        when (sortMode) {
                            CatalogPageSortMode.Relevance -> {}
                            // Prices are keyed in whole cents truncated to Int, so 1.999 becomes
                            // 199. Products with the same cent price share one group, and the
                            // grouped map is flattened by radixSortByKey.
                            CatalogPageSortMode.PriceLowToHigh -> {
                                products = products
                                    .groupBy(keySelector = { product -> ((product.price ?: 0F) * 100).toInt() })
                                    .radixSortByKey()

                                // filter keeps relative order, so this split moves available
                                // products first without undoing the price order inside each part.
                                products =
                                    products.filter { product -> product.isAvailable} +
                                            products.filter { product -> product.isAvailable.not() }
                            }

                            // Same cent key as above, but flattened through the descending helper,
                            // so higher prices come first.
                            CatalogPageSortMode.PriceHighToLow -> {
                                products = products
                                    .groupBy(keySelector = { product -> ((product.price ?: 0F) * 100).toInt() })
                                    .let { map -> map.radixSortByKeyDescending() }

                                products =
                                    products.filter { product -> product.isAvailable} +
                                            products.filter { product -> product.isAvailable.not() }
                            }
                            CatalogPageSortMode.Availability -> {
                                // Only a null query reorders by product.order. With any query,
                                // including an empty string, the received order is kept before the
                                // availability split.
                                if (uiState.query == null) {
                                    products = products
                                        .groupBy(keySelector = { product -> product.order })
                                        .radixSortByKey()
                                }

                                products =
                                    products.filter { product -> product.isAvailable } +
                                            products.filter { product -> product.isAvailable.not() }
                            }
                        }

                        // The grid's bounds in root coordinates are kept in remembered state and
                        // refreshed on every layout pass. They are handed to CatalogPageGrid as
                        // activeZone.
                        val rootCoordinates = remember { mutableStateOf(Rect.Zero) }

                        // The path row is hidden at the root, and for a single-level path with no
                        // query. Every deeper path, and any path combined with a query, shows it.
                        val isNestedDestination =
                            (uiState.path.isNullOrEmpty() || (uiState.path?.size == 1 && uiState.query.isNullOrBlank())).not()

                        // Two fixed columns are used, and 48 dp of bottom padding lets the last
                        // row scroll clear of the corner overlays.
                        LazyVerticalStaggeredGrid(
                            columns = StaggeredGridCells.Fixed(2),
                            modifier = Modifier
                                .onGloballyPositioned {
                                    rootCoordinates.value = it.boundsInRoot()
                                },
                            state = gridState,
                            contentPadding = PaddingValues(
                                bottom = 48.dp,
                            ),
                            content = CatalogPageGrid(
                                showPath = isNestedDestination,
                                products = products,
                                state = state,
                                viewModel = viewModel,
                                mainViewModel = mainViewModel,
                                isFiltered = isPriceFilterSpecified,
                                priceRange = priceBounds,
                                minPrice = priceRange.first,
                                maxPrice = priceRange.last,
                                isSorted = filterBySearch,
                                scope = coroutineScope,
                                topBarBehavior = topAppBarScrollBehavior,
                                activeZone = rootCoordinates,
                            ),
                        )

                        // The scroll-to-top button and the position counter share this bottom-end
                        // slot.
                        val buttonPositionAlignment = Modifier.align(Alignment.BottomEnd)

                        AnimatedVisibility(
                            visible = gridState.isScrollingUp(),
                            enter = fadeIn() + scaleIn(),
                            exit = fadeOut() + scaleOut(),
                            modifier = buttonPositionAlignment,
                        ) {
                            // ScrollToTopContent returns content that expects the
                            // AnimatedVisibility scope, so it is invoked with this.
                            ScrollToTopContent(
                                scope = coroutineScope,
                                gridState = gridState,
                            )(this)
                        }

                        // Item positions exclude the filter header when it is shown
                        val lastIndex by remember(isNestedDestination) {
                            // Keying remember on isNestedDestination rebuilds the calculator when
                            // the header appears or disappears, so the count never uses a stale
                            // offset.
                            derivedStateOf(LastIndexCalculator(isNestedDestination, gridState))
                        }

                        // This is the position of the last visible product, never below 1.
                        val currentIndex by remember(isNestedDestination) {
                            derivedStateOf(CurrentIndexCalculator(gridState, isNestedDestination))
                        }

                        // The text is rebuilt only when either index changes, e.g. "7 / 42".
                        val indexText by remember(isNestedDestination) {
                            derivedStateOf {
                                "$currentIndex / $lastIndex"
                            }
                        }

                        // The counter appears while scrolling down, and only for lists longer than
                        // 10 positions.
                        AnimatedVisibility(
                            visible = gridState.isScrollingDown() && lastIndex > 10,
                            enter = fadeIn(),
                            exit = fadeOut(),
                            modifier = buttonPositionAlignment,
                        ) {
                            Text(
                                modifier = Modifier.padding(all = 16.dp),
                                text = indexText,
                                style = MaterialTheme.typography.labelLarge,
                            )
                        }
                    }
                    // This is reached with child categories when there is no query, or when a
                    // query also has products. A query with no products falls through to the empty
                    // message.
                    uiState.categories.any { category -> category.parentId == (uiState.path?.last()?.id ?: 0) }
                            && (uiState.query.isNullOrBlank() || uiState.products.isNotEmpty()) -> {
                        // Twenty blank Category placeholders show while loading, matching the
                        // product placeholder approach.
                        val categories = uiState.categories
                            .filter { category -> category.parentId == (uiState.path?.last()?.id ?: 0) }
                            .ifEmpty {
                                // Placeholder items while categories are still loading
                                if (uiState.isTransferringData || uiState.isLoading)
                                    buildList {
                                        repeat(20) {
                                            add(
                                                Category()
                                            )
                                        }
                                    } else emptyList()
                            }

                        // Categories are grouped by their order value before radixSortByKey
                        // flattens them. A tap is passed to the view model, which handles the
                        // navigation.
                        CategoryGrid(
                            categories = categories
                                .groupBy(keySelector = { category -> category.order })
                                .radixSortByKey(),
                            onCategory = { category ->
                                viewModel.onSelectCategory(category = category)
                            },
                        )
                    }
                    // A non-empty query selects the nothing-found text, and no query selects the
                    // plain empty text. This check uses isNullOrEmpty, so a blank query like "  "
                    // still counts as a query here.
                    uiState.isLoading.not() && uiState.isTransferringData.not() -> {
                        Text(
                            modifier = Modifier.align(Alignment.Center),
                            text = stringTranslation(id = when(uiState.query.isNullOrEmpty().not()) {
                                true -> R.string.nothing_found
                                else -> R.string.empty
                            }),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    else -> {
                        // Reached only while loading or transferring, with nothing else to show.
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                        )
                    }
                }
            }
        },
    )
}
