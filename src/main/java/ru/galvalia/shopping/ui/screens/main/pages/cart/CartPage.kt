/*
 * Renders the cart page from the state and one-off events of CartPageViewModel. It totals the
 * price of the items in the cart and lays out a Scaffold with a collapsing top bar, a progress bar
 * during data transfer, a floating action button, and either an empty-cart prompt or the lazy list
 * of purchases. Events go to CartPageEventCollector, which is handed the snackbar host, the
 * coroutine scope and the translated moved-items texts. Page switching goes through
 * MainScreenViewModel. One LazyListState is shared by the list and the app bar scroll behavior.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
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
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.components.nestedScrollBehavior
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenNavigation
import ru.galvalia.shopping.ui.theme.stringTranslation

@Composable
fun CartPage(mainViewModel: MainScreenViewModel, viewModel: CartPageViewModel) {

    // This scope is tied to the composition, so coroutines launched through it by the event
    // collector or the list content are cancelled when the page leaves composition.
    val scope = rememberCoroutineScope()

    // Collecting states & events
    val state = viewModel.collectState()
    // The State object itself is kept for the top bar actions extension, while pageState reads its
    // value so that this function recomposes on each change.
    val pageState by state

    // This is recomputed only when the purchases list changes. Each item that is available and has
    // a price adds price × inCart, and the rest are skipped. For example, 100 × 2 and 50 × 1 plus
    // an unavailable item give 250.
    val totalPrice = remember(pageState.purchases) {
        pageState.purchases.mapNotNull {
            if (it.isAvailable && it.price != null) it.price * it.inCart else null
        }.sum()
    }

    // This state is hoisted here because both the app bar scroll behavior and the LazyColumn must
    // observe the same list.
    val listState = rememberLazyListState()
    val snackbarHostState = remember { SnackbarHostState() }

    // Reading translations
    val unavailableTitle = stringTranslation(R.string.items_moved_title)
    val unavailableSubtitle = stringTranslation(R.string.items_moved_subtitle)
    // These are resolved during composition and passed on as plain strings to the event collector
    // and the top bar actions.
    val clearCartPrompt = stringTranslation(R.string.prompt_clear_cart)

    // Events are handed to a collector built from the current scope, translations and snackbar
    // host.
    viewModel.collectEvents(
        CartPageEventCollector(
            mainViewModel = mainViewModel,
            scope = scope,
            movedTitle = unavailableTitle,
            movedSubtitle = unavailableSubtitle,
            snackbarHostState = snackbarHostState
        )
    )

    // Restyling app bar behavior
    val scrollBehavior = TopAppBarDefaults.nestedScrollBehavior(
        listState = listState
    )

    // Restyling IME behavior
    val bottomNavBarHeight = 88.dp
    // Only the top system bar inset goes to the Scaffold, so the bottom edge is handled solely by
    // the keyboard padding below.
    val windowInsets = WindowInsets.systemBars
        .only(WindowInsetsSides.Top)
    // The keyboard covers the 88dp bottom navigation bar, so only the part above it needs padding.
    // A 300dp keyboard gives 212dp, and a hidden keyboard gives -88dp, which is clamped to 0.
    val imePadding = WindowInsets.ime.asPaddingValues()
        .calculateBottomPadding() - bottomNavBarHeight
    val modifier = Modifier
        .nestedScroll(scrollBehavior.nestedScrollConnection)
        .padding(bottom = imePadding.coerceAtLeast(0.dp))

    // The floating action button shows only when the cart is not empty and no transfer is running.
    // It enters with fade and slide and exits with fade and scale.
    Scaffold(
        modifier = modifier,
        snackbarHost = { SnackbarHost(snackbarHostState) },
        topBar = {

            Column {
                TopAppBar(
                    title = { Text(text = stringTranslation(R.string.cart)) },
                    actions = {
                        state.CartPageTopBarActions(
                            scope = this,
                            mainViewModel = mainViewModel,
                            clearPrompt = clearCartPrompt,
                            viewModel = viewModel
                        )
                    },
                    scrollBehavior = scrollBehavior
                )

                // This progress bar appears under the top bar while isTransferringData is true.
                AnimatedVisibility(
                    pageState.isTransferringData,
                    content = { LinearProgressIndicator(modifier = Modifier.fillMaxWidth()) }
                )

            }

        },
        contentWindowInsets = windowInsets,
        floatingActionButton = {

            AnimatedVisibility(
                (pageState.purchases.isEmpty() || pageState.isTransferringData).not(),
                enter = fadeIn() + slideInHorizontally(),
                exit = fadeOut() + scaleOut()
            ) { CartPageFab(viewModel, totalPrice) }

        }
    ) { innerPaddings ->

        Box(
            modifier = Modifier
                .padding(innerPaddings)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {

            // An empty cart shows a centred message with a button instead of the list.
            if (pageState.purchases.isEmpty()) {

                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Text(
                        text = stringTranslation(R.string.empty_cart),
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // This switches the main screen to the catalog destination rather than
                    // navigating to a new screen.
                    Button(
                        onClick = { mainViewModel.changePage(MainScreenNavigation.Catalog.destination) }
                    ) {
                        Text(
                            text = stringTranslation(R.string.go_to_catalog),
                            style = MaterialTheme.typography.labelLarge
                        )
                    }

                }

            } else {

                // This holds the list's bounds in window coordinates and is updated on every
                // layout pass. It stays Rect.Zero until the first layout. Because it is remembered
                // inside this branch, it resets whenever the cart empties and the list leaves
                // composition.
                val rect = remember { mutableStateOf(Rect.Zero) }
                // The bottom content padding adds 120dp of scroll space after the last item, where
                // the floating action button sits.
                LazyColumn(
                    modifier = Modifier.onGloballyPositioned { rect.value = it.boundsInWindow() },
                    state = listState,
                    contentPadding = PaddingValues(bottom = 120.dp)
                ) {

                    // The item content gets the same scope and scroll behavior as the page, plus
                    // the measured list bounds.
                    cartPageLazyContent(
                        state = pageState,
                        mainViewModel = mainViewModel,
                        viewModel = viewModel,
                        scope = scope,
                        scrollBehavior = scrollBehavior,
                        lazyColumnRect = rect
                    )

                }

            }

        }
    }

}
