/*
 * Wraps the home page as a destination content lambda for the main screen nav graph.
 */
package ru.galvalia.shopping.ui.screens.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.galvalia.shopping.ui.screens.main.pages.home.HomePage
import ru.galvalia.shopping.ui.screens.main.pages.home.HomePageViewModel

/**
 * Captures the shared screen view model and the home view model, and ignores the back stack entry.
 */
internal class MainScreenHomeRoute(
  private val viewModel: MainScreenViewModel,
  private val homeViewModel: HomePageViewModel,
) { val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { HomePage(viewModel, homeViewModel) } }
