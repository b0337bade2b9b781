// HomepageViewModel2's member moved aside unchanged. Its other members are back in the interface
// under the names and types of DiscoverViewModel, which implements them (bindTile: handleAction,
// loadState: trackBackgroundChange, updateItems: trackCardServed, loadSection: updateGiveawayItem,
// selectCategory: trackLoadMore; votePoll and openReader as named). This one is DiscoverViewModel's
// refreshDiscover(refreshedBySwipe): under that name it cannot stand in the interface, because
// HomepageViewModel, which delegates the interface, has its own non-suspending
// refreshDiscover(fromBackground) (Kotlin: a non-suspend function cannot override a suspend one).
// (Imports: app.coroutines2.SelectionEffectLambda)

// From HomepageViewModel2:
    Object toggleSelection(boolean enabled, SelectionEffectLambda selectionEffectLambda);

// HomepageViewModel2's first-commit declarations that the build's interface carries changed, kept
// here as the first commit has them. The build's interface declares them under the names and types
// of DiscoverViewModel, which implements it: bindTile as handleAction(Type, HomepageAction,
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

    // (toggleSelection, above)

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
