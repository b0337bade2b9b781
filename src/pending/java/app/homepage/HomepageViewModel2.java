package app.homepage;

import app.items.ItemsUpdateLambda;
import app.coroutine2.BranchingSuspendLambda;
import app.coroutines2.SelectionEffectLambda;
import app.ui.ActionType;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType;
import nl.garnolin.donaldduck.domain.homepage.Type;
import nl.garnolin.donaldduck.domain.reader.ReaderMode;

/**
 * Contract for the homepage view model. The getters expose one observable state each, and methods
 * taking a Continuation are suspending and return Object.
 */
public interface HomepageViewModel2 {
    Object bindTile(Type type, PageRequest pageRequest, Continuation continuation);

    Object toggleSelection(boolean enabled, SelectionEffectLambda selectionEffectLambda);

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

    Object votePoll(AnswerPoll answerPoll, kotlin.jvm.functions.Function2 block, Continuation continuation);

    Object loadSection(String str, ActionType actionType, ContinuationImpl continuation);

    Object openReader(ReaderMode readerMode, BranchingSuspendLambda branchingSuspendLambda);

    /**
     * Synchronous, unlike most members: it returns nothing and takes no continuation.
     */
    void selectCategory(int i, DiscoverCategoryType discoverCategoryType);
}
