/*
 * Small zero-argument actions over one MutableState, chosen by kind. Some read the value with a
 * cast, two flip a stored Boolean, one sets it to true, and three wrap a stored function in a new
 * handler object. TextValueUpdateLambda uses kind 0 as the reader behind its flow of text values.
 */
package app.ui.field;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.text.input.TextFieldValue;

import app.text.span.Checks;

import changes.ChangeHandler;
import app.dispatch7.StateHandler;
import values.ValueHandler;

import java.util.List;

import kotlin.KotlinNothingValueException;

import kotlin.Unit;

public final class StateReaderLambda implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * kind is fixed at construction, and any kind above 11 behaves like kinds 10 and 11.
     */
    public StateReaderLambda(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Returns the current text unchecked, which can be null.
                return (String) this.state.getValue();
            case 1:
                MutableState mutableState = this.state;
                // Kinds 1 and 2 flip the stored Boolean; a null value fails when it is unboxed.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 2:
                MutableState mutableState2 = this.state;
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 3:
                return (TextFieldValue) this.state.getValue();
            case 4:
                // Kinds 4 to 6 read the function anew on each call, so every handler wraps
                // whichever function the state holds at that moment.
                return new ChangeHandler((Function1) this.state.getValue());
            case 5:
                return new StateHandler((Function1) this.state.getValue());
            case 6:
                return new ValueHandler((Function1) this.state.getValue());
            case 7:
                MutableState observedState = this.state;
                // Only kind 7 accepts a null state object, and it returns null in that case.
                if (observedState != null) {
                    return (List) observedState.getValue();
                }
                return null;
            case 8:
                // Kind 8 returns the Boolean as read; a null value fails when it is unboxed.
                boolean booleanValue = ((Boolean) this.state.getValue()).booleanValue();
                Boolean valueOf = Boolean.valueOf(booleanValue);
                valueOf.booleanValue();
                return valueOf;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                TextFieldValue textFieldValue = (TextFieldValue) this.state.getValue();
                if (textFieldValue != null) {
                    return textFieldValue;
                }
                // Kinds 10, 11 and any other kind need a non-null TextFieldValue and report the
                // message through Checks.fail otherwise; the throw after it covers the case where
                // fail returns.
                Checks.fail("Required value was null.");
                throw new KotlinNothingValueException();
            case 11:
                TextFieldValue textFieldValue2 = (TextFieldValue) this.state.getValue();
                if (textFieldValue2 != null) {
                    return textFieldValue2;
                }
                Checks.fail("Required value was null.");
                throw new KotlinNothingValueException();
            default:
                TextFieldValue textFieldValue3 = (TextFieldValue) this.state.getValue();
                if (textFieldValue3 != null) {
                    return textFieldValue3;
                }
                Checks.fail("Required value was null.");
                throw new KotlinNothingValueException();
        }
    }
}
