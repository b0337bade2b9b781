package app.config2

import bi0.f0_2
import interceptors.BrandHeaderInterceptor

class PluginInstaller(val plugin: BrandHeaderInterceptor, val kind: Int) : (f0_2) -> Unit {
    override fun invoke(clientConfig: f0_2) {

        // Every kind, including unlisted values, installs the same plugin the same way.
        when (kind) {
            0 -> clientConfig.a(plugin)
            1 -> clientConfig.a(plugin)
            2 -> clientConfig.a(plugin)
            else -> clientConfig.a(plugin)
        }
    }
}
