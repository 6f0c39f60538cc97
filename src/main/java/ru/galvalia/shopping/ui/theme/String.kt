/*
 * Resolves strings, string arrays and plurals inside composables, and lets a subtree use resources
 * for another language. Each helper reads LocalResources first and falls back to the current
 * context's resources when it is null. Translation builds a locale-specific context and provides
 * its resources, so helpers called within its content resolve in that language.
 */
package ru.galvalia.shopping.ui.theme

import android.content.res.Configuration
import androidx.annotation.ArrayRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import java.util.Locale

@Composable
fun stringTranslation(@StringRes id: Int): String {
    // Null means no Translation encloses this call; every helper below repeats this fallback.
    val resources = LocalResources.current
        ?: LocalContext.current.resources
    return resources.getString(id)
}

@Composable
fun stringTranslation(@StringRes id: Int, vararg formatArgs: Any): String {
    val resources = LocalResources.current
        ?: LocalContext.current.resources
    return resources.getString(id, *formatArgs)
}

/**
 * JvmName avoids a JVM signature clash with stringTranslation(Int) above.
 */
@Composable
@JvmName("stringTranslationOf")
fun Int.stringTranslation(): String = stringTranslation(this)

@Composable
fun stringArrayTranslation(@ArrayRes id: Int): Array<String> {
    val resources = LocalResources.current
        ?: LocalContext.current.resources
    return resources.getStringArray(id)
}

@Composable
fun pluralStringTranslation(@PluralsRes id: Int, quantity: Int): String {
    val resources = LocalResources.current
        ?: LocalContext.current.resources
    return resources.getQuantityString(id, quantity)
}

@Composable
fun pluralStringTranslation(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String {
    val resources = LocalResources.current
        ?: LocalContext.current.resources
    return resources.getQuantityString(id, quantity, *formatArgs)
}

// Locale captured before the first override, used when no language is chosen
private var DefaultLocale: Locale? = null

// Provides resources localized for the given language to the content
@Composable
fun Translation(language: String?, content: @Composable () -> Unit) {
    if (DefaultLocale == null) DefaultLocale = Locale.getDefault()
    val context = LocalContext.current
    // A null language uses the captured default, e.g. en_US gives "en"; the Locale built next
    // keeps only the language and drops the country.
    val localeLanguage = language ?: DefaultLocale!!.language
    val locale = Locale(localeLanguage)
    // Copying the current configuration keeps its other settings, so only the locale changes.
    val config = Configuration(LocalConfiguration.current)
    Locale.setDefault(locale)
    config.setLocale(locale)
    // The new context's resources resolve against config, and the surrounding context is left
    // unchanged.
    val localeContext = context.createConfigurationContext(config)
    CompositionLocalProvider(LocalResources provides localeContext.resources) {
        content()
    }
}
