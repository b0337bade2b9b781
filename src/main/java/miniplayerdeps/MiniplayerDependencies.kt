package miniplayerdeps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule

/** The SDK modules that the mini player module needs installed before itself: the audio player it shows. */
object MiniplayerDependencies {
    val dependencies: Set<KClass<*>> = setOf(AmaliaPlayerAudioModule::class)
}
