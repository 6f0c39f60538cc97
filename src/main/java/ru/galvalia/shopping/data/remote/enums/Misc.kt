/*
 * A one-value enum whose only constant is Groups.
 */
package ru.galvalia.shopping.data.remote.enums

enum class Misc {
    Groups
}
