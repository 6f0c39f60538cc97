// Stand-in for Google's code scanner (a camera device, not rebuilt here): instead of scanning, it
// hands back the code given in the system property "scanner.barcode", or cancels like a dismissed
// scanner when none is given.
package com.google.mlkit.vision.codescanner

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * The formats set in options are never read here, whereas ML Kit scans only those formats.
 */
class GmsBarcodeScanner internal constructor(private val options: GmsBarcodeScannerOptions) {
    fun startScan(): Task<Barcode> =
        System.getProperty("scanner.barcode")?.let { Tasks.forResult(Barcode(it)) } ?: Tasks.forCanceled()
}

class GmsBarcodeScannerOptions private constructor(val formats: IntArray) {
    class Builder {
        private var formats = intArrayOf()

        fun setBarcodeFormats(vararg formats: Int) = apply { this.formats = formats }

        fun build() = GmsBarcodeScannerOptions(formats)
    }
}

object GmsBarcodeScanning {
    @JvmStatic
    fun getClient(context: android.content.Context, options: GmsBarcodeScannerOptions) = GmsBarcodeScanner(options)
}
