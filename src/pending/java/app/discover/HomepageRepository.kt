package app.discover

import app.cache2.ExpiringCache
import app.privovan.result.Failure
import app.privovan.result.OfflineErrorType
import app.privovan.result.Result
import app.privovan.result.Success
import app.codec.PayloadHolder
import app.coroutine2.BranchingSuspendLambda
import app.discover.mapper.toMessageImageModel
import app.feed.model.ImageItem
import app.feed.model.QuizInComicItem
import app.result.toErrorResult
import app.util3.ParallelMapper
import content.mapping.ContentLoader
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.data.discover.remote.model.HomepageResponse
import nl.garnolin.donaldduck.data.discover.remote.model.MessageImageResponse
import nl.garnolin.donaldduck.data.discover.remote.model.RowResponse
import nl.garnolin.donaldduck.data.discover.remote.model.WidgetResponse
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType
import nl.garnolin.donaldduck.domain.homepage.Type
import nl.garnolin.donaldduck.domain.logging.FirebaseWarning
import nl.garnolin.donaldduck.domain.result.ErrorType
import qj0.d_2

/**
 * Serves discover content from the remote API, falling back to locally available content when a
 * remote fetch fails.
 */
public class HomepageRepository(
    private val remoteApi: PayloadHolder,
    private val memoryCache: ExpiringCache,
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

    public suspend fun fetchPost(
        postId: String,
        extras: Map<String, String>
    ): Result<ImageItem> {
        val composedResult: ImageItem?
        val response = remoteApi.load(postId, extras)
        // Captured before the fallback so that the remote error can still be reported if the local
        // content also yields nothing.
        val errorType = (response as? Failure)?.errorType
        if (response is Success) {
            composedResult = (response.value as MessageImageResponse).toMessageImageModel()
        } else {
            // Fall back to the locally available content
            val localResult = withContext(dispatchers.io, ContentLoader(dispatchers, postId, null, 0))
            composedResult = (localResult as? Success<*>)?.value as ImageItem?
        }
        // Any item wins, whether from remote or local. Otherwise the remote error is returned.
        // Only when there is neither does the offline error apply.
        if (composedResult != null) {
            return Success(composedResult)
        }
        if (errorType != null) {
            return errorType.toErrorResult()
        }
        return OfflineErrorType(null).toErrorResult()
    }

    /**
     * Fails as a whole when any item fails remotely and also has no local content. The first such
     * error in input order is returned.
     */
    public suspend fun fetchAllPosts(list: List<String>): Result<List<QuizInComicItem>> {
        val errors = ArrayList<ErrorType>()
        val mappedList: List<Result<*>> =
            ParallelMapper.parallelMap(list, BranchingSuspendLambda(this, null, 18))
        val items = ArrayList<QuizInComicItem?>(mappedList.size)
        // The index is used to look up the post id in list, so the mapped results must keep the
        // input order.
        mappedList.forEachIndexed { index, result ->
            val composedResult: QuizInComicItem?
            if (result is Success) {
                composedResult = result.value as QuizInComicItem
            } else if (result is Failure) {
                // Fall back to the locally available content for the failed item
                val loadPostFromContent = withContext(
                    dispatchers.io,
                    ContentLoader(dispatchers, list.get(index), null, 1)
                )
                if (loadPostFromContent is Success<*>) {
                    composedResult = loadPostFromContent.value as QuizInComicItem?
                } else {
                    errors.add(result.errorType)
                    composedResult = null
                }
            } else {
                // Results that are neither Success nor Failure are dropped without recording an
                // error.
                composedResult = null
            }
            items.add(composedResult)
        }
        if (!errors.isEmpty()) {
            return errors.first().toErrorResult()
        }
        // Null entries are dropped, so an empty input gives an empty Success.
        return Success(items.filterNotNull())
    }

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
    private fun mergeResponses(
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
            d_2.a.d(FirebaseWarning.HomepageEmptyItemsWarning("Static response for ${id.id} is empty!"))
        }

        // Log a warning if the dynamic response is empty
        if (id.isDiscover() && removePlaceholderRows(dynamicResponse).layout.rows.isEmpty()) {
            d_2.a.d(FirebaseWarning.HomepageEmptyItemsWarning("Dynamic response for ${id.id} is empty!"))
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
    private fun removePlaceholderRows(response: HomepageResponse): HomepageResponse {
        // A row is removed entirely if any one of its widgets is a NullElement, even when it also
        // has other widgets.
        return response.copy(
            layout = response.layout.copy(
                rows = response.layout.rows.filter { !isPlaceholderRow(it) }
            )
        )
    }
}
