/*
 * Three favourite actions; FavoriteRequest sends one as its mod value.
 */
package ru.galvalia.shopping.data.remote.enums

enum class FavoriteOptions {
    Add, Get, Remove
}
