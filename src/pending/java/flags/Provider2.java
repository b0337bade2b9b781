/*
 * Looks up one classifier by name and location, or supplements filtered by kind and name.
 */
package flags;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

import flags.g_2;

public interface Provider2 {
   rp.h_2 findClassifier(uq.e_2 name, zp.a_2 location);

   Collection findSupplements(g_2 kindFilter, Function1 nameFilter);
}
