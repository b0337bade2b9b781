/*
 * Supplies bodies for Koin definitions: each instance carries a kind code, and invoke returns the
 * object for that code. Constructor inputs are resolved from the given Scope by class with no
 * qualifier. Codes 0 to 8 map to fixed types and every other code yields a ResourceLoader, so a
 * new type needs its own code before the else branch.
 */
package di

import android.content.Context
import api.ApiClient
import app.amalia.settings.AmaliaSdkSettings
import app.lookup.ApiClientContext
import app.lookup.LookupService
import app.lookup.PlaylistService
import app.lookup.ResourceLoader
import app.podcast.playlist.PlaylistProvider
import com.google.android.gms.internal.measurement.j5_2
import config.PlaylistsConfig
import events.EventSender
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import storage.AmaliaPreferences
import storage.ContextStorage
import tracking.EventDispatcher
import tracking.ListenerHolder

/**
 * kind is read only in invoke; arity is passed straight to Lambda.
 */
class DefinitionFactory(arity: Int, val kind: Int) : Lambda<Any>(arity), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    // Builds the dependency selected by [kind], resolving its inputs from the given scope.
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any {
        return when (kind) {
            // The non-null casts throw if the scope returns null or an object of another class,
            // and the same holds for every lookup below.
            0 -> EventDispatcher(scope.a(null, null, ListenerHolder::class) as ListenerHolder)
            1 -> ListenerHolder()
            2 -> {
                val context = scope.a(null, null, Context::class) as Context
                ContextStorage(context)
            }
            3 -> {
                val context = scope.a(null, null, Context::class) as Context
                val prefs = AmaliaPreferences()
                // getValue reads delegatedProperties[0], so AmaliaPreferences must declare at
                // least one delegated property or this throws.
                val dataStore = j5_2.v("MCDPGAmaliaPreferencesDataStore", null, null, 14)
                    .getValue(context, AmaliaPreferences.delegatedProperties[0])
                (dataStore as c5.e_2<*>).data
                prefs
            }
            4 -> {
                scope.a(null, null, AmaliaSdkSettings::class) as AmaliaSdkSettings
                scope.a(null, null, AmaliaThemeModule::class) as AmaliaThemeModule
                PlaylistProvider()
            }
            5 -> PlaylistsConfig()
            6 -> {
                scope.a(null, null, ApiClient::class) as ApiClient
                scope.a(null, null, PlaylistsConfig::class) as PlaylistsConfig
                LookupService(0)
            }
            7 -> ApiClientContext(scope.a(null, null, ApiClient::class) as ApiClient)
            8 -> {
                val eventSender = scope.a(null, null, EventSender::class) as EventSender
                val apiClient = scope.a(null, null, ApiClient::class) as ApiClient
                val playlistsConfig = scope.a(null, null, PlaylistsConfig::class) as PlaylistsConfig
                PlaylistService(eventSender, apiClient, playlistsConfig)
            }
            else -> {
                val eventSender = scope.a(null, null, EventSender::class) as EventSender
                val apiClient = scope.a(null, null, ApiClient::class) as ApiClient
                ResourceLoader(eventSender, apiClient)
            }
        }
    }
}
