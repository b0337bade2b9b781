package app.db.dao;

import app.favourites.FavouriteType;

import data.sqlite.j_2;

import favourites.ApiProvider;
import favourites.FavouriteRow;

import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouritesDatabase_Impl;

import podcast.bookmark.PodcastBookmarkCore;
import podcast.bookmark.PodcastBookmarkMeta;

import app.dispatch8.b0_2;
import app.dispatch8.g_2;

/**
 * Same kinds as the insert adapter. Each statement also needs the key values again for its WHERE
 * clause.
 */
public final class PodcastUpdateAdapter extends g_2 {

    public final int kind;

    /**
     * This constructor always selects the Favourites statement.
     */
    public PodcastUpdateAdapter(ApiProvider apiProvider, FavouritesDatabase_Impl favouritesDatabase_Impl) {
        super(favouritesDatabase_Impl, 0);
        this.kind = 2;
    }

    public PodcastUpdateAdapter(b0_2 roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override
    public final String c() {
        // The WHERE placeholders come after the SET placeholders, so the key positions are 3, 13
        // and 8 to 9.
        switch (this.kind) {
            case 0:
                return "UPDATE `PodcastBookmark` SET `mcId` = ?,`timestampAdded` = ? WHERE `mcId` = ?";
            case 1:
                return "UPDATE `PodcastBookmarkCached` SET `mcId` = ?,`title` = ?,`description` = ?,`imageUrl` = ?,`contentAccessCategory` = ?,`duration` = ?,`episode` = ?,`season` = ?,`publicationTimestamp` = ?,`seriesName` = ?,`episodeType` = ?,`type` = ? WHERE `mcId` = ?";
            default:
                return "UPDATE `Favourites` SET `id` = ?,`title` = ?,`subtitle` = ?,`imageUrl` = ?,`mountpoint` = ?,`episodeCount` = ?,`favouriteType` = ? WHERE `id` = ? AND `favouriteType` = ?";
        }
    }

    @Override
    public final void f(j_2 sqliteStatementAdapter, Object obj) {
        // The type of obj must match kind: PodcastBookmarkCore for 0, PodcastBookmarkMeta for 1,
        // FavouriteRow otherwise.
        switch (this.kind) {
            case 0:
                PodcastBookmarkCore podcastBookmarkCore = (PodcastBookmarkCore) obj;
                String bookmarkMcId = podcastBookmarkCore.mcId;
                if (bookmarkMcId == null) {
                    sqliteStatementAdapter.i(1);
                } else {
                    sqliteStatementAdapter.s(1, bookmarkMcId);
                }
                sqliteStatementAdapter.e(2, podcastBookmarkCore.timestampAdded);
                // Position 3 repeats mcId for the WHERE clause, so the row is found by its own key
                // and the key is rewritten unchanged.
                String whereBookmarkMcId = podcastBookmarkCore.mcId;
                if (whereBookmarkMcId == null) {
                    sqliteStatementAdapter.i(3);
                    return;
                } else {
                    sqliteStatementAdapter.s(3, whereBookmarkMcId);
                    return;
                }
            case 1:
                // Positions 1 to 12 follow the SET list, and 13 repeats mcId for the WHERE clause.
                PodcastBookmarkMeta podcastBookmarkMeta = (PodcastBookmarkMeta) obj;
                String cachedMcId = podcastBookmarkMeta.mcId;
                if (cachedMcId == null) {
                    sqliteStatementAdapter.i(1);
                } else {
                    sqliteStatementAdapter.s(1, cachedMcId);
                }
                String title = podcastBookmarkMeta.title;
                if (title == null) {
                    sqliteStatementAdapter.i(2);
                } else {
                    sqliteStatementAdapter.s(2, title);
                }
                String description = podcastBookmarkMeta.description;
                if (description == null) {
                    sqliteStatementAdapter.i(3);
                } else {
                    sqliteStatementAdapter.s(3, description);
                }
                String imageUrl = podcastBookmarkMeta.imageUrl;
                if (imageUrl == null) {
                    sqliteStatementAdapter.i(4);
                } else {
                    sqliteStatementAdapter.s(4, imageUrl);
                }
                String contentAccessCategory = podcastBookmarkMeta.contentAccessCategory;
                if (contentAccessCategory == null) {
                    sqliteStatementAdapter.i(5);
                } else {
                    sqliteStatementAdapter.s(5, contentAccessCategory);
                }
                // duration, episode, season and publicationTimestamp fill positions 6 to 9, in
                // that order.
                sqliteStatementAdapter.e(6, podcastBookmarkMeta.duration);
                sqliteStatementAdapter.e(7, podcastBookmarkMeta.episode);
                sqliteStatementAdapter.e(8, podcastBookmarkMeta.season);
                sqliteStatementAdapter.e(9, podcastBookmarkMeta.publicationTimestamp);
                String seriesName = podcastBookmarkMeta.seriesName;
                if (seriesName == null) {
                    sqliteStatementAdapter.i(10);
                } else {
                    sqliteStatementAdapter.s(10, seriesName);
                }
                String episodeType = podcastBookmarkMeta.episodeType;
                if (episodeType == null) {
                    sqliteStatementAdapter.i(11);
                } else {
                    sqliteStatementAdapter.s(11, episodeType);
                }
                String type = podcastBookmarkMeta.type;
                if (type == null) {
                    sqliteStatementAdapter.i(12);
                } else {
                    sqliteStatementAdapter.s(12, type);
                }
                // The key is read again from the same object, so it always equals the value at
                // position 1.
                String whereCachedMcId = podcastBookmarkMeta.mcId;
                if (whereCachedMcId == null) {
                    sqliteStatementAdapter.i(13);
                    return;
                } else {
                    sqliteStatementAdapter.s(13, whereCachedMcId);
                    return;
                }
            default:
                FavouriteRow favouriteRow = (FavouriteRow) obj;
                String favouriteId = favouriteRow.id;
                // The type is read once and reused at positions 7 and 9, so the SET value and the
                // WHERE value always agree.
                FavouriteType favouriteType = favouriteRow.favouriteType;
                if (favouriteId == null) {
                    sqliteStatementAdapter.i(1);
                } else {
                    sqliteStatementAdapter.s(1, favouriteId);
                }
                String favouriteTitle = favouriteRow.title;
                if (favouriteTitle == null) {
                    sqliteStatementAdapter.i(2);
                } else {
                    sqliteStatementAdapter.s(2, favouriteTitle);
                }
                String subtitle = favouriteRow.subtitle;
                if (subtitle == null) {
                    sqliteStatementAdapter.i(3);
                } else {
                    sqliteStatementAdapter.s(3, subtitle);
                }
                String favouriteImageUrl = favouriteRow.imageUrl;
                if (favouriteImageUrl == null) {
                    sqliteStatementAdapter.i(4);
                } else {
                    sqliteStatementAdapter.s(4, favouriteImageUrl);
                }
                String mountpoint = favouriteRow.mountpoint;
                if (mountpoint == null) {
                    sqliteStatementAdapter.i(5);
                } else {
                    sqliteStatementAdapter.s(5, mountpoint);
                }
                Integer episodeCount = favouriteRow.episodeCount;
                if (episodeCount == null) {
                    sqliteStatementAdapter.i(6);
                } else {
                    sqliteStatementAdapter.e(6, episodeCount.intValue());
                }
                if (favouriteType == null) {
                    sqliteStatementAdapter.i(7);
                } else {
                    sqliteStatementAdapter.s(7, ApiProvider.favouriteTypeToString(favouriteType));
                }
                // Positions 8 and 9 are the WHERE clause's id and type. Both must match an
                // existing row for the update to change anything.
                String whereFavouriteId = favouriteRow.id;
                if (whereFavouriteId == null) {
                    sqliteStatementAdapter.i(8);
                } else {
                    sqliteStatementAdapter.s(8, whereFavouriteId);
                }
                if (favouriteType == null) {
                    sqliteStatementAdapter.i(9);
                    return;
                } else {
                    // The same conversion as at position 7. The WHERE clause compares against the
                    // stored text form.
                    sqliteStatementAdapter.s(9, ApiProvider.favouriteTypeToString(favouriteType));
                    return;
                }
        }
    }
}
