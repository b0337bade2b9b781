/*
 * Abstract type with no members of its own; it only adds a shared supertype under wb_2.
 */
package app.profile3;

import app.util3.wb_2;

public abstract class BaseCollectionState extends wb_2 {
    public BaseCollectionState() {
    }
}
