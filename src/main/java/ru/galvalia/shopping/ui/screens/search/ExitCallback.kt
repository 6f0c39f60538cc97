/*
 * Wraps onExit as a function object; invoking it simply calls onExit.
 */
package ru.galvalia.shopping.ui.screens.search

internal class ExitCallback(
    private val onExit: () -> Unit,
) : (() -> Unit) {
    override fun invoke() {
        onExit()
    }
}
