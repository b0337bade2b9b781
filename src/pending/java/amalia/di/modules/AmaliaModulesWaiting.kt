// AmaliaModules (amalia/di/modules, the auth core module's Koin modules): the definitions of its
// three modules, moved aside unchanged so that the object comes in with its three modules (empty
// until these come back): ModuleDeclaration and DefinitionLambda (app.di.modules) and
// vb0.CoreBinding are held nowhere; app.bootstrap.FeatureFlagSource waits; du.g_2 is shortened.

// AmaliaModules, init: the declared module's definitions
        app.di.modules.ModuleDeclaration(16).declare(declaredModule)

// AmaliaModules, init: the core module's definition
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

// AmaliaModules, init: the feature flag module's definition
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

// AmaliaModules, the import of the pieces above
import app.bootstrap.FeatureFlagSource
