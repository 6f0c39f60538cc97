/*
 * Hilt builds the app's dependency container from this Application subclass through its generated
 * base class.
 */
package ru.galvalia.shopping

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class ShoppingApplication : Hilt_ShoppingApplication()
