/*
 * Combines StateSource and StateObserver with a getter for the current StateSnapshot.
 */
package core.state;

import observers.StateObserver;

import snapshots.StateSnapshot;
import snapshots.StateSource;

public interface CoreState extends StateSource, StateObserver {
    StateSnapshot getState();
}
