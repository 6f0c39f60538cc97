/*
 * Draws the settings screen as a scaffold with a pinned top bar over a lazy list of preference
 * rows grouped under appearance, behavior and counting headers. Every row reads from the view
 * model's collected state. The three switches write straight back through the view model's
 * setters. The theme and language rows only raise local flags that show a choice dialog, and the
 * dialog passes the picked value to the view model. Theme and language events collected from the
 * view model are forwarded to the outer callbacks, so the host can apply the change outside this
 * screen.
 */
package ru.galvalia.shopping.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp

import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.components.ScaledHeader
import ru.galvalia.shopping.ui.components.ScaledText
import ru.galvalia.shopping.ui.components.rememberNestedListState
import ru.galvalia.shopping.ui.screens.settings.entity.SettingsScreenEvent
import ru.galvalia.shopping.ui.screens.settings.components.SettingsDialog
import ru.galvalia.shopping.ui.screens.settings.components.SettingsPreference
import ru.galvalia.shopping.ui.screens.settings.entity.SettingsScreenLanguage
import ru.galvalia.shopping.ui.screens.settings.entity.SettingsScreenTheme
import ru.galvalia.shopping.ui.theme.stringTranslation

/**
 * The opt-in is required because TopAppBar, pinnedScrollBehavior and rememberTopAppBarState are
 * experimental Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    viewModel: SettingsScreenViewModel,
    onThemeChanged: (Boolean?) -> Unit,
    onLanguageChanged: (String?) -> Unit,
    onExit: () -> Unit
) {
    // Because state is read through a delegate, every access below gets the latest collected
    // value, and recomposition follows when it changes.
    val state by viewModel.collectState()
    // This one behaviour object is shared by the Scaffold's nestedScroll, the TopAppBar and the
    // list state helper. All three must use the same instance so that list scrolling and the bar
    // stay linked.
    val topAppBarScrollBehaviour = TopAppBarDefaults
        .pinnedScrollBehavior(rememberTopAppBarState())

    // Dialog visibility is kept in the composition rather than in the view model. remember keeps
    // the flag across recompositions.
    var showThemeDialog by remember { mutableStateOf(false) }
    var showLanguageDialog by remember { mutableStateOf(false) }

    // Each event type maps to exactly one outer callback. The theme value is passed on unchanged,
    // including null, because the callback accepts Boolean?.
    viewModel.collectEvents { event ->
        when (event) {
            is SettingsScreenEvent.OnThemeChanged -> {
                onThemeChanged(event.dark)
            }
            is SettingsScreenEvent.OnLanguageChanged -> {
                onLanguageChanged(event.language)
            }
        }
    }

    // nestedScroll lets scroll deltas from the list reach the top bar's scroll behaviour. The IME
    // inset padding keeps content above the on-screen keyboard.
    Scaffold(
        Modifier
            .nestedScroll(topAppBarScrollBehaviour.nestedScrollConnection)
            .padding(WindowInsets.ime.asPaddingValues()),
        topBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title and close button go through the string translation helper, so they
                // follow the app's selected language rather than only the system one.
                TopAppBar(
                    title = { ScaledText(stringTranslation(R.string.settings)) },
                    navigationIcon = {
                        IconButton(onClick = onExit) {
                            // The content description gives the icon-only close button an
                            // accessible label.
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = stringTranslation(R.string.acd_close),
                            )
                        }
                    },
                    scrollBehavior = topAppBarScrollBehaviour,
                )
            }
        },
    ) { innerPadding ->
        LazyColumn(
            Modifier
                .padding(innerPadding)
                .padding(WindowInsets.ime.asPaddingValues()),
            rememberNestedListState(topAppBarScrollBehaviour),
            contentPadding = PaddingValues(bottom = 32.dp)
        ) {
            // Each row is its own lazy item, so rows can be added or reordered one at a time.
            item {
                ScaledHeader(title = stringTranslation(R.string.section_appearance))
            }
            item {
                // Clicking only opens the theme dialog. The setting itself changes when a value is
                // chosen there.
                SettingsPreference(
                    title = stringTranslation(R.string.choose_theme),
                    subtitle = stringTranslation(
                        when (state.theme) {
                            // The when is used as an expression with no else, so the compiler
                            // requires a branch for every theme value. A new theme therefore fails
                            // to compile until it is mapped here.
                            SettingsScreenTheme.Light -> R.string.theme_light
                            SettingsScreenTheme.Dark -> R.string.theme_dark
                            SettingsScreenTheme.Default -> R.string.system_default
                        }
                    ),
                    onClick = { showThemeDialog = true }
                )
            }
            item {
                HorizontalDivider()
            }
            item {
                SettingsPreference(
                    title = stringTranslation(R.string.choose_language),
                    subtitle = stringTranslation(
                        when (state.language) {
                            // Default reuses the same system_default string as the theme row.
                            SettingsScreenLanguage.English -> R.string.english
                            SettingsScreenLanguage.Russian -> R.string.russian
                            SettingsScreenLanguage.Ukrainian -> R.string.ukrainian
                            SettingsScreenLanguage.Default -> R.string.system_default
                        }
                    ),
                    onClick = { showLanguageDialog = true }
                )
            }
            item {
                ScaledHeader(title = stringTranslation(R.string.section_behavior))
            }
            // checked always mirrors view model state, so the switch moves only after the setter
            // updates that state. onCheckedChange passes the new Boolean directly to the setter.
            item {
                SettingsPreference(
                    title = stringTranslation(R.string.keep_sorting_title),
                    subtitle = stringTranslation(R.string.keep_sorting_subtitle),
                    control = {
                        Switch(
                            checked = state.rememberSorting,
                            onCheckedChange = viewModel::setRememberSorting
                        )
                    }
                )
            }
            // This follows the same pattern as the sorting switch, but for the remember-filters
            // flag.
            item {
                SettingsPreference(
                    title = stringTranslation(R.string.keep_filters_title),
                    subtitle = stringTranslation(R.string.keep_filters_subtitle),
                    control = {
                        Switch(
                            checked = state.rememberFilters,
                            onCheckedChange = viewModel::setRememberFilters
                        )
                    }
                )
            }
            item {
                ScaledHeader(title = stringTranslation(R.string.section_counting))
            }
            // The count-unique flag is bound the same way: checked comes from state, and toggles
            // go to setCountUnique.
            item {
                SettingsPreference(
                    title = stringTranslation(R.string.count_unique_title),
                    subtitle = stringTranslation(R.string.count_unique_subtitle),
                    control = {
                        Switch(
                            checked = state.countUnique,
                            onCheckedChange = viewModel::setCountUnique
                        )
                    }
                )
            }
        }

        // The dialog is composed only while the flag is true. defaultValue is the current theme,
        // so the dialog opens on the active choice. mapOf keeps insertion order, so the options
        // iterate as Light, Dark, Default. Dismissing only clears the flag, and a selection goes
        // to setTheme.
        if (showThemeDialog) {
            SettingsDialog(
                title = stringTranslation(R.string.choose_theme),
                defaultValue = state.theme,
                options = mapOf(
                    SettingsScreenTheme.Light to stringTranslation(R.string.theme_light),
                    SettingsScreenTheme.Dark to stringTranslation(R.string.theme_dark),
                    SettingsScreenTheme.Default to stringTranslation(R.string.system_default),
                ),
                onDismissRequest = { showThemeDialog = false },
                onValueSelected = viewModel::setTheme
            )
        }

        // This mirrors the theme dialog. The four languages are listed in insertion order, and a
        // selection goes to setLanguage.
        if (showLanguageDialog) {
            SettingsDialog(
                title = stringTranslation(R.string.choose_language),
                defaultValue = state.language,
                options = mapOf(
                    SettingsScreenLanguage.English to stringTranslation(R.string.english),
                    SettingsScreenLanguage.Russian to stringTranslation(R.string.russian),
                    SettingsScreenLanguage.Ukrainian to stringTranslation(R.string.ukrainian),
                    SettingsScreenLanguage.Default to stringTranslation(R.string.system_default),
                ),
                onDismissRequest = { showLanguageDialog = false },
                onValueSelected = viewModel::setLanguage
            )
        }
    }
}
