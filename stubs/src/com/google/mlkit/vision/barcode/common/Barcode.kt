// Stand-in for ML Kit's barcode result (a device service that can't run here): only the members
// that the app calls.
package com.google.mlkit.vision.barcode.common

class Barcode(val rawValue: String?) {
    companion object {
        const val FORMAT_ALL_FORMATS = 0xFFFF
    }
}
