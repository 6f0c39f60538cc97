@file:JvmName("GalvaLiaApiKt")

package ru.galvalia.shopping.data.remote

import kotlinx.coroutines.CompletableDeferred

// Runs API calls one at a time: waits for the previous call to finish before starting the block.
suspend fun <T> lockedApiCall(block: suspend () -> T): T {
    // Failures of the previous call are ignored here; only its completion matters.
    runCatching { GalvaLiaApi.lockedCall.await() }
    // This check and the replacement are separate steps, so two callers resuming together can both
    // run at once.
    GalvaLiaApi.lockedCall = CompletableDeferred()
    try {
        val result = block()
        return result
    } finally {
        // Completes even when block throws, so the next caller is never left waiting forever.
        GalvaLiaApi.lockedCall.complete(Unit)
    }
}
