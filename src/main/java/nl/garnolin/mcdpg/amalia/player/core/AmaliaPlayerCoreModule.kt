/*
 * Declares the player core as an Amalia module. It carries buffer settings and a feature provider,
 * which defaults to an empty feature set. It contributes the app Koin modules and core dependency
 * classes; install and completion are no-ops.
 */
package nl.garnolin.mcdpg.amalia.player.core

import android.content.Context
import bp.FeatureProvider
import di.KoinModule
import app.common.KClassRef
import amaliacore.AmaliaModule
import rf0.BufferSettings
import app.di5.AppModules
import zm.CoreDependencies

public class AmaliaPlayerCoreModule(
    public val bufferSettings: BufferSettings = BufferSettings(),
    public val featureProvider: FeatureProvider = FeatureProvider { emptySet() }
) : AmaliaModule {
    override fun install(context: Context) = Unit

    override fun provideKoinModules(): List<KoinModule> = AppModules.modules

    override fun requiredDependencies(): Set<KClassRef> = CoreDependencies.dependencies

    override fun onInstallationCompleted() = Unit
}
