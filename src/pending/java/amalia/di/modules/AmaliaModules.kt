package amalia.di.modules

import app.bootstrap.FeatureFlagSource

object AmaliaModules {
    val modules: List<*>

    init {
        val declaredModule = org.koin.core.module.Module()
        app.di.modules.ModuleDeclaration(16).declare(declaredModule)

        val coreModule = org.koin.core.module.Module()
        // CoreBinding uses the Singleton kind and comes from AmaliaModuleDefinitions case 0.
        // FeatureFlagSource below uses Factory.
        val coreDefinition = org.koin.core.definition.BeanDefinition(
            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
            vb0.CoreBinding::class,
            null,
            AmaliaModuleDefinitions(0),
            org.koin.core.definition.Kind.Singleton
        )
        coreModule.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(coreDefinition))

        val featureFlagModule = org.koin.core.module.Module()
        du.g_2.C(
            org.koin.core.definition.BeanDefinition(
                org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                FeatureFlagSource::class,
                null,
                app.di.modules.DefinitionLambda(27),
                org.koin.core.definition.Kind.Factory
            ),
            featureFlagModule
        )

        // The list order is fixed: declared, core, then feature flag module.
        modules = y9.d0_2.G(arrayOf(declaredModule, coreModule, featureFlagModule))
    }
}
