/*
 * Joins two states into the counter text, for example current 3 and last 12 give "3 / 12". The
 * values are read on each call.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.runtime.State

class IndexTextLabel(private val currentIndex: State<Int>, private val lastIndex: State<Int>) : () -> String {
    override fun invoke() : String {
        return buildString {
            append(currentIndex.value)
            append(" / ")
            append(this@IndexTextLabel.lastIndex.value)
        }
    }
}
