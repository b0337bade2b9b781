/*
 * Extends Provider2 with function, variable and classifier name sets and name-based function and
 * property lookups.
 */
package flags;

import java.util.Collection;
import java.util.Set;

public interface Resolver extends Provider2 {
   FlagValues flagValues = FlagValues.instance;

   Set getFunctionNames();

   Set getVariableNames();

   Set getClassifierNames();

   Collection findFunctions(uq.e_2 name, zp.c_2 location);

   Collection findProperties(uq.e_2 name, zp.a_2 location);
}
