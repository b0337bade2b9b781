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
 * Kind 0 inserts into PodcastBookmark and kind 1 into PodcastBookmarkCached. Any other kind
 * inserts into Favourites.
 */
public final class PodcastInsertAdapter extends g_2 {

    public final int kind;

    /**
     * This constructor always selects the Favourites statement.
     */
    public PodcastInsertAdapter(ApiProvider apiProvider, FavouritesDatabase_Impl favouritesDatabase_Impl) {
        super(favouritesDatabase_Impl, 0);
        this.kind = 2;
    }

    public PodcastInsertAdapter(b0_2 roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override
    public final String c() {
        // The column order in each statement fixes the positions that f must use for that kind.
        switch (this.kind) {
            case 0:
                return "INSERT INTO `PodcastBookmark` (`mcId`,`timestampAdded`) VALUES (?,?)";
            case 1:
                return "INSERT INTO `PodcastBookmarkCached` (`mcId`,`title`,`description`,`imageUrl`,`contentAccessCategory`,`duration`,`episode`,`season`,`publicationTimestamp`,`seriesName`,`episodeType`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT INTO `Favourites` (`id`,`title`,`subtitle`,`imageUrl`,`mountpoint`,`episodeCount`,`favouriteType`) VALUES (?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void f(j_2 sqliteStatementAdapter, Object obj) {
        // The type of obj must match kind: PodcastBookmarkCore for 0, PodcastBookmarkMeta for 1,
        // FavouriteRow otherwise. A mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                PodcastBookmarkCore podcastBookmarkCore = (PodcastBookmarkCore) obj;
                // Positions are 1-based and follow the column list in c(). Reordering columns
                // there means renumbering here.
                String bookmarkMcId = podcastBookmarkCore.mcId;
                if (bookmarkMcId == null) {
                    sqliteStatementAdapter.i(1);
                } else {
                    sqliteStatementAdapter.s(1, bookmarkMcId);
                }
                sqliteStatementAdapter.e(2, podcastBookmarkCore.timestampAdded);
                return;
            case 1:
                // Twelve positions in all. Nullable strings take a separate branch when null,
                // while the numeric fields at 6 to 9 are passed without a null check.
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
                    return;
                } else {
                    sqliteStatementAdapter.s(12, type);
                    return;
                }
            default:
                // Seven positions, matching the Favourites column list.
                FavouriteRow favouriteRow = (FavouriteRow) obj;
                String favouriteId = favouriteRow.id;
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
                // episodeCount is boxed, so a missing count takes the null branch instead of being
                // unboxed.
                Integer episodeCount = favouriteRow.episodeCount;
                if (episodeCount == null) {
                    sqliteStatementAdapter.i(6);
                } else {
                    sqliteStatementAdapter.e(6, episodeCount.intValue());
                }
                FavouriteType favouriteType = favouriteRow.favouriteType;
                if (favouriteType == null) {
                    sqliteStatementAdapter.i(7);
                    return;
                } else {
                    // The type is stored as the text from ApiProvider.favouriteTypeToString, not
                    // as the enum itself.
                    sqliteStatementAdapter.s(7, ApiProvider.favouriteTypeToString(favouriteType));
                    return;
                }
        }
    }
}
