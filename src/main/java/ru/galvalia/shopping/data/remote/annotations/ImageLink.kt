/*
 * Declares a Moshi JSON qualifier annotation with no members.
 */
package ru.galvalia.shopping.data.remote.annotations

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class ImageLink
