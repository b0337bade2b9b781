/*
 * Immutable: the value is fixed by the constructor and read through getValue.
 */
package app.navigation.args;

/**
 * Wraps an unboxed int.
 */
public final class IntValue {

    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
