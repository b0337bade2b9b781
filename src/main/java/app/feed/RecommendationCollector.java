/*
 * Builds the recommendation list that is sent downstream, using two modes chosen by constructor
 * argument order and one shared ProfileContext. Mode 1 takes a Result carrying a Profile. If
 * hasNoRecentBirthday returns false and context.complete is still false, it collects the
 * RecommendationLoadLambda flow into a new mode-0 instance; otherwise it emits the stored profiles
 * list as a Success. Mode 0 takes a Result carrying a Pair of a BirthdayItem and a number, sets
 * context.complete to whether that number is 100, and emits a copy of the list, with the item
 * added as its own DiscoverRow when it is present and the number is not 100. Mode 0 writes
 * context.complete and mode 1 reads it, so after a 100 arrives, later profiles skip the load.
 */
package app.feed;

import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function2;

import app.privovan.result.Failure;
import app.privovan.result.Loading;
import app.privovan.result.OfflineErrorType;
import app.privovan.result.Result;
import app.privovan.result.Success;

import app.compat.PlatformCompat;

import app.coroutines.RecommendationLoadLambda;

import app.feed.model.BirthdayItem;
import app.feed.model.ClaimDetails;
import app.feed.model.DiscoverRow;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;
import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import nl.garnolin.donaldduck.domain.profile.overview.Profile;

import app.personalization.ProfileContext;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import ui.common.UiUtils;


public final class RecommendationCollector implements FlowCollector {

    /**
     * 0 is the row-insertion stage and 1 is the profile stage. The value is set once by the
     * constructor.
     */
    public final int mode;
    public final ProfileContext context;
    public final FlowCollector downstream;
    /**
     * The base rows both stages start from. The list is never changed, because mode 0 inserts into
     * a mutable copy.
     */
    public final List profiles;

    /**
     * Putting the context first gives mode 0, which mode 1 creates for each load.
     */
    public RecommendationCollector(ProfileContext profileContext, FlowCollector flowCollector, List list) {
        mode = 0;
        this.context = profileContext;
        this.downstream = flowCollector;
        this.profiles = list;
    }

    /**
     * Putting the downstream first gives mode 1. Only the argument order tells the two
     * constructors apart.
     */
    public RecommendationCollector(FlowCollector flowCollector, ProfileContext profileContext, List list) {
        mode = 1;
        this.downstream = flowCollector;
        this.context = profileContext;
        this.profiles = list;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (mode) {
            case 0: {
                FlowCollector flowCollector = this.downstream;
                Result result = (Result) obj;
                if (result instanceof Success) {
                    // The pair's first element is the item to insert and may be null. The second
                    // is a Number. A payload that is not a Pair throws ClassCastException.
                    Pair pair = (Pair) ((Success) result).getData();
                    BirthdayItem source = (BirthdayItem) pair.getFirst();
                    int position = ((Number) pair.getSecond()).intValue();
                    // A second value of exactly 100 means complete: complete becomes true and no
                    // row is inserted. Any other value, for example 42, inserts the item if it is
                    // present and sets complete to false. Because complete is written on every
                    // Success, a later value other than 100 resets it.
                    boolean isLast = position != 100;
                    boolean isLoading = !isLast;
                    this.context.complete = isLoading;

                    // A new copy is emitted even when nothing is inserted, so the base list
                    // reaches downstream unchanged.
                    List items = CollectionsKt.toMutableList((Iterable) this.profiles);
                    if (isLast && source != null) {
                        // The new row goes at index 1 when the first row of profiles holds a
                        // ClaimDetails, otherwise at index 0.
                        DiscoverRow row = (DiscoverRow) CollectionsKt.firstOrNull(this.profiles);
                        boolean profile = false;
                        if (row != null) {
                            Iterable iterable = row.getItems();
                            ArrayList arrayList = new ArrayList<>();
                            for (Object element : iterable) {
                                if (element instanceof ClaimDetails) {
                                    arrayList.add(element);
                                }
                            }
                            if (CollectionsKt.firstOrNull(arrayList) != null) {
                                profile = true;
                            }
                        }
                        BirthdayItem i = source;
                        int j = profile ? 1 : 0;
                        // Example: with profiles [A, B], where A's items include a ClaimDetails,
                        // the result is [A, new, B]. If A holds none, the result is [new, A, B].
                        // If profiles is empty, it is [new].
                        items.add(j, new DiscoverRow(CollectionsKt.listOf(i)));
                    }
                    app.privovan.result.Success success = new Success(items);
                    Object result$ = flowCollector.emit(success, continuation);
                    if (result$ == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return result$;
                    }
                } else {
                    // A Failure is replaced by an error built from OfflineErrorType(null). Its own
                    // contents are not passed on.
                    if (result instanceof Failure) {
                        OfflineErrorType errorInfo = new OfflineErrorType(null);
                        Object errorResult = UiUtils.toErrorResult(errorInfo);
                        Object result$ = flowCollector.emit(errorResult, continuation);
                        if (result$ == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                            return result$;
                        }
                    } else {
                        // Any other Result, such as Loading, becomes a new Loading.
                        app.privovan.result.Loading loadingR = new Loading();
                        Object result$ = flowCollector.emit(loadingR, continuation);
                        if (result$ == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                            return result$;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                FlowCollector flowCollector = this.downstream;
                Result result = (Result) obj;
                if (result instanceof Success) {
                    Profile userProfile = (Profile) ((Success) result).getData();
                    // A Success without a profile produces an error from
                    // OfflineErrorType("NO_PROFILE") and leaves complete untouched.
                    if (userProfile == null) {
                        OfflineErrorType errorInfo = new OfflineErrorType("NO_PROFILE");
                        Object errorResult = UiUtils.toErrorResult(errorInfo);
                        Object result$ = flowCollector.emit(errorResult, continuation);
                        if (result$ == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                            return result$;
                        }
                    } else {
                        ProfileContext profileContext = this.context;
                        // The load runs only when this returns false and no mode-0 stage has
                        // recorded a 100 since the last reset.
                        boolean isAgeAllowed = ((PlatformCompat) profileContext.platformCompat).hasNoRecentBirthday(userProfile);
                        List recommendation = this.profiles;
                        if (!isAgeAllowed && !profileContext.complete) {
                            // The loaded results reach downstream only through the new mode-0
                            // collector, which inserts into a copy of the same base list.
                            Object result$ = FlowKt.flow(
                                (Function2) new RecommendationLoadLambda(profileContext, null, 29)).collect(
                                new RecommendationCollector(profileContext, flowCollector, recommendation), continuation);
                            if (result$ == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                                return result$;
                            }
                        } else {
                            // Skipping the load emits the unchanged base list, with none of the
                            // rows inserted by earlier loads.
                            app.privovan.result.Success success = new Success(recommendation);
                            Object result$ = flowCollector.emit(success, continuation);
                            if (result$ == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                                return result$;
                            }
                        }
                    }
                } else {
                    // Failure and Loading pass through unchanged. Any other Result subtype throws
                    // NoWhenBranchMatchedException.
                    if (result instanceof Failure) {
                        Object result$ = flowCollector.emit(result, continuation);
                        return (result$ == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? result$ : Unit.INSTANCE;
                    }
                    if (result instanceof app.privovan.result.Loading) {
                        Object result$ = flowCollector.emit(result, continuation);
                        if (result$ == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                            return result$;
                        }
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
