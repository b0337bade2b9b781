/*
 * Implements Binding with no state and an empty constructor.
 */
package app.wiring;

import contract.Binding;

public final class DefaultBinding implements Binding {

    public DefaultBinding() {
    }

}
