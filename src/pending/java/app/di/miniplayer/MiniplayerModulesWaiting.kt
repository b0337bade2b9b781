// MiniplayerModules (app/di/miniplayer/MiniplayerModules.kt, the mini player SDK module's Koin
// list): its entries moved aside unchanged, each waiting for the ModuleDefinitions kind that it
// registers (kinds 17 and 20 wait in app/amalia/di/ModuleDefinitionsWaiting.kt). Until they come,
// the written app/di/miniplayer/MiniplayerModulesObject.kt registers the mini player's service
// holder (playback.PlaybackRepository, which kind 19 takes as ServiceHolder).

// MiniplayerModules, the imports of the entries below (held nowhere: PlaybackHelper is the key of
// kind 20's engine.PlayerFactory, ServiceHolder the key of kind 17's holder).
import app.miniplayer.playback.PlaybackHelper
import app.miniplayer.service.ServiceHolder

// MiniplayerModules, the third entry (kind 20: engine.PlayerFactory of the SDK's audio playback
// module, held nowhere; AmaliaAudioPlaybackModule waits)
    Module().apply {
        // Factory, so each lookup gets a fresh PlaybackHelper.
        indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PlaybackHelper::class,
                    null,
                    ModuleDefinitions(20),
                    Kind.Factory,
                ),
            ),
        )
    },

// MiniplayerModules, the fourth entry (kind 17: the service holder from app.session3's
// ScopedStateFactory, waiting: it builds app.player.session.PlayerSession by parameters that
// PlayerSession does not take, and its SessionSource and PlayerConfig are held nowhere)
    Module().apply {
        // Singleton. Everything that resolves ServiceHolder shares one instance, created on first
        // use.
        indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ServiceHolder::class,
                    null,
                    ModuleDefinitions(17),
                    Kind.Singleton,
                ),
            ),
        )
    },
