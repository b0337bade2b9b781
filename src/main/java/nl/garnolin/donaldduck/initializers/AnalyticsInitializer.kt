package nl.garnolin.donaldduck.initializers

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.startup.Initializer
import app.analytics.init.AnalyticsInitCoroutine
import app.di.AppComponent2
import app.tracking.ConsentMapper
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.internal.GeneratedComponentManager
import entrypoints.InitializerEntryPoint
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.data.DependencyGraphInitializer
import privacy.PrivacyStore

/**
 * Starts the tracking SDK as the app starts, for the acceptance environment in a debuggable build
 * and for production otherwise, with the consent the app keeps
 * (app.analytics.init.AnalyticsInitCoroutine reads these three members).
 * The start runs in the application's scope, so create() returns at once.
 */
class AnalyticsInitializer : Initializer<Unit> {
    lateinit var trackingSdk: ConsentMapper
    var isDebugBuild = false
    lateinit var privacyStore: PrivacyStore

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf<Class<out Initializer<*>>>(DependencyGraphInitializer::class.java)

    override fun create(context: Context) {
        val component = (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent2
        trackingSdk = component.consentMapper.get()
        privacyStore = component.privacyStore.get()
        isDebugBuild = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        val scope = EntryPointAccessors.fromApplication(context, InitializerEntryPoint::class.java).applicationScope()
        scope.launch(scope.coroutineContext) { AnalyticsInitCoroutine(this@AnalyticsInitializer) }
    }
}
