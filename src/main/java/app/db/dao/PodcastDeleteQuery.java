/*
 * Supplies the SQL for a reusable delete statement. Kind 0 deletes a PodcastBookmark row by mcId.
 * Any other kind deletes a Favourites row.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PodcastDeleteQuery extends SharedSQLiteStatement {

    public final int kind;

    public PodcastDeleteQuery(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        switch (this.kind) {
            case 0:
                return "\n            DELETE FROM PodcastBookmark\n            WHERE mcId = ?\n        ";
            default:
                // This statement has two placeholders: bind id first, then favouriteType.
                return "\n            DELETE FROM Favourites\n            WHERE id = ?\n            AND favouriteType = ?    \n        ";
        }
    }
}
