/*
 * Two-value result status, either OK or ERROR, with no other state.
 */
package ru.galvalia.shopping.data.remote.enums

enum class Status {
    OK, ERROR
}
