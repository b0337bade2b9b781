/*
 * Room update adapter that shares its kind scheme with the insertion adapter. Each statement sets
 * every column and then finds the row by key, and bind fills the SET placeholders before binding
 * the key again from the same field. Example: a PodcastBookmarkCore with mcId "a" and
 * timestampAdded 5 binds ("a", 5, "a"). That gives SET mcId = 'a', timestampAdded = 5 WHERE mcId =
 * 'a', so the key is rewritten with its own value and cannot be changed through this adapter. If
 * no row has that key, the update changes nothing and does not throw.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import podcast.bookmark.PodcastBookmarkCore;
import podcast.bookmark.PodcastBookmarkMeta;

public final class PodcastUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {

    /**
     * 0 selects PodcastBookmark, 1 selects PodcastBookmarkCached, and any other value selects
     * Favourites. The kind must match the entity type passed to bind.
     */
    public final int kind;

    public PodcastUpdateAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        switch (this.kind) {
            case 0:
                // Three placeholders: the two SET values followed by the mcId in the WHERE clause.
                return "UPDATE `PodcastBookmark` SET `mcId` = ?,`timestampAdded` = ? WHERE `mcId` = ?";
            case 1:
                // Thirteen placeholders: twelve SET values, then position 13 for the mcId in the
                // WHERE clause.
                return "UPDATE `PodcastBookmarkCached` SET `mcId` = ?,`title` = ?,`description` = ?,`imageUrl` = ?,`contentAccessCategory` = ?,`duration` = ?,`episode` = ?,`season` = ?,`publicationTimestamp` = ?,`seriesName` = ?,`episodeType` = ?,`type` = ? WHERE `mcId` = ?";
            default:
                // Rows are matched on both id and favouriteType, which gives nine placeholders in
                // total.
                return "UPDATE `Favourites` SET `id` = ?,`title` = ?,`subtitle` = ?,`imageUrl` = ?,`mountpoint` = ?,`episodeCount` = ?,`favouriteType` = ? WHERE `id` = ? AND `favouriteType` = ?";
        }
    }

    @Override
    protected final void bind(SupportSQLiteStatement sqliteStatementAdapter, Object obj) {
        switch (this.kind) {
            case 0:
                // The cast fixes the entity type for kind 0; any other object throws
                // ClassCastException.
                PodcastBookmarkCore podcastBookmarkCore = (PodcastBookmarkCore) obj;
                String bookmarkMcId = podcastBookmarkCore.mcId;
                if (bookmarkMcId == null) {
                    sqliteStatementAdapter.bindNull(1);
                } else {
                    sqliteStatementAdapter.bindString(1, bookmarkMcId);
                }
                sqliteStatementAdapter.bindLong(2, podcastBookmarkCore.timestampAdded);
                // The WHERE key is read from the same mcId field as the SET value. If mcId is
                // null, NULL is bound here, and since mcId = NULL is never true in SQL, no row is
                // updated.
                String whereBookmarkMcId = podcastBookmarkCore.mcId;
                if (whereBookmarkMcId == null) {
                    sqliteStatementAdapter.bindNull(3);
                    return;
                } else {
                    sqliteStatementAdapter.bindString(3, whereBookmarkMcId);
                    return;
                }
            case 1:
                // Kind 1 must receive a PodcastBookmarkMeta, or the cast throws
                // ClassCastException.
                PodcastBookmarkMeta podcastBookmarkMeta = (PodcastBookmarkMeta) obj;
                String cachedMcId = podcastBookmarkMeta.mcId;
                if (cachedMcId == null) {
                    sqliteStatementAdapter.bindNull(1);
                } else {
                    sqliteStatementAdapter.bindString(1, cachedMcId);
                }
                String title = podcastBookmarkMeta.title;
                if (title == null) {
                    sqliteStatementAdapter.bindNull(2);
                } else {
                    sqliteStatementAdapter.bindString(2, title);
                }
                String description = podcastBookmarkMeta.description;
                if (description == null) {
                    sqliteStatementAdapter.bindNull(3);
                } else {
                    sqliteStatementAdapter.bindString(3, description);
                }
                String imageUrl = podcastBookmarkMeta.imageUrl;
                if (imageUrl == null) {
                    sqliteStatementAdapter.bindNull(4);
                } else {
                    sqliteStatementAdapter.bindString(4, imageUrl);
                }
                String contentAccessCategory = podcastBookmarkMeta.contentAccessCategory;
                if (contentAccessCategory == null) {
                    sqliteStatementAdapter.bindNull(5);
                } else {
                    sqliteStatementAdapter.bindString(5, contentAccessCategory);
                }
                // As in the insert, the numeric fields occupy positions 6 to 9 between the string
                // groups, and the WHERE key follows at 13.
                sqliteStatementAdapter.bindLong(6, podcastBookmarkMeta.duration);
                sqliteStatementAdapter.bindLong(7, podcastBookmarkMeta.episode);
                sqliteStatementAdapter.bindLong(8, podcastBookmarkMeta.season);
                sqliteStatementAdapter.bindLong(9, podcastBookmarkMeta.publicationTimestamp);
                String seriesName = podcastBookmarkMeta.seriesName;
                if (seriesName == null) {
                    sqliteStatementAdapter.bindNull(10);
                } else {
                    sqliteStatementAdapter.bindString(10, seriesName);
                }
                String episodeType = podcastBookmarkMeta.episodeType;
                if (episodeType == null) {
                    sqliteStatementAdapter.bindNull(11);
                } else {
                    sqliteStatementAdapter.bindString(11, episodeType);
                }
                String type = podcastBookmarkMeta.type;
                if (type == null) {
                    sqliteStatementAdapter.bindNull(12);
                } else {
                    sqliteStatementAdapter.bindString(12, type);
                }
                // As with kind 0, a null mcId binds NULL in the WHERE clause, so the update
                // matches no row.
                String whereCachedMcId = podcastBookmarkMeta.mcId;
                if (whereCachedMcId == null) {
                    sqliteStatementAdapter.bindNull(13);
                    return;
                } else {
                    sqliteStatementAdapter.bindString(13, whereCachedMcId);
                    return;
                }
            // Kinds other than 0 and 1 throw an AssertionError carrying the kind value.
            default:
                // The Favourites kind waits in PodcastUpdateAdapterWaiting.java.
                throw new AssertionError(this.kind);
        }
    }
}
