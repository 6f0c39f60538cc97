/*
 * Draws the login form in Compose and hands every user action to LoginScreenViewModel, rebuilding
 * from the state that viewModel.collectState() returns. One-shot events from the view model come
 * into a collector: SaveCredentials goes through the save launcher, Proceed calls onProceed, and
 * OpenUrl opens a custom tab. viewModel.checkOneTap runs once with the host Activity. The state's
 * oneTapEnabled flag then decides whether the email field shows a retrieve-password button and
 * whether the password field shows a key icon. Back finishes the Activity instead of navigating
 * within it.
 */
package ru.galvalia.shopping.ui.screens.login

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.components.openCustomTab
import ru.galvalia.shopping.ui.screens.login.components.LoginHeader
import ru.galvalia.shopping.ui.screens.login.entity.LoginScreenEvent
import ru.galvalia.shopping.ui.theme.stringTranslation

/**
 * Both launchers come from the caller. This composable only passes them on to the view model's
 * retrievePassword and savePassword.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LoginScreen(
    viewModel: LoginScreenViewModel,
    retrievePasswordAction: ActivityResultLauncher<IntentSenderRequest>,
    savePasswordAction: ActivityResultLauncher<IntentSenderRequest>,
    onProceed: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // Every read below goes through state.value, so each field, message and flag shows the latest
    // state on recomposition.
    val state = viewModel.collectState()
    // Any other event type is ignored. The Activity casts here and below require LocalContext to
    // be an Activity; otherwise they throw ClassCastException.
    viewModel.collectEvents { event ->
        if (event is LoginScreenEvent.SaveCredentials) {
            viewModel.savePassword(
                savePasswordAction, context as Activity, event.email, event.password
            )
        } else if (event is LoginScreenEvent.Proceed) {
            onProceed()
        } else if (event is LoginScreenEvent.OpenUrl) {
            openCustomTab(context, event.url)
        }
    }
    // A Unit key makes this run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.checkOneTap(context as Activity)
    }
    // Back is intercepted so the screen closes the whole Activity rather than returning to an
    // earlier destination.
    BackHandler {
        (context as Activity).finish()
    }
    // Scaffold insets are applied first, then the keyboard insets so the column shrinks above the
    // keyboard, then the fixed 32dp margin.
    Scaffold { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .padding(WindowInsets.ime.asPaddingValues())
                .padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Four weight(1f) spacers share the leftover height equally. For example, 400dp of
            // free space gives 100dp to each, and that space shrinks as the keyboard padding
            // grows.
            Spacer(modifier = Modifier.weight(1f))
            // The header gets false while the keyboard is visible, which leaves more room for the
            // fields.
            LoginHeader(!WindowInsets.isImeVisible)
            Spacer(modifier = Modifier.weight(1f))
            // The lambda is built only while oneTapEnabled is true; otherwise the field gets null,
            // so it lays out with no leading icon slot at all.
            val leadingIcon: (@Composable (() -> Unit))? =
                if (state.value.oneTapEnabled) {
                    {
                        AnimatedVisibility(state.value.oneTapEnabled) {
                            // A tap hands the retrieve launcher to the view model, so the result
                            // arrives through that caller-registered launcher.
                            IconButton(
                                onClick = { viewModel.retrievePassword(retrievePasswordAction) },
                                colors =
                                    IconButtonDefaults
                                        .filledTonalIconButtonColors(
                                            containerColor = Color.Transparent,
                                            contentColor = Color.Unspecified
                                        )
                            ) {
                                Icon(
                                    Icons.Filled.Visibility,
                                    stringResource(R.string.show_password)
                                )
                            }
                        }
                    }
                } else {
                    null
                }
            OutlinedTextField(
                value = state.value.email,
                onValueChange = viewModel::onEmailChanged,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = stringResource(R.string.email)) },
                leadingIcon = leadingIcon,
                isError = state.value.emailError != null,
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                keyboardActions =
                    KeyboardActions(
                        onNext = { focusManager.moveFocus(FocusDirection.Down) }
                    ),
                singleLine = true
            )
            // This line is laid out even with no error and shows an empty string then, so the
            // fields below don't jump when an error appears.
            Text(
                text = state.value.emailError ?: "",
                modifier = Modifier
                    .padding(start = 16.dp, top = 4.dp)
                    .fillMaxWidth(),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.error
            )
            // When showPassword is false the text is masked; when it is true the characters show
            // as typed.
            val visualTransformation =
                if (state.value.showPassword) VisualTransformation.None else PasswordVisualTransformation()
            OutlinedTextField(
                value = state.value.password,
                onValueChange = viewModel::onPasswordChanged,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = stringResource(R.string.password)) },
                leadingIcon = if (leadingIcon != null) {
                    { Icon(Icons.Filled.Key, contentDescription = null) }
                } else {
                    null
                },
                trailingIcon = {
                    IconButton(onClick = viewModel::onToggleVisibility) {
                        // The drawable switches to ic_visibility_off while the password is shown.
                        // The content description is hide_password in both states.
                        Icon(
                            painterResource(
                                if (state.value.showPassword) R.drawable.ic_visibility_off else R.drawable.ic_visibility
                            ),
                            stringTranslation(R.string.hide_password)
                        )
                    }
                },
                isError = state.value.passwordError != null,
                visualTransformation = visualTransformation,
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                keyboardActions =
                    KeyboardActions(
                        onDone = { viewModel.onLogin() }
                    ),
                singleLine = true
            )
            // Holds the password error on the left and the restore link on the right, under the
            // password field.
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the error text all width left after the button, so a long
                // message wraps instead of pushing the button off the row.
                Text(
                    modifier = Modifier.weight(1f),
                    text = state.value.passwordError ?: "",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.error
                )
                TextButton(onClick = viewModel::onRestorePassword) {
                    Text(text = stringResource(R.string.restore_password))
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            // The general error is also always laid out with an empty default, which keeps the
            // spacing stable.
            Text(
                text = state.value.error ?: "",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.error
            )
            // Alpha hides the bar instead of removing it, so switching isLoading never changes the
            // layout height.
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .alpha(if (state.value.isLoading) 1.0f else 0.0f)
            )
            Spacer(modifier = Modifier.weight(1f))
            // Validation and the login request happen in the view model, and success comes back as
            // a Proceed event.
            Button(onClick = viewModel::onLogin, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.login))
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Signup is handled only by the view model. Any navigation it triggers has to come
            // back through the event collector above.
            FilledTonalButton(
                onClick = viewModel::onSignup,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = stringResource(R.string.signup))
            }
        }
    }
}
