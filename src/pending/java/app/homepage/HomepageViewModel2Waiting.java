// HomepageViewModel2's first-commit declarations that the build's interface carries changed, kept
// here as the first commit has them. The build's interface declares them under the names and types
// of DiscoverViewModel, which implements it (toggleSelection, s18, under its own name, taking a
// Continuation: DiscoverViewModel's refreshDiscover): bindTile as handleAction(Type, HomepageAction,
// Continuation), loadState as trackBackgroundChange(Continuation), updateItems as
// trackCardServed(int, List, Continuation), loadSection as updateGiveawayItem(String,
// GiveawayResult, Continuation), selectCategory as trackLoadMore(int, DiscoverCategoryType),
// votePoll and openReader under their own names with DiscoverViewModel's parameters, and each
// getter's androidx.lifecycle.g0_2 (a shortened name) as MutableLiveData of the event's type.
// Of what these name, app.items.ItemsUpdateLambda is held nowhere and HomepageStateLoader waits here;
// PageRequest and app.coroutine2.BranchingSuspendLambda are in the build, bp.n_2 a shortened name.
// (Imports: app.items.ItemsUpdateLambda, app.coroutine2.BranchingSuspendLambda,
// kotlin.coroutines.jvm.internal.ContinuationImpl)

// From HomepageViewModel2 (the first commit's javadoc and declarations, in its order):
    Object bindTile(Type type, PageRequest pageRequest, Continuation continuation);

    // (toggleSelection: back in the interface)

    Object loadState(HomepageStateLoader homepageStateLoader);

    /**
     * The int comes first and is followed by the list of items to apply.
     */
    Object updateItems(int i, List list, ItemsUpdateLambda itemsUpdateLambda);

    androidx.lifecycle.g0_2 getErrorState();

    androidx.lifecycle.g0_2 getHeaderState();

    androidx.lifecycle.g0_2 getItemsState();

    androidx.lifecycle.g0_2 getLoadingState();

    androidx.lifecycle.g0_2 getNavigationState();

    androidx.lifecycle.g0_2 getPagesFlow();

    androidx.lifecycle.g0_2 getRefreshState();

    androidx.lifecycle.g0_2 getSubscriptionState();

    androidx.lifecycle.g0_2 getThemeState();

    androidx.lifecycle.g0_2 getTitleState();

    Object votePoll(AnswerPoll answerPoll, bp.n_2 block, Continuation continuation);

    Object loadSection(String str, ActionType actionType, ContinuationImpl continuation);

    Object openReader(ReaderMode readerMode, BranchingSuspendLambda branchingSuspendLambda);

    /**
     * Synchronous, unlike most members: it returns nothing and takes no continuation.
     */
    void selectCategory(int i, DiscoverCategoryType discoverCategoryType);
