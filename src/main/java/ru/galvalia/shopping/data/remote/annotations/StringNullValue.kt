/*
 * Moshi qualifier that selects the string-to-value conversions in StringNullAdapter.
 */
package ru.galvalia.shopping.data.remote.annotations

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class StringNullValue
