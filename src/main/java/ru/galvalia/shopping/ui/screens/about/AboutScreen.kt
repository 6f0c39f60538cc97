/*
 * Renders an about page whose text comes from AboutScreenViewModel, with a back arrow that calls
 * onExit. The view model supplies state, read for its loading flag and info, plus a stream of
 * one-off events that either hand a login request to the caller or show a snackbar. Loading starts
 * once, when the screen first enters composition, through updateInfo. One pinned top-bar scroll
 * behavior is shared by the Scaffold's nested scroll, the app bar and the list state, so scrolling
 * the list drives the bar's scrolled appearance.
 */
package ru.galvalia.shopping.ui.screens.about

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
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
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.components.rememberNestedListState
import ru.galvalia.shopping.ui.screens.about.entity.AboutScreenEvent
import ru.galvalia.shopping.ui.theme.stringTranslation

@Composable
fun AboutScreen(
    viewModel: AboutScreenViewModel,
    onLoginRequest: (String?) -> Unit,
    onExit: () -> Unit
) {
    val state = viewModel.collectState()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // A pinned behavior keeps the bar in place, so scrolling only changes its scrolled color
    // state, not its position.
    val behavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    // RequestLogin passes its message, which may be null, straight to onLoginRequest, while
    // ShowMessage goes to the snackbar host.
    viewModel.collectEvents(object : FlowCollector<AboutScreenEvent> {
        override suspend fun emit(event: AboutScreenEvent) {
            when (event) {
                is AboutScreenEvent.RequestLogin -> onLoginRequest.invoke(event.message)
                is AboutScreenEvent.ShowMessage -> {
                    // showSnackbar suspends until the snackbar is dismissed or times out, so it
                    // runs in its own coroutine to keep emit from waiting on it and holding up
                    // later events.
                    scope.launch {
                        snackbarHostState.showSnackbar(event.message)
                    }
                }
            }
        }
    })

    // Keyed on Unit, so the fetch starts once per entry into composition and is not repeated on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.updateInfo()
    }

    Scaffold(
        modifier = Modifier
            .nestedScroll(behavior.nestedScrollConnection)
            .padding(WindowInsets.ime.asPaddingValues()),
        topBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TopAppBar(
                    title = AboutScreenSingletons.title,
                    navigationIcon = {
                        IconButton({ onExit() }) {
                            Icon(
                                Icons.AutoMirrored.Filled.ArrowBack,
                                "arrow back"
                            )
                        }
                    },
                    scrollBehavior = behavior
                )

                // Shows the progress bar under the app bar while isLoading is true.
                AnimatedVisibility(
                    state.value.isLoading
                ) {
                    LinearProgressIndicator(Modifier.fillMaxWidth())
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = { innerPadding ->
            LazyColumn(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(WindowInsets.ime.asPaddingValues()),
                state = rememberNestedListState(behavior),
                contentPadding = PaddingValues(bottom = 32.dp)
            ) {
                // While loading, the list has no items, so only the progress bar shows.
                if (!state.value.isLoading) {
                    item {
                        // If info is null or its data is null, the localized about_summary
                        // resource text is shown instead.
                        Text(
                            state.value.info?.data ?: stringTranslation(R.string.about_summary),
                            modifier = Modifier.padding(16.dp),
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            }
        }
    )
}
