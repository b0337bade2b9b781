/*
 * Source that converts itself to an ItemActionLambda through toInstant.
 */
package core.time;

public interface TimeInstantSource {
    ItemActionLambda toInstant();
}
