// Stand-in for Google Play services' optional-module installer (a device service, not rebuilt
// here): modules count as missing until installModules is called, which installs them at once.
package com.google.android.gms.common.moduleinstall

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object ModuleInstall {
    private val client = ModuleInstallClient()

    @JvmStatic
    fun getClient(context: Context) = client
}

class ModuleInstallClient internal constructor() {
    private val installed = mutableSetOf<Any>()

    fun areModulesAvailable(vararg apis: Any): Task<ModuleAvailabilityResponse> =
        Tasks.forResult(ModuleAvailabilityResponse(installed.containsAll(apis.toList())))

    fun installModules(request: ModuleInstallRequest): Task<ModuleInstallResponse> {
        installed.addAll(request.apis)
        return Tasks.forResult(ModuleInstallResponse())
    }
}

class ModuleAvailabilityResponse(private val available: Boolean) {
    fun areModulesAvailable() = available
}

class ModuleInstallResponse

class ModuleInstallRequest private constructor(val apis: List<Any>) {
    class Builder {
        private val apis = mutableListOf<Any>()

        fun addApi(api: Any) = apply { apis.add(api) }

        fun build() = ModuleInstallRequest(apis.toList())
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
