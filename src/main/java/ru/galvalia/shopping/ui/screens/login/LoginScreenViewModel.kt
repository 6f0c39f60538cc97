/*
 * Drives the login screen: it keeps the form state, validates the email and password, and logs in
 * through the account use case, sending one-off events to move on, open the signup or restore
 * pages and ask to save credentials. It also uses platform One Tap sign-in. checkOneTap must run
 * first, because it creates the sign-in client and stores the result that retrievePassword
 * launches and onPasswordRetrieved reads back. savePassword stores credentials with the platform,
 * and onPasswordSaved then marks the account as saved. Loading and error status from the use case
 * are folded into the state by getStateFromStatus.
 */
package ru.galvalia.shopping.ui.screens.login

import android.app.Activity
import android.content.res.Resources
import android.util.Patterns
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInPassword
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import ru.galvalia.shopping.R
import ru.galvalia.shopping.data.remote.GalvaLiaApi
import ru.galvalia.shopping.domain.exceptions.LocalizedException
import ru.galvalia.shopping.domain.interfaces.Status
import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase
import ru.galvalia.shopping.ui.entity.ComposeViewModel
import ru.galvalia.shopping.ui.screens.login.entity.LoginScreenEvent
import ru.galvalia.shopping.ui.screens.login.entity.LoginScreenState

