/*
 * Room insertion adapter whose kind, fixed at construction, picks one of three tables. createQuery
 * supplies that table's INSERT statement, and bind casts the entity to the matching type and fills
 * the placeholders. Kind 0 expects a PodcastBookmarkCore and kind 1 a PodcastBookmarkMeta. Passing
 * any other object throws ClassCastException. For any kind other than 0 or 1, bind throws an
 * AssertionError.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import podcast.bookmark.PodcastBookmarkCore;
import podcast.bookmark.PodcastBookmarkMeta;

public final class PodcastInsertAdapter extends EntityInsertionAdapter<Object> {

    /**
     * 0 selects PodcastBookmark, 1 selects PodcastBookmarkCached, and any other value selects
     * Favourites.
     */
    public final int kind;

    public PodcastInsertAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        // The column order in each statement fixes the positions that bind must use for that kind.
        switch (this.kind) {
            case 0:
                // There is no OR REPLACE or OR IGNORE clause, so a row that breaks a table
                // constraint makes the insert throw instead of being skipped.
                return "INSERT INTO `PodcastBookmark` (`mcId`,`timestampAdded`) VALUES (?,?)";
            case 1:
                // Twelve placeholders, filled at positions 1 to 12 by the kind 1 branch of bind.
                return "INSERT INTO `PodcastBookmarkCached` (`mcId`,`title`,`description`,`imageUrl`,`contentAccessCategory`,`duration`,`episode`,`season`,`publicationTimestamp`,`seriesName`,`episodeType`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT INTO `Favourites` (`id`,`title`,`subtitle`,`imageUrl`,`mountpoint`,`episodeCount`,`favouriteType`) VALUES (?,?,?,?,?,?,?)";
        }
    }

    @Override
    protected final void bind(SupportSQLiteStatement sqliteStatementAdapter, Object obj) {
        switch (this.kind) {
            case 0:
                PodcastBookmarkCore podcastBookmarkCore = (PodcastBookmarkCore) obj;
                // Positions are 1-based and follow the column list in createQuery(). Reordering columns
                // there means renumbering here.
                String bookmarkMcId = podcastBookmarkCore.mcId;
                // A null string is bound as SQL NULL rather than passed to bindString.
                if (bookmarkMcId == null) {
                    sqliteStatementAdapter.bindNull(1);
                } else {
                    sqliteStatementAdapter.bindString(1, bookmarkMcId);
                }
                // timestampAdded is a primitive long, so it is bound directly with no null check.
                sqliteStatementAdapter.bindLong(2, podcastBookmarkCore.timestampAdded);
                return;
            case 1:
                // The cast fixes the entity type for kind 1; a PodcastBookmarkCore passed here
                // throws ClassCastException.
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
                // The four numeric fields sit between the string groups at positions 6 to 9.
                // Moving one means renumbering every later position up to 12.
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
                    // Each branch returns at once, so control never falls through into the default
                    // case below.
                    return;
                } else {
                    sqliteStatementAdapter.bindString(12, type);
                    return;
                }
            // Kinds other than 0 and 1 land here. The exception carries the kind value, so a
            // Favourites object passed to this adapter fails when bind is called, not when
            // createQuery runs.
            default:
                // The Favourites kind waits in PodcastInsertAdapterWaiting.java.
                throw new AssertionError(this.kind);
        }
    }
}
