package nl.garnolin.mcdpg.amalia.auth.core

import android.content.Context
import authdependencies.AuthDependencies
import amalia.di.modules.AmaliaModules
import authprovider.AuthProvider
import kotlin.reflect.KClass
import modules.AmaliaModule
import org.koin.core.module.Module

class AmaliaAuthCoreModule(
    val authProvider: AuthProvider = AuthProvider { null }
) : AmaliaModule {

    override fun requiredDependencies(): Set<KClass<*>> = AuthDependencies.dependencies
    override fun provideKoinModules(): List<Module> = AmaliaModules.modules
    override fun install(context: Context) {}
    override fun onInstallationCompleted() {}
}
