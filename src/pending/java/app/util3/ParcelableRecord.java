/*
 * Parcelable record made of a header, two strings and four arrays, written as fields 2 to 8 in
 * declaration order.
 */
package app.util3;

import android.os.Parcel;
import android.os.Parcelable;
import app.executors.Image2;

public final class ParcelableRecord extends parcel.AbstractParcelable {
   public static final Parcelable.Creator<ParcelableRecord> CREATOR;
   /**
    * No constructor is declared, so every field starts null until code assigns it.
    */
   public RecordHeader header;
   public String title;
   public String description;
   public Attachment[] attachments;
   public ImageInfo[] images;
   public String[] tags;
   public Link[] links;

   static {
      CREATOR = new ParcelCreator(14);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Field ids 2 through 8 follow declaration order, and flags is forwarded to the parcelable
      // and typed-array writes.
      int headerStart = Image2.beginHeader(parcel, 20293);
      Image2.writeParcelable(parcel, 2, this.header, flags);
      Image2.writeString(parcel, 3, this.title);
      Image2.writeString(parcel, 4, this.description);
      Image2.writeTypedArray(parcel, 5, this.attachments, flags);
      Image2.writeTypedArray(parcel, 6, this.images, flags);
      Image2.writeStringArray(parcel, 7, this.tags);
      Image2.writeTypedArray(parcel, 8, this.links, flags);
      Image2.finishHeader(parcel, headerStart);
   }
}
