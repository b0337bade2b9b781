/*
 * Renders the comic details screen as a Compose function. It collects the view model's state,
 * turns read progress into a button label and resolves any pending message into text. It passes
 * these, with callbacks bound to the view model, into ToolbarScaffold.render. Callbacks are cached
 * in remembered slots and rebuilt only when the view model instance changes, and the restart scope
 * reruns the whole function on recomposition.
 */
package app.comicdetail;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import buttons.FavouriteState;
import app.privovan.result.Result;
import app.profile.compose.ToolbarScaffold;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import state.DownloadState;
import state.ProgressState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.feedback.UiMessage;

import nl.garnolin.donaldduck.presentation.R;

import profile.overview.ActionDispatcher;

import readstate.Finished;
import readstate.InProgress;


import androidx.compose.ui.res.StringResources_androidKt;

import ui.text.DebugValue;

public abstract class ComicDetailsScreenKt {
    /**
     * Collects the view state, picks the read button label, remembers callbacks bound to
     * viewModel, and renders the toolbar scaffold.
     */
    public static final void ComicDetailsScreen(ComicDetailViewModel viewModel, Composer composer, int flags) {
        UiMessage messageState;
        String readLabel;
        composer.startRestartGroup(-2063594871);
        // Adds whether viewModel changed: 4 if changed, 2 if not. With flags 0, an unchanged
        // module gives i = 2 and i & 3 == 2, so the body may be skipped; a changed module gives i
        // = 4 and forces execution.
        int i = flags | (composer.changed(viewModel) ? 4 : 2);
        // Bit 1 of i (the module changed) or a composer that is not skipping runs the body.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            // The defaults group is always opened and closed. When bit 0 of flags is set and the
            // composer is not skipping, its contents are skipped to the group end.
            composer.startDefaults();
            if ((flags & 1) != 0 && !composer.getSkipping()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // collectAsState subscribes to the view model's state flow, so every emitted ViewState
            // recomposes this function. getValue reads the latest one.
            ViewState viewState = (ViewState) SnapshotStateKt.collectAsState(viewModel.getViewState(), null, composer, 0, 1).getValue();
            String title = StringResources_androidKt.stringResource(R.string.title_comic_details, composer, 0);
            ProgressState progress = viewState.getProgress();
            // InProgress gives continue reading, Finished gives start over, and any other progress
            // gives read comic. Each branch uses its own replaceable group key so the composer can
            // tell which branch wrote its slots last time.
            if (progress instanceof InProgress) {
                composer.startReplaceableGroup(1160230930);
                String stringResource2 = StringResources_androidKt.stringResource(R.string.continue_reading, composer, 0);
                composer.endReplaceableGroup();
                readLabel = stringResource2;
            } else if (progress.equals(Finished.INSTANCE)) {
                composer.startReplaceableGroup(1160233652);
                String stringResource3 = StringResources_androidKt.stringResource(R.string.start_over_reading, composer, 0);
                composer.endReplaceableGroup();
                readLabel = stringResource3;
            } else {
                composer.startReplaceableGroup(1160235692);
                String stringResource4 = StringResources_androidKt.stringResource(R.string.read_comic, composer, 0);
                composer.endReplaceableGroup();
                readLabel = stringResource4;
            }
            Result metadata = viewState.getMetadata();
            ProgressState shownProgress = viewState.getProgress();
            FavouriteState favourite = viewState.getFavourite();
            DownloadState download = viewState.getDownload();
            DebugValue debugValue = viewState.getMessage();
            // Compose's empty sentinel marks a slot that has never been written, and each remember
            // check below compares against it.
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // With no message, an empty group with its own key stands in. This way the remembered
            // dismiss callback in the other branch never shifts the slots read after this if.
            if (debugValue == null) {
                composer.startReplaceableGroup(1607807250);
                composer.endReplaceableGroup();
                messageState = null;
            } else {
                composer.startReplaceableGroup(1607807251);
                // The message is resolved against the current Android context read from the
                // composition locals.
                String messageText = debugValue.resolve((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
                if (messageText == null) {
                    // A null resolution becomes an empty string, so UiMessage always receives
                    // text.
                    messageText = "";
                }
                boolean changed = composer.changed(viewModel);
                Object rememberedValue = composer.rememberedValue();
                // Rebuild the callback only when viewModel changed or the slot is still empty;
                // otherwise the same instance is reused, so the scaffold sees a stable lambda
                // across recompositions.
                if (changed || rememberedValue == empty) {
                    // The dispatcher targets viewModel's dismissMessage method by name and JVM
                    // signature, and the same pattern follows for refresh and onStart.
                    ActionDispatcher actionDispatcher = new ActionDispatcher(0, viewModel, ComicDetailViewModel.class, "dismissMessage", "dismissMessage()V", 0, 24);
                    composer.updateRememberedValue(actionDispatcher);
                    rememberedValue = actionDispatcher;
                }
                messageState = new UiMessage(messageText, (Function0) rememberedValue);
                composer.endReplaceableGroup();
            }
            // The remaining remembered slots are read by position, so these blocks must keep their
            // order: refresh, start, item action, then the two state handlers built with 0 and 1.
            boolean changed2 = composer.changed(viewModel);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == empty) {
                ActionDispatcher actionDispatcher2 = new ActionDispatcher(0, viewModel, ComicDetailViewModel.class, "refresh", "refresh()V", 0, 25);
                composer.updateRememberedValue(actionDispatcher2);
                rememberedValue2 = actionDispatcher2;
            }
            Function0 onRefresh = (Function0) rememberedValue2;
            boolean changed3 = composer.changed(viewModel);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed3 || rememberedValue3 == empty) {
                rememberedValue3 = new ActionDispatcher(0, viewModel, ComicDetailViewModel.class, "onStart", "onStart()V", 0, 26);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function0 onStart = (Function0) rememberedValue3;
            boolean changed4 = composer.changed(viewModel);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed4 || rememberedValue4 == empty) {
                rememberedValue4 = new ItemActionLambda(viewModel);
                composer.updateRememberedValue(rememberedValue4);
            }
            boolean changed5 = composer.changed(viewModel);
            Object rememberedValue5 = composer.rememberedValue();
            if (changed5 || rememberedValue5 == empty) {
                rememberedValue5 = new ComicDetailsStateHandler(0, viewModel);
                composer.updateRememberedValue(rememberedValue5);
            }
            boolean changed6 = composer.changed(viewModel);
            Object rememberedValue6 = composer.rememberedValue();
            if (changed6 || rememberedValue6 == empty) {
                rememberedValue6 = new ComicDetailsStateHandler(1, viewModel);
                composer.updateRememberedValue(rememberedValue6);
            }
            // render takes the labels and state, then the item action, both state handlers, the
            // refresh and start callbacks, a null argument and the message state. The trailing 0
            // and 2048 are passed as the composer's flag arguments.
            ToolbarScaffold.render(title, readLabel, metadata, shownProgress, favourite, download, (Function2) rememberedValue4, (Function1) rememberedValue5, (Function1) rememberedValue6, onRefresh, onStart, null, messageState, composer, 0, 2048);
        } else {
            composer.skipToGroupEnd();
        }
        // Null means nothing here can trigger recomposition; otherwise the stored block reruns the
        // screen with viewModel and the caller's flags, not the derived i.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ItemActionLambda(viewModel, flags));
        }
    }
}
