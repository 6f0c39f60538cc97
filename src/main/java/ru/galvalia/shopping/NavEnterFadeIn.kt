/*
 * A stateless enter transition for navigation destinations. Every screen fades in with the default
 * fadeIn spec, whatever entries are involved.
 */
package ru.galvalia.shopping

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

internal object NavEnterFadeIn : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): EnterTransition =
        fadeIn()
}
