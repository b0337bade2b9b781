/*
 * Value type identified only by gameId: two instances with the same gameId are equal and share a
 * hash code, and the description is always null.
 */
package app.puzzle5;

public final class PuzzleOverview extends PuzzleItem {

    public final int gameId;

    public PuzzleOverview(int gameId) {
        super();
        this.gameId = gameId;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PuzzleOverview)) {
            return false;
        }
        PuzzleOverview puzzleOverview = (PuzzleOverview) obj;
        return gameId == puzzleOverview.gameId;
    }

    /**
     * The hash is gameId itself; for example, gameId 7 hashes to 7. This agrees with equals
     * because both read only gameId.
     */
    public int hashCode() {
        return gameId;
    }

    public String toString() {
        return "PuzzleOverview(gameId=" + gameId + ")";
    }
}
