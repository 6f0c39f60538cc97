package ru.galvalia.shopping

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import java.io.File
import org.robolectric.Shadows.shadowOf

/**
 * What the activity's window shows (needs @GraphicsMode(NATIVE)).
 */
fun Activity.screen(): Bitmap {
    val view = window.decorView
    // The bitmap is sized to the decor view, so it covers the whole window.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    // The copy is posted to the main looper. idle() runs it, so the bitmap is filled before it is
    // returned.
    PixelCopy.request(window, bitmap, {}, Handler(Looper.getMainLooper()))
    shadowOf(Looper.getMainLooper()).idle()
    return bitmap
}

/**
 * Writes what the activity's window shows to a PNG.
 */
fun Activity.writeScreen(file: File) {
    file.parentFile?.mkdirs()
    file.outputStream().use { screen().compress(Bitmap.CompressFormat.PNG, 100, it) }
}
