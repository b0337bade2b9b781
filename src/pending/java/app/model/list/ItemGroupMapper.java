/*
 * Converts a list of rows of pieces into rows of display pieces with the same shape and order:
 * each present Piece becomes an ImagePiece with its id and bitmap, and each null becomes a
 * ButtonPiece when z is true or an EmptyPiece otherwise.
 */
package app.model.list;

import image.ButtonPiece;
import image.EmptyPiece;
import image.ImagePiece;
import app.game.model.Piece;
import y9.d0_2;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemGroupMapper {
    public static final ArrayList mapGroups(List list, boolean z) {
        List list2 = list;
        // collectionSizeOrDefault presizes each result list to the size of its source list.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list2, 10));
        int i = 0;
        for (Object obj : list2) {
            int i2 = i + 1;
            // The index goes negative only after overflowing past Integer.MAX_VALUE elements;
            // d0_2.W() then runs, and throw null raises a NullPointerException.
            if (i < 0) {
                d0_2.W();
                throw null;
            }
            List list3 = (List) obj;
            ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list3, 10));
            int i3 = 0;
            for (Object obj2 : list3) {
                int i4 = i3 + 1;
                if (i3 < 0) {
                    d0_2.W();
                    throw null;
                }
                Piece piece = (Piece) obj2;
                // Missing pieces become a button or an empty slot depending on z
                arrayList2.add(piece != null ? new ImagePiece(piece.id, piece.bitmap) : z ? new ButtonPiece() : new EmptyPiece());
                i3 = i4;
            }
            arrayList.add(arrayList2);
            i = i2;
        }
        return arrayList;
    }
}
