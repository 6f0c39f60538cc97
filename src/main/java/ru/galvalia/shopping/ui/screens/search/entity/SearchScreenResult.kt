/*
 * Parcelable result returned from the search screen, holding an optional id and query.
 */
package ru.galvalia.shopping.ui.screens.search.entity

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize

@Immutable
@Parcelize
data class SearchScreenResult(
    val id: Int? = null,
    val query: String? = null
): Parcelable
