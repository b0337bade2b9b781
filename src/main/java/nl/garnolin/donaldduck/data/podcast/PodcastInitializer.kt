/*
 * Installs the Amalia audio SDK at app start through AndroidX App Startup. The work-manager
 * initializer runs before this one. create() takes the authentication repository, a player
 * controller and the initialized-state holder from the Hilt app component, then builds the SDK
 * modules. If the SDK is not yet installed, it starts the SDK's own Koin application, loads the
 * base definitions, installs each module, registers the installed modules in Koin and creates
 * eager instances. It then notifies the modules and, last of all, sets the shared initialized
 * state to true.
 */
package nl.garnolin.donaldduck.data.podcast

import amalia.IsAmaliaInitialized as AmaliaInitializationState
import app.di.AppComponent2
import app.audio.player.BooleanStateHolder
import dagger.hilt.internal.GeneratedComponentManager
import app.amalia.AmaliaModules
import amaliacore.AmaliaModule
import android.content.Context
import androidx.startup.Initializer
import koinwrapper.AmaliaKoinWrapper
import notification.AudioNotificationSettings
import nl.garnolin.donaldduck.data.DuckWorkManagerInitializer
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import authcache.ResponseCache
import auth.PodcastAuthProvider
import dispatchqualifier.SingletonHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import push.PushProvider
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import theme.ThemeData
import org.koin.android.ext.koin.androidContext
import org.koin.android.logger.AndroidLogger
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import sdk.AmaliaSdk
import app.amalia.settings.AmaliaSdkSettings
import app.amalia.settings.LoggingSettings
import app.amalia.settings.TrackingSettings
import java.util.Locale

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class PodcastInitializer : Initializer<Unit> {

    /**
     * Passed both to the SDK settings and to its logging settings, and reassigned on every
     * create().
     */
    var debuggable: Boolean = false
    /**
     * Both lateinit fields are assigned in create(), so reading them before it has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var modules: AmaliaModules
    lateinit var isAmaliaInitialized: AmaliaInitializationState

    /**
     * App Startup runs DuckWorkManagerInitializer.create() before this create().
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(DuckWorkManagerInitializer::class.java)

    override fun create(context: Context) {
        // Every build type other than release counts as debuggable.
        debuggable = "release".lowercase(Locale.ROOT) != "release"

        // What an entry point would give, taken from the app's component directly.
        val component = (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent2
        // The cast of the application context above throws ClassCastException unless the
        // Application is a Hilt generated component holder.
        val authenticationRepository = component.authenticationRepository.get()

        val amaliaAudio =
            AmaliaPlayerAudioModule(
                AudioNotificationSettings(14),
                R.drawable.ic_push_notification_icon,
            )
        val amaliaPush = AmaliaPushProviderModule(PushProvider())
        val amaliaPodcastUi = AmaliaPodcastUiModule()
        val amaliaPodcastBookmark = AmaliaPodcastBookmarkModule()
        val amaliaMiniPlayer = AmaliaMiniplayerUiModule(ThemeData())
        // The repository is assigned before the provider is wrapped in AmaliaAuthCoreModule, so
        // the module receives a provider that already holds it.
        val authProvider = PodcastAuthProvider()
        authProvider.authenticationRepository = authenticationRepository
        val amaliaAuth = AmaliaAuthCoreModule(authProvider)
        // The order of this list is the order in which the loop below installs the modules.
        modules = AmaliaModules(
            listOf(
                amaliaAudio,
                amaliaPush,
                amaliaPodcastUi,
                amaliaPodcastBookmark,
                amaliaMiniPlayer,
                amaliaAuth,
            ),
        )

        // The app's player controller (component id 67; MainActivity shows the players while its
        // flag is set), which the SDK's playback drives.
        val controller = component.provider67.get() as BooleanStateHolder
        // The SDK's initialized state, which the app's screens ask before they use the SDK's
        // player: the app component's too, as the entry point would give it.
        isAmaliaInitialized = component.amaliaInitialized.get()

        // When the flag is already set, a repeated create() only refreshes the fields above and
        // installs nothing.
        if (!AmaliaSdk.isInstalled) {
            val settings = AmaliaSdkSettings(debuggable, LoggingSettings(debuggable), TrackingSettings())
            @Suppress("UNCHECKED_CAST")
            val amaliaModules = modules.value as List<AmaliaModule>
            val sdkLogger: Logger = AndroidLogger()
            // At INFO, Koin's debug messages are dropped, while info, warnings and errors are
            // logged.
            sdkLogger.level = Level.INFO
            if (AmaliaSdk.isInstalled) {
                throw AmaliaInstallationException("AmaliaSdk has already been installed! It cannot be installed again.")
            }
            // The flag is set before Koin starts, so if a later step throws, it stays true and
            // later calls skip the install.
            AmaliaSdk.isInstalled = true

            // Base definitions, loaded before any module's own Koin modules so that those can
            // resolve the settings, registry, controller, cache and dispatcher.
            val sdkKoinModules = listOf(
                module { factory { settings } },
                module { single { AmaliaSdk.moduleInstaller.registry } },
                module { single { controller } },
                // The auth gate's answers and the dispatcher it asks its provider on.
                module {
                    single { ResponseCache() }
                    // Bound as CoroutineDispatcher under this qualifier, so a lookup resolves it
                    // only with the same qualifier.
                    single<CoroutineDispatcher>(SingletonHolder.dispatcherQualifier) { Dispatchers.Main }
                },
            )
            val applicationContext = context.applicationContext
            val koinWrapper = AmaliaSdk.koinWrapper
            // A second start on the same wrapper is refused rather than replacing its Koin
            // application.
            if (koinWrapper.koinApplication != null) {
                throw AmaliaInstallationException("AmaliaKoinWrapper has already been started")
            }
            // koinApplication builds a Koin instance held by the wrapper instead of a global one,
            // so these definitions resolve only through AmaliaSdk.koinWrapper.
            koinWrapper.koinApplication = koinApplication {
                logger(sdkLogger)
                androidContext(applicationContext)
            }
            koinWrapper.requireKoin("Load modules").loadModules(sdkKoinModules)

            // Install every module together with the modules it depends on.
            val moduleInstaller = AmaliaSdk.moduleInstaller
            // Each module's required dependencies go to installDependency, along with the whole
            // module list, before the module itself is installed.
            for (amaliaModule in amaliaModules) {
                for (dependency in amaliaModule.requiredDependencies()) {
                    moduleInstaller.installDependency(applicationContext, dependency, amaliaModules)
                }
                moduleInstaller.install(applicationContext, amaliaModule)
            }

            // Read only after the install loop has finished.
            val installedModules = moduleInstaller.registry.services.values.toList()
            val koinModules = ArrayList<Module>()
            for (amaliaModule in installedModules) {
                val moduleDefinition = module {
                    // The key joins the prefix with the class's simple name, as in
                    // "AmaliaModule-AmaliaPushProviderModule", so two modules whose classes share
                    // a simple name would get the same key.
                    single<AmaliaModule>(named("AmaliaModule-" + amaliaModule::class.java.simpleName)) { amaliaModule }
                    // The SDK's classes also get each module by its own class.
                    indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), amaliaModule::class, null, { amaliaModule }, Kind.Singleton)))
                }
                // Each module's own definition is added ahead of the Koin modules that it
                // provides.
                koinModules.addAll(listOf(moduleDefinition) + amaliaModule.provideKoinModules())
            }
            // All module definitions load in one call; the added empty list contributes nothing.
            koinWrapper.requireKoin("Load modules").loadModules(koinModules + emptyList<Module>())
            // Eager singletons are created only now, when every definition they might need is
            // loaded.
            koinWrapper.requireKoin("Create eager instances").createEagerInstances()
            // Modules hear of completion only after the eager instances exist.
            for (amaliaModule in installedModules) {
                amaliaModule.onInstallationCompleted()
            }
            // Set last, so anything observing this state sees true only after every module is in.
            isAmaliaInitialized.state.value = true
        }
    }
}
