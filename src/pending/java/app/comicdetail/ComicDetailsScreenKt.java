package app.comicdetail;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.buttons.DownloadStatus;
import app.privovan.result.Result;
import app.profile.compose.ToolbarScaffold;
import androidx.compose.runtime.Composer;
import app.state.EmptyMarker;
import app.state.RestartScope;
import app.ui.FragmentComposeKt;
import app.ui.NavControllerProvider;

import flowstate.FlowCollectors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import messages.MessageState;

import nl.garnolin.donaldduck.presentation.R;

import profile.overview.ActionDispatcher;

import readingstate.ContinueReading;
import readingstate.StartOver;


import resources.StringResources;

import ui.text.DebugValue;

public abstract class ComicDetailsScreenKt {
    /**
     * Collects the view state, picks the read button label, remembers callbacks bound to
     * appModule, and renders the toolbar scaffold.
     */
    public static final void ComicDetailsScreen(AppModule appModule, Composer composer, int flags) {
        MessageState messageState;
        String readLabel;
        composer.startRestartGroup(-2063594871);
        // Adds whether appModule changed: 4 if changed, 2 if not. With flags 0, an unchanged
        // module gives i = 2 and i & 3 == 2, so the body may be skipped; a changed module gives i
        // = 4 and forces execution.
        int i = flags | (composer.changed(appModule) ? 4 : 2);
        // Bit 0 of i forces execution even when no parameter changed.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            composer.startDefaults();
            if ((flags & 1) != 0 && !composer.getSkipping()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            ViewState viewState = (ViewState) FlowCollectors.collectAsState(appModule.viewState, composer).getValue();
            String stringResource = StringResources.stringResource(R.string.title_comic_details, composer);
            FragmentComposeKt fragmentComposeKt = viewState.progress;
            // Each label branch opens its own replaceable group with a distinct key, so switching
            // branch replaces that group's slots instead of reading another branch's remembered
            // state.
            if (fragmentComposeKt instanceof ContinueReading) {
                composer.startReplaceableGroup(1160230930);
                String stringResource2 = StringResources.stringResource(R.string.continue_reading, composer);
                composer.endReplaceableGroup(false);
                readLabel = stringResource2;
            } else if (fragmentComposeKt.equals(StartOver.INSTANCE)) {
                composer.startReplaceableGroup(1160233652);
                String stringResource3 = StringResources.stringResource(R.string.start_over_reading, composer);
                composer.endReplaceableGroup(false);
                readLabel = stringResource3;
            } else {
                composer.startReplaceableGroup(1160235692);
                String stringResource4 = StringResources.stringResource(R.string.read_comic, composer);
                composer.endReplaceableGroup(false);
                readLabel = stringResource4;
            }
            Result result2 = viewState.metadata;
            FragmentComposeKt fragmentComposeKt2 = viewState.progress;
            DownloadStatus downloadStatus = viewState.favourite;
            NavControllerProvider navControllerProvider = viewState.download;
            DebugValue debugValue = viewState.message;
            EmptyMarker obj = androidx.compose.runtime.Composer.Companion.getEmpty();
            // The null branch still opens an empty group with its own key, so both branches keep
            // the group structure consistent.
            if (debugValue == null) {
                composer.startReplaceableGroup(1607807250);
                composer.endReplaceableGroup(false);
                messageState = null;
            } else {
                composer.startReplaceableGroup(1607807251);
                String str = debugValue.resolve((Context) composer.consume(AndroidCompositionLocals_androidKt.b));
                // An unresolvable message is shown as empty text rather than hidden.
                if (str == null) {
                    str = "";
                }
                boolean changed = composer.changed(appModule);
                Object rememberedValue = composer.rememberedValue();
                // Rebuild the callback only when appModule changed or the slot is still empty;
                // otherwise the same instance is reused, so the scaffold sees a stable lambda
                // across recompositions.
                if (changed || rememberedValue == obj) {
                    ActionDispatcher actionDispatcher = new ActionDispatcher(0, appModule, AppModule.class, "dismissMessage", "dismissMessage()V", 0, 24);
                    composer.updateRememberedValue(actionDispatcher);
                    rememberedValue = actionDispatcher;
                }
                messageState = new MessageState(str, (Function0) ((Function0) rememberedValue), 54);
                composer.endReplaceableGroup(false);
            }
            // Remembered slots are read in a fixed order; reordering these blocks or skipping one
            // conditionally outside a group would hand callbacks the wrong slots.
            boolean changed2 = composer.changed(appModule);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == obj) {
                ActionDispatcher actionDispatcher2 = new ActionDispatcher(0, appModule, AppModule.class, "refresh", "refresh()V", 0, 25);
                composer.updateRememberedValue(actionDispatcher2);
                rememberedValue2 = actionDispatcher2;
            }
            Function0 clickAction3 = (Function0) ((Function0) rememberedValue2);
            boolean changed3 = composer.changed(appModule);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed3 || rememberedValue3 == obj) {
                rememberedValue3 = new ActionDispatcher(0, appModule, AppModule.class, "onStart", "onStart()V", 0, 26);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function0 clickAction4 = (Function0) ((Function0) rememberedValue3);
            boolean changed4 = composer.changed(appModule);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed4 || rememberedValue4 == obj) {
                rememberedValue4 = new ItemActionLambda(appModule);
                composer.updateRememberedValue(rememberedValue4);
            }
            boolean changed5 = composer.changed(appModule);
            Object rememberedValue5 = composer.rememberedValue();
            if (changed5 || rememberedValue5 == obj) {
                rememberedValue5 = new ComicDetailsLambda(appModule, 0);
                composer.updateRememberedValue(rememberedValue5);
            }
            boolean changed6 = composer.changed(appModule);
            Object rememberedValue6 = composer.rememberedValue();
            if (changed6 || rememberedValue6 == obj) {
                rememberedValue6 = new ComicDetailsLambda(appModule, 1);
                composer.updateRememberedValue(rememberedValue6);
            }
            ToolbarScaffold.render(stringResource, readLabel, result2, fragmentComposeKt2, downloadStatus, navControllerProvider, (Function2) rememberedValue4, (Function1) rememberedValue5, (Function1) rememberedValue6, clickAction3, clickAction4, null, messageState, composer, 0, 2048);
        } else {
            // Nothing changed, so the previous output of this group is kept as is.
            composer.skipToGroupEnd();
        }
        // Null means nothing here can trigger recomposition; otherwise the stored block reruns the
        // screen with appModule and the caller's flags, not the derived i.
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ItemActionLambda(appModule, flags);
        }
    }
}
