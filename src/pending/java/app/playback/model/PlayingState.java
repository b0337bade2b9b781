/*
 * Value class for the playing state, holding the background, avatar, avatar position, duration, a
 * reset-button flag and directions. equals, hashCode and toString all walk these six fields in the
 * same order, and duration goes through TimeUtils and LayoutIntrinsics helpers rather than raw
 * long operations.
 */
package app.playback.model;

import java.util.ArrayList;

import app.canvas.DuckRect;
import app.coroutines.StringUtils;
import app.di2.LayoutIntrinsics;
import core.time.TimeUtils;

public final class PlayingState extends PlaybackState {
    public final String background;
    public final String avatar;
    public final DuckRect avatarPosition;
    public final long duration;
    public final boolean hasResetButton;
    public final ArrayList directions;

    /**
     * The position and the directions list are kept by reference, so changing them later changes
     * equality and hash results.
     */
    public PlayingState(String background, String avatar, DuckRect avatarPosition, long duration, boolean hasResetButton, ArrayList directions) {
        this.background = background;
        this.avatar = avatar;
        this.avatarPosition = avatarPosition;
        this.duration = duration;
        this.hasResetButton = hasResetButton;
        this.directions = directions;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true, and a null or non-PlayingState argument returns false. Otherwise
        // all six fields must match, and a null reference field on this side throws
        // NullPointerException because its equals is called directly.
        if (this != other) {
            if (other instanceof PlayingState) {
                PlayingState that = (PlayingState) other;
                if (this.background.equals(that.background) && this.avatar.equals(that.avatar) && this.avatarPosition.equals(that.avatarPosition) && TimeUtils.equalsDuration(this.duration, that.duration) && this.hasResetButton == that.hasResetButton && this.directions.equals(that.directions)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running hash by 31 before adding the next field, following the
        // field order of equals, and int overflow wraps.
        int result = this.background.hashCode() * 31;
        int hashAvatar = StringUtils.hashCombineString(this.avatar, result, 31);
        int hashPosition = (this.avatarPosition.hashCode() + hashAvatar) * 31;
        int defaultValue = TimeUtils.DEFAULT_VALUE;
        // The boolean adds 1231 when true and 1237 when false. Example: with hashLong at 0,
        // hashPosition at 0 and the flag true, this is (0 * 31 + 1231) * 31 = 38161 before
        // directions is added.
        int hashFlags = ((LayoutIntrinsics.hashLong(this.duration) + hashPosition) * 31 + (this.hasResetButton ? 1231 : 1237)) * 31;
        return this.directions.hashCode() + hashFlags;
    }

    @Override
    public final String toString() {
        String formattedDuration = TimeUtils.formatDuration(this.duration);
        // startBuilder starts from the first five text pieces, and the remaining fields are
        // appended in field order, with duration shown in its formatted form.
        return strings.StringBuilders.startBuilder("Playing(background=", this.background, ", avatar=", this.avatar, ", avatarPosition=")
                .append(this.avatarPosition).append(", duration=").append(formattedDuration)
                .append(", hasResetButton=").append(this.hasResetButton).append(", directions=").append(this.directions)
                .append(")")
                .toString();
    }
}
