// AmaliaModuleDefinitions (amalia/di/modules): its kinds other than 1, 2 (s23: the push provider
// module's registry lookup and its subscription provider, the module's `pushSubscriptionProvider`,
// in the build) and 6-8 (the media favourites module's registry lookup, its database and its DAO,
// in the build) and its default, moved aside unchanged: they build the SDK's push and network
// pieces, held nowhere (`vb0.CoreBinding`, `vd0.PushClient`/`PushProvider`/`PushRepository`,
// `zd0.PushApi`, `yc0.SenderQualifiers`, `app.network.di.NetworkQualifiers`,
// `nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule`, `interceptors.TimeoutInterceptor`,
// `app.amalia.settings.SettingsDefaults`), waiting (`interceptors.ApiKeyInterceptor`,
// `BrandHeaderInterceptor`, `app.config2.ConfigHolder`, `app.reporting.ServiceBinding`) or of
// another version (kind 5: the build's events.EventSender takes an ApiConfig); `du.g_2`,
// `r3.g_2`, `a0.b2_2` are shortened names. No file of the first commit makes these kinds.

// AmaliaModuleDefinitions, imports
import interceptors.ApiKeyInterceptor
import interceptors.BrandHeaderInterceptor
import interceptors.TimeoutInterceptor
import events.EventSender
import app.config2.ConfigHolder
import app.reporting.ServiceBinding
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesModule
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouritesDatabase
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import app.service.registry.ServiceRegistry
import vd0.PushClient
import vd0.PushProvider
import vd0.PushRepository
import xc0.FavouritesStore
import yc0.SenderQualifiers
import app.network.di.NetworkQualifiers
import zd0.PushApi
import app.amalia.settings.AmaliaSdkSettings as SdkSettings
import app.amalia.settings.SettingsDefaults

// AmaliaModuleDefinitions.invoke, kinds 0 and 3-5
        0 -> vb0.CoreBinding()
        // The lookup order differs from the ConfigHolder argument order, and the arguments are
        // positional, so a change to either must keep the constructor order.
        3 -> (p1.a(null, null, PushApi::class) as PushApi).let ({ api ->
            (p1.a(null, null, PushRepository::class) as PushRepository).let ({ repository ->
                (p1.a(null, NetworkQualifiers.JSON, kotlinx.serialization.json.Json::class) as kotlinx.serialization.json.Json).let ({ json ->
                    (p1.a(null, null, BrandHeaderInterceptor::class) as BrandHeaderInterceptor).let ({ interceptor ->
                        (p1.a(null, null, SdkSettings::class) as SdkSettings).let ({ sdkSettings ->
                            ConfigHolder(
                                interceptor,
                                repository,
                                json,
                                api,
                                sdkSettings
                            )
                        })
                    })
                })
            })
        })
        // Depends on the ConfigHolder from case 3. Changing that constructor affects this value
        // too.
        4 -> (p1.a(null, null, ConfigHolder::class) as ConfigHolder).config
        5 -> (p1.a(
            null,
            SenderQualifiers.DEFAULT,
            PushProvider::class
        ) as PushProvider).let { provider ->
            EventSender(provider)
        }

// AmaliaModuleDefinitions.invoke, kinds 9-18 and the default
        // ServiceBinding is built in two shapes: here with a trailing 2, and in case 18 with five
        // arguments in another order. Keep each argument list matched to its own constructor.
        9 -> (p1.a(null, null, PushRepository::class) as PushRepository).let ({ repository ->
            (p1.a(null, NetworkQualifiers.JSON, kotlinx.serialization.json.Json::class) as kotlinx.serialization.json.Json).let ({ json ->
                (p1.a(null, null, BrandHeaderInterceptor::class) as BrandHeaderInterceptor).let ({ interceptor ->
                    (p1.a(null, null, PushApi::class) as PushApi).let ({ api ->
                        (p1.a(null, null, SdkSettings::class) as SdkSettings).let ({ sdkSettings ->
                            ServiceBinding(
                                repository,
                                json,
                                interceptor,
                                api,
                                sdkSettings,
                                2
                            ).getProvider()
                        })
                    })
                })
            })
        })
        10 -> r3.g_2.b(a0.b2_2(11))
        11 -> (p1.a(null, null, AmaliaNetworkModule::class) as AmaliaNetworkModule).let ({ networkModule ->
            PushApi(networkModule)
        })
        // Cases 17, 11, 12 and 13 form a chain: the registered network module feeds PushApi and
        // PushClient, and PushClient feeds PushRepository.
        12 -> (p1.a(null, null, SdkSettings::class) as SdkSettings).let ({ sdkSettings ->
            (p1.a(
                null,
                null,
                AmaliaNetworkModule::class
            ) as AmaliaNetworkModule).let ({ networkModule ->
                PushClient(sdkSettings, networkModule)
            })
        })
        13 -> (p1.a(null, null, PushClient::class) as PushClient).let { client ->
            PushRepository(client)
        }
        // SdkSettings is still looked up although the interceptor takes no arguments, so this
        // definition needs SdkSettings bound.
        14 -> (p1.a(null, null, SdkSettings::class) as SdkSettings).let {
            BrandHeaderInterceptor()
        }
        15 -> (p1.a(null, null, AmaliaNetworkModule::class) as AmaliaNetworkModule).let { networkModule ->
            ApiKeyInterceptor(networkModule)
        }
        // The network module must still be resolvable even though TimeoutInterceptor is always
        // built with 0.
        16 -> (p1.a(null, null, AmaliaNetworkModule::class) as AmaliaNetworkModule).let {
            TimeoutInterceptor(
                0
            )
        }
        // Every definition that needs AmaliaNetworkModule depends on this registry lookup. A
        // missing module throws IllegalStateException.
        17 -> ((p1.a(null, null, ServiceRegistry::class) as ServiceRegistry).findModule(
            AmaliaNetworkModule::class
        ) ?: throw IllegalStateException(
            du.g_2.p(AmaliaNetworkModule::class, "No module registered for ")
        )) as AmaliaNetworkModule
        18 -> (p1.a(null, null, ApiKeyInterceptor::class) as ApiKeyInterceptor).let ({ apiKeyInterceptor ->
            (p1.a(null, null, PushApi::class) as PushApi).let ({ api ->
                (p1.a(null, null, PushRepository::class) as PushRepository).let ({ repository ->
                    (p1.a(null, null, SdkSettings::class) as SdkSettings).let ({ sdkSettings ->
                        (p1.a(
                            null,
                            NetworkQualifiers.JSON,
                            kotlinx.serialization.json.Json::class
                        ) as kotlinx.serialization.json.Json).let ({ json ->
                            ServiceBinding(
                                apiKeyInterceptor,
                                api,
                                repository,
                                sdkSettings,
                                json
                            ).getProvider()
                        })
                    })
                })
            })
        })
        else -> SettingsDefaults.DEFAULT
