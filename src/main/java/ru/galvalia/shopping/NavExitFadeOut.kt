/*
 * A stateless exit transition for navigation destinations. Every screen fades out with the default
 * fadeOut spec, whatever entries are involved.
 */
package ru.galvalia.shopping

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

internal object NavExitFadeOut : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition =
        fadeOut()
}
