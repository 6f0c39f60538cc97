/*
 * Moshi qualifier that routes purchase lists through PurchaseAdapter's read and write methods.
 */
package ru.galvalia.shopping.data.remote.annotations

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class PurchaseList
