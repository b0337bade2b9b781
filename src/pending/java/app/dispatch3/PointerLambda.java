/*
 * Three composable bodies sit behind one three-argument listener, picked by variant. The first is
 * a row body that refills a remembered ConstraintsListener and applies it to the stored
 * RowContent. The second is a modifier factory that turns a click action into a remembered
 * AnimatableValue and returns the modifier that block builds. The third is a modifier factory that
 * links an EventBuffer to remembered request and state objects and returns a new
 * SuspendPointerInputElement. Each body reads remembered slots from the Composer in a fixed order,
 * and that order must stay the same between compositions, or each read returns another slot's
 * value.
 */
package app.dispatch3;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

import app.animation.AnimatableValue;
import app.animation.AnimatableValue2;
import app.animation.ValueConverter;
import app.comic.store.ViewActionHandler;
import app.coroutines.ProfileSuspendLambda;
import app.coroutines2.AnimatableClickAction;
import app.coroutines2.UnspecifiedOffset;
import app.display.ActionGate;
import app.flow2.EventBuffer;
import app.geometry.DurationValue;
import androidx.compose.foundation.layout.RowScope;
import app.modifier.ComposeModifierChain;
import app.scroll.DownloadRequest;
import app.state.ColorScheme;
import app.state.Composables2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.state.ObservedState;
import app.ui.callbacks.AnswerClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.util.UnitValue;

public final class PointerLambda implements AnswerClickListener {
    public final int variant;
    /**
     * value is a RowContent for variant 0, a Function0 for variant 1 and an EventBuffer for any
     * other variant; the casts in invoke rely on this.
     */
    public final Object value;
    /**
     * block receives the ConstraintsListener in variant 0 and the click action in variant 1, where
     * it must return a ComposeModifierChain; other variants pass it to rememberState.
     */
    public final Function1 block;

    public PointerLambda(Function1 composableFunction1, Object obj, int i) {
        this.variant = i;
        this.block = composableFunction1;
        this.value = obj;
    }

    /**
     * This constructor always sets variant 1, so value is always a Function0 here.
     */
    public PointerLambda(Function0 clickAction, Function1 composableFunction1) {
        this.variant = 1;
        this.value = clickAction;
        this.block = composableFunction1;
    }

