/*
 * Emits one Finished response once the barcode scanner's Play services module is usable, either
 * because it is already present or after an install request. A failed availability check also
 * falls through to installation, and a failed install emits Error instead. The flow does not
 * complete by itself: the collector must cancel it.
 */
package ru.galvalia.shopping.domain.use_cases.scanner

import com.google.android.gms.common.moduleinstall.ModuleInstallClient
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import ru.galvalia.shopping.domain.exceptions.LocalizedException
import ru.galvalia.shopping.domain.interfaces.Response

// Проверяет наличие модуля сканера и при необходимости устанавливает его
class CheckScannerModuleUseCase @Inject constructor(
    private val scanner: GmsBarcodeScanner,
    private val moduleInstall: ModuleInstallClient
) {

    /**
     * The Task listeners run outside the coroutine, so each calls the suspending send through
     * launch in the producer scope.
     */
    operator fun invoke(): Flow<Response<Unit>> = callbackFlow {
        moduleInstall
            .areModulesAvailable(scanner)
            .addOnSuccessListener {
                if (it.areModulesAvailable())
                    launch { send(Response.Finished()) }
                else
                    installModule()
            }
            .addOnFailureListener { installModule() }
        // With an empty block, awaitClose only keeps the channel open until the collector cancels.
        awaitClose {  }
    }

    /**
     * As a ProducerScope extension, its launch and send reach the same channel as invoke.
     */
    private fun <T> ProducerScope<Response<T>>.installModule(): Job =
        launch {
            val moduleInstallRequest = ModuleInstallRequest.newBuilder()
                .addApi(scanner)
                .build()
            moduleInstall
                .installModules(moduleInstallRequest)
                .addOnSuccessListener {
                    launch { send(Response.Finished()) }
                }
                .addOnFailureListener {
                    // The Task's exception is wrapped through LocalizedException.fromThrowable
                    // before being sent.
                    launch {
                        send(Response.Error(LocalizedException.fromThrowable(it)))
                    }
                }
        }
}
