package ru.galvalia.shopping.ui.components

import android.content.Context
import android.content.Intent
import android.net.Uri

fun openChannelView(
    context: Context,
    channel: String,
) {
    // Removes every @, so "@news" becomes "news".
    val domain = channel.replace("@","")
    val telegram = Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=${domain}"))
    try {
        context.startActivity(telegram)
    } catch (e: Throwable) {
        val uri = "https://telegram.me/$domain"
        openCustomTab(context, uri)
    }
}
