/*
 * Writes and reads numbered fields in a Parcel, each field led by a two-int header holding its
 * total size and its id. writeField opens a field and back-fills the size of the one before it.
 * skipToField walks the headers between start and end until it reaches the requested id.
 * createChildParcel makes a nested instance that shares the parcel and the three caches, starts at
 * the current data position and adds two spaces to prefix.
 */
package app.session2;

import android.os.Parcel;
import android.util.SparseIntArray;

import app.collection.CacheMap;

import app.continuation2.GeneralUtils;

public final class SectionedParcelWriter extends VersionedParcelWriter {
    public final int end;
    /**
     * Id from the most recently read header, or -1 before any header has been read.
     */
    public int nextField;
    public final Parcel parcel;
    public final SparseIntArray positionLookup;
    public final String prefix;
    public int start;
    public final int total;
    /**
     * Id of the field currently open for writing, or -1 when no field has been written yet.
     */
    public int writeValueCount;

    public SectionedParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap(0), new CacheMap(0), new CacheMap(0));
    }

    @Override // app.session2.VersionedParcelWriter
    public final SectionedParcelWriter createChildParcel() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        // A child's limit is the current start, except while start still equals the original
        // offset, in which case the parent's end is used.
        int i = this.start;
        if (i == this.total) {
            i = this.end;
        }
        return new SectionedParcelWriter(parcel, dataPosition, i, GeneralUtils.appendTwoStrings(new StringBuilder(), this.prefix, "  "), this.readCache, this.writeCache, this.parcelizerCache);
    }

    @Override // app.session2.VersionedParcelWriter
    public final boolean skipToField(int i) {
        while (this.start < this.end) {
            int next = this.nextField;
            if (next == i) {
                return true;
            }
            // Ids are compared as decimal strings, so 10 sorts before 9. The search stops early
            // once the header id sorts after the wanted one.
            if (String.valueOf(next).compareTo(String.valueOf(i)) > 0) {
                return false;
            }
            int position = this.start;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(position);
            int size = parcel.readInt();
            this.nextField = parcel.readInt();
            // The size covers the header and the data, so adding it moves start onto the next
            // field's header.
            this.start += size;
        }
        return this.nextField == i;
    }

    @Override // app.session2.VersionedParcelWriter
    public final void writeField(int i) {
        int current = this.writeValueCount;
        SparseIntArray sparseIntArray = this.positionLookup;
        Parcel parcel = this.parcel;
        if (current >= 0) {
            int fieldStart = sparseIntArray.get(current);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(fieldStart);
            // Back-fills the previous field's size. For example, a field opened at 100 with 12
            // bytes of data ends at 120, so 20 is written at 100 and the position goes back to
            // 120.
            parcel.writeInt(dataPosition - fieldStart);
            parcel.setDataPosition(dataPosition);
        }
        this.writeValueCount = i;
        sparseIntArray.put(i, parcel.dataPosition());
        // Placeholder size, replaced when the next field is opened.
        parcel.writeInt(0);
        parcel.writeInt(i);
    }

    public SectionedParcelWriter(Parcel parcel, int offset, int limit, String prefix, CacheMap readCache, CacheMap writeCache, CacheMap parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.positionLookup = new SparseIntArray();
        this.writeValueCount = -1;
        this.nextField = -1;
        this.parcel = parcel;
        this.total = offset;
        this.end = limit;
        this.start = offset;
        this.prefix = prefix;
    }
}
