/*
 * Shows a full-height dialog with a titled list of radio rows built from a map of values to
 * labels, and lets the user pick one value and confirm it with OK. The choice lives only in local
 * state seeded from defaultValue, so the caller hears nothing until OK is pressed. A tap outside
 * the card only dismisses. OK dismisses and then reports the current choice.
 */
package ru.galvalia.shopping.ui.screens.settings.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

@Composable
internal fun <T> SettingsDialog(
    title: String,
    defaultValue: T,
    options: Map<T, String>,
    onDismissRequest: () -> Unit,
    onValueSelected: (T) -> Unit,
    modifier: Modifier = Modifier
) {
    // The remember has no key, so a later change to defaultValue does not reset the choice while
    // the dialog stays composed. If defaultValue is not a key of options, no radio starts
    // selected, but OK still reports defaultValue.
    var value by remember { mutableStateOf(defaultValue) }
    val interactionSource = remember { MutableInteractionSource() }

    // The clickable on the full-height area has no indication, so a tap anywhere outside the card
    // calls onDismissRequest. Turning off the platform default width lets this area span the
    // window, so the Surface's 32dp horizontal padding sets the card width.
    @OptIn(ExperimentalMaterial3Api::class)
    BasicAlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onDismissRequest() }
            )
            .fillMaxHeight(),
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // Дизайн основывается на M3 AlertDialog
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 32.dp),
            shape = AlertDialogDefaults.shape,
            color = AlertDialogDefaults.containerColor,
            tonalElevation = AlertDialogDefaults.TonalElevation
        ) {
            Column(
                modifier = Modifier
                    // Поглощает нажатия, чтобы они не закрывали диалог
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    )
                    .padding(24.dp)
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.headlineSmall
                )
                LazyColumn(modifier = Modifier.padding(top = 16.dp)) {
                    // Adds one item per map entry, in the map's own order. Keys are unique, so at
                    // most one radio is selected: for example, mapOf(A to "Light", B to "Dark")
                    // gives two rows, and value == A marks only the first.
                    options.forEach { pair ->
                        item {
                            // The whole row is the tap target, and a tap only changes the local
                            // value.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { value = pair.key },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // With onClick set to null the radio only shows the state, so a
                                // tap on it falls through to the row's clickable and updates the
                                // value once.
                                RadioButton(
                                    selected = value == pair.key,
                                    onClick = null
                                )
                                Text(
                                    text = pair.value,
                                    modifier = Modifier.padding(start = 8.dp)
                                )
                            }
                        }
                    }
                    // The confirm row is the last lazy item, so in a long list it scrolls with the
                    // options instead of staying pinned.
                    item {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End
                        ) {
                            // The value is read when the button is clicked, so the last tapped row
                            // is reported, after onDismissRequest has run.
                            TextButton(
                                onClick = {
                                    onDismissRequest()
                                    onValueSelected(value)
                                }
                            ) {
                                // Uses the platform's localized OK string.
                                Text(text = stringResource(android.R.string.ok))
                            }
                        }
                    }
                }
            }
        }
    }
}