@HiltViewModel
class LoginScreenViewModel @Inject constructor(
    override val resourcesProvider: Provider<Resources>,
    private val manageAccountUseCase: ManageAccountUseCase
) : ComposeViewModel<LoginScreenState, LoginScreenEvent>() {
    override val initialState: LoginScreenState = LoginScreenState()

    fun reset() = updateState { LoginScreenState() }

    fun onServerError(message: String?) = updateState { it.copy(error = message) }

    fun onEmailChanged(value: String) = updateState {
        // A field is only checked again while typing if it already shows an error. So typing "a"
        // before any login attempt shows no error, but after a failed attempt each keystroke
        // updates or clears the message.
        val emailError = if (it.emailError != null) validateEmail(value) else null
        it.copy(email = value, emailError = emailError)
    }

    fun onPasswordChanged(value: String) = updateState {
        val passwordError = if (it.passwordError != null) validatePassword(value) else null
        it.copy(password = value, passwordError = passwordError)
    }

    fun onToggleVisibility() = updateState {
        it.copy(showPassword = !it.showPassword)
    }

    /**
     * Both fields are always validated and the old server error is cleared. The login call starts
     * only when both validators return null.
     */
    fun onLogin() = updateState {
        val emailError = validateEmail(it.email)
        val passwordError = validatePassword(it.password)
        val isValid = listOf(emailError, passwordError).all { error -> error == null }
        val newState = it.copy(
            emailError = emailError,
            passwordError = passwordError,
            error = null
        )
        if (!isValid)
            newState
        else {
            // The submitted values are captured from the state before the update, so
            // SaveCredentials carries exactly what was sent to login.
            val email = it.email
            val password = it.password

            receiveData(manageAccountUseCase.login(email, password)) { user ->
                if (user != null) {
                    // When the user is not yet saved, SaveCredentials is sent before Proceed, so
                    // the save prompt is queued ahead of leaving the screen.
                    if (!user.isSaved)
                        sendEvent { LoginScreenEvent.SaveCredentials(email, password) }
                    sendEvent { LoginScreenEvent.Proceed }
                }
            }

            newState
        }

    }

    fun onSignup() = sendEvent { LoginScreenEvent.OpenUrl(GalvaLiaApi.SITE_URL + GalvaLiaApi.SIGNUP_PATH) }

    fun onRestorePassword() = sendEvent { LoginScreenEvent.OpenUrl(GalvaLiaApi.SITE_URL + GalvaLiaApi.RESTORE_PATH) }

    /**
     * Returns a localized message or null. Blank is tested first, so "  " gives blank_email rather
     * than invalid_email.
     */
    private fun validateEmail(email: String) =
        if (email.isBlank())
            getString(R.string.blank_email)
        else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
            getString(R.string.invalid_email)
        else
            null

    /**
     * Passwords are only checked for being blank; their format is not checked here.
     */
    private fun validatePassword(password: String) =
        if (password.isBlank())
            getString(R.string.blank_password)
        else
            null

    fun savePassword(
        action: ActivityResultLauncher<IntentSenderRequest>,
        activity: Activity,
        email: String,
        password: String
    ) {
        // On success, the pending intent from the platform is launched through the given launcher.
        // On failure, only the stack trace is printed and the state does not change.
        val client = Identity.getCredentialSavingClient(activity)
        val signInPassword = SignInPassword(email, password)
        val request = SavePasswordRequest.builder().setSignInPassword(signInPassword).build()
        client.savePassword(request)
            .addOnSuccessListener {
                // Start the save intent.
                action.launch(
                    IntentSenderRequest.Builder(it.pendingIntent).build()
                )
            }
            .addOnFailureListener { exception ->
                exception.printStackTrace()
            }
    }

    /**
     * This client is only assigned in checkOneTap, so onPasswordRetrieved needs checkOneTap to
     * have run first.
     */
    private lateinit var oneTapClient: SignInClient
    /**
     * This is only assigned when beginSignIn succeeds, so retrievePassword should only be called
     * while oneTapEnabled is true.
     */
    internal lateinit var oneTapResult: BeginSignInResult

    fun retrievePassword(action: ActivityResultLauncher<IntentSenderRequest>) {
        // Loading is shown before the credential picker opens. It is cleared by the error path in
        // onPasswordRetrieved or by the status mapping.
        updateState { it.copy(isLoading = true, error = null) }
        action.launch(
            IntentSenderRequest.Builder(oneTapResult.pendingIntent).build()
        )
    }

    fun checkOneTap(activity: Activity) = viewModelScope.launch {
        oneTapClient = Identity.getSignInClient(activity)
        val signInRequest = BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()

        // The listeners are bound to the activity, so they are dropped when that activity stops.
        oneTapClient.beginSignIn(signInRequest)
            .addOnSuccessListener(activity) { result ->
                updateState { state -> state.copy(oneTapEnabled = true) }
                oneTapResult = result
            }
            .addOnFailureListener(activity) { e ->
                updateState { state -> state.copy(oneTapEnabled = false) }
                e.printStackTrace()
            }
    }

    fun onPasswordRetrieved(result: ActivityResult?) = viewModelScope.launch {
        try {
            // This throws ApiException when the intent holds no usable credential, for example
            // when the user dismisses the picker.
            val credential = oneTapClient.getSignInCredentialFromIntent(result?.data)
            val password = credential.password
            // The login use case is only called for password credentials.
            if (password != null)
                receiveData(manageAccountUseCase.login(credential.id, password)) { user ->
                    if (user != null)
                        sendEvent { LoginScreenEvent.Proceed }
                }
        } catch (e: ApiException) {
            e.printStackTrace()
            // A cancel turns One Tap off, so the picker is not offered again. Any other status
            // code keeps it enabled, and the error message is still shown.
            updateState { state ->
                state.copy(
                    isLoading = false,
                    error = LocalizedException.fromThrowable(e).localizedMessage,
                    oneTapEnabled = e.statusCode != CommonStatusCodes.CANCELED
                )
            }
        }
    }

    fun onPasswordSaved(result: ActivityResult?) {
        // Only RESULT_OK tells the use case that the credentials are now stored. A null or
        // cancelled result changes nothing.
        if (result != null && result.resultCode == Activity.RESULT_OK) {
            receiveResponse(manageAccountUseCase.save())
        }
    }

    /**
     * Loading clears any earlier error. Finished only drops the loading flag. Error sets the
     * message and leaves isLoading as it was.
     */
    override fun getStateFromStatus(state: LoginScreenState, status: Status) = when (status) {
        is Status.Loading -> state.copy(isLoading = true, error = null)
        is Status.Finished -> state.copy(isLoading = false)
        is Status.Error -> state.copy(error = status.exception.localizedMessage)
    }
}
