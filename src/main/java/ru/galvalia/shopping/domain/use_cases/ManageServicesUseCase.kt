/*
 * Tracks whether the barcode scanner module is installed and exposes scanning as a flow.
 * Construction starts an availability check, which emits true into a replaying shared flow when
 * the module is present and otherwise requests installation, which is followed by another check.
 * Scanning turns the scanner task's callbacks into Response values, preceded by Loading.
 */
package ru.galvalia.shopping.domain.use_cases

import com.google.android.gms.common.moduleinstall.ModuleInstallClient
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import ru.galvalia.shopping.domain.exceptions.LocalizedException
import ru.galvalia.shopping.domain.interfaces.Response

@Singleton
class ManageServicesUseCase @Inject constructor(
    private val scanner: GmsBarcodeScanner,
    private val moduleInstall: ModuleInstallClient
) {
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails and new subscribers get the latest value,
     * starting at false.
     */
    internal val _scannerAvailabilityFlow = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).apply {
        tryEmit(false)
    }
    val scannerAvailabilityFlow: SharedFlow<Boolean> = _scannerAvailabilityFlow.asSharedFlow()

    init {
        // Runs in its own IO scope; as a singleton, this happens once per injector.
        checkScanner().launchIn(CoroutineScope(Dispatchers.IO))
    }

    fun scanBarcode(): Flow<Response<String?>> = callbackFlow {
        send(Response.Loading())
        val scanTask = scanner.startScan()
        scanTask.addOnSuccessListener { barcode ->
            launch { send(Response.Data(barcode.rawValue)) }
        }.addOnFailureListener { exception ->
            exception.printStackTrace()
            launch { send(Response.Error(LocalizedException.fromThrowable(exception))) }
        }.addOnCanceledListener {
            // A cancelled scan maps to Finished rather than Error.
            launch { send(Response.Finished()) }
        }
        awaitClose()
    }

    /**
     * Emits nothing itself; the result goes only to the availability flow.
     */
    internal fun checkScanner(): Flow<Response<String>> = callbackFlow {
        moduleInstall
            .areModulesAvailable(scanner)
            .addOnSuccessListener { response ->
                if (response.areModulesAvailable()) {
                    launch { _scannerAvailabilityFlow.tryEmit(true) }
                } else {
                    // Here this is the producer scope, so installation and rechecks share this
                    // flow's lifetime.
                    installModule(this)
                }
            }
            .addOnFailureListener {
                installModule(this)
            }
        awaitClose()
    }

    internal fun installModule(scope: CoroutineScope) {
        scope.launch {
            val request = ModuleInstallRequest
                .newBuilder()
                .addApi(scanner)
                .build()
            moduleInstall.installModules(request).addOnFailureListener {
                it.printStackTrace()
            }.addOnSuccessListener {
                checkScanner().launchIn(scope)
            }.addOnCanceledListener {
                checkScanner().launchIn(scope)
            }.addOnCompleteListener {
                // Completion fires after every outcome, failure included, so a recheck also
                // follows a failed install.
                checkScanner().launchIn(scope)
            }
        }
    }
}
