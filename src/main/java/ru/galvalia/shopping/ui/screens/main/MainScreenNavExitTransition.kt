/*
 * Fades out the outgoing destination of the main screen.
 */
package ru.galvalia.shopping.ui.screens.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

internal data object MainScreenNavExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition by {
  /**
   * Uses the default fadeOut spec, as the counterpart of the enter fade-in.
   */
  fadeOut()
}
