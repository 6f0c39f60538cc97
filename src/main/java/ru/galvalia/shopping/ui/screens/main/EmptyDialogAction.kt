/*
 * Shared no-op action, for places that need a dialog action but should do nothing.
 */
package ru.galvalia.shopping.ui.screens.main

/**
 * Пустое действие диалога.
 *
 * */
internal val EmptyDialogAction: () -> Unit = object : () -> Unit {
    override fun invoke() {}
}
