/*
 * Shows a ScrollToTopButton whose click animates the staggered grid back to its first item, using
 * the supplied coroutine scope.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.galvalia.shopping.ui.components.ScrollToTopButton

class ScrollToTopContent(private val scope: CoroutineScope, private val gridState: LazyStaggeredGridState) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        ScrollToTopButton(onClick = {
            scope.launch {
                gridState.animateScrollToItem(0)
            }
        })
    }
}
