/*
 * Bundles a RoomDatabase with six EntityCreationAdapter and four EntityMutationAdapter instances,
 * each created once in the constructor with its own integer argument and held in a final field.
 * The continuation classes in app.post2 keep this object as repo and pass it to GeneralUtils
 * routines.
 */
package app.post2;

import androidx.room.EntityInsertAdapter;
import app.db.EntityCreationAdapter;
import app.db.EntityMutationAdapter;

import androidx.room.RoomDatabase;

public final class RepositoryCaches {
    public final EntityInsertAdapter profileCache;
    public final EntityInsertAdapter listCache;
    public final EntityInsertAdapter detailCache;
    public final EntityInsertAdapter summaryCache;
    public final EntityInsertAdapter statsCache;
    public final EntityInsertAdapter tagCache;
    public final EntityMutationAdapter linkCache;
    public final EntityMutationAdapter imageCache;
    public final EntityMutationAdapter badgeCache;
    public final EntityMutationAdapter metaCache;

    public final RoomDatabase store;

    public RepositoryCaches(RoomDatabase roomDatabase) {
        this.store = roomDatabase;
        // EntityCreationAdapter objects go into EntityInsertAdapter fields, so that class must be
        // a subtype of EntityInsertAdapter.
        this.profileCache = new EntityCreationAdapter(10);
        this.listCache = new EntityCreationAdapter(11);
        this.detailCache = new EntityCreationAdapter(12);
        this.summaryCache = new EntityCreationAdapter(13);
        this.statsCache = new EntityCreationAdapter(14);
        this.tagCache = new EntityCreationAdapter(15);
        // These integers belong to EntityMutationAdapter and are separate from the creation
        // adapters' numbers above, even where the values repeat.
        this.linkCache = new EntityMutationAdapter(11);
        this.imageCache = new EntityMutationAdapter(12);
        this.badgeCache = new EntityMutationAdapter(9);
        this.metaCache = new EntityMutationAdapter(10);
    }
}
