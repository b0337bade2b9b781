/*
 * A coroutine body that ClearableTextField launches as an effect to connect its text state with a
 * callback. It writes the initial text into the state, then builds a flow whose reader is a kind-0
 * StateReaderLambda over that state. The flow passes through a dispatcher, a ProfileStore and a
 * FlowEmitter before being built into a DataFlow, and a SearchSuspendLambda handles each value.
 * The resulting CallbackFlow is launched on the coroutine host.
 */
package app.ui.field;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import flow.SnapshotFlow;

import coroutines.CoroutineHost;
import coroutines.CoroutineLauncher;

import app.auth2.CallbackFlow;
import app.auth2.DataFlow;
import app.auth2.FlowEmitter;
import app.auth2.FlowUtils;
import app.auth2.ProfileStore;

import app.dispatch4.LambdaDispatcher;

import app.state.Composables2;
import androidx.compose.runtime.MutableState;

import app.tasks2.CoroutineBody;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;


public final class TextValueUpdateLambda extends SuspendLambda implements Function2 {
    public Object scope;
    public final MutableState textState;
    public final String text;
    /**
     * showClear becomes SearchSuspendLambda's forceUpdate, and onClear becomes the callback for
     * each string. ClearableTextField passes hasClearCallback and onValueChange here.
     */
    public final boolean showClear;
    public final Function1 onClear;

    public TextValueUpdateLambda(MutableState textState, String text, boolean showClear, Function1 onClear, Continuation continuation) {
        super(2, continuation);
        this.textState = textState;
        this.text = text;
        this.showClear = showClear;
        this.onClear = onClear;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh copy for each start keeps the coroutine scope in that copy and not in the
        // remembered instance.
        TextValueUpdateLambda textValueUpdateLambda = new TextValueUpdateLambda(this.textState, this.text, this.showClear, this.onClear, continuation);
        textValueUpdateLambda.scope = obj;
        return textValueUpdateLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TextValueUpdateLambda textValueUpdateLambda = (TextValueUpdateLambda) create((CoroutineHost) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped and Unit is returned. The body only sets the
        // state and launches work, so it never returns the suspended marker.
        textValueUpdateLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineHost coroutineHost = (CoroutineHost) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        MutableState mutableState = this.textState;
        // The state is reset to text every time this body starts, before the flow over it is
        // built.
        mutableState.setValue(this.text);
        // Observe the text state and forward every change to the callback.
        SnapshotFlow textFlow = Composables2.asFlow(new StateReaderLambda(mutableState, 0));
        LambdaDispatcher dispatcher = new LambdaDispatcher(26);
        ProfileStore profileStore = new ProfileStore(dispatcher, textFlow, null);
        DataFlow dataFlow = FlowUtils.build(new FlowEmitter(3, profileStore));
        SearchSuspendLambda onEach = new SearchSuspendLambda(this.showClear, this.onClear, null);
        CallbackFlow callbackFlow = new CallbackFlow(dataFlow, onEach, 3);
        // Collection starts through CoroutineLauncher.launch on coroutineHost and is not run
        // inline, so this body finishes after launching it.
        CoroutineLauncher.launch(coroutineHost, null, null, new CoroutineBody(callbackFlow, null, 4), 3);
        return Unit.INSTANCE;
    }
}
