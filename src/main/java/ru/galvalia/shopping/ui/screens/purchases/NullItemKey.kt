/*
 * Supplies a function that ignores its argument and always returns null.
 */
package ru.galvalia.shopping.ui.screens.purchases

inline fun NullItemKey() = { _: Any? -> null }
