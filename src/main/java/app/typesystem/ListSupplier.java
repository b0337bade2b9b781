/*
 * Wraps an ArrayList as a zero-argument function; invoke returns that same list for every kind
 * value, so all callers share and can mutate one instance.
 */
package app.typesystem;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

public final class ListSupplier implements Function0 {
    public final ArrayList list;
    public final int kind;

    public ListSupplier(int kind, ArrayList list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return list;
            default:
                return list;
        }
    }
}
