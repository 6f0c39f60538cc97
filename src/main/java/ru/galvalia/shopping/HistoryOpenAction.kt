/*
 * A callback that calls updateHistory on the history view model and then opens the history route.
 */
package ru.galvalia.shopping

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.ui.screens.history.HistoryScreenViewModel

class HistoryOpenAction(
    private val historyViewModel: Ref.ObjectRef<HistoryScreenViewModel>,
    private val screenController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        // The reference is read at click time and throws UninitializedPropertyAccessException if
        // it is still empty.
        val viewModel = historyViewModel.element ?: throw UninitializedPropertyAccessException("lateinit property historyViewModel has not been initialized")
        // Because this runs before navigate, an exception here stops the navigation.
        viewModel.updateHistory()
        screenController.navigate("history")
    }

}
