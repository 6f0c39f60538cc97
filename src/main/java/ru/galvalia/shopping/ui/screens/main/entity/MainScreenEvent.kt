/*
 * Defines the closed set of events for the main screen, each also a ViewModelEvent, so a when over
 * MainScreenEvent can be exhaustive without an else branch. Events carry navigation targets,
 * messages, prompts and composable content, while the data object cases carry no payload.
 */
package ru.galvalia.shopping.ui.screens.main.entity

import androidx.compose.runtime.Composable
import ru.galvalia.shopping.domain.models.Order
import ru.galvalia.shopping.ui.entity.ViewModelEvent

sealed interface MainScreenEvent : ViewModelEvent {
    data class OpenSearch(
        val query: String? = null
    ) : MainScreenEvent

    /**
     * productId has no default, so every caller must pass it explicitly, even when it is null.
     */
    data class OpenCart(
        val productId: Int?
    ) : MainScreenEvent

    data object OpenHistory : MainScreenEvent

    data class ShowMessage(
        val message: String
    ) : MainScreenEvent

    /**
     * Equality of this data class includes onConfirm, and lambdas compare by reference, so two
     * prompts with equal text are still unequal.
     */
    data class ShowPrompt(
        val dialogTitle: String,
        val dialogSubtitle: String,
        val onConfirm: () -> Unit
    ) : MainScreenEvent

    data class ShowProduct(
        val id: Int? = null,
        val code: String? = null,
        val barcode: String? = null
    ) : MainScreenEvent

    data class ShowCatalog(
        val id: Int? = null,
        val query: String? = null
    ) : MainScreenEvent

    data class ChangePage(
        val destination: String
    ) : MainScreenEvent

    data class SetBottomSheet(
        val content: (@Composable () -> Unit)?
    ) : MainScreenEvent

    data class SetDialog(
        val content: (@Composable () -> Unit)?
    ) : MainScreenEvent

    data object Checkout : MainScreenEvent

    data class OnOrderConfirmed(
        val order: Order
    ) : MainScreenEvent

    data class RequestLogin(
        val message: String? = null
    ) : MainScreenEvent

    data object ShowPurchasesScreen : MainScreenEvent
    data object ShowSettingsScreen : MainScreenEvent
    data object ShowContactScreen : MainScreenEvent
    data object ShowAboutScreen : MainScreenEvent
}
