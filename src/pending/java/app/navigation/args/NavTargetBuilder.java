/*
 * Holds two nullable strings and a v_2 built with 0.
 */
package app.navigation.args;

import app.navigation.args.v_2;

public final class NavTargetBuilder {

    public String value;
    public String name;

    public final v_2 builder = new v_2(0);
}