    @Override // app.ui.callbacks.AnswerClickListener
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer;
        ComposeModifierChain modifier;
        ComposeModifierChain modifier2;
        ComposeModifierChain modifier3;
        int i = this.variant;
        Function1 composableFunction1 = this.block;
        Object obj4 = this.value;
        switch (i) {
            case 0:
                RowScope rowScope = (RowScope) obj;
                Composer composer2 = (Composer) obj2;
                int iIntValue2 = ((Number) obj3).intValue();
                // The second argument is false only when bit 4 is set and bit 0 is clear: flags 16
                // give false, while flags 17 or 0 give true.
                if (composer2.shouldExecute(iIntValue2 & 1, (iIntValue2 & 17) != 16)) {
                    composer = composer2;
                    Object objRememberedValue = composer.rememberedValue();
                    // Composer.Companion.getEmpty() is the sentinel for an empty slot, so the
                    // listener is created only on the first composition and reused afterwards.
                    if (objRememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        objRememberedValue = new ConstraintsListener();
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    ConstraintsListener constraintsListener = (ConstraintsListener) objRememberedValue;
                    RowContent rowContent = (RowContent) obj4;
                    // Because the listener is reused, its items are cleared first, so it holds
                    // only what block adds during this composition.
                    constraintsListener.items.clear();
                    composableFunction1.invoke(constraintsListener);
                    // apply receives the stored RowContent and changed flags of 0.
                    constraintsListener.apply(rowContent, composer, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 1:
                composer = (Composer) obj2;
                ((Number) obj3).intValue();
                // Opens a replaceable group with a fixed key; the endReplaceableGroup before the
                // return closes it, and the two must stay paired on this path.
                composer.startReplaceableGroup(759876635);
                Function0 clickAction = (Function0) obj4;
                Object objRememberedValue2 = composer.rememberedValue();
                // The empty-slot sentinel is held in colorScheme, and each value below is created
                // only when its slot still holds that sentinel.
                ColorScheme colorScheme = androidx.compose.runtime.Composer.Companion.getEmpty();
                if (objRememberedValue2 == colorScheme) {
                    // Created only for an empty slot, so later compositions reuse the same
                    // ObservedState.
                    objRememberedValue2 = Composables2.rememberUpdatedState(clickAction);
                    composer.updateRememberedValue(objRememberedValue2);
                }
                ObservedState observedState = (ObservedState) objRememberedValue2;
                Object objRememberedValue3 = composer.rememberedValue();
                if (objRememberedValue3 == colorScheme) {
                    // The AnimatableValue starts from the DurationValue the observed state holds
                    // at creation, with the converter and threshold from UnspecifiedOffset and the
                    // constant 8.
                    long j = ((DurationValue) observedState.getValue()).value;
                    ValueConverter converter = UnspecifiedOffset.converter;
                    long j2 = UnspecifiedOffset.threshold;
                    objRememberedValue3 = new AnimatableValue(new DurationValue(j), converter, new DurationValue(j2), 8);
                    composer.updateRememberedValue(objRememberedValue3);
                }
                AnimatableValue animatableValue = (AnimatableValue) objRememberedValue3;
                // changedInstance compares by identity, so the effect lambda is rebuilt only when
                // a different AnimatableValue object arrives, or when its slot is empty.
                boolean zChanged = composer.changedInstance(animatableValue);
                Object objRememberedValue4 = composer.rememberedValue();
                if (zChanged || objRememberedValue4 == colorScheme) {
                    objRememberedValue4 = new ProfileSuspendLambda(observedState, animatableValue, null, 4);
                    composer.updateRememberedValue(objRememberedValue4);
                }
                // The key is UnitValue.INSTANCE, which does not change between compositions.
                Composables2.rememberLaunchedEffect((Function2) objRememberedValue4, composer, UnitValue.INSTANCE);
                AnimatableValue2 animatableValue2 = animatableValue.state;
                // A different animatable state than the one recorded last time rebuilds the click
                // action.
                boolean zChanged2 = composer.changed(animatableValue2);
                Object objRememberedValue5 = composer.rememberedValue();
                if (zChanged2 || objRememberedValue5 == colorScheme) {
                    objRememberedValue5 = new AnimatableClickAction(animatableValue2, 0);
                    composer.updateRememberedValue(objRememberedValue5);
                }
                Function0 clickAction2 = (Function0) objRememberedValue5;
                // block turns the remembered click action into the modifier chain this branch
                // returns.
                modifier3 = (ComposeModifierChain) composableFunction1.invoke(clickAction2);
                composer.endReplaceableGroup(false);
                modifier = modifier3;
                return modifier;
            default:
                composer = (Composer) obj2;
                ((Number) obj3).intValue();
                composer.startReplaceableGroup(-102778667);
                // The default branch covers variant 2 and any other value.
                EventBuffer eventBuffer = (EventBuffer) obj4;
                ColorScheme colorScheme2 = androidx.compose.runtime.Composer.Companion.getEmpty();
                Object objRememberedValue6 = composer.rememberedValue();
                if (objRememberedValue6 == colorScheme2) {
                    // The download request and the null-initialised MutableState below are each
                    // created once per slot and reused afterwards.
                    objRememberedValue6 = Composables2.rememberDownloadRequest(composer);
                    composer.updateRememberedValue(objRememberedValue6);
                }
                DownloadRequest downloadRequest = (DownloadRequest) objRememberedValue6;
                Object objRememberedValue7 = composer.rememberedValue();
                if (objRememberedValue7 == colorScheme2) {
                    objRememberedValue7 = Composables2.rememberMutableState(null);
                    composer.updateRememberedValue(objRememberedValue7);
                }
                MutableState mutableState = (MutableState) objRememberedValue7;
                // rememberState is called on every composition with the current block.
                MutableState mutableStateRememberState = Composables2.rememberState(composableFunction1, composer);
                boolean zChanged3 = composer.changed(eventBuffer);
                Object objRememberedValue8 = composer.rememberedValue();
                if (zChanged3 || objRememberedValue8 == colorScheme2) {
                    // The handler is rebuilt when eventBuffer changes, and the same eventBuffer is
                    // given to LaunchedEffect as its key.
                    objRememberedValue8 = new ViewActionHandler(mutableState, eventBuffer, 19);
                    composer.updateRememberedValue(objRememberedValue8);
                }
                Composables2.LaunchedEffect(eventBuffer, (Function1) objRememberedValue8, composer);
                // The non-short-circuit | makes all three change checks run on every composition,
                // so each records its current argument.
                boolean zChanged4 = composer.changedInstance(downloadRequest) | composer.changed(eventBuffer) | composer.changed(mutableStateRememberState);
                Object objRememberedValue9 = composer.rememberedValue();
                if (zChanged4 || objRememberedValue9 == colorScheme2) {
                    // The gate is rebuilt when the request instance, the buffer or the remembered
                    // block state changes.
                    objRememberedValue9 = new ActionGate(downloadRequest, mutableState, eventBuffer, mutableStateRememberState);
                    composer.updateRememberedValue(objRememberedValue9);
                }
                // The element is not remembered and is built anew on each composition, with
                // eventBuffer as its first argument, null second and the constant 6 last.
                SuspendPointerInputElement suspendPointerInputElement = new SuspendPointerInputElement(eventBuffer, null, (PointerInputEventHandler) objRememberedValue9, 6);
                // The group is closed before the element is returned, pairing it with the start of
                // the group above.
                composer.endReplaceableGroup(false);
                modifier2 = suspendPointerInputElement;
                return modifier2;
        }
    }
}
