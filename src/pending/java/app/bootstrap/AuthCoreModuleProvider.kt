/*
 * Runs the AmaliaAuthCoreModule lookup anew on each invoke, reached through j5_2.l() with a
 * ModuleParameters label and the AuthCoreModuleDefinition class.
 */
package app.bootstrap

import kotlin.jvm.functions.Function0
import com.google.android.gms.internal.measurement.j5_2
import injection.ModuleParameters
import module.AuthCoreModuleDefinition
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule

public class AuthCoreModuleProvider : Function0<AmaliaAuthCoreModule> {

    override fun invoke(): AmaliaAuthCoreModule {
        val koinInstance = j5_2.l()
        val javaClass = AmaliaAuthCoreModule::class.java

        // simpleName makes the label "AmaliaModule-AmaliaAuthCoreModule"; a result that is not an
        // AmaliaAuthCoreModule makes the cast throw.
        return koinInstance.a.b.a(
            null,
            ModuleParameters("AmaliaModule-${javaClass.simpleName}"),
            AuthCoreModuleDefinition::class,
        ) as AmaliaAuthCoreModule
    }

}
