/*
 * Value class wrapping one episode count as a Marker, compared and hashed by that int alone.
 */
package app.model;

public final class EpisodeCount implements Marker {
    public final int episodeCount;

    public EpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public final int getEpisodeCount() {
        return this.episodeCount;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EpisodeCount)) {
            return false;
        }
        // Two counts are equal only when both are EpisodeCount with the same int, e.g.
        // EpisodeCount(3) equals EpisodeCount(3).
        return this.episodeCount == ((EpisodeCount) other).episodeCount;
    }

    public final int hashCode() {
        // The count is its own hash, so equal counts always hash alike, e.g. 3 hashes to 3.
        return this.episodeCount;
    }

    public final String toString() {
        return "EpisodeCount(episodeCount=" + this.episodeCount + ")";
    }
}
