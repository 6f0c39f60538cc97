/*
 * Names the layout edge that fadingEdge masks; getFadeOffsets maps each to gradient endpoints.
 */
package ru.galvalia.shopping.ui.components

enum class FadeSide {
    LEFT,
    RIGHT,
    BOTTOM,
    TOP
}
