/*
 * Shows an event's message in a snackbar, suspending until the snackbar is dismissed.
 */
package ru.galvalia.shopping.ui.screens.product

import androidx.compose.material3.SnackbarHostState
import ru.galvalia.shopping.ui.screens.product.entity.ProductScreenEvent

internal suspend fun showProductMessage(
    snackbarState: SnackbarHostState,
    event: ProductScreenEvent
) {
    // The event must be ShowMessage, otherwise the cast throws.
    snackbarState.showSnackbar((event as ProductScreenEvent.ShowMessage).message)
}
