package app.di.modules

import injection.definition.Definition
import injection.definition.DefinitionKind
import injection.instance.SingletonProvider
import injection.module.InjectionModule
import injection.registry.RootScopes
import lists.ListFactory
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import sharedmodules.SharedDeclarations

object AppModules {

    @JvmField
    val modules: List<*>

    init {
        // AmaliaMediaDataModule is registered as a singleton on the root qualifier, using variant
        // 2's registry lookup.
        val mediaDataModule = InjectionModule()
        val mediaDataFactory = DefinitionFactory(2)
        val rootQualifier = RootScopes.qualifier
        val kind = DefinitionKind.Singleton
        val definition = Definition(rootQualifier, AmaliaMediaDataModule::class, null, mediaDataFactory, kind)
        mediaDataModule.register(SingletonProvider(definition))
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
        modules = ListFactory.of(arrayOf(mediaDataModule, sharedModule, firstModule, secondModule))
    }
}
