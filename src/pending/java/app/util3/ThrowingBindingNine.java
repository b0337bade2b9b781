/*
 * Encoder that always throws from a; the thrown object is whatever StringUtils.errorFor returns
 * for the value.
 */
package app.util3;

import app.callbacks.CoroutineUtils;
import app.coroutines.StringUtils;

public final class ThrowingBindingNine implements com.google.firebase.encoders.ObjectEncoder {
   public static final ThrowingBindingNine INSTANCE = new ThrowingBindingNine();

   static {
       Class<IntValueKey> keyClass = IntValueKey.class;
       // Only two levels here: a typed map holding IntValue(1), wrapped once through
       // newEntryFromMap with 2, then finished.
       CoroutineUtils.finishMap(CoroutineUtils.createTypedClassMap(IntValueKey.class, CoroutineUtils.newEntryFromMap(CoroutineUtils.createTypedClassMap(keyClass, new IntValue(1)), 2)));
   }

   @Override
   public final void a(Object value, Object context) {
      throw StringUtils.errorFor(value);
   }
}
