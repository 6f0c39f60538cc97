/*
 * Wraps the favorites page as a destination content lambda that the main screen nav graph
 * registers.
 */
package ru.galvalia.shopping.ui.screens.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.galvalia.shopping.ui.screens.main.pages.favorite.FavoritePage
import ru.galvalia.shopping.ui.screens.main.pages.favorite.FavoritePageViewModel

/**
 * Every composition of this destination reuses the two captured view models, and the back stack
 * entry goes unused.
 */
internal class MainScreenFavoriteRoute(
  private val viewModel: MainScreenViewModel,
  private val favoriteViewModel: FavoritePageViewModel,
) { val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { FavoritePage(viewModel, favoriteViewModel) } }
