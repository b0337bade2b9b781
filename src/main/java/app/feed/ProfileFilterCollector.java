/*
 * Passes Result values on to a downstream collector in one of two modes, chosen by the order of
 * the constructor arguments. Mode 1 takes a Result carrying a Profile. For a non-null profile it
 * collects the flow built from ProfileSuspendLambda into a new mode-0 instance that shares the
 * same context and downstream. Mode 0 takes a Result carrying a BirthdayItem, builds a
 * ProfileQuery from the item's content key, and collects that query's flow into a PipelineStep,
 * which gets the downstream and the item. Every emit returns COROUTINE_SUSPENDED as soon as a
 * nested emit or collect does, so the caller suspends instead of going on.
 */
package app.feed;

import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function2;

import app.privovan.result.Failure;
import app.privovan.result.Loading;
import app.privovan.result.OfflineErrorType;
import app.privovan.result.Result;
import app.privovan.result.Success;

import app.compose.content.ProfileQuery;

import app.coroutines.ProfileSuspendLambda;

import app.database.PipelineStep;

import app.dispatch9.TypedHolder;

import app.feed.model.BirthdayItem;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;

import nl.garnolin.donaldduck.domain.profile.overview.Profile;

import app.personalization.ProfileContext;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import target.ClickAreaType;
import target.ComicKey;
import target.EditionKey;
import ui.common.UiUtils;


public final class ProfileFilterCollector implements FlowCollector {

    /**
     * Picks the branch in emit. It is 0 or 1, fixed by the constructor that was used, and never
     * changes afterwards.
     */
    public final int mode;
    public final ProfileContext context;
    /**
     * Receives what this collector produces. In mode 0, a Success is handed to PipelineStep
     * together with this collector instead of being emitted to it directly.
     */
    public final FlowCollector downstream;

    /**
     * Putting the context second gives mode 1, the profile stage. Only the argument order tells
     * the two constructors apart, so swapping the arguments changes the behaviour.
     */
    public ProfileFilterCollector(FlowCollector flowCollector, ProfileContext profileContext) {
        mode = 1;
        this.downstream = flowCollector;
        this.context = profileContext;
    }

    /**
     * Putting the context first gives mode 0, the stage that mode 1 creates for each non-null
     * profile.
     */
    public ProfileFilterCollector(ProfileContext profileContext, FlowCollector flowCollector) {
        mode = 0;
        this.context = profileContext;
        this.downstream = flowCollector;
    }

    /**
     * Casts obj to Result and dispatches on mode, so a value that is not a Result throws
     * ClassCastException. Returns COROUTINE_SUSPENDED when a nested emit or collect suspends, and
     * Unit.INSTANCE otherwise.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (mode) {
            case 0: {
                FlowCollector flowCollector = this.downstream;
                Result profileResult = (Result) obj;
                if (profileResult instanceof Success) {
                    // The data may be null. Every later use of it is guarded, so a null item gives
                    // a non-edition query with an empty targetId.
                    BirthdayItem profile = (BirthdayItem) ((Success) profileResult).getData();
                    // True only for an EditionKey. Any other key, including a ComicKey or none at
                    // all, takes the comic branch.
                    boolean isEdition = (profile != null ? profile.getContentType() : null) instanceof EditionKey;
                    TypedHolder typedHolder = (TypedHolder) this.context.typedHolder;
                    // Stays empty when the matching key or its code is null. For example, a
                    // ComicKey whose code is null leaves targetId as "".
                    String targetId = "";
                    if (isEdition) {
                        ClickAreaType clickAreaType = null;
                        if (profile != null) {
                            clickAreaType = profile.getContentType();
                        }
                        EditionKey editionKey = clickAreaType instanceof EditionKey ? (EditionKey) clickAreaType : null;
                        if (editionKey != null) {
                            String editionCode = editionKey.getCode();
                            if (editionCode != null) {
                                targetId = editionCode;
                            }
                        }
                    } else {
                        ClickAreaType clickAreaType = null;
                        if (profile != null) {
                            clickAreaType = profile.getContentType();
                        }
                        ComicKey comicKey = clickAreaType instanceof ComicKey ? (ComicKey) clickAreaType : null;
                        if (comicKey != null) {
                            String comicCode = comicKey.getCode();
                            if (comicCode != null) {
                                targetId = comicCode;
                            }
                        }
                    }
                    ProfileQuery profileQ = new ProfileQuery(isEdition, typedHolder, targetId, null);
                    // The query's flow is collected by a PipelineStep that holds the downstream
                    // and the item, which may be null. The call returns when that collection
                    // finishes or suspends.
                    Object result = FlowKt.flow((Function2) profileQ).collect(
                        new PipelineStep(flowCollector, profile, 7), continuation);
                    if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                } else {
                    // Mode 0 replaces a Failure with a new error result built from
                    // OfflineErrorType(null). The original failure's contents are not passed on.
                    if (profileResult instanceof Failure) {
                        OfflineErrorType errorType = new OfflineErrorType(null);
                        Object errorResult = UiUtils.toErrorResult(errorType);
                        Object result = flowCollector.emit(errorResult, continuation);
                        return (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? result : Unit.INSTANCE;
                    }
                    // Any Result that is neither Success nor Failure becomes a new Loading here.
                    // Mode 1 throws for such types instead.
                    app.privovan.result.Loading loading = new Loading();
                    Object result = flowCollector.emit(loading, continuation);
                    if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                FlowCollector flowCollector = this.downstream;
                Result profileResult = (Result) obj;
                if (profileResult instanceof Success) {
                    Profile profile = (Profile) ((Success) profileResult).getData();
                    // A Success without a profile becomes an error built from
                    // OfflineErrorType("NO_PROFILE"), and no profile flow is started.
                    if (profile == null) {
                        OfflineErrorType errorType = new OfflineErrorType("NO_PROFILE");
                        Object errorResult = UiUtils.toErrorResult(errorType);
                        Object result = flowCollector.emit(errorResult, continuation);
                        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                            return result;
                        }
                    } else {
                        // Each non-null profile starts a new ProfileSuspendLambda flow and a new
                        // mode-0 collector over the same context and downstream. Its results
                        // therefore go through the BirthdayItem branch before they reach
                        // downstream.
                        Object result = FlowKt.flow(
                            (Function2) new ProfileSuspendLambda(this.context, profile, null, 25)).collect(
                            new ProfileFilterCollector(this.context, flowCollector), continuation);
                        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                            return result;
                        }
                    }
                } else {
                    // Failure and Loading are passed on unchanged, keeping their contents.
                    if (profileResult instanceof Failure) {
                        Object result = flowCollector.emit(profileResult, continuation);
                        return (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? result : Unit.INSTANCE;
                    }
                    if (profileResult instanceof app.privovan.result.Loading) {
                        Object result = flowCollector.emit(profileResult, continuation);
                        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                            return result;
                        }
                    } else {
                        // Any other Result subtype is rejected here.
                        throw new NoWhenBranchMatchedException();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
