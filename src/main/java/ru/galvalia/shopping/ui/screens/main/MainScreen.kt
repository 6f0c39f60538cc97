/*
 * Builds the main tabbed screen: a Scaffold holding a bottom navigation bar and a NavHost of
 * pages, with a confirmation dialog, a loading overlay and optional page-supplied widget and
 * dialog. The page view models are fetched once here and handed both to the nav graph and to
 * MainScreenEventCollector. That collector also receives the outer callbacks, the nav controller
 * and every remembered holder for the snackbar, dialog and page slots, so events from the main
 * view model can drive this UI. State from collectState drives the navigation bar and the
 * overlay's visibility.
 */
package ru.galvalia.shopping.ui.screens.main

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenNavigation
import ru.galvalia.shopping.ui.screens.main.pages.cart.CartPageViewModel
import ru.galvalia.shopping.ui.screens.main.pages.catalog.CatalogPageViewModel
import ru.galvalia.shopping.ui.screens.main.pages.favorite.FavoritePageViewModel
import ru.galvalia.shopping.ui.screens.main.pages.home.HomePageViewModel
import ru.galvalia.shopping.ui.theme.stringTranslation

@Composable
fun MainScreen(
    viewModel: MainScreenViewModel,
    onLoginRequest: (message: String?) -> Unit,
    onSearch: (filter: String?) -> Unit,
    onOpenHistory: () -> Unit,
    onCheckout: () -> Unit,
    onShowProduct: (
        productId: Int?,
        code: String?,
        barcode: String?
    ) -> Unit,
    onShowPurchasesScreen: () -> Unit,
    onShowContactScreen: () -> Unit,
    onShowSettingsScreen: () -> Unit,
    onShowAboutScreen: () -> Unit
) {
    val currentContext = LocalContext.current
    val state = viewModel.collectState()
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember {
        SnackbarHostState()
    }

    val navController = rememberNavController()
    // Observing the back stack as state recomposes the bar on every tab change; the destination is
    // null until the graph sets its start destination.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination

    // These calls sit outside the NavHost, so each view model is scoped to the owner of MainScreen
    // rather than to a tab, and the same instances survive tab switches.
    val homeViewModel: HomePageViewModel = hiltViewModel()
    val catalogViewModel: CatalogPageViewModel = hiltViewModel()
    val cartViewModel: CartPageViewModel = hiltViewModel()
    val favoriteViewModel: FavoritePageViewModel = hiltViewModel()

    // Slots a page can fill with composable content; null means nothing is drawn at the end of
    // this function.
    val pageDialog = remember {
        mutableStateOf<(@Composable () -> Unit)?>(null)
    }
    val pageWidget = remember {
        mutableStateOf<(@Composable () -> Unit)?>(null)
    }

    // The dialog is shown only while this flag is true; title, body and confirm action are read
    // from the holders below at that moment.
    val openDialog = remember {
        mutableStateOf(false)
    }
    val dialogTitle = remember {
        mutableStateOf("")
    }
    val dialogBody = remember {
        mutableStateOf("")
    }
    val dialogOnConfirm = remember {
        // Defaults to a no-op, so confirming a dialog whose action was never set only closes it.
        mutableStateOf<() -> Unit>({})
    }

    // A new collector is built on each recomposition, but it wraps the same remembered holders, so
    // values it writes into them recompose this screen.
    viewModel.collectEvents(
        MainScreenEventCollector(
            onLoginRequest,
            coroutineScope,
            viewModel,
            onSearch,
            onOpenHistory,
            onCheckout,
            onShowProduct,
            catalogViewModel,
            navController,
            cartViewModel,
            dialogOnConfirm,
            dialogTitle,
            dialogBody,
            onShowPurchasesScreen,
            onShowContactScreen,
            onShowSettingsScreen,
            onShowAboutScreen,
            snackbarHostState,
            openDialog,
            pageDialog,
            pageWidget
        )
    )

    /** Обработчик нажатия Назад: закрывает приложение */
    BackHandler {
        (currentContext as Activity).finish()
    }

    // Children of this Box are stacked in order, so the dialog and the loading overlay draw above
    // the Scaffold.
    Box {
        // Only the bottom system-bar inset goes to contentWindowInsets, so innerPadding covers the
        // bottom bar and the bottom system bar but not the status bar.
        val windowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Bottom)

        Scaffold(
            bottomBar = {
                NavigationBar {
                    // The NavigationBar's RowScope is passed explicitly so the items can use
                    // row-scoped modifiers.
                    MainScreenNavigationBarContent(
                        currentDestination,
                        viewModel,
                        state
                    ).content(this)
                }
            },
            snackbarHost = {
                SnackbarHost(
                    snackbarHostState
                )
            },
            contentWindowInsets = windowInsets
        ) { innerPadding ->
            NavHost(
                navController,
                startDestination = MainScreenNavigation.Home.destination,
                Modifier.padding(innerPadding),
                enterTransition = { EnterTransition.None },
                exitTransition = { ExitTransition.None },
                builder = MainScreenNavGraph(
                    viewModel,
                    homeViewModel,
                    catalogViewModel,
                    cartViewModel,
                    favoriteViewModel
                ).content
            )
        }

        // Each TextButton and onDismissRequest reset openDialog to false, so the dialog closes
        // however it ends.
        if (openDialog.value) {
            // Only the confirm button runs dialogOnConfirm, and it does so before closing. Cancel
            // or a tap outside the dialog closes it without running the action.
            AlertDialog(
                onDismissRequest = {
                    openDialog.value = false
                },
                confirmButton = {
                    TextButton(
                        onClick = {
                            dialogOnConfirm.value()
                            openDialog.value = false
                        }
                    ) {
                        Text("OK")
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            openDialog.value = false
                        }
                    ) {
                        Text(stringTranslation(R.string.cancel))
                    }
                },
                title = {
                    Text(dialogTitle.value)
                },
                text = {
                    Text(
                        dialogBody.value.ifEmpty {
                            // An empty body falls back to this generic text, so a title-only
                            // dialog still shows a message.
                            stringTranslation(R.string.immediate_action)
                        }
                    )
                }
            )
        }

        // The overlay fades in and out together with isLoading in the screen state.
        AnimatedVisibility(
            visible = state.value.isLoading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // A clickable with no interaction source, no indication and an empty handler consumes
            // taps. This blocks the pages underneath while loading and shows no ripple.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Color.DarkGray.copy(alpha = .35f)
                    )
                    .clickable(
                        null, null
                    ) { }
            ) {
                LoadingBox()
            }
        }
    }

    // Both slots are emitted after the Box, so page content placed here is composed as siblings of
    // the whole screen rather than inside the Scaffold padding.
    pageWidget.value?.invoke()
    pageDialog.value?.invoke()
}
