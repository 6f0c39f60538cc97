/*
 * Builds, for a given openDialog state, a callable that only hides the dialog and runs nothing
 * else.
 */
package ru.galvalia.shopping.ui.screens.main

import androidx.compose.runtime.MutableState

/**
 * Действие закрытия диалога.
 *
 * */
internal val DismissDialogAction: (openDialog: MutableState<Boolean>) -> () -> Unit = { openDialog ->
    object : () -> Unit {
        override fun invoke() {
            openDialog.value = false
        }
    }
}
