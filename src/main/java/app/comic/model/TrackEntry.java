/*
 * Abstract base for a content entry with a display mode, id, texts and URLs. getTracks flattens
 * the entry into a single list of pages and handles exactly two subclasses.
 */
package app.comic.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public abstract class TrackEntry {

    public abstract DisplayMode getType();

    public abstract String getId();

    public abstract String getName();

    public abstract String getDescription();

    public abstract String getUrl();

    public abstract String getImageUrl();

    /**
     * For an EditionInfo, the result is the cover first, then every page of each comic in
     * iteration order. A ComicInfo returns its own page list. Any other subclass throws
     * NoWhenBranchMatchedException.
     */
    public final List getTracks() {
        if (this instanceof EditionInfo) {
            EditionInfo edition = (EditionInfo) this;
            List cover = java.util.Collections.singletonList(edition.getCover());
            ArrayList tracks = new ArrayList<>();
            Iterator iterator = edition.getComics().iterator();
            while (iterator.hasNext()) {
                tracks.addAll(((ComicInfo) iterator.next()).getPages());
            }
            // plus builds a new list rather than changing the cover list.
            return kotlin.collections.CollectionsKt.plus(cover, tracks);
        } else if (this instanceof ComicInfo) {
            ComicInfo comic = (ComicInfo) this;
            return comic.getPages();
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
