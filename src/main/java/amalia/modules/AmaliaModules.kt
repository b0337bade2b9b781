/*
 * Gathers the KClass references of the Kotlin and platform utility modules into one set held by a
 * singleton.
 */
package amalia.modules

import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

object AmaliaModules {
    val amaliaModules = setOf(
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class
    )
}
