/*
 * Registers the audio player as an Amalia module. It holds the session activity intent factory and
 * the notification icon resources, which code elsewhere in the package can read. It contributes
 * the player Koin modules and its required dependency classes. Once installation completes, it
 * resolves the audio service client from Koin and connects it.
 */
package nl.garnolin.mcdpg.amalia.player.audio

import android.content.Context
import androidx.annotation.DrawableRes
import bp.SessionActivityIntentFactory
import org.koin.core.module.Module as KoinModule
import kotlin.reflect.KClass
import app.player.di.PlayerModules
import koinwrapper.AmaliaKoinWrapper
import amaliacore.AmaliaModule
import app.player.AudioServiceClient
import app.amalia.di.get
import org.koin.core.annotation.KoinInternalApi
import ym.AudioDependencies

public class AmaliaPlayerAudioModule(
    internal val createSessionActivityIntent: SessionActivityIntentFactory,
    @DrawableRes
    internal val mediaNotificationIcon: Int = R.drawable.mcdpg_ic_notification_icon,
    @DrawableRes
    internal val mediaNotificationRewindIcon: Int = R.drawable.mcdpg_media_notification_rewind,
    @DrawableRes
    internal val mediaNotificationForwardIcon: Int = R.drawable.mcdpg_media_notification_forward
) : AmaliaModule {
    override fun install(context: Context) {
        // Intentionally left blank
    }

    override fun provideKoinModules(): List<KoinModule> = PlayerModules.definitions

    override fun requiredDependencies(): Set<KClass<*>> = AudioDependencies.dependencies

    @OptIn(KoinInternalApi::class)
    override fun onInstallationCompleted() {
        // Runs only after installation, when the Koin instance that received this module's
        // definitions is expected to exist.
        val koin = AmaliaKoinWrapper.current().requireKoin("Inject koin instances")
        // Resolves from the root scope with no qualifier and no parameters, so the client comes
        // from a root-level definition.
        val audioServiceClient =
            koin.scopeRegistry.rootScope.get(null, null, AudioServiceClient::class) as AudioServiceClient
        // The empty lambda starts the connection with no follow-up work.
        audioServiceClient.connect { }
    }
}
