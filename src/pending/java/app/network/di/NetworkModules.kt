/*
 * Declares the Koin modules for networking: the SDK network module, its settings, a qualified JSON
 * format and three prebuilt scope declarations. The SDK module resolves every dependency from the
 * graph.
 */
package app.network.di

import di.ModuleScope
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import org.koin.core.module.Module
import org.koin.dsl.module
import serialization.JsonFormat
import settings.NetworkSettings

internal object NetworkModules {

    val modules: List<Module> = listOf(
        module {
            // single keeps one instance per Koin context and builds it on the first request, which
            // fails if any of its eleven dependencies is not declared.
            single {
                AmaliaNetworkModule(
                    application = get(),
                    settings = get(),
                    preferences = get(),
                    authenticatedStatus = get(),
                    widevineAuthHandshaker = get(),
                    drmDegradationService = get(),
                    pulseFrontendInfoProvider = get(),
                    json = get(qualifier = NetworkQualifiers.Named),
                    collectionApi = get(),
                    profileApi = get(),
                    sso = get(),
                )
            }
        },
        module {
            single { NetworkSettings(get(), get()) }
        },
        module {
            // The NetworkQualifiers.Named qualifier lets the json lookup above find this instance.
            single(NetworkQualifiers.Named) { JsonFormat() }
        },
        module(moduleDeclaration = ModuleScope(17)),
        module(moduleDeclaration = ModuleScope(18)),
        module(moduleDeclaration = ModuleScope(19)),
    )
}
