/*
 * Fills the bottom navigation bar with one item per main screen tab, marking the current tab and
 * wiring clicks to a page change action.
 */
package ru.galvalia.shopping.ui.screens.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavDestination
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenNavigation
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenState

internal class MainScreenNavigationBarContent(
  private val currentDestination: NavDestination?,
  private val viewModel: MainScreenViewModel,
  private val state: State<MainScreenState>,
) {
  /**
   * The list order fixes the left-to-right order of the items, and a null current destination
   * leaves every item unselected.
   */
  val content: @Composable RowScope.() -> Unit = {
  listOf(
    MainScreenNavigation.Home,
    MainScreenNavigation.Catalog,
    MainScreenNavigation.Cart,
    MainScreenNavigation.Favorite,
  ).forEach { navigation ->
    val selected = currentDestination?.route == navigation.destination
    // Tabs are matched by route string, so if the current route equals the cart destination, the
    // cart item is both selected and eligible for a badge.
    val isCart = navigation.destination == MainScreenNavigation.Cart.destination

    NavigationBarItem(
      selected = selected,
      onClick = ChangePageAction(viewModel, navigation),
      icon = MainScreenNavIcon(isCart, selected, navigation, state).content,
      label = MainScreenNavLabel(navigation).content,
    )
  }
}
}
