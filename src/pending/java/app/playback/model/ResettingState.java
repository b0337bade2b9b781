/*
 * Value class for the resetting state, holding lists of avatars, ids and nodes, a duration and
 * directions. equals, hashCode and toString cover all five fields in one order, and duration goes
 * through TimeUtils and LayoutIntrinsics helpers.
 */
package app.playback.model;

import java.util.ArrayList;

import app.coroutines.FragmentUtils;
import app.di2.LayoutIntrinsics;
import core.time.TimeUtils;

public final class ResettingState extends PlaybackState {
    public final ArrayList avatars;
    public final ArrayList ids;
    public final ArrayList nodes;
    public final long duration;
    public final ArrayList directions;

    /**
     * All four lists are stored as given, not copied, so mutating a passed list later changes
     * equality and hash results.
     */
    public ResettingState(ArrayList avatars, ArrayList ids, ArrayList nodes, long duration, ArrayList directions) {
        this.avatars = avatars;
        this.ids = ids;
        this.nodes = nodes;
        this.duration = duration;
        this.directions = directions;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true, and null or another class returns false through instanceof.
        // Otherwise every field must match; the lists use ArrayList.equals, so they must hold
        // equal elements in the same order, and a null list on this side throws
        // NullPointerException.
        if (this != other) {
            if (other instanceof ResettingState) {
                ResettingState that = (ResettingState) other;
                if (this.avatars.equals(that.avatars) && this.ids.equals(that.ids) && this.nodes.equals(that.nodes) && TimeUtils.equalsDuration(this.duration, that.duration) && this.directions.equals(that.directions)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with the avatars list hash times 31, then folds in ids and nodes through
        // the combine helper with the same multiplier.
        int result = this.avatars.hashCode() * 31;
        int hashIds = FragmentUtils.hashCombineList(this.ids, result, 31);
        int hashNodes = FragmentUtils.hashCombineList(this.nodes, hashIds, 31);
        int defaultValue = TimeUtils.DEFAULT_VALUE;
        // Example: if hashLong gives 3 and hashNodes is 10, this is (3 + 10) * 31 = 403, and the
        // directions hash is added last without another multiply.
        int hashDuration = (LayoutIntrinsics.hashLong(this.duration) + hashNodes) * 31;
        return this.directions.hashCode() + hashDuration;
    }

    @Override
    public final String toString() {
        String formattedDuration = TimeUtils.formatDuration(this.duration);
        return "Resetting(avatars=" + this.avatars + ", ids=" + this.ids + ", nodes=" + this.nodes + ", duration=" + formattedDuration + ", directions=" + this.directions + ")";
    }
}
