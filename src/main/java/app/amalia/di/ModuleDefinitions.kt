package app.amalia.di

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import app.di.DispatcherQualifiers as Qualifiers
import player.PlayerController
import progress.ProgressRepository
import app.di.FormatUtils
import analytics.result.FlagFormatter
import app.audio.player.PlaybackModuleHolder
import app.strings.TextResolver
import amalia.auth.gate.OverlayConfig
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import org.koin.android.ext.koin.androidContext
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import app.miniplayer.MiniplayerViewModel
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import app.debug.ContextHolder
import session.SessionManager
import app.service.registry.ServiceRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import playback.PlaybackRepository
import app.tasks2.SessionTracker

// Kind 19 builds the mini player's view model, whose constructor takes
// (PlaybackRepository, ProgressRepository, CoroutineDispatcher, SessionManager, PlayerController,
// SessionTracker), each resolved here under its own class (the dispatcher with the primary qualifier).
// Kind 21's ContextHolder is app.debug's (the same class: one Context field). Qualifiers are the
// SDK's dispatcher qualifiers, app.di.DispatcherQualifiers.

/**
 * Dependency definitions (factory, single and viewModel bodies) merged into one function object;
 * [definition] selects the body that [invoke] runs.
 */
class ModuleDefinitions(@JvmField val definition: Int) : Function2<Any?, Any?, Any?> {

  /**
   * Both arguments are cast without checks, so a receiver that is not a Scope or parameters that
   * are not a ParametersHolder throw ClassCastException. Each body resolves its dependencies from
   * the receiver scope and never reads the parameters.
   */
  override fun invoke(receiver: Any?, parameters: Any?): Any? {
    val scope = receiver as Scope
    parameters as ParametersHolder
    // Values 0 to 28 pick a body. Any other value, negative ones included, falls through to the
    // else branch and builds a PlaybackCoordinator.
    // (That branch waits: see the else below.)
    when (definition) {
      0 -> {
        val textResolver = scope.get(null, null, TextResolver::class) as TextResolver
        return FlagFormatter(textResolver)
      }
      1 -> {
        // Registered SDK modules are looked up in the service registry.
        val entry = (scope.get(null, null, ServiceRegistry::class) as ServiceRegistry)
          .find(AmaliaAssetsModule::class)
          ?: throw IllegalStateException(
            FormatUtils.prefixed(AmaliaAssetsModule::class, "No module registered for ")
          )
        return entry as AmaliaAssetsModule
      }
      7 -> {
        val context = scope.androidContext()
        val textResolver = scope.get(null, null, TextResolver::class) as TextResolver
        return OverlayConfig(context, textResolver)
      }
      12 -> {
        val module = scope.get(null, null, AmaliaAudioPlaybackModule::class) as AmaliaAudioPlaybackModule
        return PlaybackModuleHolder(module)
      }
      13 -> {
        // As in the assets lookup, an unregistered AmaliaAudioPlaybackModule fails with
        // IllegalStateException whose message starts with "No module registered for ".
        val entry = (scope.get(null, null, ServiceRegistry::class) as ServiceRegistry)
          .find(AmaliaAudioPlaybackModule::class)
          ?: throw IllegalStateException(
            FormatUtils.prefixed(AmaliaAudioPlaybackModule::class, "No module registered for ")
          )
        return entry as AmaliaAudioPlaybackModule
      }
      18 -> {
        // An unregistered AmaliaMiniplayerUiModule fails with IllegalStateException instead of
        // returning null.
        val entry = (scope.get(null, null, ServiceRegistry::class) as ServiceRegistry)
          .find(AmaliaMiniplayerUiModule::class)
          ?: throw IllegalStateException(
            FormatUtils.prefixed(AmaliaMiniplayerUiModule::class, "No module registered for ")
          )
        return entry as AmaliaMiniplayerUiModule
      }
      19 -> {
        val serviceHolder = scope.get(null, null, PlaybackRepository::class) as PlaybackRepository
        val eventBus = scope.get(null, null, ProgressRepository::class) as ProgressRepository
        val primaryContext = scope.get(null, Qualifiers.primary, CoroutineDispatcher::class) as CoroutineDispatcher
        val queueStore = scope.get(null, null, SessionManager::class) as SessionManager
        val downloadManager = scope.get(null, null, PlayerController::class) as PlayerController
        val taskRunner = scope.get(null, null, SessionTracker::class) as SessionTracker
        return MiniplayerViewModel(serviceHolder, eventBus, primaryContext, queueStore, downloadManager, taskRunner)
      }
      21 -> {
        val context = scope.get(null, null, Context::class) as Context
        return ContextHolder(context)
      }
      22 -> {
        // An unregistered AmaliaPersistenceModule fails with IllegalStateException instead of
        // returning null.
        val entry = (scope.get(null, null, ServiceRegistry::class) as ServiceRegistry)
          .find(AmaliaPersistenceModule::class)
          ?: throw IllegalStateException(
            FormatUtils.prefixed(AmaliaPersistenceModule::class, "No module registered for ")
          )
        return entry as AmaliaPersistenceModule
      }
      27 -> {
        return SessionManager()
      }
      // The other kinds, the else branch (the playback coordinator) among them, wait in
      // ModuleDefinitionsWaiting.kt.
      else -> throw IllegalStateException("ModuleDefinitions kind $definition waits (ModuleDefinitionsWaiting.kt)")
    }
  }
}
