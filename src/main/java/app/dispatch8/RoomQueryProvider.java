/*
 * Marker subtype of QueryPerformer that adds no methods.
 */
package app.dispatch8;

public interface RoomQueryProvider extends QueryPerformer {
}
