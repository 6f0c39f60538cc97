/*
 * Enumerates six error kinds, including login, check and empty-order failures.
 */
package ru.galvalia.shopping.data.remote.enums

enum class Error {
    LoginError, LoginNeed, CheckError, LoginIncorrect, OrderEmpty, Unknown
}
