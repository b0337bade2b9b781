package app.db.dao;

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase_Impl;

/**
 * Only the database reference is kept. Kind 0 selects the PodcastBookmark statements in each
 * class.
 */
public final class BookmarkDao implements PodcastBookmarkDao {

    public final PodcastBookmarkDatabase_Impl database;

    public BookmarkDao(PodcastBookmarkDatabase_Impl podcastBookmarkDatabase_Impl) {
        this.database = podcastBookmarkDatabase_Impl;
        // The statements are created but not kept.
        new PodcastDeleteQuery(podcastBookmarkDatabase_Impl, 0);
        new PodcastInsertAdapter(podcastBookmarkDatabase_Impl, 0);
        new PodcastUpdateAdapter(podcastBookmarkDatabase_Impl, 0);
    }

}
