package app.db.dao;

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase_Impl;

import app.quarozo.QuaroZoHelper;

/**
 * Holds the bookmark database and a helper built over it. ComicHandler kinds 0 and 1 read these
 * fields.
 */
public final class PodcastBookmarkDao implements ConstraintsListener {
    public final QuaroZoHelper cacheHelper;
    public final PodcastBookmarkDatabase_Impl database;

    public PodcastBookmarkDao(final PodcastBookmarkDatabase_Impl database) {
        this.database = database;
        this.cacheHelper = new QuaroZoHelper(new AuthIntentFactory(database, 1), new ItemActionLambda(database, 1), 1);
    }
}
