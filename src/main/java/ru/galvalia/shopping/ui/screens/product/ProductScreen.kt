/*
 * Shows a product's details from a view model's state. The layout has a pinned top bar with
 * navigation and actions, a linear loading indicator, a bottom bar, a snackbar host and a lazy
 * list of product content. One-shot events from the view model go either to navigation callbacks
 * supplied by the caller or to the snackbar through a coroutine scope tied to the composition.
 * Until a product is present, the body shows only a centered spinner. After that, the list is
 * built and shares one scroll behavior with the top bar.
 */
package ru.galvalia.shopping.ui.screens.product

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.galvalia.shopping.ui.components.rememberNestedListState
import ru.galvalia.shopping.ui.screens.product.entity.ProductScreenEvent

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductScreen(
    viewModel: ProductScreenViewModel,
    onLoginRequest: (String?) -> Unit,
    onOpenCart: (productId: Int) -> Unit,
    onOpenCategory: (id: Int) -> Unit,
    onSearch: () -> Unit,
    onExit: () -> Unit
) {
    // Showing a snackbar suspends, so messages are launched in this scope, which is cancelled when
    // the screen leaves the composition.
    val scope = rememberCoroutineScope()
    val viewState = viewModel.collectState()
    val product = viewState.value.product
    // Both flags fall back to false while the product is still null, so the bars can be drawn
    // before loading finishes.
    val isAvailable = product != null && product.isAvailable
    val isFavorite = product != null && product.isFavorite
    val snackbarHostState = remember { SnackbarHostState() }

    // Each event type maps to one outcome: login and cart requests go to the caller's callbacks,
    // and messages go to the snackbar.
    viewModel.collectEvents { event ->
        when (event) {
            is ProductScreenEvent.RequestLogin -> onLoginRequest(event.message)
            is ProductScreenEvent.ShowMessage -> scope.launch { showProductMessage(snackbarHostState, event) }
            is ProductScreenEvent.OpenCart -> onOpenCart(event.productId)
        }
    }

    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    Scaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .padding(WindowInsets.ime.asPaddingValues()),
        topBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TopAppBar(
                    title = {},
                    navigationIcon = { NavigationIcon(onExit) },
                    actions = {
                        ProductTopBarActions(onSearch, product, viewModel, isFavorite)
                    },
                    scrollBehavior = scrollBehavior
                )
                // This depends only on isLoading, so it can show above a product that is already
                // displayed.
                AnimatedVisibility(visible = viewState.value.isLoading) {
                    LinearProgressIndicator(
                        Modifier.fillMaxWidth(),
                        trackColor = MaterialTheme.colorScheme.secondary
                    )
                }
            }
        },
        bottomBar = {
            BottomAppBar {
                // It receives the nullable product and the full state, so the bottom bar is
                // composed even before the product arrives.
                bottomBarContent(product, isAvailable, viewState, viewModel)
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->

        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {

            // This null check keeps the list from being built without a product; the list code
            // reads the product directly.
            if (viewState.value.product == null) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            } else {

                val newListState = rememberNestedListState(scrollBehavior)
                // The content lambda is rebuilt only when the state holder, the category callback
                // or the product changes, not on every recomposition.
                val listContent = remember(viewState, onOpenCategory, product) {
                    productListContent(viewState, onOpenCategory, product)
                }

                // The 32 dp bottom padding adds space after the last item inside the scrollable
                // area.
                LazyColumn(
                    state = newListState,
                    contentPadding = PaddingValues(bottom = 32.dp),
                    content = listContent
                )
            }
        }
    }
}
