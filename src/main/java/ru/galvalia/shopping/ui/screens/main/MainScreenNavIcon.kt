/*
 * Draws a bottom bar tab icon, choosing the selected or the default artwork, and the cart tab may
 * be wrapped in a badge.
 */
package ru.galvalia.shopping.ui.screens.main

import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.painterResource
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenNavigation
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenState

/**
 * Reading state inside the lambda makes the badge follow changes to the order's purchases.
 */
internal class MainScreenNavIcon(
  private val isCart: Boolean,
  private val selected: Boolean,
  private val page: MainScreenNavigation,
  private val state: State<MainScreenState>,
) {
  val content: @Composable () -> Unit = {
  // The cart tab gets a badge while the order has purchases
  if (isCart && state.value.order.purchases.isNotEmpty()) {
    // The badge and the icon both come from separate builders, which are invoked with the box
    // scope.
    BadgedBox(
      badge = { NavBadgeContent(state)(this) },
      content = { PageIconContent(selected, page)(this) }
    )
  } else Icon(
    painter = painterResource(if (selected) page.selectedIcon else page.defaultIcon),
    contentDescription = null,
  )
}
}
