/*
 * Callable that hides the dialog by setting openDialog to false, then runs the stored action.
 */
package ru.galvalia.shopping.ui.screens.main

import androidx.compose.runtime.MutableState

/**
 * Действие закрытия диалога с последующим действием [dialogAction].
 *
 * */
internal class DismissAndRunDialogAction(
    private val dialogAction: MutableState<() -> Unit>,
    private val openDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
        // The action is read from state at call time, so a later replacement is the one that runs.
        dialogAction.value()
    }
}
