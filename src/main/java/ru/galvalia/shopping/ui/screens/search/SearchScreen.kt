/*
 * Builds the search screen in Compose from the view model's state: it collects that state, sends
 * one-off events to a snackbar or to the navigation callbacks, and calls prepareSearch once when
 * the screen first enters composition. The body shows one of three things: a centered message, the
 * search history list, or the results list. The top bar's pinned scroll behavior is shared with
 * the Scaffold's nested scroll and with each list's state. The openDialog flag is shared by the
 * history list and the clear-history confirmation dialog.
 */
package ru.galvalia.shopping.ui.screens.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.components.rememberNestedListState
import ru.galvalia.shopping.ui.screens.search.entity.SearchScreenEvent
import ru.galvalia.shopping.ui.theme.stringTranslation

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun SearchScreen(
    viewModel: SearchScreenViewModel,
    onShowCatalog: (Int?, String?) -> Unit,
    onShowProduct: (Int?, String?, String?) -> Unit,
    onExit: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val state = viewModel.collectState()

    val snackbarHostState = remember { SnackbarHostState() }

    val topAppBarState = rememberTopAppBarState()
    // A pinned behavior keeps the bar in place. The same instance is passed to the Scaffold's
    // nestedScroll and to rememberNestedListState, so both lists report their scrolling to the
    // bar.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)

    // ShowMessage is launched in the remembered scope, so showing the snackbar does not block the
    // event handler. The navigation events pass their fields straight to the callbacks.
    viewModel.collectEvents { event ->
        when (event) {
            is SearchScreenEvent.ShowMessage -> scope.launch(block = ShowSnackbarEffect(snackbarHostState, event))
            is SearchScreenEvent.ShowCatalog -> onShowCatalog(event.id, event.query)
            is SearchScreenEvent.ShowProduct -> onShowProduct(event.id, event.code, event.barcode)
        }
    }

    // With the Unit key this runs once each time the screen enters composition. Recomposition does
    // not restart it.
    LaunchedEffect(Unit) {
        viewModel.prepareSearch()
    }

    // Held here rather than inside the list so that the history list and the AlertDialog below
    // read and write the same flag.
    val openDialog = remember { mutableStateOf(false) }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                TopAppBar(
                    title = { SearchInputField(state, viewModel)() },
                    navigationIcon = { BackIconContent(onExit)() },
                    actions = { TopAppBarActions(state, viewModel)(this) },
                    scrollBehavior = scrollBehavior,
                )

                // The progress bar under the app bar appears and hides with isLoading.
                AnimatedVisibility(visible = state.value.isLoading) {
                    LinearProgressIndicator(Modifier.fillMaxWidth())
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = { innerPadding ->
            Box(
                Modifier
                    .padding(WindowInsets.ime.asPaddingValues())
                    .fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // With no products and no categories, the query and the history decide what is
                // shown. Query "milk" with nothing loading shows nothing_found. An empty query
                // with empty history shows empty_search_history. An empty query with three history
                // entries shows the history list.
                if (state.value.products.isEmpty() && state.value.categories.isEmpty()) {
                    if (state.value.query.isNotEmpty() || state.value.history.isEmpty()) {
                        // The message stays hidden while loading, so "nothing found" does not show
                        // while a request is still running.
                        if (!state.value.isLoading) {
                            Text(
                                text = (if (state.value.query.isNotEmpty()) R.string.nothing_found else R.string.empty_search_history).stringTranslation(),
                                modifier = Modifier.align(Alignment.Center),
                                textAlign =TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    } else {
                        // The top padding comes from the Scaffold, so the first item starts below
                        // the top bar. The bottom gets 32dp beyond the Scaffold's own padding.
                        LazyColumn(
                            state = rememberNestedListState(scrollBehavior),
                            contentPadding = PaddingValues(
                                top = innerPadding.calculateTopPadding(),
                                bottom = innerPadding.calculateBottomPadding() + 32.dp
                            )
                        ) {
                            searchListContent(openDialog, state, viewModel)
                        }
                    }
                } else {
                    // Any product or category at all switches to the results list, whatever the
                    // query or history.
                    LazyColumn(
                        state = rememberNestedListState(scrollBehavior),
                        contentPadding = PaddingValues(
                            top = innerPadding.calculateTopPadding(),
                            bottom = innerPadding.calculateBottomPadding() + 32.dp
                        )
                    ) {
                        SearchScreenLazyContent(state, viewModel)(this)
                    }
                }

                // The dialog stays on screen while openDialog is true. Keying remember on
                // openDialog keeps the same dismiss lambda across recompositions.
                if (openDialog.value) {
                    AlertDialog(
                        onDismissRequest = remember(openDialog) {{ openDialog.value = false }},
                        confirmButton = { ClearHistoryButtonContent(viewModel, openDialog)() },
                        dismissButton = { searchDialogDismissButton(openDialog) },
                        title = { SearchHistoryWarning() },
                        text = { SearchHistoryBody() }
                    )
                }
            }
        }
    )
}
