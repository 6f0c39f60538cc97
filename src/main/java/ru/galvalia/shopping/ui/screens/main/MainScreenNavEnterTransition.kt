/*
 * Fades in each incoming destination of the main screen.
 */
package ru.galvalia.shopping.ui.screens.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

/**
 * Delegation lets this single object serve as the transition function itself.
 */
internal data object MainScreenNavEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition by {
  fadeIn()
}
