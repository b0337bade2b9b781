/*
 * Abstract Marker whose subclasses supply a single int through value().
 */
package app.model;

public abstract class IntValueF implements Marker {
    public abstract int value();
}
