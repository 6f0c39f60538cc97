/*
 * Renders the home page as a lazy column inside a scaffold and handles the page view model's
 * one-off events. Product, catalog and login requests go to the main screen view model, URLs open
 * in a custom tab, and messages appear as snackbars. The list rows come from
 * HomePageLazyColumnContent, built from the collected state together with both view models.
 */
package ru.galvalia.shopping.ui.screens.main.pages.home

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.galvalia.shopping.ui.components.openCustomTab
import ru.galvalia.shopping.ui.components.topFadingEdge
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.main.pages.home.entity.HomePageEvent

@Composable
fun HomePage(
    mainViewModel: MainScreenViewModel,
    viewModel: HomePageViewModel
) {
    // Scope tied to this composition, used to run the suspending showSnackbar call from the event
    // handler.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val state = viewModel.collectState()
    // Remembered so the same host, with any queued snackbar, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    viewModel.collectEvents { event ->
        when (event) {

            // Показать карточку товара
            is HomePageEvent.ShowProduct -> {
                mainViewModel.showProduct(event.id, event.code)
            }

            // Показать каталог
            is HomePageEvent.ShowCatalog -> {
                mainViewModel.showCatalog(event.id)
            }

            // Открыть веб-сайт
            is HomePageEvent.OpenURL -> {
                openCustomTab(context, event.url)
            }

            // Показать сообщение
            is HomePageEvent.ShowMessage -> {
                // Each message launches its own coroutine, because showSnackbar suspends until the
                // snackbar is dismissed or times out.
                scope.launch {
                    snackbarHostState.showSnackbar(
                        message = event.message,
                    )
                }
            }

            // Показать окно авторизации
            is HomePageEvent.RequestLogin -> {
                mainViewModel.requestLogin(event.message)
            }
        }
    }
    // Shared list state whose canScrollBackward is false at the top. This means the 16 dp top
    // fade, animated with a 300 ms tween, appears only after the list scrolls down.
    val scrollState = rememberLazyListState()
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = { innerPadding ->
            val fadeHeight = 16.dp
            LazyColumn(
                modifier = Modifier
                    .padding(innerPadding)
                    .topFadingEdge(
                        height = fadeHeight,
                        spec = tween(300),
                        isVisible = scrollState.canScrollBackward,
                    ),
                state = scrollState,
                contentPadding = PaddingValues(bottom = 32.dp),
                content = HomePageLazyColumnContent(
                    state = state,
                    mainViewModel = mainViewModel,
                    viewModel = viewModel,
                ),
            )
        },
    )
}
