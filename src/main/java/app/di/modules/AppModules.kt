/*
 * Builds, once on first use, the four Koin modules the app loads, exposed as a static field. The
 * first module is filled by hand with one root-scoped singleton for AmaliaMediaDataModule,
 * produced by DefinitionFactory variant 2. Each of the other three starts empty and is filled by
 * its declarations object's declareIn.
 */
@file:OptIn(KoinInternalApi::class)

package app.di.modules

import app.di.miniplayer.RootScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind as DefinitionKind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import sharedmodules.SharedDeclarations

object AppModules {

    @JvmField
    val modules: List<Module>

    init {
        val mediaDataModule = Module()
        val mediaDataFactory = DefinitionFactory(2)
        val rootQualifier = RootScope.rootScopeQualifier
        val kind = DefinitionKind.Singleton
        // The null third argument gives the definition no named qualifier, so it is looked up by
        // its type alone.
        val definition = BeanDefinition(rootQualifier, AmaliaMediaDataModule::class, null, mediaDataFactory, kind)
        // SingleInstanceFactory keeps the first instance it creates, so later lookups get that
        // same object.
        mediaDataModule.indexPrimaryType(SingleInstanceFactory(definition))
        val sharedDeclarations = SharedDeclarations(29)
        val sharedModule = Module()
        sharedDeclarations.declareIn(sharedModule)
        val firstDeclarations = MediaDataDeclarations(0)
        val firstModule = Module()
        firstDeclarations.declareIn(firstModule)
        val secondDeclarations = MediaDataDeclarations(1)
        val secondModule = Module()
        secondDeclarations.declareIn(secondModule)
        modules = listOf(mediaDataModule, sharedModule, firstModule, secondModule)
    }
}
