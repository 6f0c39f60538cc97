/*
 * A composition local for resources that replace the context's own; it is null when none are
 * provided.
 */
package ru.galvalia.shopping.ui.theme

import android.content.res.Resources
import androidx.compose.runtime.compositionLocalOf

val LocalResources = compositionLocalOf<Resources?> { null }
