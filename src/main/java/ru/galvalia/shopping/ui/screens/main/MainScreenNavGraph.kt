/*
 * Builds the main screen navigation graph by registering each of the four tab destinations under
 * its route string, with a route wrapper that renders its page. The shared screen view model is
 * handed to every page, and each page also gets its own view model.
 */
package ru.galvalia.shopping.ui.screens.main

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenNavigation
import ru.galvalia.shopping.ui.screens.main.pages.cart.CartPageViewModel
import ru.galvalia.shopping.ui.screens.main.pages.catalog.CatalogPageViewModel
import ru.galvalia.shopping.ui.screens.main.pages.favorite.FavoritePageViewModel
import ru.galvalia.shopping.ui.screens.main.pages.home.HomePageViewModel

internal class MainScreenNavGraph(
  private val viewModel: MainScreenViewModel,
  private val homeViewModel: HomePageViewModel,
  private val catalogViewModel: CatalogPageViewModel,
  private val cartViewModel: CartPageViewModel,
  private val favoriteViewModel: FavoritePageViewModel,
) {
  /**
   * Each run of this builder creates fresh route wrappers, but they all capture the same view
   * model instances held here, so every registration reuses them.
   */
  val content: NavGraphBuilder.() -> Unit = {
  composable(
    route = MainScreenNavigation.Home.destination,
    content = MainScreenHomeRoute(viewModel, homeViewModel).content
  )

  composable(
    route = MainScreenNavigation.Catalog.destination,
    content = MainScreenCatalogRoute(viewModel, catalogViewModel).content
  )

  composable(
    route = MainScreenNavigation.Cart.destination,
    content = MainScreenCartRoute(viewModel, cartViewModel).content
  )

  composable(
    route = MainScreenNavigation.Favorite.destination,
    content = MainScreenFavoriteRoute(viewModel, favoriteViewModel).content
  )
}
}
