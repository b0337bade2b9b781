/*
 * Encoder whose a method never returns normally: it throws the result of StringUtils.errorFor for
 * the given value and ignores context.
 */
package app.util3;

import app.callbacks.CoroutineUtils;
import app.coroutines.StringUtils;

public final class ThrowingBindingEight implements com.google.firebase.encoders.ObjectEncoder {
   public static final ThrowingBindingEight INSTANCE = new ThrowingBindingEight();

   static {
       Class<IntValueKey> innerKeyClass = IntValueKey.class;
       Class<IntValueKey> middleKeyClass = IntValueKey.class;
       Class<IntValueKey> outerKeyClass = IntValueKey.class;
       // Nests four typed maps keyed by IntValueKey. The innermost holds IntValue(1), and 2, 3 and
       // 4 are passed to newEntryFromMap on the way out before finishMap is called once.
       CoroutineUtils.finishMap(CoroutineUtils.createTypedClassMap(IntValueKey.class,
               CoroutineUtils.newEntryFromMap(CoroutineUtils.createTypedClassMap(outerKeyClass, CoroutineUtils.newEntryFromMap(CoroutineUtils.createTypedClassMap(middleKeyClass, CoroutineUtils.newEntryFromMap(CoroutineUtils.createTypedClassMap(innerKeyClass, new IntValue(1)), 2)), 3)), 4)));
   }

   @Override
   public final void a(Object value, Object context) {
      throw StringUtils.errorFor(value);
   }
}
