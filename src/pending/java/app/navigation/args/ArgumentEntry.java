/*
 * Immutable pairing of an argument name with an l_2 value.
 */
package app.navigation.args;

import app.navigation.args.l_2;

public final class ArgumentEntry {

    public final String name;

    public final l_2 argType;

    public ArgumentEntry(String name, l_2 argType) {
        this.name = name;
        this.argType = argType;
    }
}
