/*
 * Carries the `AuthProvider` that authentication gates consult, and registers the auth
 * dependencies and the shared Amalia Koin modules.
 */
package nl.garnolin.mcdpg.amalia.auth.core

import android.content.Context
import authdependencies.AuthDependencies
import amalia.di.modules.AmaliaModules
import authprovider.AuthProvider
import authresult.AuthDecision
import kotlin.reflect.KClass
import amaliacore.AmaliaModule
import org.koin.core.module.Module

class AmaliaAuthCoreModule(
    // Without the app's provider nothing passes the gate.
    val authProvider: AuthProvider = AuthProvider { AuthDecision.NotAllowed }
) : AmaliaModule {

    // These sets are taken as they are from shared objects. Installation needs no per-context
    // setup, so both hooks are left empty.
    override fun requiredDependencies(): Set<KClass<*>> = AuthDependencies.dependencies
    override fun provideKoinModules(): List<Module> = AmaliaModules.modules
    override fun install(context: Context) {}
    override fun onInstallationCompleted() {}
}
