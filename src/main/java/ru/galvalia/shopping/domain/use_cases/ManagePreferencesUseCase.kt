/*
 * Keeps user display and list settings in SharedPreferences and mirrors each one in a replaying
 * flow, so observers get the current value at once and then every later change. Getters read
 * straight from preferences on each access. Setters write with apply() and then emit the same
 * value on their flow. The flows are seeded from the getters during construction, which works
 * because the getters only touch the injected preferences and no other field.
 */
package ru.galvalia.shopping.domain.use_cases

import android.content.SharedPreferences
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class ManagePreferencesUseCase @Inject constructor(private val sharedPreferences: SharedPreferences) {
    /**
     * With a replay of one and DROP_OLDEST, tryEmit never suspends or fails: a new value replaces
     * the old one, and each new collector receives only the latest.
     */
    private val _languageFlow = MutableSharedFlow<String?>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST).apply { tryEmit(language) }
    val languageFlow: SharedFlow<String?> = _languageFlow.asSharedFlow()

    private val _darkThemeFlow = MutableSharedFlow<Boolean?>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST).apply { tryEmit(isDarkTheme) }
    val darkThemeFlow: SharedFlow<Boolean?> = _darkThemeFlow.asSharedFlow()

    private val _gridLayoutFlow = MutableSharedFlow<Boolean?>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST).apply { tryEmit(isGridLayout) }
    val gridLayoutFlow: SharedFlow<Boolean?> = _gridLayoutFlow.asSharedFlow()

    private val _rememberFiltersFlow = MutableSharedFlow<Boolean>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST).apply { tryEmit(rememberFilters) }
    val rememberFiltersFlow: SharedFlow<Boolean> = _rememberFiltersFlow.asSharedFlow()

    private val _rememberSortingFlow = MutableSharedFlow<Boolean>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST).apply { tryEmit(rememberSorting) }
    val rememberSortingFlow: SharedFlow<Boolean> = _rememberSortingFlow.asSharedFlow()

    private val _countUniqueFlow = MutableSharedFlow<Boolean>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST).apply { tryEmit(countUnique) }
    val countUniqueFlow: SharedFlow<Boolean> = _countUniqueFlow.asSharedFlow()

    /**
     * Returns null when the key was never written, so callers can tell "no choice made" apart from
     * a chosen language; any exception during the read also yields null.
     */
    var language: String?
        get() {
            return if (sharedPreferences.contains(LANGUAGE_KEY)) {
                runCatching { sharedPreferences.getString(LANGUAGE_KEY, Locale.getDefault().language)!! }.getOrNull()
            } else {
                null
            }
        }
        set(value) {
            // The flow gets the value passed in rather than a re-read, and apply() writes
            // asynchronously, so observers may see the value before it reaches disk.
            sharedPreferences.edit().putString(LANGUAGE_KEY, value).apply()
            _languageFlow.tryEmit(value)
        }

    /**
     * Three-state: null means no saved choice. An absent key gives null and a stored true gives
     * true. A value saved under this key with another type makes getBoolean throw
     * ClassCastException, which runCatching turns into null.
     */
    var isDarkTheme: Boolean?
        get() {
            return if (sharedPreferences.contains(THEME_KEY)) {
                runCatching { sharedPreferences.getBoolean(THEME_KEY, false) }.getOrNull()
            } else {
                null
            }
        }
        set(value) {
            sharedPreferences.edit().run {
                // Removing the key lets the getter report no choice again instead of storing
                // false.
                if (value == null) {
                    remove(THEME_KEY)
                } else {
                    putBoolean(THEME_KEY, value)
                }
                apply()
            }
            _darkThemeFlow.tryEmit(value)
        }

    /**
     * Follows the same three-state rule as isDarkTheme: null when no layout was saved.
     */
    var isGridLayout: Boolean?
        get() {
            return if (sharedPreferences.contains(GRID_LAYOUT_KEY)) {
                runCatching { sharedPreferences.getBoolean(GRID_LAYOUT_KEY, false) }.getOrNull()
            } else {
                null
            }
        }
        set(value) {
            sharedPreferences.edit().run {
                if (value == null) {
                    remove(GRID_LAYOUT_KEY)
                } else {
                    putBoolean(GRID_LAYOUT_KEY, value)
                }
                apply()
            }
            _gridLayoutFlow.tryEmit(value)
        }

    /**
     * Non-null, unlike the settings above: a missing key reads as true, and only a failed read
     * falls back to false.
     */
    var rememberFilters: Boolean
        get() {
            return runCatching { sharedPreferences.getBoolean(REMEMBER_FILTERS_KEY, true) }.getOrNull() ?: false
        }
        set(value) {
            sharedPreferences.edit().run {
                putBoolean(REMEMBER_FILTERS_KEY, value)
                apply()
            }
            _rememberFiltersFlow.tryEmit(value)
        }

    var rememberSorting: Boolean
        get() {
            // Both a missing key and a failed read give true.
            return runCatching { sharedPreferences.getBoolean(REMEMBER_SORTING_KEY, true) }.getOrNull() ?: true
        }
        set(value) {
            sharedPreferences.edit().run {
                putBoolean(REMEMBER_SORTING_KEY, value)
                apply()
            }
            _rememberSortingFlow.tryEmit(value)
        }

    var countUnique: Boolean
        get() {
            // A missing key gives false, while a failed read gives true.
            return runCatching { sharedPreferences.getBoolean(COUNT_UNIQUE_KEY, false) }.getOrNull() ?: true
        }
        set(value) {
            sharedPreferences.edit().run {
                putBoolean(COUNT_UNIQUE_KEY, value)
                apply()
            }
            _countUniqueFlow.tryEmit(value)
        }

    /**
     * Storage key names; renaming one leaves values saved under the old name unread.
     */
    companion object {
        private const val LANGUAGE_KEY = "language"
        private const val THEME_KEY = "dark_theme"
        private const val GRID_LAYOUT_KEY = "grid_layout"
        private const val REMEMBER_FILTERS_KEY = "remember_filters"
        private const val REMEMBER_SORTING_KEY = "remember_sorting"
        private const val COUNT_UNIQUE_KEY = "count_unique"
    }
}
