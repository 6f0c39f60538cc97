@file:JvmName("GalvaLiaApiKt")

package ru.galvalia.shopping.data.remote

import kotlinx.coroutines.CompletableDeferred

// Runs API calls one at a time: waits for the previous call to finish before starting the block.
suspend fun <T> lockedApiCall(block: suspend () -> T): T {
    // Each caller puts its own deferred in place and takes the one it replaced in one locked step,
    // so callers queue up behind each other and each completes only its own.
    val call = CompletableDeferred<Unit>()
    val previous = synchronized(GalvaLiaApi) { GalvaLiaApi.lockedCall.also { GalvaLiaApi.lockedCall = call } }
    // Failures of the previous call are ignored here; only its completion matters.
    runCatching { previous.await() }
    try {
        val result = block()
        return result
    } finally {
        // Completes even when block throws, so the next caller is never left waiting forever.
        call.complete(Unit)
    }
}
