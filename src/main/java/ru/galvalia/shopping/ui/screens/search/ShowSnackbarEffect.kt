/*
 * Shows the message of a ShowMessage event in a snackbar as a suspending effect run with a
 * coroutine scope. It returns only after showSnackbar returns, which happens once the snackbar is
 * dismissed or times out.
 */
package ru.galvalia.shopping.ui.screens.search

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import ru.galvalia.shopping.ui.screens.search.entity.SearchScreenEvent

internal class ShowSnackbarEffect(
    private val snackbarHostState: SnackbarHostState,
    private val event: SearchScreenEvent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The event must be SearchScreenEvent.ShowMessage; any other event makes this cast throw
        // ClassCastException.
        snackbarHostState.showSnackbar(
            message = (event as SearchScreenEvent.ShowMessage).message,
        )
    }
}
