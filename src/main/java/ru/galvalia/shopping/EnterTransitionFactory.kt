/*
 * Picks the enter animation for a destination from the route it is entered from.
 */
package ru.galvalia.shopping

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

object EnterTransitionFactory : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        val initialRoute = scope.initialState.destination.route
        // Arriving from login or search fades in. Any other origin, including a null route, slides
        // the new screen in with direction Left.
        return if (initialRoute == "login" || initialRoute == "search") {
            fadeIn()
        } else {
            scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left)
        }
    }

}
