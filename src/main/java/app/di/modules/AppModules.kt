@file:OptIn(KoinInternalApi::class)

package app.di.modules

import app.di.miniplayer.RootScope as RootScopes
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition as Definition
import org.koin.core.definition.Kind as DefinitionKind
import org.koin.core.instance.SingleInstanceFactory as SingletonProvider
import org.koin.core.module.Module as InjectionModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import sharedmodules.SharedDeclarations

object AppModules {

    @JvmField
    val modules: List<InjectionModule>

    init {
        // AmaliaMediaDataModule is registered as a singleton on the root qualifier, using variant
        // 2's registry lookup.
        val mediaDataModule = InjectionModule()
        val mediaDataFactory = DefinitionFactory(2)
        val rootQualifier = RootScopes.rootScopeQualifier
        val kind = DefinitionKind.Singleton
        val definition = Definition(rootQualifier, AmaliaMediaDataModule::class, null, mediaDataFactory, kind)
        mediaDataModule.indexPrimaryType(SingletonProvider(definition))
        val sharedDeclarations = SharedDeclarations(29)
        val sharedModule = InjectionModule()
        sharedDeclarations.declareIn(sharedModule)
        val firstDeclarations = MediaDataDeclarations(0)
        val firstModule = InjectionModule()
        firstDeclarations.declareIn(firstModule)
        val secondDeclarations = MediaDataDeclarations(1)
        val secondModule = InjectionModule()
        secondDeclarations.declareIn(secondModule)
        // The module list keeps this fixed order: media data, shared, then the two
        // MediaDataDeclarations modules, variant 0 first.
        modules = listOf(mediaDataModule, sharedModule, firstModule, secondModule)
    }
}
