/*
 * Runs one scan with the injected scanner and exposes it as a flow, turning the scan's success,
 * failure and cancel callbacks into Response values.
 */
package ru.galvalia.shopping.domain.use_cases.scanner

import com.google.mlkit.vision.codescanner.GmsBarcodeScanner
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import ru.galvalia.shopping.domain.exceptions.LocalizedException
import ru.galvalia.shopping.domain.interfaces.Response

class ScanBarcodeUseCase @Inject constructor(private val scanner: GmsBarcodeScanner) {

    operator fun invoke(): Flow<Response<String?>> = callbackFlow {
        // The listeners are plain callbacks, so each one launches a coroutine in the flow's scope
        // to call the suspending send.
        scanner.startScan().addOnSuccessListener { barcode ->
            launch {
                // rawValue may be null, which the String? type passes on.
                send(Response.Data(barcode.rawValue))
            }
        }.addOnFailureListener { e ->
            launch {
                send(Response.Error(LocalizedException.fromThrowable(e)))
            }
        }.addOnCanceledListener {
            launch {
                send(Response.Finished())
            }
        }

        // Keeps the flow open until the collector cancels it.
        awaitClose {  }
    }
}
