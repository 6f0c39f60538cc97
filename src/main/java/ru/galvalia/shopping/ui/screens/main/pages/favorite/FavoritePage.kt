/*
 * Renders the favorites page as a scaffold with a collapsing top bar, a clear-all action, a
 * progress strip, and either an empty-state prompt or a lazy list of favorite product cards. Page
 * state is read from FavoritePageViewModel through state.value. One-off events go to the main view
 * model, the snackbar host or the list scroll state. Card actions go to the page view model, and
 * navigation goes through MainScreenViewModel. Favorites are reloaded once when the page enters
 * composition. When a card takes focus, the page waits, collapses the top bar by the card's offset
 * and scrolls the card into view.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.components.nestedScrollBehavior
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.main.pages.favorite.components.ItemFavorite
import ru.galvalia.shopping.ui.screens.main.pages.favorite.entity.FavoritePageEvent
import ru.galvalia.shopping.ui.theme.stringTranslation

/**
 * The experimental opt-ins are needed for animateItemPlacement on list items and for the Material
 * 3 TopAppBar with a scroll behavior.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun FavoritePage(
    mainViewModel: MainScreenViewModel,
    viewModel: FavoritePageViewModel
) {
    // This scope is tied to the page's composition and runs the snackbar and focus-scroll
    // coroutines, so they are cancelled when the page leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // This is read as state.value at each use, so composables and event handlers always see the
    // latest products and transfer flag.
    val state = viewModel.collectState()
    val scrollState = rememberLazyListState()
    // The host is remembered so that queued and visible snackbars survive recomposition.
    val snackBarHostState = remember { SnackbarHostState() }

    // The handler can suspend, because scrollToItem is a suspend call, so each event is handled in
    // coroutine context.
    viewModel.collectEvents { collectedEvent ->
        when (collectedEvent) {
            is FavoritePageEvent.RequestLogin -> {
                // Login is not shown here; the main screen handles it using the event's message.
                mainViewModel.requestLogin(collectedEvent.message)
            }

            is FavoritePageEvent.ShowMessage -> {
                // showSnackbar suspends until the snackbar is dismissed, so it runs in its own
                // coroutine and does not hold up the handling of later events.
                coroutineScope.launch {
                    snackBarHostState.showSnackbar(collectedEvent.message)
                }
            }

            is FavoritePageEvent.ScrollToTop -> {
                // With no products the empty-state column is shown instead of the list, so there
                // is nothing to scroll.
                if (state.value.products.isNotEmpty()) {
                    scrollState.scrollToItem(0)
                }
            }
        }
    }

    // The Unit key makes the refresh run once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.updateFavorites()
    }

    // The behavior follows scrollState; its connection is attached to the scaffold and also driven
    // by hand in onFocus below.
    val scrollBehavior = TopAppBarDefaults.nestedScrollBehavior(scrollState)
    // The prompt text is resolved during composition so the click lambda can pass a ready string.
    val clearFavoritesPromptText = stringTranslation(R.string.prompt_clear_favorites)

    Scaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .padding(bottom = WindowInsets.ime.asPaddingValues().calculateBottomPadding().coerceAtLeast(0.dp)),
        topBar = {
            Column {
                TopAppBar(
                    title = {
                        Text(stringTranslation(R.string.page_favorites))
                    },
                    actions = {
                        AnimatedVisibility(
                            visible = state.value.products.isNotEmpty()
                        ) {
                            // Clearing goes through a confirmation prompt, and onClearFavorites
                            // runs only as that prompt's action.
                            TextButton(
                                onClick = {
                                    mainViewModel.showPrompt(clearFavoritesPromptText, action = viewModel::onClearFavorites)
                                }
                            ) {
                                Text(text = stringTranslation(R.string.btn_prompt_clear))
                            }
                        }
                    },
                    scrollBehavior = scrollBehavior
                )

                // The same isTransferringData flag that shows this strip also disables every card,
                // so no card action starts during a transfer.
                AnimatedVisibility(
                    visible = state.value.isTransferringData
                ) {
                    LinearProgressIndicator(
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        },
        contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Top),
        snackbarHost = {
            SnackbarHost(hostState = snackBarHostState)
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
        ) {
            // When the list is empty, the page offers a route to the catalog instead of an empty
            // list.
            if (state.value.products.isEmpty()) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringTranslation(R.string.empty_favorites),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    Spacer(Modifier.height(8.dp))

                    Button(
                        onClick = {
                            mainViewModel.showCatalog()
                        }
                    ) {
                        Text(
                            text = stringTranslation(R.string.action_explore_catalog)
                        )
                    }
                }
            } else {
                // These are the list's bounds within its parent, refreshed on every layout. They
                // are used as the area a focused card is brought into. The value is remembered
                // inside this branch, so it restarts at Rect.Zero after the list empties and
                // reappears.
                var cardAreaWindowRect by remember { mutableStateOf(Rect.Zero) }

                LazyColumn(
                    state = scrollState,
                    contentPadding = PaddingValues(bottom = 48.dp),
                    modifier = Modifier.onGloballyPositioned {
                        cardAreaWindowRect = it.boundsInParent()
                    }
                ) {
                    // asReversed gives a reversed view without copying, so item 0 is the last
                    // product in state. Product ids serve as keys, so they must be unique within
                    // the list; the keys also let items animate when favorites are removed.
                    val reversedProducts = state.value.products.asReversed()
                    items(
                        count = reversedProducts.size,
                        key = { reversedProducts[it].id }
                    ) {
                        val product = reversedProducts[it]
                        // The requester and offset are remembered per item, which is keyed by
                        // product id, so each card keeps its own values across scrolling and
                        // reordering.
                        val bringIntoViewRequester = remember { BringIntoViewRequester() }
                        var bottomBoundWindowRect by remember { mutableStateOf(Offset.Zero) }
                        ItemFavorite(
                            modifier = Modifier
                                .animateItemPlacement()
                                .bringIntoViewRequester(bringIntoViewRequester)
                                .onGloballyPositioned {
                                    // This records the card's top-left position within the list on
                                    // every layout; only its y value is used when the card takes
                                    // focus.
                                    bottomBoundWindowRect = it.positionInParent()
                                },
                            enabled = !state.value.isTransferringData,
                            product = product,
                            onClick = {
                                mainViewModel.showProduct(product.id)
                            },
                            onAddToCart = {
                                viewModel.onAddToCart(product, it)
                            },
                            onPurchaseCommit = {
                                viewModel.onPurchaseCommit(product, it)
                            },
                            onPurchaseDelete = {
                                viewModel.onPurchaseDelete(product)
                            },
                            onRemoveFavorite = {
                                viewModel.removeFavorite(product)
                            },
                            onFocus = {
                                val delta = Offset(0f, -bottomBoundWindowRect.y)
                                // After the card expands, collapse the top bar by the item's offset and reveal the card
                                coroutineScope.launch {
                                    // This waits for the card expansion to finish before measuring
                                    // how far to scroll.
                                    delay(600)
                                    // The negative y offset is fed in as an upward drag. For a
                                    // card at y = 300 px the delta is (0, -300), which lets the
                                    // top bar collapse by up to that amount.
                                    scrollBehavior.nestedScrollConnection.onPreScroll(
                                        available = delta,
                                        source = NestedScrollSource.Drag
                                    )
                                    // Reporting the whole delta as consumed completes the drag
                                    // cycle the scroll behavior expects after a pre-scroll.
                                    scrollBehavior.nestedScrollConnection.onPostScroll(
                                        consumed = delta,
                                        available = Offset.Zero,
                                        source = NestedScrollSource.Drag
                                    )

                                    // This asks the list to scroll so that its recorded bounds
                                    // cover this card.
                                    bringIntoViewRequester.bringIntoView(cardAreaWindowRect)
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
