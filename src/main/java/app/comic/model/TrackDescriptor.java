/*
 * Abstract contract for a track item that exposes its SimpleClickArea bounds, whether it is
 * playable, and a title and subtitle.
 */
package app.comic.model;

public abstract class TrackDescriptor {

    public abstract SimpleClickArea getBounds();

    public abstract boolean isPlayable();

    public abstract String getTitle();

    public abstract String getSubtitle();
}
