// HomepageViewModel2's members moved aside unchanged: they name classes not in the build
// (SelectionEffectLambda, HomepageStateLoader, ItemsUpdateLambda, BranchingSuspendLambda) or are
// the decompiled forms of suspending members that nothing in the build calls. They go back into
// the interface with what they name. (Imports: app.items.ItemsUpdateLambda,
// app.coroutine2.BranchingSuspendLambda, app.coroutines2.SelectionEffectLambda, java.util.List,
// kotlin.coroutines.Continuation, kotlin.coroutines.jvm.internal.ContinuationImpl,
// nl.garnolin.donaldduck.domain.homepage.Type)

// From HomepageViewModel2:
    Object bindTile(Type type, PageRequest pageRequest, Continuation continuation);

    Object toggleSelection(boolean enabled, SelectionEffectLambda selectionEffectLambda);

    Object loadState(HomepageStateLoader homepageStateLoader);

    /**
     * The int comes first and is followed by the list of items to apply.
     */
    Object updateItems(int i, List list, ItemsUpdateLambda itemsUpdateLambda);

    Object votePoll(AnswerPoll answerPoll, kotlin.jvm.functions.Function2 block, Continuation continuation);

    Object loadSection(String str, ActionType actionType, ContinuationImpl continuation);

    Object openReader(ReaderMode readerMode, BranchingSuspendLambda branchingSuspendLambda);

    /**
     * Synchronous, unlike most members: it returns nothing and takes no continuation.
     */
    void selectCategory(int i, DiscoverCategoryType discoverCategoryType);
