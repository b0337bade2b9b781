/*
 * Parcelable holder of five immutable version numbers, written as numbered fields 2 to 6 between a
 * header call and its closing call.
 */
package app.util3;

import android.os.Parcel;
import android.os.Parcelable;
import app.executors.Image2;

public final class DeviceVersion extends parcel.AbstractParcelable {
   public static final Parcelable.Creator<DeviceVersion> CREATOR = new ParcelCreator(8);
   public final int build;
   public final int major;
   public final int minor;
   public final int patch;
   public final long timestamp;

   /**
    * Arguments arrive in the order major, minor, patch, build, timestamp, but the parcel stores
    * timestamp as field 5 before build as field 6.
    */
   public DeviceVersion(int major, int minor, int patch, int build, long timestamp) {
      this.major = major;
      this.minor = minor;
      this.patch = patch;
      this.timestamp = timestamp;
      this.build = build;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The start position returned here must be passed to finishHeader after the last field.
      int headerStart = Image2.beginHeader(parcel, 20293);
      Image2.writeFieldHeader(parcel, 2, 4);
      parcel.writeInt(this.major);
      Image2.writeFieldHeader(parcel, 3, 4);
      parcel.writeInt(this.minor);
      Image2.writeFieldHeader(parcel, 4, 4);
      parcel.writeInt(this.patch);
      // Size 8 matches the long written next; the int fields use 4.
      Image2.writeFieldHeader(parcel, 5, 8);
      parcel.writeLong(this.timestamp);
      Image2.writeFieldHeader(parcel, 6, 4);
      parcel.writeInt(this.build);
      Image2.finishHeader(parcel, headerStart);
   }
}
