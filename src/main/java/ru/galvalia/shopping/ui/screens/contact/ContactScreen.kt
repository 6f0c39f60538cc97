/*
 * The contact screen asks the view model to load contacts when it is entered, draws the list
 * grouped by type and turns taps into view-model calls. The view model answers with events. The
 * screen handles them by opening the dialer, mail, map, web page or messenger view, by showing a
 * snackbar, or by passing a login request up through onError. A progress bar under the app bar
 * shows while the state says the data is loading.
 */
package ru.galvalia.shopping.ui.screens.contact

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.galvalia.shopping.domain.models.Contact
import ru.galvalia.shopping.ui.components.ScaledHeader
import ru.galvalia.shopping.ui.components.openChannelView
import ru.galvalia.shopping.ui.components.openCustomTab
import ru.galvalia.shopping.ui.components.openDialView
import ru.galvalia.shopping.ui.components.openGroupView
import ru.galvalia.shopping.ui.components.rememberNestedListState
import ru.galvalia.shopping.ui.screens.contact.entity.ContactScreenEvent

/**
 * The shop's contacts from the server, grouped by type; a tap opens the contact in its app or page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactScreen(
    viewModel: ContactScreenViewModel,
    onError: (String?) -> Unit,
    onBack: () -> Unit,
) {
    val state = viewModel.collectState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // The same behaviour is given to the app bar, to the Scaffold's nested scroll and to the list
    // state, so all three follow one scroll.
    val behavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    // Events are handled outside composition, and showSnackbar suspends, so it is launched in the
    // remembered scope.
    viewModel.collectEvents { event ->
        when (event) {
            is ContactScreenEvent.RequestLogin -> onError(event.message)
            is ContactScreenEvent.ShowMessage -> scope.launch { snackbarHostState.showSnackbar(event.message) }
            is ContactScreenEvent.OpenDial -> openDialView(context, event.phone)
            is ContactScreenEvent.OpenTelegram -> openChannelView(context, event.channel)
            is ContactScreenEvent.OpenVK -> openGroupView(context, event.group)
            is ContactScreenEvent.OpenWebsite -> openCustomTab(context, event.url)
            is ContactScreenEvent.OpenMail -> runCatching {
                // runCatching absorbs the exception that startActivity throws when no app handles
                // the intent, so a missing mail or map app does nothing.
                context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${event.email}")))
            }
            is ContactScreenEvent.OpenMap -> runCatching {
                // Missing coordinates become 0. With latitude 1.5, longitude 2.5 and no label, the
                // uri is geo:1.5,2.5?q=1.5%2C2.5, because the place also serves as the encoded
                // query.
                val place = "${event.latitude ?: 0},${event.longitude ?: 0}"
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$place?q=${Uri.encode(event.label ?: place)}")))
            }
        }
    }

    // Keyed on Unit, so the load runs once each time the screen enters composition and not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.updateContacts()
    }

    Scaffold(
        modifier = Modifier.nestedScroll(behavior.nestedScrollConnection),
        topBar = {
            Column {
                TopAppBar(
                    title = { ContactScreenTitle() },
                    navigationIcon = { IconButton(onClick = onBack) { ContactScreenBackIcon() } },
                    scrollBehavior = behavior
                )
                // Animates the progress bar in and out as loading starts and stops.
                AnimatedVisibility(state.value.isLoading) { ContactScreenProgress() }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.padding(innerPadding),
            state = rememberNestedListState(behavior),
            contentPadding = PaddingValues(bottom = 32.dp)
        ) {
            // groupBy keeps the order in which each type first appears and never makes an empty
            // group, so first() always finds a contact. The header takes that first contact's
            // title.
            state.value.contacts.groupBy { it.type }.forEach { (_, group) ->
                item { ScaledHeader(group.first().title) }
                // Each contact is a full-width row showing its data, and a tap sends it to open.
                items(group) { contact ->
                    Text(
                        text = contact.data,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { viewModel.open(contact) }
                            .padding(16.dp, 12.dp),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }
    }
}

/**
 * Each contact type opens in its own app or page; the opening hours open nothing.
 */
private fun ContactScreenViewModel.open(contact: Contact) {
    // Types are matched as exact lowercase strings. Any other type falls through and nothing
    // happens. Address contacts pass only their label to openMap.
    when (contact.type) {
        "phone" -> openDial(contact.data)
        "email" -> openMail(contact.data)
        "website" -> openWebsite(contact.data)
        "telegram" -> openTelegram(contact.data)
        "vk" -> openVK(contact.data)
        "address" -> openMap(label = contact.data)
    }
}
