/*
 * Shows a message event's text in a snackbar and suspends while it is displayed.
 */
package ru.galvalia.shopping.ui.screens.purchases

import androidx.compose.material3.SnackbarHostState
import ru.galvalia.shopping.ui.screens.purchases.entity.PurchasesScreenEvent

suspend fun showEventMessage(snackbarHostState: SnackbarHostState, event: PurchasesScreenEvent) {
    // Only ShowMessage events are accepted; any other event fails this cast.
    snackbarHostState.showSnackbar((event as PurchasesScreenEvent.ShowMessage).message)
}
