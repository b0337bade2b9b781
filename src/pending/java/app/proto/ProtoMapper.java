/*
 * Converts a snapshot into a summary message: the count from B() is set on the top builder, then
 * each entry of A() becomes an item built from four of its fields and is appended in list order.
 */
package app.proto;

import com.google.crypto.tink.shaded.protobuf.w_2;

import java.nio.charset.Charset;
import java.util.List;

import og.a0_2;
import og.d0_2;
import og.e0_2;
import og.f0_2;
import og.s_2;
import og.z_2;

public abstract class ProtoMapper {

   public static final int DEFAULT_FLAG = 0;

   static {
      Charset.forName("UTF-8");
   }

   /**
    * Builds a summary message holding the source's primary id and, for each entry,
    * its name, the two enum values and its id.
    */
   public static e0_2 toProto(a0_2 snapshot) {
      w_2 builder = e0_2.z();
      int count = snapshot.B();
      // e() is called on a builder before every setter call on its F instance, both for the top
      // builder and for each item builder.
      builder.e();
      e0_2.w((e0_2)builder.F, count);
      for (z_2 entry : (List<z_2>) snapshot.A()) {
         w_2 itemBuilder = d0_2.B();
         String key = entry.A().B();
         itemBuilder.e();
         d0_2.w((d0_2)itemBuilder.F, key);
         s_2 time = entry.D();
         itemBuilder.e();
         d0_2.y((d0_2)itemBuilder.F, time);
         f0_2 timezone = entry.C();
         itemBuilder.e();
         d0_2.x((d0_2)itemBuilder.F, timezone);
         int flag = entry.B();
         itemBuilder.e();
         d0_2.z((d0_2)itemBuilder.F, flag);
         d0_2 item = (d0_2)itemBuilder.b();
         builder.e();
         e0_2.x((e0_2)builder.F, item);
      }
      return (e0_2)builder.b();
   }
}
