package di

import app.coroutines.DependencyDefinitions
import app.coroutines.DispatchFunction
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule

/**
 * List order: tracking, then the modules filled by DispatchFunction 20, 21 and 22.
 */
public val modules: List<gj0.a_2> = run {
    val tracking = gj0.a_2()
    val trackingDefinition = DependencyDefinitions(18)
    // Registers the tracking module as a singleton in the root scope.
    tracking.a(
        ej0.c_2(
            dj0.b_2(jj0.a_2.c, AmaliaTrackingModule::class, null, trackingDefinition, dj0.c_2.Singleton)
        )
    )
    val secondDeclaration = DispatchFunction(20)
    val secondModule = gj0.a_2()
    // Each declaration fills a fresh module of its own.
    secondDeclaration.declare(secondModule)
    val thirdDeclaration = DispatchFunction(21)
    val thirdModule = gj0.a_2()
    thirdDeclaration.declare(thirdModule)
    val fourthDeclaration = DispatchFunction(22)
    val fourthModule = gj0.a_2()
    fourthDeclaration.declare(fourthModule)
    y9.d0_2.G(arrayOf(tracking, secondModule, thirdModule, fourthModule))
}
