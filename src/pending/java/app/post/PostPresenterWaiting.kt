// PostPresenter (app/post/PostPresenter.kt): the first commit's lines of its body that wait, unchanged.
// The body is in the build; these stood in startLoading's launched block, before "// Re-emits
// Loading so the PlayingState carries the placed items.": the placing of the shuffled cards. They
// need the repository's itemsOfPost(postId) and its result's place(repository, items, postInfo)
// and toArrayList(), held nowhere: no first-commit file says what a post's placed items are or where
// they are kept (PuzzleEventSource records solves only).
// The line after them stood as it is below; the build's has no `private` (the memory view model
// calls it on resume).

// From PostPresenter.startLoading:
            val placedItems =
                repository.itemsOfPost(currentPostId).place(repository, items, postInfo)
            items = placedItems.toArrayList()

// From PostPresenter (the line of startLoading):
    private fun startLoading() {
