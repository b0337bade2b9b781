package app.content2

import app.coroutine.tasks.ProfileTaskLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import nl.garnolin.donaldduck.presentation.HomeViewModel

/** Coroutine bodies launched by [HomeViewModel]; [variant] selects which one runs. */
internal class StartupCoroutine(
    private val viewModel: HomeViewModel,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Variant 0 observes the cached startup data, 1 collects the state holder, and every other
     * value collects content into viewModel.content, so an unknown variant never fails (the content
     * variants wait: until they come in, those variants do nothing).
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                val repository = viewModel.startupRepository
                // The cast is unchecked; a result that is not a Flow throws ClassCastException
                // here.
                val startup = repository.sessionTracker.observe(
                    "DefaultStartupRepository",
                    ProfileTaskLambda(repository, null, 10),
                ) as Flow<*>
                startup.distinctUntilChanged().collect(UiEventCollector(viewModel, 0))
            }
            1 -> viewModel.stateHolder.flow.collect(UiEventCollector(viewModel, 1))
            // The content variants wait (StartupCoroutineWaiting.kt); until they come in, any other
            // variant collects nothing, so it still never fails.
            else -> {}
        }
    }
}
