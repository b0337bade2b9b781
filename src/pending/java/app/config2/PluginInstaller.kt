/*
 * Hands the given BrandHeaderInterceptor to an OkHttp client builder's a method, whatever kind
 * holds.
 */
package app.config2

import okhttp3.OkHttpClient.Builder
import interceptors.BrandHeaderInterceptor

class PluginInstaller(val plugin: BrandHeaderInterceptor, val kind: Int) : (Builder) -> Unit {
    override fun invoke(clientConfig: Builder) {

        // All four branches make the same call.
        when (kind) {
            0 -> clientConfig.a(plugin)
            1 -> clientConfig.a(plugin)
            2 -> clientConfig.a(plugin)
            else -> clientConfig.a(plugin)
        }
    }
}
