/*
 * Opens the dialer prefilled with a phone number without placing the call.
 */
package ru.galvalia.shopping.ui.components

import android.content.Context
import android.content.Intent
import android.net.Uri

fun openDialView(context: Context, phone: String) {
    // Strips all whitespace, so "12 34 56" becomes "123456".
    val dialPhone = phone.replace(Regex("""\s+"""), "")
    val packageManager = context.packageManager
    val deepLinkIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${dialPhone}"))
    // Does nothing when no app handles ACTION_DIAL.
    if (deepLinkIntent.resolveActivity(packageManager) != null) {
        runCatching {
            context.startActivity(deepLinkIntent)
        }
    }
}
