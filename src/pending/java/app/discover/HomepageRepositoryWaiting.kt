// HomepageRepository (app.discover), members fetchPost and fetchAllPosts: wait for their local
// fallback, content.mapping.ContentLoader (PostQuery kind 1, storage.Database, outcome.Outcomes...),
// app.util3.ParallelMapper and the per-post lambda (BranchingSuspendLambda kind 18 is another job).
// Their only caller is PayloadHolder kind 21 (PayloadHolderWaiting.kt).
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

