/*
 * Builds the modules list once, when the property is initialised. One Koin module registers
 * AmaliaTrackingModule as a root-scope singleton, and DispatchFunction declarations with codes 20,
 * 21 and 22 fill three more. All four go in that order to y9.d0_2.G, whose result becomes the
 * list.
 */
package di

import app.coroutines.DependencyDefinitions
import app.coroutines.DispatchFunction
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule

public val modules: List<org.koin.core.module.Module> = run {
    val tracking = org.koin.core.module.Module()
    // Code 18 selects the definition that Koin runs to create the tracking singleton.
    val trackingDefinition = DependencyDefinitions(18)
    // Registers the tracking module as a singleton in the root scope.
    tracking.indexPrimaryType(
        org.koin.core.instance.SingleInstanceFactory(
            org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, AmaliaTrackingModule::class, null, trackingDefinition, org.koin.core.definition.Kind.Singleton)
        )
    )
    val secondDeclaration = DispatchFunction(20)
    val secondModule = org.koin.core.module.Module()
    secondDeclaration.declare(secondModule)
    val thirdDeclaration = DispatchFunction(21)
    val thirdModule = org.koin.core.module.Module()
    thirdDeclaration.declare(thirdModule)
    val fourthDeclaration = DispatchFunction(22)
    val fourthModule = org.koin.core.module.Module()
    fourthDeclaration.declare(fourthModule)
    y9.d0_2.G(arrayOf(tracking, secondModule, thirdModule, fourthModule))
}
