/*
 * Wraps the cart page as a destination content lambda for the main screen nav graph.
 */
package ru.galvalia.shopping.ui.screens.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.galvalia.shopping.ui.screens.main.pages.cart.CartPage
import ru.galvalia.shopping.ui.screens.main.pages.cart.CartPageViewModel

/**
 * Both view models are captured by the lambda, and its back stack entry argument is unused.
 */
internal class MainScreenCartRoute(
  private val viewModel: MainScreenViewModel,
  private val cartViewModel: CartPageViewModel,
) { val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { CartPage(viewModel, cartViewModel) } }
