/*
 * Picks the exit animation for the outgoing screen from the route being navigated to, following
 * the same two routes as the enter rule.
 */
package ru.galvalia.shopping

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

object ExitTransitionFactory : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        val targetRoute = scope.targetState.destination.route
        // Leaving for login or search fades out. Any other target, including a null route, slides
        // the old screen out with direction Left.
        return if (targetRoute == "login" || targetRoute == "search") {
            fadeOut()
        } else {
            scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
        }
    }

}
