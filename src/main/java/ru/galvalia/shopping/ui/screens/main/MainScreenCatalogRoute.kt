/*
 * Wraps the catalog page as a destination content lambda for the main screen nav graph.
 */
package ru.galvalia.shopping.ui.screens.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.galvalia.shopping.ui.screens.main.pages.catalog.CatalogPage
import ru.galvalia.shopping.ui.screens.main.pages.catalog.CatalogPageViewModel

/**
 * The page gets the shared screen view model plus its own, and the back stack entry is unused.
 */
internal class MainScreenCatalogRoute(
  private val viewModel: MainScreenViewModel,
  private val catalogViewModel: CatalogPageViewModel,
) { val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { CatalogPage(viewModel, catalogViewModel) } }
