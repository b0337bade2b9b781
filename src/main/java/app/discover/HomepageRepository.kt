package app.discover

import app.cache2.ExpiringCache
import app.privovan.result.Result
import app.privovan.result.Success
import app.privovan.result.failureOf
import app.codec.PayloadHolder
import app.util3.mapExceptionToError
import app.util3.mapHttpStatusToError
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import nl.garnolin.donaldduck.data.discover.remote.model.HomepageResponse
import nl.garnolin.donaldduck.data.discover.remote.model.RowResponse
import nl.garnolin.donaldduck.data.discover.remote.model.WidgetResponse
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType
import nl.garnolin.donaldduck.domain.homepage.Type
import nl.garnolin.donaldduck.domain.logging.FirebaseWarning
import tagmanager.ContainerConfig
import timber.log.Timber

/**
 * Serves discover content from the remote API, falling back to locally available content when a
 * remote fetch fails.
 */
public class HomepageRepository(
    internal val remoteApi: PayloadHolder,
    internal val memoryCache: ExpiringCache,
    private val dispatchers: ContainerConfig
) {

    public fun categoryStream(
        index: Int,
        discoverCategory: DiscoverCategoryType
    ): Flow<Result<HomepageResponse>?> {
        // Emits exactly one value per collection: the remote result for this category and index.
        val discoverFlow: Flow<Result<HomepageResponse>?> = flow {
            emit(remoteApi.fetchCategory(discoverCategory, index))
        }
        val stream = discoverFlow.distinctUntilChanged { old, new -> old == new }
        // The null is emitted before the fetch starts, so the first value a collector receives is
        // always null.
        return stream.onStart { emit(null) }
    }

    /**
     * The homepage of [type]: its static response merged row by row with its dynamic one
     * ([HomepageMerger]; a failed dynamic load merges the last one cached, or gives the static
     * response alone). One value per collection.
     */
    public fun getHomepageSection(type: Type): Flow<Result<*>> = combineTransform(
        flow { emit(HomepageLoader(this@HomepageRepository, type, 1)() as Result<*>) },
        flow { emit(HomepageLoader(this@HomepageRepository, type, 0)() as Result<*>) },
        transform = HomepageMerger(this, type)
    )

    /**
     * The birthday post of birthday [birthdayId] ([type] 0) or its popup (any other type), as
     * BirthdayCacheLoader asks it: one result per collection.
     */
    public fun fetchBirthday(birthdayId: Int, type: Int): Flow<Result<*>> = flow {
        emit(HomepagePrefetch(this@HomepageRepository, birthdayId, type)() as Result<*>)
    }

    /**
     * Sends the profile's vote for [choiceId] in poll [pollId] to the backend. The flow emits one
     * result per collection: Success once the vote is stored, else the failure.
     */
    public fun vote(pollId: String, choiceId: Long): Flow<Result<Unit>> = flow {
        val result = try {
            val response = (remoteApi.mSecond as DiscoverApi).submitPollChoice(pollId, choiceId)
            if (response.isSuccessful) Success(Unit) else failureOf(mapHttpStatusToError(response.code()))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.mapExceptionToError()
        }
        emit(result)
    }.flowOn(remoteApi.mThird as CoroutineDispatcher)

    /**
     * Merges the static and dynamic responses for a given Homepage (Editorial or Discover). This involves a few steps:
     *
     *  1. Making sure both responses have the same amount of rows, from top to bottom, by adding NullElement
     *     rows to the smaller set.
     *  2. Checking for empty Discover responses, and logging a warning. In this case, we still want to display the
     *     Editorial results, if available.
     *  3. Merging the static and dynamic responses row by row.
     *
     * @param static The static response.
     * @param dynamic The dynamic response.
     * @param id The homepage type.
     */
    internal fun mergeResponses(
        static: HomepageResponse,
        dynamic: HomepageResponse,
        id: Type
    ): HomepageResponse {
        var staticResponse = static
        var dynamicResponse = dynamic

        // Retrieve the list of homepage rows in both responses
        val staticRows = static.layout.rows
        val dynamicRows = dynamic.layout.rows

        // Fill the smallest response with NullElement elements, so we don't have to worry about null results
        if (staticRows.size != dynamicRows.size) {
            // For example, 3 static rows and 5 dynamic rows give 2 placeholder rows, which are
            // appended to the static side.
            val sizeDifference = abs(dynamicRows.size - staticRows.size)
            val nullRows: List<RowResponse> =
                (0 until sizeDifference).map { RowResponse(listOf(WidgetResponse.NullElement(""))) }

            if (staticRows.size < dynamicRows.size) {
                staticResponse = static.copy(layout = static.layout.copy(rows = staticRows.plus(nullRows)))
            } else {
                dynamicResponse = dynamic.copy(layout = dynamic.layout.copy(rows = dynamicRows.plus(nullRows)))
            }
        }

        // Log a warning if the static response is empty
        if (removePlaceholderRows(staticResponse).layout.rows.isEmpty()) {
            // Placeholders are stripped before the check, so padding cannot hide an empty
            // response.
            Timber.d(FirebaseWarning.HomepageEmptyItemsWarning("Static response for ${id.id} is empty!"))
        }

        // Log a warning if the dynamic response is empty
        if (id.isDiscover && removePlaceholderRows(dynamicResponse).layout.rows.isEmpty()) {
            Timber.d(FirebaseWarning.HomepageEmptyItemsWarning("Dynamic response for ${id.id} is empty!"))
        }

        // Merge static and dynamic responses and remove placeholders
        return removePlaceholderRows(
            staticResponse.copy(
                layout = staticResponse.layout.copy(
                    rows = staticResponse.layout.rows.mapIndexed { index, staticRow ->
                        // Prefer the dynamic row, unless only the dynamic row is a placeholder
                        val dynamicRow = dynamicResponse.layout.rows.get(index)
                        val pickStatic =
                            if (isPlaceholderRow(dynamicRow))
                                // When both rows are placeholders, the dynamic one is picked and
                                // is then removed by the outer filter.
                                !isPlaceholderRow(staticRow)
                            else
                                false
                        if (pickStatic) {
                            staticRow
                        } else {
                            dynamicRow
                        }
                    }
                )
            )
        )
    }

    /**
     * Checks whether the given row is a placeholder row, i.e. contains a NullElement widget.
     *
     * @param response The row to check.
     */
    private fun isPlaceholderRow(response: RowResponse) =
        response.widgets.any { it is WidgetResponse.NullElement }

    /**
     * Removes the placeholder rows (rows containing a NullElement widget) from the given structure.
     *
     * @param response The item to remove the rows from.
     */
    internal fun removePlaceholderRows(response: HomepageResponse): HomepageResponse {
        // A row is removed entirely if any one of its widgets is a NullElement, even when it also
        // has other widgets.
        return response.copy(
            layout = response.layout.copy(
                rows = response.layout.rows.filter { !isPlaceholderRow(it) }
            )
        )
    }
}
