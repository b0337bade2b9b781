/*
 * Identifies a puzzle overview by its integer game id; equality, hashing and the text form all
 * come from that one id.
 */
package app.puzzle3;

import app.di.FormatUtils;

public final class PuzzleOverview extends GameMetadata {
    public final int gameId;

    public PuzzleOverview(int gameId) {
        this.gameId = gameId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PuzzleOverview) && this.gameId == ((PuzzleOverview) obj).gameId;
    }

    @Override
    public final int hashCode() {
        // Using the id as the hash keeps it consistent with equals: two overviews with gameId 7
        // both hash to 7.
        return this.gameId;
    }

    @Override
    public final String toString() {
        return FormatUtils.wrap(this.gameId, "PuzzleOverview(gameId=", ")");
    }
}
