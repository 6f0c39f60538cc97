/*
 * Five order modes; OrderRequest sends one as mod, defaulting to Default.
 */
package ru.galvalia.shopping.data.remote.enums

enum class OrderOptions {
    All, Complete, Default, History, One
}
