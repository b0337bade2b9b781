package amalia.di.modules

import app.bootstrap.FeatureFlagSource

object AmaliaModules {
    val modules: List<*>

    init {
        val declaredModule = gj0.a_2()
        app.di.modules.ModuleDeclaration(16).declare(declaredModule)

        val coreModule = gj0.a_2()
        // CoreBinding uses the Singleton kind and comes from AmaliaModuleDefinitions case 0.
        // FeatureFlagSource below uses Factory.
        val coreDefinition = dj0.b_2(
            jj0.a_2.c,
            vb0.CoreBinding::class,
            null,
            AmaliaModuleDefinitions(0),
            dj0.c_2.Singleton
        )
        coreModule.a(ej0.c_2(coreDefinition))

        val featureFlagModule = gj0.a_2()
        du.g_2.C(
            dj0.b_2(
                jj0.a_2.c,
                FeatureFlagSource::class,
                null,
                app.di.modules.DefinitionLambda(27),
                dj0.c_2.Factory
            ),
            featureFlagModule
        )

        // The list order is fixed: declared, core, then feature flag module.
        modules = y9.d0_2.G(arrayOf(declaredModule, coreModule, featureFlagModule))
    }
}
