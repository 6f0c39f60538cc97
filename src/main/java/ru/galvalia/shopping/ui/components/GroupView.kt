/*
 * Opens a group feed through the vkontakte deep link, falling back to the mobile site when
 * starting that activity throws.
 */
package ru.galvalia.shopping.ui.components

import android.content.Context
import android.content.Intent
import android.net.Uri

fun openGroupView(context: Context, group: String) {
    // Strips every @, so @shop becomes shop.
    val group = group.replace("@", "")
    val intent = Intent(
        Intent.ACTION_VIEW, Uri.parse("vkontakte://feed/${group}")
    )

    try {
        context.startActivity(intent)
    } catch (e: Throwable) {
        openCustomTab(context, "https://m.vk.com/${group}")
    }
}
