package app.adapters

import app.adapters.config.ProviderConfig
import app.adapters.util.Qualifiers

/**
 * Used by its one caller (AnalyticsBridge): the lookup of the
 * sign-in SDK's login page delegates. The client's settings (ConfigBuilder) hold no analytics
 * delegate, so it finds none.
 */
class AdapterProvider(val config: ProviderConfig) {
    @Suppress("UNCHECKED_CAST")
    fun <T> create(type: Class<*>, qualifier: Qualifiers, parameters: Any?): T = null as T
}

/** Used by AnalyticsBridge: what takes the login page's analytics. */
interface StripViewItem {
    fun send(data: String)
}
