/*
 * Binds the account dialog to the main screen view model: logout and the purchases, contact,
 * settings and about actions are passed as method references, and the given user is shown.
 */
package ru.galvalia.shopping.ui.screens.main.pages.home

import androidx.compose.runtime.Composable
import ru.galvalia.shopping.domain.models.User
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.main.pages.home.components.AccountDialog

@Composable
fun AccountDialogContent(
    mainViewModel: MainScreenViewModel,
    user: User,
) {
    AccountDialog(
        onLogout = mainViewModel::onLogout,
        onShowPurchasesScreen = mainViewModel::showPurchasesScreen,
        onShowContactScreen = mainViewModel::showContactScreen,
        onShowSettingsScreen = mainViewModel::showSettingsScreen,
        onShowAboutScreen = mainViewModel::showAboutScreen,
        onDismissRequest = { mainViewModel.onSetDialog(null) },
        user = user,
    )
}
