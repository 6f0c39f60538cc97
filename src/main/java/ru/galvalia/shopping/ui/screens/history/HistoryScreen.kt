/*
 * Renders the product history screen as a Compose Scaffold whose top bar collapses as the list
 * scrolls, and whose body shows either an empty-state message or a lazy list of history entries,
 * plus a confirmation dialog for clearing the history. Screen state comes from the view model's
 * collectState, while one-off events go to an event collector that calls the caller's callbacks
 * and posts to a shared snackbar host. The list state, coroutine scope and dialog flag are created
 * here and passed to the back button, top bar actions and list content, so all of them act on the
 * same scroll position and dialog.
 */
package ru.galvalia.shopping.ui.screens.history

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import kotlinx.coroutines.launch
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.components.nestedScrollBehavior
import ru.galvalia.shopping.ui.theme.stringTranslation

@Composable
fun HistoryScreen(
    viewModel: HistoryScreenViewModel,
    onLoginRequest: (message: String?) -> Unit,
    onShowProduct: (productUid: Int) -> Unit,
    onOpenCart: (productUid: Int) -> Unit,
    onExit: () -> Unit,
) {
    // The scope is tied to this composition, so coroutines launched from the back handler or
    // passed to child components are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val state = viewModel.collectState()
    val listState = rememberLazyListState()
    // Remembered so the same host survives recomposition; the event collector shows messages
    // through it and the Scaffold's snackbarHost slot displays them.
    val snackbarHostState = remember { SnackbarHostState() }

    viewModel.collectEvents(
        HistoryScreenEventCollector(
            onLoginRequest = onLoginRequest,
            scope = scope,
            onShowProduct = onShowProduct,
            onOpenCart = onOpenCart,
            snackbarHostState = snackbarHostState,
        )
    )

    // The top bar actions set this flag to open the clear-history dialog, and every dialog button
    // or dismissal sets it back to false.
    val openDialog = remember { mutableStateOf(false) }

    // System back calls onExit first and then launches the scroll-to-top reset in the screen
    // scope, so the reset runs asynchronously after the exit callback has returned.
    BackHandler {
        onExit()
        scope.launch {
            HistoryScreenScrollToTop(listState, state)
        }
    }
    // The behavior is built from the list state so the top bar follows the list's scrolling; its
    // nested scroll connection is attached to the Scaffold modifier below.
    val behavior = TopAppBarDefaults.nestedScrollBehavior(listState)

    Scaffold(
        // keep the content above the soft keyboard
        modifier = Modifier
            .nestedScroll(behavior.nestedScrollConnection)
            .padding(bottom = max(0.dp, WindowInsets.ime.asPaddingValues().calculateBottomPadding())),
        topBar = {
            Column {
                // The title slot is left empty, so the bar only holds the back button and the
                // actions.
                TopAppBar(
                    title = {},
                    navigationIcon = { HistoryScreenBackButton(onExit, scope, listState, state) },
                    actions = { HistoryScreenTopBarActions(state = state, openDialog = openDialog) },
                    scrollBehavior = behavior
                )
                // The transferring-data flag drives this visibility block, so it appears and hides
                // with each load.
                AnimatedVisibility(visible = state.value.isTransferringData) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
            }
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        }
    ) { innerPadding ->
        Box(
            Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // With an empty history the LazyColumn is not composed at all, so listState and rect
            // receive no updates in that case.
            if (state.value.productHistory.isEmpty()) {
                Text(
                    text = stringTranslation(R.string.empty),
                    modifier = Modifier.align(Alignment.Center),
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                // Holds the list's bounds in window coordinates, refreshed on every layout pass
                // and passed to the list content as its active zone; it stays Rect.Zero until the
                // list is first placed.
                val rect = remember { mutableStateOf(Rect.Zero) }
                LazyColumn(
                    modifier = Modifier.onGloballyPositioned { rect.value = it.boundsInWindow() },
                    state = listState,
                    contentPadding = PaddingValues(bottom = 16.dp),
                    content = HistoryLazyColumnContent(
                        state = state,
                        viewModel = viewModel,
                        scope = scope,
                        topBarBehavior = behavior,
                        activeZone = rect
                    )
                )
            }
            if (openDialog.value) {
                // Confirming calls onClearHistory on the view model and closes the dialog; "no" or
                // dismissing outside the dialog closes it without changing the history.
                AlertDialog(
                    onDismissRequest = { openDialog.value = false },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                viewModel.onClearHistory()
                                openDialog.value = false
                            }
                        ) {
                            Text(stringTranslation(R.string.yes))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { openDialog.value = false }) {
                            Text(stringTranslation(R.string.no))
                        }
                    },
                    title = {
                        Text(stringTranslation(R.string.clear_history))
                    },
                    text = {
                        Text(stringTranslation(R.string.clear_history_question))
                    },
                )
            }
        }
    }
}
