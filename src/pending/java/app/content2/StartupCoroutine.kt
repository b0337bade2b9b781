package app.content2

import app.coroutine.tasks.ProfileTaskLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import nl.garnolin.donaldduck.presentation.HomeViewModel
import x30.StringBuilders

/** Coroutine bodies launched by [HomeViewModel]; [variant] selects which one runs. */
internal class StartupCoroutine(
    private val viewModel: HomeViewModel,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Variant 0 observes the cached startup data, 1 collects the state holder, and every other
     * value collects content into viewModel.content, so an unknown variant never fails.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                val repository = viewModel.startupRepository
                // The cast is unchecked; a result that is not a Flow throws ClassCastException
                // here.
                val startup = repository.cache.observe(
                    "DefaultStartupRepository",
                    ProfileTaskLambda(repository, null, 10),
                ) as Flow<*>
                `is`.n_2.i(startup).collect(HomeStateCollector(viewModel, 0))
            }
            1 -> viewModel.stateHolder.state.collect(HomeStateCollector(viewModel, 1))
            else -> StringBuilders.flowFrom(viewModel.contentRepository, 3)
                .collect(ContentCollector(FunctionAdapter(0, viewModel.content), 0))
        }
    }
}
