/*
 * Opens a URL in a Custom Tab that shows the page title, pinned to Chrome when it is installed;
 * launch failures are ignored.
 */
package ru.galvalia.shopping.ui.components

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

fun openCustomTab(context: Context, url: String) {
    val builder = CustomTabsIntent.Builder()
        .setShowTitle(true)

    val customTabsIntent = builder.build()

    // Prefer Chrome when it is installed
    runCatching {
        // Throws when Chrome is absent, so setPackage is skipped and any capable browser may
        // handle the intent.
        context.packageManager.getPackageInfo("com.android.chrome", PackageManager.GET_ACTIVITIES)
        customTabsIntent.intent.setPackage("com.android.chrome")
    }

    runCatching {
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }
}
