package ru.galvalia.shopping.ui.screens.main.pages.home.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.models.User
import ru.galvalia.shopping.ui.theme.stringTranslation

/**
 * Body of the account dialog: the user, the screens reached from the account, and log out. Each
 * entry closes the dialog before it acts.
 */
@Composable
internal fun accountDialogSurfaceContent(
    onDismissRequest: () -> Unit,
    onShowSettingsScreen: () -> Unit,
    onShowAboutScreen: () -> Unit,
    onShowPurchasesScreen: () -> Unit,
    onShowContactScreen: () -> Unit,
    onLogout: () -> Unit,
    user: User,
) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Row(modifier = Modifier.padding(start = 24.dp, end = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(user.name, style = MaterialTheme.typography.titleLarge)
                Text(user.email, style = MaterialTheme.typography.bodyMedium)
            }
            IconButton(onClick = onDismissRequest, content = AccountDialogSingletons.closeIcon)
        }
        AccountDialogSingletons.gap()
        listOf(
            R.string.your_orders to onShowPurchasesScreen,
            R.string.contact_us to onShowContactScreen,
            R.string.settings to onShowSettingsScreen,
            R.string.about_us to onShowAboutScreen,
        ).forEach { (title, action) ->
            TextButton(
                onClick = { onDismissRequest(); action() },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)
            ) {
                Text(stringTranslation(title), modifier = Modifier.weight(1f))
            }
        }
        AccountDialogSingletons.gap()
        TextButton(onClick = { onDismissRequest(); onLogout() }, modifier = Modifier.padding(horizontal = 8.dp)) {
            AccountDialogSingletons.logoutIcon()
            Text(stringTranslation(R.string.logout), modifier = Modifier.padding(start = 8.dp))
        }
    }
}
