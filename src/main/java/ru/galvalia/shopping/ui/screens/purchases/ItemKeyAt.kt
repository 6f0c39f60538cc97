/*
 * Turns a per-item key function into a lookup by list index.
 */
package ru.galvalia.shopping.ui.screens.purchases

fun ItemKeyAt(key: (Any?) -> Any?, items: List<Any?>) =
    { index: Int -> key(items[index]) }
