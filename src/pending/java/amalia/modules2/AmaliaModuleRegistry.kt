/*
 * Gathers nine Amalia module classes, from the audio, auth, monitoring, player and podcast modules
 * to the two util modules, into one set of class references, the same Set<KClass<*>> shape that
 * requiredDependencies returns in the installable modules.
 */
package amalia.modules2

import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import nl.garnolin.mcdpg.amalia.audio.data.AmaliaAudioDataModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

/**
 * The set of module classes this module depends on.
 */
object AmaliaModuleRegistry {
    /**
     * Only classes are named here, not instances, and because this is a set any entry listed twice
     * would collapse to one.
     */
    val modules =
        setOf(
            AmaliaAudioArticleDataModule::class,
            AmaliaAudioDataModule::class,
            AmaliaAuthCoreModule::class,
            AmaliaMonitoringModule::class,
            AmaliaPlayerAudioModule::class,
            AmaliaPlayerCoreModule::class,
            AmaliaPodcastDataModule::class,
            AmaliaUtilKotlinModule::class,
            AmaliaUtilPlatformModule::class,
        )
}
