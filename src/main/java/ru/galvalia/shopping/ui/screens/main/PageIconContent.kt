/*
 * Draws one main-screen page's icon, using the page's selected or default drawable resource
 * according to the selected flag fixed at construction.
 */
package ru.galvalia.shopping.ui.screens.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenNavigation

class PageIconContent(
    private val selected: Boolean,
    private val page: MainScreenNavigation
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        Icon(painterResource(if (selected) page.selectedIcon else page.defaultIcon), null)
    }
}
