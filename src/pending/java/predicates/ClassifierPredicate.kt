/*
 * A predicate on a type's constructor declaration whose test depends on the mode. In mode 0 it
 * accepts only a type alias whose expanded classifier is a class. In any other mode it accepts
 * either a class or a type alias. A null declaration always gives false.
 */
package predicates

import classifiers.ClassClassifier
import classifiers.TypeAliasClassifier
import types.TypeRef

/**
 * Only 0 is treated specially; every other mode value, including the 1 used by
 * CLASS_OR_ALIAS_FILTER, takes the class-or-alias branch.
 */
class ClassifierPredicate(val mode: Int) : (TypeRef) -> Boolean {

    override fun invoke(type: TypeRef): Boolean {
        val cons = type.constructor()
        when (this.mode) {
            0 -> {
                val r = cons.declaration()
                return if (r == null) {
                    false
                } else {
                    r is TypeAliasClassifier
                        && r.expandedClassifier() is ClassClassifier
                }
            }
            else -> {
                val r = cons.declaration()
                return if (r == null) {
                    false
                } else {
                    r is ClassClassifier || r is TypeAliasClassifier
                }
            }
        }
    }

    companion object {
        val NESTED_CLASS_FILTER = ClassifierPredicate(0)
        val CLASS_OR_ALIAS_FILTER = ClassifierPredicate(1)
    }
}
