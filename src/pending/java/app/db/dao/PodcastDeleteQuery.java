package app.db.dao;

import hr.x_2;

import app.dispatch8.b0_2;

public final class PodcastDeleteQuery extends x_2 {

    public final int kind;

    public PodcastDeleteQuery(b0_2 roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override
    public final String c() {
        // Kind 0 deletes a bookmark by mcId. Every other kind deletes a favourite, which takes two
        // placeholders: id and type.
        switch (this.kind) {
            case 0:
                return "\n            DELETE FROM PodcastBookmark\n            WHERE mcId = ?\n        ";
            default:
                return "\n            DELETE FROM Favourites\n            WHERE id = ?\n            AND favouriteType = ?    \n        ";
        }
    }
}
