package usecase

import app.discover.mapper.toRows
import app.privovan.result.Result
import app.privovan.result.Success
import app.theme4.HomeItemWrapper
import app.ui.mapContent
import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import nl.garnolin.donaldduck.data.discover.remote.model.HomepageResponse

/**
 * The club pass benefits (used by PrivoVanBenefitsViewModel, which closes it when cleared, and its
 * load, SharedSuspendBlock kind 17): the benefits API's rows as homepage cards. Its requests run in
 * a scope of its own, which [close] cancels.
 */
class UseCase(private val api: BenefitsApi) : AutoCloseable {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun loadBenefits(): Result<Any?> = scope.async {
        try {
            when (val result = api.getBenefits().mapResponseBody()) {
                is Success -> Success((result.data as HomepageResponse).toRows().flatMap { it.items }
                    .mapIndexed { index, item -> HomeItemWrapper(mapContent(item, index)) })
                else -> result
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.mapExceptionToError()
        }
    }.await()

    override fun close() = scope.cancel()
}
