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
 * PodcastUpdateAdapter's Favourites kind (kind 2: the favourites.db table Favourites), moved here unchanged:
 * favourites.FavouriteRow and favourites.ApiProvider are held nowhere, and its Favourites table (id, title,
 * subtitle, imageUrl, mountpoint, episodeCount, favouriteType) is not the one of the favourites database in
 * the build (Favourites: contentId, addedOn), though it takes that database; no file of the first commit
 * makes an adapter of this kind. Until it comes back, PodcastUpdateAdapter throws AssertionError for kind 2.
 */
final class PodcastUpdateAdapterWaiting {
    // From PodcastUpdateAdapter: the Favourites constructor (kind 2)
    /**
     * This constructor always selects the Favourites statement.
     */
    public PodcastUpdateAdapter(ApiProvider apiProvider, FavouritesDatabase_Impl favouritesDatabase_Impl) {
        super(favouritesDatabase_Impl, 0);
        this.kind = 2;
    }

    // From PodcastUpdateAdapter: the default (Favourites, kind 2) of bind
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
