/*
 * Turns a per-item content-type function into a lookup by list index.
 */
package ru.galvalia.shopping.ui.screens.purchases

fun ItemContentTypeAt(contentType: (Any?) -> Any?, items: List<Any?>) =
    { index: Int -> contentType(items[index]) }
