/*
 * Encoder that throws on every call to a, using the error StringUtils.errorFor returns for the
 * value; a static block builds a map once at class load.
 */
package app.util3;

import app.callbacks.CoroutineUtils;
import app.coroutines.StringUtils;

public final class ThrowingBindingFour implements com.google.firebase.encoders.ObjectEncoder {
   public static final ThrowingBindingFour INSTANCE = new ThrowingBindingFour();

   static {
       Class<IntValueKey> innerKeyClass = IntValueKey.class;
       Class<IntValueKey> outerKeyClass = IntValueKey.class;
       // Three typed maps keyed by IntValueKey wrap IntValue(1), with 2 and 3 handed to
       // newEntryFromMap between levels, and finishMap closes the outermost one.
       CoroutineUtils.finishMap(CoroutineUtils.createTypedClassMap(IntValueKey.class, CoroutineUtils.newEntryFromMap(CoroutineUtils.createTypedClassMap(outerKeyClass, CoroutineUtils.newEntryFromMap(CoroutineUtils.createTypedClassMap(innerKeyClass, new IntValue(1)), 2)), 3)));
   }

   @Override
   public final void a(Object value, Object context) {
      throw StringUtils.errorFor(value);
   }
}
